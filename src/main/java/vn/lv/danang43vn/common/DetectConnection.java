/*
 * Reports whether the device has an active, connected network by asking the system connectivity
 * service.
 */
package vn.lv.danang43vn.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DetectConnection {

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the info is null, so the result is false.
        return info != null && info.isConnected();
    }
}

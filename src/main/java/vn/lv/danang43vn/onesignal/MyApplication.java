/*
 * At process start, keeps the application context in a static field for getContext and starts
 * OneSignal with a notification-open handler.
 */
package vn.lv.danang43vn.onesignal;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

public class MyApplication extends Application {

    static Context _context;

    @Override
    public void onCreate() {
        super.onCreate();
        _context = getApplicationContext();
        OneSignal.startInit(this).setNotificationOpenedHandler(new MyNotificationOpenedHandler()).init();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return _context;
    }
}

/*
 * Opens WebViewActivity when a OneSignal notification is tapped, passing its launch URL as the
 * "url" extra only when one is set.
 */
package vn.lv.danang43vn.onesignal;

import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import vn.lv.danang43vn.views.WebViewActivity;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        String launchUrl = result.notification.payload.launchURL;

        Intent intent = new Intent(MyApplication.getContext(), WebViewActivity.class);
        if (launchUrl != null) {
            intent.putExtra("url", launchUrl);
        }
        // NEW_TASK lets the start work from a context that is not an Activity; REORDER_TO_FRONT
        // brings an existing WebViewActivity forward instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        MyApplication.getContext().startActivity(intent);
    }
}

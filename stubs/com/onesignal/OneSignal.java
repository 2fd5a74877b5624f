// Stand-in for the OneSignal push SDK 3.x and its push service (not served here);
// openNotification plays the service delivering a tap.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    static NotificationOpenedHandler _openedHandler;
    NotificationOpenedHandler _handler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static OneSignal startInit(Context context) {
        return new OneSignal();
    }

    public OneSignal setNotificationOpenedHandler(NotificationOpenedHandler handler) {
        _handler = handler;
        return this;
    }

    public void init() {
        // This only stores the handler; the real SDK also starts push registration.
        _openedHandler = _handler;
    }

    public static void openNotification(String launchUrl) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.launchURL = launchUrl;
        _openedHandler.notificationOpened(result);
    }
}

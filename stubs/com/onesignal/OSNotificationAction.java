// Stand-in for the OneSignal SDK: a notification action (see OneSignal.java).
package com.onesignal;

public class OSNotificationAction {

    public ActionType type;

    public enum ActionType {
        Opened
    }
}

// Stand-in for the OneSignal SDK: an opened notification (see OneSignal.java).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {

    public Notification notification = new Notification();
    public OSNotificationAction action = new OSNotificationAction();

    public static class Notification {
        public Payload payload = new Payload();
    }

    public static class Payload {
        public JSONObject additionalData;
        public String launchURL;
    }
}

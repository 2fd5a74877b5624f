// Stand-in for the OneSignal SDK: an opened notification (see OneSignal.java).
package com.onesignal;

public class OSNotificationOpenResult {

    public Notification notification = new Notification();

    public static class Notification {
        public Payload payload = new Payload();
    }

    public static class Payload {
        public String launchURL;
    }
}

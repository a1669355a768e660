// Stand-in for the push service's notification, of which the app reads the payload.
package com.onesignal;

public class OSNotification {
	public OSNotificationPayload payload = new OSNotificationPayload();
}

// Stand-in for the push service's opened-notification result: a, the notification, and b, the
// action taken on it.
package com.onesignal;

import org.json.JSONObject;

public class y {
	public Notification a = new Notification();
	public x b = new x();

	public static class Notification {
		public Payload d = new Payload();
	}

	public static class Payload {
		/** The notification's additional data, or null when it has none. */
		public JSONObject f;
	}
}

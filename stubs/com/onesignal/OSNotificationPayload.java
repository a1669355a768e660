// Stand-in for the push service's notification payload.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
	/** The notification's additional data, or null when it has none. */
	public JSONObject additionalData;
}

/*
 * Sets up the app process: attachBaseContext installs MultiDex before other app code runs.
 * onCreate then initialises the OneSignal push SDK, with a handler for opened notifications and
 * automatic location prompting.
 */
package com.nordatec.numberconnect;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class LogoApplication extends Application {
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	    MultiDex.install(this);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		OneSignal.startInit(this)
			.setNotificationOpenedHandler(new NotificationOpenedHandler())
				.autoPromptLocation(true)
		    		.init();
	}
	private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
		/**
		 * Logs the custom key of an opened notification and the id of a pressed action button.
		 */
		@Override
		public void notificationOpened(OSNotificationOpenResult result) {
			OSNotificationAction.ActionType action = result.action.type;
			JSONObject data = result.notification.payload.additionalData;
			if (data != null) {
				// With a null fallback, optString returns null for a missing key, so the message
				// is logged only when the payload carries that key.
				String customKey = data.optString("customkey", null);
				if (customKey != null)
					Log.i("OneSignalExample", "customkey set with value: " + customKey);
			}
			// Only ActionTaken opens carry a pressed button's id; other open types skip this log.
			if (action == OSNotificationAction.ActionType.ActionTaken) {
				Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
			}
		}
	}
}

// Stand-in for the push-notification service's entry class (the real library's runtime needs
// Google Play services, which no served package has). It keeps the opened-notification handler
// that the app registers and hands it each notification that is opened; nothing is sent or
// received.
package com.onesignal;

import android.content.Context;

public class OneSignal {
	private static NotificationOpenedHandler openedHandler;

	/** Receives the notifications that are opened. */
	public interface NotificationOpenedHandler {
		void notificationOpened(OSNotificationOpenResult result);
	}

	public static Builder startInit(Context context) {
		return new Builder();
	}

	/** Hands an opened notification to the registered handler, as the service does. */
	public static void opened(OSNotificationOpenResult result) {
		if (openedHandler != null) {
			openedHandler.notificationOpened(result);
		}
	}

	public static class Builder {
		private NotificationOpenedHandler handler;

		public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
			this.handler = handler;
			return this;
		}

		/**
		 * Ignored here; in the real builder this flag makes OneSignal prompt for location
		 * permission.
		 */
		public Builder autoPromptLocation(boolean enabled) {
			return this;
		}

		/** Ends the set-up: from now on opened notifications reach the handler. */
		public void init() {
			openedHandler = handler;
		}
	}
}

// Stand-in for the push-notification service's entry class, under the obfuscated name the app
// calls (no served package has it). It keeps the opened-notification handler that the app
// registers and hands it each notification that is opened; nothing is sent or received.
package com.onesignal;

import android.content.Context;

public class af {
	private static f openedHandler;

	/** Receives the notifications that are opened. */
	public interface f {
		void a(y result);
	}

	public static Builder a(Context context) {
		return new Builder();
	}

	/** Hands an opened notification to the registered handler, as the service does. */
	public static void opened(y result) {
		if (openedHandler != null) {
			openedHandler.a(result);
		}
	}

	public static class Builder {
		private f handler;

		public Builder a(f handler) {
			this.handler = handler;
			return this;
		}

		public Builder a(boolean enabled) {
			return this;
		}

		/** Ends the set-up: from now on opened notifications reach the handler. */
		public void a() {
			openedHandler = handler;
		}
	}
}

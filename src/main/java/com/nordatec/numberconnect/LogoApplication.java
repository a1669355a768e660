package com.nordatec.numberconnect;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.onesignal.af;
import com.onesignal.x;
import com.onesignal.y;

import org.json.JSONObject;

public class LogoApplication extends Application {
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	    // Runs after super.attachBaseContext so the base context exists, and before onCreate so
	    // classes from secondary dex files can load there.
	    MultiDex.install(this);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		af.a(this)
			.a(new NotificationOpenedHandler())
				.a(true)
		    		.a();
	}
	private class NotificationOpenedHandler implements af.f {
		/**
		 * Logs the custom key of an opened notification and the id of a pressed action button.
		 */
		@Override
		public void a(y result) {
			x.a action = result.b.a;
			JSONObject data = result.a.d.f;
			if (data != null) {
				// The null fallback means a missing key skips the log rather than printing a
				// placeholder value.
				String customKey = data.optString("customkey", null);
				if (customKey != null)
					Log.i("OneSignalExample", "customkey set with value: " + customKey);
			}
			if (action == x.a.ActionTaken) {
				Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);
			}
		};
	}
}

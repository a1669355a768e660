package com.nordatec.numberconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.onesignal.af;
import com.onesignal.x;
import com.onesignal.y;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startsTheApplicationAndTheMainMenu() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof LogoApplication);
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// Robolectric's screen is 320x470: half the height is the smaller side.
		assertEquals(470 / 2, menu.logoView.getLayoutParams().width);
		assertEquals(470 / 6, menu.playButton.getLayoutParams().height);
		assertEquals(470 / 12, menu.helpButton.getLayoutParams().width);
		assertEquals(470 / 12, menu.moreButton.getLayoutParams().width);
		assertEquals(470 / 12, menu.settingsButton.getLayoutParams().width);
	}

	@Test
	public void logsTheOpenedNotificationsKeyAndButton() throws Exception {
		y pressed = new y();
		pressed.a.d.f = new JSONObject().put("customkey", "sale");
		pressed.b.a = x.a.ActionTaken;
		pressed.b.b = "buy-button";
		af.opened(pressed);
		assertTrue(logged("customkey set with value: sale"));
		assertTrue(logged("Button pressed with id: buy-button"));

		ShadowLog.clear();
		y plain = new y();
		plain.b.a = x.a.Opened;
		af.opened(plain);
		assertTrue(ShadowLog.getLogsForTag("OneSignalExample").isEmpty());
	}

	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
			if (item.type == Log.INFO && item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}
}

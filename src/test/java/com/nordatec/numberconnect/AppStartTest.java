/*
 * Starts the app under Robolectric and checks three things: the application class, the main menu
 * sizing its logo and buttons from the screen, and opened push notifications logging their data
 * and pressed button. Notifications go through the stub's opened method, which calls whatever
 * handler the app registered at start-up.
 */
package com.nordatec.numberconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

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
		// setupActivity runs create, start and resume, so the sizes the menu sets in those steps
		// can be read.
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// Robolectric's screen is 320x470: half the height is the smaller side.
		assertEquals(470 / 2, menu.logoView.getLayoutParams().width);
		// Integer division: 470 / 6 is 78 and 470 / 12 is 39 pixels.
		assertEquals(470 / 6, menu.playButton.getLayoutParams().height);
		assertEquals(470 / 12, menu.helpButton.getLayoutParams().width);
		assertEquals(470 / 12, menu.moreButton.getLayoutParams().width);
		assertEquals(470 / 12, menu.settingsButton.getLayoutParams().width);
	}

	@Test
	public void logsTheOpenedNotificationsKeyAndButton() throws Exception {
		OSNotificationOpenResult pressed = new OSNotificationOpenResult();
		pressed.notification.payload.additionalData = new JSONObject().put("customkey", "sale");
		pressed.action.type = OSNotificationAction.ActionType.ActionTaken;
		pressed.action.actionID = "buy-button";
		// opened reaches only a handler that init stored, so this also proves the app registered
		// one when it started.
		OneSignal.opened(pressed);
		assertTrue(logged("customkey set with value: sale"));
		assertTrue(logged("Button pressed with id: buy-button"));

		// Clears the first case's lines so they cannot count against the empty check below.
		ShadowLog.clear();
		OSNotificationOpenResult plain = new OSNotificationOpenResult();
		plain.action.type = OSNotificationAction.ActionType.Opened;
		// With no additional data and no button id, nothing may be logged under the tag.
		OneSignal.opened(plain);
		assertTrue(ShadowLog.getLogsForTag("OneSignalExample").isEmpty());
	}

	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
			// Only INFO entries with exactly this text count.
			if (item.type == Log.INFO && item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}
}

/*
 * Clicks each main-menu button and checks the screen or page it asks for. Turns sound and
 * vibration off through the settings screen and checks that the menu and the game obey. Checks
 * that back closes the menu.
 */
package com.nordatec.numberconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.nordatec.numberconnect.game.GameTest;
import com.nordatec.numberconnect.packs.PacksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private static Intent press(MainActivity menu, int button) {
		menu.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so each press reads only the
		// intent its own click started, or null if the click started nothing.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenTheirScreens() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		assertEquals(PacksActivity.class.getName(), press(menu, R.id.playBtn).getComponent().getClassName());
		// The play button also asks for the slide-in-from-right entry animation.
		assertEquals(R.anim.slide_in_right, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		Intent help = press(menu, R.id.helpBtn);
		assertEquals(AboutActivity.class.getName(), help.getComponent().getClassName());
		// Building the about screen from the help intent checks that it starts without throwing.
		Robolectric.buildActivity(AboutActivity.class, help).setup();
		assertEquals(SettingsActivity.class.getName(), press(menu, R.id.settingBtn).getComponent().getClassName());
		Intent store = press(menu, R.id.moreBtn);
		// The more button opens a view intent for the developer's store page rather than an app
		// screen.
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Nordatec", store.getDataString());
	}

	@Test
	public void settingsSilenceTheMenuAndStopVibration() {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("sound_onoff");
		CheckBoxPreference vibration = (CheckBoxPreference) settings.findPreference("vibration_onoff");
		// Both switches start checked, their default before any change.
		assertTrue(sound.isChecked() && vibration.isChecked());
		sound.setChecked(false);
		vibration.setChecked(false);
		// Unchecking stores the value at once, so the default true passed here is not what comes
		// back.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("sound_onoff", true));

		// A one-element array: the lambda cannot assign a local variable, but it can fill an array
		// slot.
		MediaPlayer[] created = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The menu's player is created after sound was turned off, so it must start at volume 0.
		assertEquals(0f, shadowOf(created[0]).getLeftVolume(), 0f);

		GameActivity game = GameTest.play(GameTest.openPack(0).get(), 1);
		GameTest.drag(game, 0, 0, 1, 0);
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// With vibration off, the drag must record 0 ms of vibration.
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void backShowsTheLoadedInterstitialAndClosesTheMenu() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// With the ad stubs, a requested interstitial counts as loaded, and show reports it closed
		// before returning. The menu is therefore already finishing when onBackPressed returns.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}

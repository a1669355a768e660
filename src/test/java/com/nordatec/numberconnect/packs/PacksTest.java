/*
 * Checks the pack gallery and the level list. It covers how many packs and levels are listed and
 * with what text, and that packs are stored once. It also checks that choosing a pack or a level
 * starts the next screen with the right extras. Last, a won level must show its icon, time and
 * moves once the list returns to the front.
 */
package com.nordatec.numberconnect.packs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordatec.numberconnect.GameActivity;
import com.nordatec.numberconnect.R;
import com.nordatec.numberconnect.database.ProgressDb;
import com.nordatec.numberconnect.game.Challenge;
import com.nordatec.numberconnect.game.GameTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PacksTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int icon(View row) {
		// Compares the resource id that the check icon was created from.
		return shadowOf(((ImageView) row.findViewById(R.id.imageCheck)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void packsScreenShowsEachPackAndStoresItOnce() {
		Robolectric.setupActivity(PacksActivity.class);
		// The screen starts twice; the second start must not store the packs again, which the row
		// count of 6 below checks.
		PacksActivity packs = Robolectric.setupActivity(PacksActivity.class);
		Gallery gallery = packs.findViewById(R.id.pack_listview);
		assertEquals(6, gallery.getAdapter().getCount());
		// Position 5 is the last of six, the Mixed pack; a null convertView builds a fresh row.
		View last = gallery.getAdapter().getView(5, null, gallery);
		assertEquals("Mixed", text(last, R.id.pack_name));
		assertEquals("2 Levels", text(last, R.id.numLevels));
		// One line per grid size, each ending in a newline.
		assertEquals("5x5\n6x6\n", text(last, R.id.size));
		assertEquals(6, DatabaseUtils.queryNumEntries(new ProgressDb(packs).getReadableDatabase(), "packs"));

		// The handler is passed a null View.
		packs.backButtonPressed(null);
		assertTrue(packs.isFinishing());
	}

	@Test
	public void choosingAPackOpensItsLevels() {
		PacksActivity packs = Robolectric.setupActivity(PacksActivity.class);
		Gallery gallery = packs.findViewById(R.id.pack_listview);
		// Clicking position 1 opens the Easy pack.
		gallery.performItemClick(null, 1, 1);
		Intent intent = shadowOf(packs).getNextStartedActivity();
		assertEquals(LevelSelectionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Easy", ((Pack) intent.getSerializableExtra("PACK_EXTRA")).getName());

		// A row's own button opens its pack too: position 2 is Medium.
		gallery.getAdapter().getView(2, null, gallery).findViewById(R.id.pack_btn).performClick();
		assertEquals("Medium", ((Pack) shadowOf(packs).getNextStartedActivity().getSerializableExtra("PACK_EXTRA")).getName());
	}

	@Test
	public void levelScreenListsLevelsAndOpensOne() {
		LevelSelectionActivity levels = GameTest.openPack(0).get();
		ListView list = levels.findViewById(R.id.listLevels);
		assertEquals(2, list.getAdapter().getCount());
		// Child 1 is level 2, which is not played yet, so it shows 00:00 and the locked icon.
		View row = list.getChildAt(1);
		assertEquals("2", text(row, R.id.numLevel));
		// The spaces and the capital X are part of the expected text.
		assertEquals(" 5X5 ", text(row, R.id.sizeLevel));
		assertEquals("00:00", text(row, R.id.timeLevel));
		assertEquals(R.drawable.locked, icon(row));

		// A row with the locked icon still starts the game with its level number and challenge.
		row.performClick();
		Intent intent = shadowOf(levels).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("LEVEL_NUMBER_EXTRA", 0));
		assertEquals("- Starter", ((Challenge) intent.getSerializableExtra("CHALLENGE_EXTRA")).getName());

		levels.backButtonPressed(null);
		assertTrue(levels.isFinishing());
	}

	@Test
	public void wonLevelShowsItsProgress() {
		// A zone half an hour off a whole hour must not shift the shown minutes.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// The controller is kept so the level screen can be paused and resumed after the win.
		ActivityController<LevelSelectionActivity> levels = GameTest.openPack(0);
		GameActivity game = GameTest.play(levels.get(), 1);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
		GameTest.solveLevelOne(game);

		// Resuming sends the screen through onResume again, where it is expected to pick up the
		// stored progress.
		levels.pause().resume();
		// Runs the work posted to the main looper so the list shows the updated rows.
		shadowOf(Looper.getMainLooper()).idle();
		View row = ((ListView) levels.get().findViewById(R.id.listLevels)).getChildAt(0);
		assertEquals(R.drawable.ok, icon(row));
		// 65 s is 1 minute 5 seconds. Formatting 65000 ms as a clock time in this UTC+5:30 zone
		// would show 31 minutes instead.
		assertEquals("01:05", text(row, R.id.timeLevel));
		// Moves are padded to three characters, so 5 becomes two spaces and 5.
		assertEquals("  5", text(row, R.id.stepLevel));
		// null restores the zone the JVM started with.
		TimeZone.setDefault(null);
	}
}

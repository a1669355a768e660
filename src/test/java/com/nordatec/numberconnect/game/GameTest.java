/*
 * Drives the real game screens by touch. openPack and play start the level list and the game from
 * intents, as the app does. drag turns cell coordinates into touch events on the board, and links
 * reads the level's connections so tests can inspect the drawn chains. The other test classes
 * reuse these helpers. The tests cover moves, links, sound, vibration, label size, level changes,
 * the win dialog and what ProgressDb stores.
 */
package com.nordatec.numberconnect.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.nordatec.numberconnect.GameActivity;
import com.nordatec.numberconnect.R;
import com.nordatec.numberconnect.database.ProgressDb;
import com.nordatec.numberconnect.packs.LevelSelectionActivity;
import com.nordatec.numberconnect.packs.Pack;
import com.nordatec.numberconnect.util.LevelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Plays the first pack's levels by touch: level 1 joins each row's ends, level 2 joins pairs that
 * sit side by side in the first column.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Opens a pack's level screen as the packs screen does. */
	public static ActivityController<LevelSelectionActivity> openPack(int index) {
		Context context = RuntimeEnvironment.getApplication();
		Pack pack = LevelLoader.loadPacks(context).get(index);
		// addPack returns the stored id when the pack already exists, so several openPack calls in
		// one test add no rows. The id is set before the pack goes into the intent.
		pack.setDbId((int) new ProgressDb(context).addPack(pack));
		Intent intent = new Intent(context, LevelSelectionActivity.class).putExtra("PACK_EXTRA", pack);
		// setup runs create, start and resume and makes the screen visible, so the list rows exist
		// when play clicks them.
		return Robolectric.buildActivity(LevelSelectionActivity.class, intent).setup();
	}

	/** Chooses a row of the level screen and starts the game screen that it asks for. */
	public static GameActivity play(LevelSelectionActivity levels, int number) {
		((ListView) levels.findViewById(R.id.listLevels)).getChildAt(number - 1).performClick();
		// The intent the row click asked for carries the challenge and level number that the game
		// reads.
		Intent intent = shadowOf(levels).getNextStartedActivity();
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	/** Touches the first cell and drags through the others, one cell at a time, on a 5x5 grid. */
	public static void drag(GameActivity game, int... columnsAndRows) {
		Board board = game.findViewById(R.id.board);
		// The board is taken as 5 cells wide. On a 300-pixel board each cell is 60, so column 1,
		// row 0 is touched at its centre, (90, 30). This fits only 5x5 levels.
		float cell = board.getWidth() / 5f;
		for (int i = 0; i < columnsAndRows.length; i += 2) {
			// The first pair sends ACTION_DOWN and the rest ACTION_MOVE. No ACTION_UP is ever
			// sent, so the next drag's DOWN begins a new gesture.
			MotionEvent event = MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					(columnsAndRows[i] + 0.5f) * cell, (columnsAndRows[i + 1] + 0.5f) * cell, 0);
			board.dispatchTouchEvent(event);
		}
	}

	/** Joins every row's ends: the whole of level 1. */
	public static void solveLevelOne(GameActivity game) {
		for (int row = 0; row < 5; row++) {
			// Each row is one drag, so solving takes 5 moves.
			drag(game, 0, row, 1, row, 2, row, 3, row, 4, row);
		}
	}

	private static List<Connection> links(GameActivity game) {
		Intent intent = game.getIntent();
		Challenge challenge = (Challenge) intent.getSerializableExtra("CHALLENGE_EXTRA");
		// Level numbers are 1-based and default to 1; the tests then read the chains the game set
		// on these Connection objects.
		return challenge.getLevels().get(intent.getIntExtra("LEVEL_NUMBER_EXTRA", 1) - 1).getLinks();
	}

	private static String text(GameActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void drawsPathsByTouch() {
		GameActivity game = play(openPack(0).get(), 1);
		assertEquals("Puzzle 1 - 5x5", text(game, R.id.game_level_title));
		assertTrue(game.findViewById(R.id.adView) instanceof AdView);
		List<Connection> links = links(game);

		drag(game, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0);
		assertTrue(links.get(0).isComplete());
		// One drag counts as one move, and 1 of the 5 links is joined.
		assertEquals("1", text(game, R.id.moves));
		assertEquals("1/5", text(game, R.id.flows));
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// Completing a link vibrates for 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		// From the second row's start: a jump over a cell and another link's endpoint are refused.
		drag(game, 0, 1, 2, 1, 0, 2);
		// Only the touched start cell (0,1) is in the chain.
		assertEquals(1, links.get(1).getChain().size());
		// Crossing the first path cuts it; stepping back shortens the path.
		drag(game, 0, 1, 1, 1, 1, 0);
		// The top path (0,0) to (4,0) is cut where (1,0) was crossed, leaving only (0,0).
		assertEquals(1, links.get(0).getChain().size());
		assertFalse(links.get(0).isComplete());
		drag(game, 0, 1, 1, 1, 1, 0, 1, 1);
		// The last move, back onto (1,1), drops (1,0), leaving (0,1) and (1,1).
		assertEquals(2, links.get(1).getChain().size());
	}

	@Test
	public void soundOffSilencesEveryClip() {
		// commit writes at once, so the setting is stored before the game reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("sound_onoff", false).commit();
		// Players start at full volume, as on a device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> player.setVolume(1, 1));
		GameActivity game = play(openPack(0).get(), 1);
		Board board = game.findViewById(R.id.board);
		drag(game, 0, 0);
		// The board's private player field is read by reflection after a plain touch.
		assertEquals(0, shadowOf((MediaPlayer) ReflectionHelpers.getField(board, "player")).getLeftVolume(), 0);
		drag(game, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0);
		// The field is read again after a link is completed, since the board may hold a different
		// player by then.
		assertEquals(0, shadowOf((MediaPlayer) ReflectionHelpers.getField(board, "player")).getLeftVolume(), 0);
	}

	@Test
	public void labelsFollowTheGridSize() {
		// Pack 5 holds a 5x5 level and a 6x6 level.
		GameActivity game = play(openPack(5).get(), 1);
		Board board = game.findViewById(R.id.board);
		Paint label = ReflectionHelpers.getField(board, "textPaint");
		// The label size is half a cell: a 300-pixel board gives 300 / 5 / 2 = 30.
		assertEquals(board.getWidth() / 5 / 2, label.getTextSize(), 0);
		game.findViewById(R.id.game_next_level).performClick();
		assertEquals("Puzzle 2 - 6x6", text(game, R.id.game_level_title));
		// The same Paint is resized for the 6x6 level: 300 / 6 / 2 = 25.
		assertEquals(board.getWidth() / 6 / 2, label.getTextSize(), 0);
	}

	@Test
	public void resetPreviousAndNextChangeTheBoard() {
		GameActivity game = play(openPack(0).get(), 1);
		drag(game, 0, 0, 1, 0);
		drag(game, 0, 1, 1, 1);
		game.findViewById(R.id.game_reset).performClick();
		// Reset sets moves back to 0 and empties the chains rather than removing them.
		assertEquals("0", text(game, R.id.moves));
		assertTrue(links(game).get(0).getChain().isEmpty());

		game.findViewById(R.id.game_next_level).performClick();
		assertEquals("Puzzle 2 - 5x5", text(game, R.id.game_level_title));
		game.findViewById(R.id.game_previous_level).performClick();
		assertEquals("Puzzle 1 - 5x5", text(game, R.id.game_level_title));

		game.findViewById(R.id.game_next_level).performClick();
		// The second next runs on level 2, the challenge's last level, so the game shows a toast
		// and closes.
		game.findViewById(R.id.game_next_level).performClick();
		assertEquals("No next level in this Challenge!", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void solvingEveryLinkAndCellWins() {
		GameActivity game = play(openPack(0).get(), 1);
		// The clock moves on 65 s between opening and solving, and that becomes the level time.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
		solveLevelOne(game);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The score is the 5 moves. The best is 0 on a first win, which is what an unstored value
		// reads as.
		assertEquals("5", ((TextView) dialog.findViewById(R.id.scoreText)).getText().toString());
		assertEquals("0", ((TextView) dialog.findViewById(R.id.bestScore)).getText().toString());
		ProgressDb progress = new ProgressDb(game);
		// Time is stored in milliseconds; integer division gives whole seconds, so 65000 / 1000 =
		// 65.
		assertEquals(65, progress.getBestTime("Starter", "- Starter", 1) / 1000);
		assertEquals(5, progress.getBestMoves("Starter", "- Starter", 1));
		assertTrue(progress.isLevelSolved("Starter", "- Starter", 1));

		// The dialog's next button moves the same game screen on to level 2.
		dialog.findViewById(R.id.next_level).performClick();
		assertEquals("Puzzle 2 - 5x5", text(game, R.id.game_level_title));
	}

	@Test
	public void everyLinkCompleteWithEmptyCellsDoesNotWin() {
		GameActivity game = play(openPack(0).get(), 2);
		drag(game, 0, 0, 0, 1);
		drag(game, 0, 2, 0, 3);
		// Level 2's three links are joined using 2 + 2 + 5 = 9 of the 25 cells, so 16 stay empty.
		drag(game, 0, 4, 1, 4, 2, 4, 3, 4, 4, 4);
		assertEquals("3/3", text(game, R.id.flows));
		// No dialog appears: a win also needs every cell filled.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(new ProgressDb(game).isLevelSolved("Starter", "- Starter", 2));
	}
}

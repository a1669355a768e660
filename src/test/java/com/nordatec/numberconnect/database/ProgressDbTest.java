/*
 * Checks ProgressDb against a Robolectric database. Registering twice returns the first ids and
 * leaves progress alone, and levels never registered read as 0. After resetDatabase, earlier
 * progress is gone and registration works again.
 */
package com.nordatec.numberconnect.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordatec.numberconnect.packs.Pack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ProgressDbTest {

	private final ProgressDb progress = new ProgressDb(RuntimeEnvironment.getApplication());
	private final Pack pack = new Pack("Starter", "", "GameLevels/Pack1/levels/", 2, new HashMap<String, Integer>());

	/** Registers the pack, its challenge and level 1 as the screens do, and solves the level. */
	private long[] registerAndSolve() {
		long packId = progress.addPack(pack);
		// The add methods take int ids, so the long ids are narrowed.
		long challengeId = progress.addChallenge((int) packId, "- Starter");
		progress.addLevel((int) challengeId, 1, false);
		// These writes find the level only because addLevel ran just before them.
		progress.setBestTime("Starter", "- Starter", 1, 42000);
		progress.setBestMoves("Starter", "- Starter", 1, 7);
		progress.setSolved("Starter", "- Starter", 1, true);
		return new long[] {packId, challengeId};
	}

	@Test
	public void registeringAgainKeepsIdsAndProgress() {
		long[] ids = registerAndSolve();
		assertEquals(ids[0], progress.addPack(pack));
		assertEquals(ids[1], progress.addChallenge((int) ids[0], "- Starter"));
		// Registering level 1 again with done false must not clear its solved flag.
		progress.addLevel((int) ids[1], 1, false);

		assertTrue(progress.isLevelSolved("Starter", "- Starter", 1));
		assertEquals(42000, progress.getLevelTime("Starter", "- Starter", 1));
		assertEquals(7, progress.getLevelSteps("Starter", "- Starter", 1));
		// Level 2 was never registered, so its moves read 0.
		assertEquals(0, progress.getBestMoves("Starter", "- Starter", 2));
	}

	@Test
	public void resetDropsProgressAndTakesNewRows() {
		registerAndSolve();
		progress.resetDatabase();
		// Whatever the reset removed, the level now reads as unsolved with time 0.
		assertFalse(progress.isLevelSolved("Starter", "- Starter", 1));
		assertEquals(0, progress.getBestTime("Starter", "- Starter", 1));

		registerAndSolve();
		assertTrue(progress.isLevelSolved("Starter", "- Starter", 1));
	}
}

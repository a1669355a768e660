/*
 * Keeps progress in three linked tables: packs, challenges that point at a pack id, and levels
 * that point at a challenge id. Each add method looks for an existing row with findId before
 * inserting. Callers therefore register a pack, then its challenges with the pack id, then its
 * levels with the challenge id, and may repeat this freely. Reads and writes name a level by pack
 * name, challenge name and number through the shared join; until a level is registered, reads give
 * 0 and writes change no row.
 */
package com.nordatec.numberconnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nordatec.numberconnect.packs.Pack;

/**
 * Stored progress: packs, challenges and levels, each registered once. A level is found by its
 * pack's name, its challenge's name and its number; one that is not stored reads as 0.
 */
public class ProgressDb extends GameDatabase {

	/**
	 * Starts with FROM so it can follow any SELECT list; its three placeholders take the pack
	 * name, challenge name and level number, in that order. Packs are unique by name, challenges
	 * by pack and name, and levels by challenge and number, so the join finds at most one row.
	 */
	private static final String LEVEL_BY_NAMES = " FROM levels l"
			+ " JOIN challenges c ON l.challenge_id = c._id"
			+ " JOIN packs p ON c.pack_id = p._id"
			+ " WHERE p.name = ? AND c.name = ? AND l.number = ?";

	public ProgressDb(Context context) {
		super(context);
	}

	/**
	 * Returns the stored pack's id; a pack is stored only the first time its name is seen.
	 */
	public long addPack(Pack pack) {
		long id = findId("SELECT _id FROM packs WHERE name = ?", pack.getName());
		if (id >= 0) {
			return id;
		}
		ContentValues values = new ContentValues();
		values.put("name", pack.getName());
		values.put("description", pack.getSubtitle());
		values.put("file", pack.getDetails());
		// insert returns the new row id, or -1 if the insert fails.
		return getWritableDatabase().insert("packs", null, values);
	}

	public long addChallenge(int packId, String name) {
		// rawQuery binds only strings, so the int id is turned into text here.
		long id = findId("SELECT _id FROM challenges WHERE pack_id = ? AND name = ?", "" + packId, name);
		if (id >= 0) {
			return id;
		}
		ContentValues values = new ContentValues();
		values.put("pack_id", packId);
		values.put("name", name);
		return getWritableDatabase().insert("challenges", null, values);
	}

	/**
	 * A level that is stored already keeps its progress.
	 */
	public void addLevel(int challengeId, int number, boolean done) {
		if (findId("SELECT _id FROM levels WHERE challenge_id = ? AND number = ?", "" + challengeId, "" + number) >= 0) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("challenge_id", challengeId);
		values.put("number", number);
		// Stored as 1 or 0; isLevelSolved counts only 1 as solved.
		values.put("done", done ? 1 : 0);
		getWritableDatabase().insert("levels", null, values);
	}

	public boolean isLevelSolved(String packName, String challengeName, int number) {
		// A level that is not stored reads 0, so it counts as unsolved.
		return readLevel("done", packName, challengeName, number) == 1;
	}

	public void setSolved(String packName, String challengeName, int number, boolean done) {
		writeLevel("done", done ? 1 : 0, packName, challengeName, number);
	}

	public int getBestTime(String packName, String challengeName, int number) {
		return readLevel("time", packName, challengeName, number);
	}

	public long getLevelTime(String packName, String challengeName, int number) {
		// The same stored value as getBestTime, widened to long.
		return getBestTime(packName, challengeName, number);
	}

	public void setBestTime(String packName, String challengeName, int number, int time) {
		writeLevel("time", time, packName, challengeName, number);
	}

	public int getBestMoves(String packName, String challengeName, int number) {
		return readLevel("steps", packName, challengeName, number);
	}

	public int getLevelSteps(String packName, String challengeName, int number) {
		return getBestMoves(packName, challengeName, number);
	}

	public void setBestMoves(String packName, String challengeName, int number, int moves) {
		writeLevel("steps", moves, packName, challengeName, number);
	}

	private long findId(String query, String... args) {
		Cursor cursor = getReadableDatabase().rawQuery(query, args);
		try {
			// -1 means no row. Row ids from insert start at 1, so any real id passes the callers'
			// >= 0 tests. The finally block closes the cursor even if reading throws.
			return cursor.moveToFirst() ? cursor.getLong(0) : -1;
		} finally {
			cursor.close();
		}
	}

	private int readLevel(String column, String packName, String challengeName, int number) {
		// A column name cannot be a bound parameter, so it is joined into the SQL text; the
		// callers here pass only done, time or steps.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT l." + column + LEVEL_BY_NAMES,
				new String[] {packName, challengeName, "" + number});
		try {
			// 0 stands both for a level that is not stored and for a stored 0, such as an unplayed
			// level's time.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	private void writeLevel(String column, int value, String packName, String challengeName, int number) {
		// The UPDATE names only levels and picks its rows through a subquery of ids from the join.
		// value fills the first placeholder, then the pack name, challenge name and number.
		getWritableDatabase().execSQL("UPDATE levels SET " + column + " = ? WHERE _id IN (SELECT l._id" + LEVEL_BY_NAMES + ")",
				new Object[] {value, packName, challengeName, number});
	}
}

package com.nordatec.numberconnect.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for three tables. Challenges reference packs by id, and levels reference
 * challenges by id.
 */
public class GameDatabase extends SQLiteOpenHelper {

    // definition of columns
    public static final String[] PACK_COLUMNS = new String[] {"_id", "name", "description", "file"};
    /**
     * Order matters: the create statements and the column comments below refer to these columns by
     * position.
     */
    public static final String[] CHALLENGE_COLUMNS = new String[] {"_id", "pack_id", "name"};
    public static final String[] LEVEL_COLUMNS = new String[] {"_id", "challenge_id", "number", "done", "highscore", "time", "steps"};

    // Database creation sql statement
    // columns of the packs table:
    // 0 - id - INTEGER PRIMARY KEY AUTOINCREMENT,
    // 1 - name - TEXT NOT NULL UNIQUE,
    // 2 - description - TEXT,
    // 3 - file - TEXT,
    private static final String PACK_DATABASE_CREATE =
            "CREATE TABLE packs( "
                    + PACK_COLUMNS[0] + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PACK_COLUMNS[1] + " TEXT NOT NULL UNIQUE, "
                    + PACK_COLUMNS[2] + " TEXT, "
                    + PACK_COLUMNS[3] + " TEXT);";

    // columns of the challenges table:
    // 0 - id - INTEGER PRIMARY KEY AUTOINCREMENT,
    // 1 - pack_id - INTEGER,
    // 2 - name - TEXT NOT NULL,
    private static final String CHALLENGE_DATABASE_CREATE =
            "CREATE TABLE challenges( "
                    + CHALLENGE_COLUMNS[0] + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + CHALLENGE_COLUMNS[1] + " INTEGER, "
                    + CHALLENGE_COLUMNS[2] + " TEXT NOT NULL, "
                    + "FOREIGN KEY (" + CHALLENGE_COLUMNS[1] + ") REFERENCES packs (" + PACK_COLUMNS[0] + ")"
                    + ");";

    // columns of the levels table:
    // 0 - id - INTEGER PRIMARY KEY AUTOINCREMENT,
    // 1 - challenge_id - INTEGER,
    // 2 - number - INTEGER NOT NULL,
    // 3 - done - INTEGER NOT NULL,
    // 4 - highscore - INTEGER,
    // 5 - time - INTEGER,
    // 6 - steps - INTEGER,
    private static final String LEVEL_DATABASE_CREATE =
            "CREATE TABLE levels( "
                    + LEVEL_COLUMNS[0] + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + LEVEL_COLUMNS[1] + " INTEGER, "
                    + LEVEL_COLUMNS[2] + " INTEGER NOT NULL, "
                    + LEVEL_COLUMNS[3] + " INTEGER NOT NULL, "
                    + LEVEL_COLUMNS[4] + " INTEGER, "
                    + LEVEL_COLUMNS[5] + " INTEGER, "
                    + LEVEL_COLUMNS[6] + " INTEGER, "
                    + "FOREIGN KEY (" + LEVEL_COLUMNS[1] + ") REFERENCES challenges (" + CHALLENGE_COLUMNS[0] + ")"
                    + ");";

    public GameDatabase(Context context) {
        // Version 19. Raising it runs onUpgrade, which discards all stored level progress (done,
        // highscore, time, steps).
        super(context, "FLOW_DB", null, 19);
    }

    public void resetDatabase() {
        // Tables are dropped in the reverse of their reference order, levels before challenges
        // before packs. The empty tables are then rebuilt.
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + "levels");
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + "challenges");
        getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + "packs");

        onCreate(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(PACK_DATABASE_CREATE);
        // Tables are created in reference order: packs, then challenges, then levels.
        db.execSQL(CHALLENGE_DATABASE_CREATE);
        db.execSQL(LEVEL_DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // No migration is done. Any version change drops all three tables and recreates them
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + "levels");
        db.execSQL("DROP TABLE IF EXISTS " + "challenges");
        db.execSQL("DROP TABLE IF EXISTS " + "packs");

        onCreate(db);
    }
}

/*
 * Builds game content from JSON assets: loadPacks reads six fixed pack index files into Pack
 * objects, and loadLevels then reads one file per level of a pack into a single Challenge.
 * loadLevels uses the static assetReader that only loadPacks assigns, so loadPacks must run first.
 * filterByIntField groups a level's endpoint entries by their number.
 */
package com.nordatec.numberconnect.util;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import com.nordatec.numberconnect.game.Cell;
import com.nordatec.numberconnect.game.Challenge;
import com.nordatec.numberconnect.game.Connection;
import com.nordatec.numberconnect.game.Level;
import com.nordatec.numberconnect.packs.Pack;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelLoader {

    /**
     * Shared by loadPacks and loadLevels, and replaced on each loadPacks call.
     */
    private static AssetReader assetReader;

    private static final String TAG = LevelLoader.class.getName();

    public static ArrayList<Pack> loadPacks(Context context) {
        assetReader = new AssetReader(context);

        String[] fileNames = new String[] {"Pack1", "Pack2", "Pack3", "Pack4", "Pack5", "Pack6"};

        ArrayList<Pack> packs = new ArrayList<>();

        for (int i = 0; i < fileNames.length; i++) {
            try {
                JSONObject json = new JSONObject(assetReader.readAsset("GameLevels/" + fileNames[i] + ".json"));

                String name = json.getString("name");
                int levelCount = json.getInt("numLevels");

                String details = "GameLevels/" + fileNames[i] + "/levels/";

                // Copies each key of the "sizes" object together with its integer value.
                HashMap<String, Integer> levelCountPerGameSize = new HashMap<>();
                JSONObject sizes = json.getJSONObject("sizes");
                int length = sizes.length();
                for (int j = 0; j < length; j++) {
                    levelCountPerGameSize.put(sizes.names().getString(j), sizes.getInt((String) sizes.names().get(j)));
                }


                String description = "";
                Pack p = new Pack(name, description, details, levelCount, levelCountPerGameSize);

                packs.add(p);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return packs;
    }

    public static ArrayList<Challenge> loadLevels(Context context, Pack pack) {
        ArrayList<Challenge> challenges = new ArrayList<Challenge>();

        // The result is unused; an invalid stored style value makes this throw
        Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("style_selection", "0"));

        try {

            Challenge c = new Challenge();
            c.setPack(pack);
            c.setName("- " + pack.getName());


            // Advances only after a level is added, so numbers stay consecutive when a file fails:
            // if level-3.json fails, level-4.json gets number 3.
            int levelNumber = 1;
            for (int i = 1; i <= pack.getLevelCount(); i++) {
                try {
                    JSONObject json = new JSONObject(assetReader.readAsset(pack.getDetails() + "level-" + i + ".json"));

                    Level level = new Level();
                    level.setChallenge(c);
                    level.setNumber(levelNumber);

                    String numCols = json.getString("numCols");
                    JSONArray spList = json.getJSONArray("spList");

                    ArrayList<Connection> connections = new ArrayList<>();
                    // Each connection has two endpoint entries named by the same number, so six
                    // entries give connections 1 to 3.
                    int cnt = spList.length() / 2;
                    for (int k = 1; k <= cnt; k++) {
                        // The first two matches become start and end, and the colour comes from
                        // the first endpoint's r1, g1 and b1.
                        JSONArray endpoints = filterByIntField(spList, "name", k);

                        Cell cellstart = new Cell(endpoints.getJSONObject(0).getInt("c"), endpoints.getJSONObject(0).getInt("l"));
                        Cell cellend = new Cell(endpoints.getJSONObject(1).getInt("c"), endpoints.getJSONObject(1).getInt("l"));
                        connections.add(new Connection(cellstart, cellend, Color.rgb(endpoints.getJSONObject(0).getInt("r1"), endpoints.getJSONObject(0).getInt("g1"), endpoints.getJSONObject(0).getInt("b1"))));
                    }

                    // A numCols that is not an integer throws NumberFormatException, which passes
                    // the inner catch and reaches the outer one, so no challenge is returned at
                    // all.
                    level.setSize(Integer.parseInt(numCols));


                    level.setLinks(connections);

                    c.addLevel(level);
                    levelNumber++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Error while reading Packs-File!" + e.getMessage());
                }
            }

            challenges.add(c);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error while reading Packs-File!" + e.getMessage());
        }


        return challenges;
    }


    /**
     * Returns a new array of the objects whose integer field equals filter; entries that are not
     * objects or lack an integer field are logged and skipped.
     */
    public static JSONArray filterByIntField(JSONArray jsonarray, String field, int filter) {
        JSONArray filteredjson = new JSONArray();
        for (int i=0; i < jsonarray.length(); i++) {
            try {
                if (jsonarray.getJSONObject(i).getInt(field) == filter) {
                    filteredjson.put(jsonarray.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return filteredjson;
    }
}

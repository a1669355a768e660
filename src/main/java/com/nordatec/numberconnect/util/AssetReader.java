/*
 * Reads a text asset into a String decoded as UTF-8, and returns null when opening or reading it
 * throws an IOException.
 */
package com.nordatec.numberconnect.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    public String readAsset(String assetPath) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assetPath);

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}

/*
 * Shows the switches defined in the preferences XML; the preference framework saves each change
 * itself, so this screen needs no saving code.
 */
package com.nordatec.numberconnect;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sound and vibration switches, kept in the default SharedPreferences under "sound_onoff" and
 * "vibration_onoff".
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}

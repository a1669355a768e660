/*
 * Lists all loaded packs in a horizontally scrolling Gallery. Each pack is stored in the progress
 * database and given the returned id before the adapter is built. The Pack object itself travels
 * to LevelSelectionActivity in the intent, and that screen uses the id when registering
 * challenges. Tapping a card plays the button sound and opens level selection; resuming applies
 * the sound setting to the sound's volume.
 */
package com.nordatec.numberconnect.packs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.nordatec.numberconnect.R;
import com.nordatec.numberconnect.database.ProgressDb;
import com.nordatec.numberconnect.util.LevelLoader;

import java.util.ArrayList;

public class PacksActivity extends Activity implements AdapterView.OnItemClickListener {
	private PackAdapter packAdapter;
	private MediaPlayer buttonSound;
	
	public void backButtonPressed(View v) {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.packs_layout);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		
		//gets the height of screen. 
		int height = display.getHeight();
		//gets the width of screen
		int width = display.getWidth();
		
		//used for spacing
		int spacing = (width/2)/4;
		// Gaps between cards are an eighth of the screen width: 90 pixels on a 720-pixel screen.
		Log.e("Spacing", String.valueOf(spacing));
		
		buttonSound = MediaPlayer.create(this, R.raw.button_pressed);
		
		ArrayList<Pack> packs = LevelLoader.loadPacks(this);
		ProgressDb progressDb = new ProgressDb(this);
		for (Pack pack : packs) {
			long dbId = progressDb.addPack(pack);
			pack.setDbId((int)dbId);
		}
		
		// Cards get half the screen width, and PackAdapter derives their height from the full
		// screen height passed here.
		packAdapter = new PackAdapter(this, packs, width/2, height);
		
		Gallery packListView = (Gallery)findViewById(R.id.pack_listview);
		packListView.setAdapter(packAdapter);
		packListView.setSpacing(spacing);
		packListView.setOnItemClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released with the activity, so it must not be used after onDestroy.
		buttonSound.release();
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		buttonSound.start();
		
		Intent intent = new Intent(this, LevelSelectionActivity.class);
		// The Pack is looked up by gallery position and passed whole, including its database id.
		intent.putExtra("PACK_EXTRA", packAdapter.getItem(position));
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isSound = settings.getBoolean("sound_onoff", true);
		if (isSound) {
			buttonSound.setVolume(1.0f, 1.0f);
		} else {
			buttonSound.setVolume(0.0f, 0.0f);			
		}
	}
}

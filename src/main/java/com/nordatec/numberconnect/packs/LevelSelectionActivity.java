/*
 * Shows the levels of the pack passed in under PACK_EXTRA. On creation it loads the pack's
 * challenges, registers each challenge and its levels as unsolved in the progress database, then
 * lists the first challenge's levels through LevelAdapter. On each resume it refreshes the rows
 * and sets the button sound's volume from the sound setting.
 */
package com.nordatec.numberconnect.packs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.nordatec.numberconnect.R;
import com.nordatec.numberconnect.database.ProgressDb;
import com.nordatec.numberconnect.util.LevelLoader;
import com.nordatec.numberconnect.game.Challenge;
import com.nordatec.numberconnect.game.Level;

import java.util.ArrayList;

public class LevelSelectionActivity extends Activity {
	
	private Typeface typeface;
	
	private LevelAdapter levelAdapter;
	private MediaPlayer buttonSound;
	private ArrayList<Challenge> levelSets;
	
	public void backButtonPressed(View v) {
		finish();
		// The slide-in-left/out-right pair reverses the transition used to open this screen.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// pack.getDbId() below relies on the id PacksActivity set before the pack was put into the
		// intent.
		Pack pack = (Pack)getIntent().getSerializableExtra("PACK_EXTRA");
		buttonSound = MediaPlayer.create(this, R.raw.button_pressed);
		
		levelSets = LevelLoader.loadLevels(this, pack);
		
		// Register the pack's challenges and levels in the progress database
		ProgressDb progressDb = new ProgressDb(this);
		for (Challenge set : levelSets) {
			// The returned challenge id is narrowed to int to link each level entry to its
			// challenge.
			long challengeId = progressDb.addChallenge(pack.getDbId(), set.getName());
			for (Level level : set.getLevels()) {
				progressDb.addLevel((int)challengeId, level.getNumber(), false);
			}
		}
		
		typeface = Typeface.createFromAsset(getAssets(), "fonts/SHOWG.TTF");
		
		setContentView(R.layout.level_selection_layout);
		
		ListView listLevels = (ListView) findViewById(R.id.listLevels);
		listLevels.setFooterDividersEnabled(false);
		
		// Only the first challenge's levels are listed, so levelSets must hold at least one
		// challenge.
		levelAdapter = new LevelAdapter(this, pack, levelSets.get(0).getLevels());
		listLevels.setAdapter(levelAdapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		buttonSound.release();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding the rows on return from GameActivity picks up newly solved levels, times and
		// steps.
		levelAdapter.notifyDataSetChanged();
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// The sound setting defaults to on when never saved; muting sets the volume to zero rather
		// than skipping playback.
		boolean isSound = settings.getBoolean("sound_onoff", true);
		if (isSound) {
			buttonSound.setVolume(1.0f, 1.0f);
		} else {
			buttonSound.setVolume(0.0f, 0.0f);			
		}
	}
}

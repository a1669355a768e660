/*
 * Builds the rows of one pack's level list. Each row shows its list position, the board size and,
 * if the progress database marks the level solved, the stored time and step count with a check
 * image; otherwise it shows zeros with a lock image. Every size derives from unit, one thirtieth
 * of the screen width, computed once in the constructor. Tapping a row starts GameActivity for
 * that level.
 */
package com.nordatec.numberconnect.packs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordatec.numberconnect.GameActivity;
import com.nordatec.numberconnect.R;
import com.nordatec.numberconnect.database.ProgressDb;
import com.nordatec.numberconnect.game.Level;

import java.util.ArrayList;

public class LevelAdapter extends BaseAdapter {
	
	Activity activity;
	Pack pack;
	ArrayList<Level> levels;
	ProgressDb progressDb;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Pixel size that every icon and text size in a row is a multiple of; on a 720-pixel-wide
	 * screen it is 24.
	 */
	int unit;
	
	public LevelAdapter(Activity activity, Pack pack, ArrayList<Level> levels) {
		this.activity = activity;
		this.pack = pack;
		this.levels = levels;
		
	    // To get width & height of window.
    	Display display = this.activity.getWindowManager().getDefaultDisplay(); 
        screenWidth = display.getWidth(); 
        screenHeight = display.getHeight();
        
        // unit is the basic unit of measurement based on screen width 
        // that will be used throughout this activity
        unit = screenWidth / 30;
        // One database object serves every row this adapter builds.
        progressDb = new ProgressDb(this.activity);
	}
	
	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        // A fresh row is inflated on every call, so each row re-reads progress from the database;
        // this is what lets a notifyDataSetChanged after a game show new results.
        View view = inflater.inflate(R.layout.level_item, parent, false);
		TextView levelCountView = (TextView)view.findViewById(R.id.numLevel);
		TextView levelBoardSizeView = (TextView)view.findViewById(R.id.sizeLevel);
		TextView timeLevel = (TextView)view.findViewById(R.id.timeLevel);
		TextView stepLevel = (TextView)view.findViewById(R.id.stepLevel);
		ImageView checkView = (ImageView)view.findViewById(R.id.imageCheck);
		// With unit 24 the check image is 96 pixels square, the three small icons (int)60.0 = 60
		// and imageView5 (int)76.8 = 76.
		checkView.getLayoutParams().width = unit * 4;
		checkView.getLayoutParams().height = unit * 4;
		
		view.findViewById(R.id.imageView1).getLayoutParams().width = (int)(unit*2.5);
		view.findViewById(R.id.imageView1).getLayoutParams().height = (int)(unit*2.5);
		view.findViewById(R.id.imageView2).getLayoutParams().width = (int)(unit*2.5);
		view.findViewById(R.id.imageView2).getLayoutParams().height = (int)(unit*2.5);
		view.findViewById(R.id.imageView3).getLayoutParams().width = (int)(unit*2.5);
		view.findViewById(R.id.imageView3).getLayoutParams().height = (int)(unit*2.5);
		view.findViewById(R.id.imageView5).getLayoutParams().width = (int)(unit*3.2);
		view.findViewById(R.id.imageView5).getLayoutParams().height = (int)(unit*3.2);
		
		// Sizes are raw pixels, not scaled units, so text tracks screen width: with unit 24 the
		// row texts are 31.2 px and the level number 45.6 px.
		stepLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(unit*1.3));
		timeLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(unit*1.3));
		levelBoardSizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(unit*1.3));
		levelCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(unit*1.9));
		
		final Level level = levels.get(position);
		// Row numbers count from 1 by list position, not from level.getNumber().
		levelCountView.setText(String.valueOf(position+1));
		String tempText;
		// One-digit sizes get a space on each side, so " 8X8 " and "12X12" are both five
		// characters wide.
		if (level.getSize()<10) {
			tempText = " "+level.getSize() + "X" +  level.getSize() + " ";
		} else {
			tempText = level.getSize() + "X" +  level.getSize();
		}
		levelBoardSizeView.setText(tempText);
		String temp2;
		if (progressDb.isLevelSolved(pack.getName(), level.getChallenge().getName(), level.getNumber())) {
			// Only the minutes and seconds of the stored duration are shown, each padded to two
			// digits: 7 and 5 give "07:05".
			long levelTime = progressDb.getLevelTime(pack.getName(), level.getChallenge().getName(), level.getNumber());
			// Hours drop out through the modulo: 3,725,000 ms (1 h 2 min 5 s) gives minutes 2 and
			// seconds 5.
			long minutes = levelTime / 60000 % 60;
			long seconds = levelTime / 1000 % 60;
			String min;
			String sec;
			if (minutes>9){
				min = minutes+"";
			}
			else{
				min = "0"+minutes;
			}
			if (seconds>9){
				sec = seconds+"";
			}else{
				sec = "0"+seconds;
			}
			temp2 = min+":"+sec;
			timeLevel.setText(temp2);
			int steps = progressDb.getLevelSteps(pack.getName(), level.getChallenge().getName(), level.getNumber());
			// Step counts are left-padded to three characters: 7 becomes "  7", 42 becomes " 42",
			// and 100 or more is shown as is.
			if (steps<10){
				temp2 = "  "+steps;
			}else if(steps<100){
				temp2 = " "+steps;
			}else{
				temp2 = ""+steps;
			}
			stepLevel.setText(temp2);
			checkView.setImageResource(R.drawable.ok);
		} else {
			// Unsolved rows keep the same widths as solved ones.
			timeLevel.setText("00:00");
			stepLevel.setText("  0");
			checkView.setImageResource(R.drawable.locked);
		}
		
		// The listener captures this row's level; GameActivity receives its number under
		// LEVEL_NUMBER_EXTRA and its challenge under CHALLENGE_EXTRA.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GameActivity.class);
				intent.putExtra("LEVEL_NUMBER_EXTRA", level.getNumber());
				intent.putExtra("CHALLENGE_EXTRA", level.getChallenge());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}
		});
		
		return view;
	}

}

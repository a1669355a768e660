/*
 * Runs one puzzle screen. onCreate reads a level number and a Challenge from the launching Intent
 * and hands them to the Board view. It then sizes the control buttons from the screen and requests
 * a banner ad. The button handlers pass level changes and resets on to Board, and public setters
 * let other code update the timer, move count, flow count and level title.
 */
package com.nordatec.numberconnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import com.nordatec.numberconnect.game.Board;
import com.nordatec.numberconnect.game.Challenge;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameActivity extends Activity implements LevelTitleListener {
	
	private Board board;
	public Chronometer timer;
	
	/**
	 * Restarts the chronometer from zero by setting its base to the current elapsed real time
	 * before starting it.
	 */
	public void startTimer()
	{
		((Chronometer) findViewById(R.id.time)).setBase(SystemClock.elapsedRealtime());
		((Chronometer) findViewById(R.id.time)).start();

	}

	@Override
	public void setLevelTitle(String title) {
		
		((TextView) findViewById(R.id.game_level_title)).setText(title);

	}
		
	public void stopTimer()
	{
		((Chronometer) findViewById(R.id.time)).stop();
	}
	
	
	public void setMoves(String moves)
	{
		((TextView) findViewById(R.id.moves)).setText(moves);
	}
	
	/**
	 * Closes the screen with a slide-to-the-right animation; overridePendingTransition has to
	 * follow finish for the exit to use it.
	 */
	public void backButtonPressed(View view)
	{
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
	
	public void setFlows(String flows)
	{
		((TextView) findViewById(R.id.flows)).setText(flows);
	}
	
	public void nextLevelPressed(View V)
	{
		board.goToNextLevel();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_layout);
		timer=(Chronometer)findViewById(R.id.time);

		Intent intent = getIntent();
		int level = intent.getIntExtra("LEVEL_NUMBER_EXTRA", 1);  // default to one if not found
		// If the extra is absent this is null, and that null goes to loadLevel unchanged.
		Challenge challenge = (Challenge)intent.getSerializableExtra("CHALLENGE_EXTRA");
		
		board = (Board) findViewById(R.id.board);
		board.loadLevel(challenge, level);
		board.setColor(Color.GREEN);
		
		int wmin=getWindowManager().getDefaultDisplay().getWidth();
		int hmin=getWindowManager().getDefaultDisplay().getHeight();
		// Controls are sized from the smaller of the width and half the height. For example,
		// 1080x1920 gives min(1080, 960) = 960, so the three level buttons are 192 px square, the
		// back button is 120 px and the title text is 60 px.
		int min=Math.min(wmin, hmin/2);
		
		findViewById(R.id.game_previous_level).getLayoutParams().width=min/5;
		findViewById(R.id.game_previous_level).getLayoutParams().height=min/5;

		findViewById(R.id.game_reset).getLayoutParams().width=min/5;
		findViewById(R.id.game_reset).getLayoutParams().height=min/5;

		findViewById(R.id.game_next_level).getLayoutParams().width=min/5;
		findViewById(R.id.game_next_level).getLayoutParams().height=min/5;

		findViewById(R.id.game_back_button).getLayoutParams().width=min/8;
		findViewById(R.id.game_back_button).getLayoutParams().height=min/8;
		
		((TextView) findViewById(R.id.game_level_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX,min/8/2);
	    
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	    .build();
	    mAdView.loadAd(adRequest);
	}
	
	public void previousLevelPressed(View V)
	{
		board.goToPreviousLevel();
	}
	
	public void resetPressed(View V)
	{
		board.resetBoard();
	}
}

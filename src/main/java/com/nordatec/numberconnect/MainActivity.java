/*
 * Main menu that lays out a logo and four image buttons sized from the screen. Each button plays a
 * click sound and opens the pack list, help, store page or settings. An interstitial ad loads at
 * start; back shows it when ready and closing it finishes the activity, otherwise back leaves
 * normally. Click volume follows the sound preference on each resume, and the player is released
 * on destroy.
 */
package com.nordatec.numberconnect;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nordatec.numberconnect.packs.PacksActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	ImageView logoView;
	ImageButton playButton;
	ImageButton helpButton;
	ImageButton moreButton;
	ImageButton settingsButton;
    private InterstitialAd interstitialAd;
    private MediaPlayer buttonSound;

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    
    /**
     * Shared click handler for all four buttons, dispatched by view id; the sound plays before the
     * switch, so it plays even for an id that matches no case.
     */
    public void buttonPressed(View v)
	{
    	buttonSound.start();
		switch (v.getId()) {
		case R.id.playBtn:
			startActivity(new Intent(this, PacksActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.helpBtn:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.moreBtn:
			// Opens the developer listing in whatever app handles the view intent, with the
			// account id read from a string resource.
			Intent websiteIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id="
			+ getString(R.string.acc)));
			startActivity(websiteIntent);
			break;
		case R.id.settingBtn:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}
	}
    
    @Override
    public void onBackPressed() {
    	// When an ad is ready, back does not leave at once; the listener's onAdClosed calls finish
    	// after the user dismisses it.
    	if (interstitialAd.isLoaded()) {
            showInterstitial();
        }
    	else
    	{  	   
    		super.onBackPressed();
    	}
    }
    
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// Frees the player created in onCreate.
    	buttonSound.release();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    	WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
    	buttonSound = MediaPlayer.create(this, R.raw.button_pressed);

        setContentView(R.layout.main);

        int wmin=getWindowManager().getDefaultDisplay().getWidth();
        int hmin=getWindowManager().getDefaultDisplay().getHeight();


        logoView = (ImageView) findViewById(R.id.logo);
        playButton = (ImageButton) findViewById(R.id.playBtn);
        helpButton = (ImageButton) findViewById(R.id.helpBtn);
        moreButton = (ImageButton) findViewById(R.id.moreBtn);
        settingsButton = (ImageButton) findViewById(R.id.settingBtn);

        // The logo is a square half the screen height, unless that is not below the width. For
        // example, at 1080x1920, 960 < 1080, so the logo is 960, play is 320 and the other buttons
        // are 160. At 720x1600, 800 is not below 720, so sizes come from the width: logo 720, play
        // 120, others 60.
        if (hmin/2<wmin)
        {
        logoView.getLayoutParams().width=hmin/2;
        logoView.getLayoutParams().height=hmin/2;



        playButton.getLayoutParams().width=hmin/6;
        playButton.getLayoutParams().height=hmin/6;

        helpButton.getLayoutParams().width=hmin/12;
        helpButton.getLayoutParams().height=hmin/12;

        moreButton.getLayoutParams().width=hmin/12;
        moreButton.getLayoutParams().height=hmin/12;
        
        settingsButton.getLayoutParams().width=hmin/12;
        settingsButton.getLayoutParams().height=hmin/12;
        }
        else
        {
        	logoView.getLayoutParams().width=wmin;
        	logoView.getLayoutParams().height=wmin;

            playButton.getLayoutParams().width=wmin/6;
            playButton.getLayoutParams().height=wmin/6;

            helpButton.getLayoutParams().width=wmin/12;
            helpButton.getLayoutParams().height=wmin/12;

            moreButton.getLayoutParams().width=wmin/12;
            moreButton.getLayoutParams().height=wmin/12;
            
            settingsButton.getLayoutParams().width=wmin/12;
            settingsButton.getLayoutParams().height=wmin/12;
        }
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.full));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
               super.onAdClosed();
               // Finishing here completes the back press that showed the ad.
               finish();
            }
            
            @Override
            public void onAdFailedToLoad (int errorCode) {
            	super.onAdFailedToLoad(errorCode);
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // The back key goes through onBackPressed so the ad check applies; returning true reports
        // every key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	onBackPressed();
        }

        return true;
}
    
    
    
 @Override
 protected void onResume() 
{
		super.onResume();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Sound defaults to on when the preference was never set. When it is off, the player is
		// muted rather than skipped, so buttonPressed needs no check.
		boolean soundOn = prefs.getBoolean("sound_onoff", true);
		if (soundOn) buttonSound.setVolume(1.0f, 1.0f);
		else buttonSound.setVolume(0.0f, 0.0f);
}
}

package com.minovo.carkeyremote;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.appnext.ads.interstitial.Interstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Every button vibrates and fades, then shows either a Google or an Appnext interstitial; lock,
 * unlock and alarm also toggle a sound.
 */
public class MainActivity extends Activity {
	private Interstitial interstitial_Ad;
	private MediaPlayer mPlayer;
	private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.1F);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// An empty player, so the first press can call isPlaying() without a null check.
		mPlayer = new MediaPlayer();

		// banner_init() looks up R.id.adView, so it must run after setContentView().
		banner_init();
		show_intr_adds();

		// start appnext ads provider

		interstitial_Ad = new Interstitial(this,
				"YOUR_APPNEXT_PLACEMENT_ID");
		interstitial_Ad.setBackButtonCanClose(true);
		interstitial_Ad.setCreativeType("static");

	}

	/**
	 * googleAd true requests a new Google interstitial; false uses the Appnext one built in
	 * onCreate().
	 */
	private void call_actions(boolean googleAd, View v) {
		Vibrator myVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		myVib.vibrate(100);
		if (googleAd) {

			show_intr_adds();

		} else {

			interstitial_Ad.loadAd();

			if (interstitial_Ad.isAdLoaded()) {
				interstitial_Ad.showAd();
			}
		}

		/*
		 * animation on click
		 */

		try {
			v.startAnimation(buttonClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clickA(View view) {
		call_actions(false, view);
	}

	public void clickB(View view) {
		call_actions(true, view);
	}

	/*
	 * control panel button status
	 */
	public void clickUnLock(View view) {
		call_actions(true, view);
		play_door();

	}

	public void clickLock(View view) {
		call_actions(false, view);
		play_lock();

	}

	public void clickalarm(View view) {
		call_actions(false, view);

		play_alarm();
	}

	// ****/ end control panel buutton events

	/*
	 * google ad provider
	 */

	private void banner_init() {
		AdView mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Each call builds a new ad; it shows itself from the listener once loading finishes.
	 */
	private void show_intr_adds() {
		final InterstitialAd mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interstial_ad_unit_id_1));

		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	/*
	 * media player methods: stop if playing, otherwise play the sound
	 */

	private void play_lock() {
		// lock action
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.reset();
		} else {
			// Each press that starts a sound releases mPlayer and replaces it with a new player for that sound.
			mPlayer.release();
			mPlayer = MediaPlayer.create(this, R.raw.lock);
			mPlayer.start();
		}

	}

	private void play_door() {
		// door action
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.reset();
		} else {

			mPlayer.release();
			mPlayer = MediaPlayer.create(this, R.raw.door);
			mPlayer.start();

		}

	}

	private void play_alarm() {
		// alarm action
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.reset();
		} else {
			mPlayer.release();
			mPlayer = MediaPlayer.create(this, R.raw.alarm);
			mPlayer.start();
		}

	}

}

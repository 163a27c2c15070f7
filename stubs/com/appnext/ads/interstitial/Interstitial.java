// Stand-in for Appnext's Interstitial: no registry here serves that SDK; no network, no real ads.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Interstitial {
	private final String placementId;
	private boolean loaded;

	public Interstitial(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setBackButtonCanClose(boolean canClose) {
	}

	public void setCreativeType(String creativeType) {
	}

	/** The load finishes later on the main thread. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> loaded = true);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void showAd() {
		if (loaded) {
			loaded = false;
			Log.i("Appnext", "interstitial shown: " + placementId);
		}
	}
}

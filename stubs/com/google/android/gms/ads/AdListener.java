// Stand-in for Google Mobile Ads' AdListener: no registry here serves that SDK; no network, no real ads.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Runs on the main thread once an ad has finished loading. */
	public void onAdLoaded() {
	}
}

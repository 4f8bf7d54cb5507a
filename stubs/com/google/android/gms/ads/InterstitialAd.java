/*
 * Stand-in for the Google Mobile Ads interstitial, which is not rebuilt here: there is no ad
 * service, so it never loads and is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Fixed at false; Google's returns true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}

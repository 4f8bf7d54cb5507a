/*
 * Drives one activity's ads. The banner passed to the constructor starts loading at once, and each
 * loadInterstitial call replaces the interstitial with a fresh request. Closing an interstitial
 * calls the registered InterstitialListener, if there is one, and pause and resume pass the
 * activity's lifecycle on to the banner.
 */
package com.pelverex.helper;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelverex.listener.InterstitialListener;

/**
 * A screen's banner and interstitial. The banner is shown only once an ad has loaded.
 */
public class AdHelper {
	/**
	 * Public, and replaced by every loadInterstitial call, so a reference a caller keeps points to
	 * an older interstitial after the next load.
	 */
	public InterstitialAd interstitial;
	private final Activity activity;
	private final AdView adView;
	private InterstitialListener interstitialListener;

	public AdHelper(Activity activity, final AdView adView) {
		this.activity = activity;
		this.adView = adView;
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void setInterstitialListener(InterstitialListener listener) {
		interstitialListener = listener;
	}

	/**
	 * Requests a new interstitial; showWhenLoaded shows it as soon as it loads.
	 */
	public void loadInterstitial(String unitId, final boolean showWhenLoaded) {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(unitId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (showWhenLoaded)
					showAd();
			}

			@Override
			public void onAdClosed() {
				if (interstitialListener != null)
					interstitialListener.showInterstitial();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * A call made before the current interstitial has loaded shows nothing. Passing showWhenLoaded
	 * to loadInterstitial shows it once it arrives instead.
	 */
	public void showAd() {
		if (interstitial.isLoaded())
			interstitial.show();
	}

	public void pause() {
		adView.pause();
	}

	public void resume() {
		adView.resume();
	}
}

/*
 * Lets an activity react once an AdHelper interstitial has been closed.
 */
package com.pelverex.listener;

/**
 * Called by AdHelper when an interstitial is closed.
 */
public interface InterstitialListener {
	void showInterstitial();
}

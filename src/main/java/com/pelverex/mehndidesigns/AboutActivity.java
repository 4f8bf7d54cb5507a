/*
 * Shows the About screen. onCreate picks one of two layouts from the display's pixel size, hides
 * the banner AdView and hands it to an AdHelper, then reports a screen view through the
 * application's shared tracker. onPause and onResume forward to that AdHelper, so they rely on
 * onCreate having created it. onClickRateUs opens the store listing and falls back to a web URL
 * when no app handles the market scheme.
 */
package com.pelverex.mehndidesigns;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.pelverex.helper.AdHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AboutActivity extends Activity {
	private AdHelper adHelper;

	/**
	 * Tries the market: scheme first. If no installed app can handle it, startActivity throws
	 * ActivityNotFoundException, and the same listing is then opened as an http URL in whatever
	 * app handles web links.
	 */
	public void onClickRateUs(View v) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.example.mehndidesigns")));
		} catch (ActivityNotFoundException exp) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=com.example.mehndidesigns")));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// getMetrics fills the object in place with the default display's size in pixels.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		// For example, 720x1280 and 1080x1920 get the alternate layout. 1080x2160 (height over
		// 1920) and 1440x2560 get the default one.
		int width = displaymetrics.widthPixels;

		// separate layout for 720x1280 and 1080-wide screens
		if ((width == 720 && height == 1280)
				|| (width == 1080 && height <= 1920))
			setContentView(R.layout.activity_about_s3);
		else
			setContentView(R.layout.activity_about);

		// Both layouts must contain adView, because the result is used without a null check. The
		// banner starts GONE and is then passed to the AdHelper that the lifecycle methods drive.
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adHelper = new AdHelper(this, adView);
		// Tracking with Google Analytics
		Tracker tracker = ((GlobalClass) getApplication())
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("About Screen");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// adHelper is assigned in onCreate, which runs before any onPause or onResume.
		adHelper.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adHelper.resume();
	}
}

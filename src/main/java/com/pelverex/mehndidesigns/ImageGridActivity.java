/*
 * Shows the current category's designs in a grid. onCreate reads the "POS" extra and wires the
 * views and click listeners. onResume creates the ImageGridAdapter once, reconciles the shared
 * MehndiHelper lists when favorites are being browsed, and registers a connectivity receiver that
 * onPause unregisters, so those two callbacks must stay paired. Image loading is tied to grid
 * scrolling through the image loader's PauseOnScrollListener.
 */
package com.pelverex.mehndidesigns;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelverex.adapter.ImageGridAdapter;
import com.pelverex.helper.AdHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ImageGridActivity extends Activity {

	int position;
	GridView gridView;
	TextView noNetworkText;

	protected boolean pauseOnScroll = true;
	protected boolean pauseOnFling = false;
	/**
	 * Static, and reassigned on each initViews call, so it holds the options built by the most
	 * recently created grid screen.
	 */
	public static DisplayImageOptions displayOptions;
	AdHelper adHelper;
	RelativeLayout progressLayout;
	ImageGridAdapter adapter;

	private BroadcastReceiver connectivityReceiver = new ImageGridNetworkReceiver(
			this);

	private void setupScrollListener() {
		gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), pauseOnFling, pauseOnScroll));
	}

	public void initViews() {
		// Uses the stub drawable while loading or for an empty URI, and the error drawable on
		// failure. RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap
		// memory.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
				.build();
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(MehndiHelper.appTag);
		// banner ad
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adHelper = new AdHelper(this, adView);
		noNetworkText = (TextView) findViewById(R.id.tv_no_network);
		gridView = (GridView) findViewById(R.id.gridView);
		progressLayout = (RelativeLayout) findViewById(R.id.layout_progress);
		noNetworkText.setOnClickListener(new ImageGridRetryListener(this));
		// Item click listener action
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_grid);
		// get index number
		Intent intent = getIntent();
		// Defaults to 0 when no extra is sent. IndexActivity sends the 1-based category number for
		// a category tap but no extra for favorites, so position is 0 there.
		position = intent.getIntExtra("POS", 0);
		initViews();
		Tracker tracker = ((GlobalClass) getApplication())
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName(MehndiHelper.appTag + " Grid Screen");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onPause() {
		super.onPause();
		adHelper.pause();
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		adHelper.resume();
		// A new PauseOnScrollListener replaces the previous one on every resume.
		setupScrollListener();
		noNetworkText.setVisibility(View.GONE);

		// Created only on the first onResume. Later resumes reuse the adapter and only notify it
		// when favorites mode may have changed the list.
		if (adapter == null) {
			adapter = new ImageGridAdapter(this, displayOptions);
			gridView.setAdapter(adapter);
		}
		// drop favorites that were removed while viewing
		if (MehndiHelper.favoritesMode) {
			// Each name in favoriteNames removes its first match from cachedNames. For example,
			// cachedNames [a, b, c] with favoriteNames [b] becomes [a, c]. favoriteNames is then
			// cleared so the same removal is not applied on the next resume.
			if (MehndiHelper.favoriteNames.size() > 0) {
				for (int i = 0; i < MehndiHelper.favoriteNames.size(); i++) {
					String removedName = MehndiHelper.favoriteNames.get(i);
					for (int j = 0; j < MehndiHelper.cachedNames.size(); j++) {
						String name = MehndiHelper.cachedNames.get(j).getName();
						if (removedName.equals(name)) {
							// break stops after the first match. This removes only one copy of a
							// duplicated name, and it also keeps the index scan from continuing
							// over a list that remove has just shifted.
							MehndiHelper.cachedNames.remove(j);
							break;
						}
					}
				}
				MehndiHelper.favoriteNames.clear();
			}
			// If every favorite was removed, there is nothing to show, and the activity closes
			// back to the previous screen.
			if (MehndiHelper.cachedNames.size() > 0)
				adapter.notifyDataSetChanged();
			else
				finish();
		}
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered here and unregistered in onPause, so one registration exists while the screen
		// is in the foreground.
		registerReceiver(connectivityReceiver, filter);
	}
}

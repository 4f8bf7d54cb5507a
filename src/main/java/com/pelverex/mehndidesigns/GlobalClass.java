/*
 * Sets up process-wide services for the app. onCreate configures the Universal Image Loader
 * singleton once, and getTracker lazily creates and caches analytics Trackers keyed by
 * TrackerType. Activities cast getApplication() to this class to reach the shared trackers, so it
 * must be the app's declared Application class.
 */
package com.pelverex.mehndidesigns;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GlobalClass extends Application {
	/**
	 * Raw map from TrackerType to Tracker. Only getTracker fills it, and it keeps entries for the
	 * life of the process.
	 */
	HashMap trackers;
	public static int activeCount;

	public GlobalClass() {
		trackers = new HashMap();
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 26214400 bytes is 25 MB (25 x 1024 x 1024) of disk cache.
		config.diskCacheSize(26214400);
		// LIFO makes the most recently requested images load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * Synchronized so that two callers cannot both miss the map and create separate trackers for
	 * one key. Only APP_TRACKER gets a real tracker. Any other type stores null, and because
	 * containsKey is then true, later calls return that null without retrying.
	 */
	synchronized Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker = null;
			if (trackerId == TrackerType.APP_TRACKER)
				tracker = analytics.newTracker("UA-00000000-0");
			trackers.put(trackerId, tracker);

		}
		return (Tracker) trackers.get(trackerId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}

}

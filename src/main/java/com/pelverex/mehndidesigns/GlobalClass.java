package com.pelverex.mehndidesigns;

import android.app.Application;
import android.content.Context;

import com.a.a.b.g_2;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Activities cast getApplication() to this class, so it must be the app's Application class, or
 * those casts throw ClassCastException.
 */
public class GlobalClass extends Application {
	HashMap trackers;
	public static int activeCount;

	public GlobalClass() {
		trackers = new HashMap();
	}

	public static void initImageLoader(Context context) {
		com.a.a.b.j config = new com.a.a.b.j(context);
		config.a(3);
		config.a();
		config.a(new com.a.a.a.a.b.c());
		// 26214400 = 25 × 1024 × 1024.
		config.b(26214400);
		config.a(com.a.a.b.a.h.LIFO);
		g_2.a().a(config.b());
	}

	/**
	 * Synchronized so two callers never create two trackers for the same type. Any type other than
	 * APP_TRACKER caches null and returns null on every later call.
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
		// Runs once per process, before any activity is created.
		initImageLoader(getApplicationContext());
	}

}

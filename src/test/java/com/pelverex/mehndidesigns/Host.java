/*
 * Static helpers shared by the activity tests; none of them keeps state between calls.
 */
package com.pelverex.mehndidesigns;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

/**
 * What the tests ask of the host: waiting for other threads, and the network.
 */
final class Host {
	/**
	 * Work from other threads (the startup load, image loads, AsyncTasks) reaches the paused main
	 * looper only as real time passes: wait and idle until the condition holds.
	 */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		// At most 150 rounds of 100 ms, so a condition gets about 15 seconds before the test
		// fails.
		for (int i = 0; i < 150; i++) {
			// Idling first runs whatever the other threads have posted, so the condition sees the
			// effects of that work.
			ShadowLooper.idleMainLooper();
			if (condition.call())
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Sets whether Wi-Fi is connected (mobile is absent) and tells the registered receivers.
	 */
	static void setNetwork(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected);
		// A disconnected state reports no active network at all, rather than a disconnected one.
		Shadows.shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// The broadcast lets the activities' connectivity receivers react, and idling runs them
		// before this method returns.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
	}
}

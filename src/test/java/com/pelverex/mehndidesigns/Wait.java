package com.pelverex.mehndidesigns;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Work from other threads (the startup load, image loads, AsyncTasks) reaches the paused main
 * looper only as real time passes: wait and idle until the condition holds.
 */
final class Wait {
	static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 150; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call())
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}

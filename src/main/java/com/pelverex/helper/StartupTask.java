/*
 * Runs MehndiHelper.loadCategories on its own thread and then calls the listener on that same
 * thread, so a listener that touches views must hand that work to the main thread.
 */
package com.pelverex.helper;

import android.content.Context;

import com.pelverex.listener.LoadListener;
import com.pelverex.mehndidesigns.MehndiHelper;

/**
 * Loads the designs off the main thread, then tells the listener.
 */
public class StartupTask extends Thread {
	private final Context context;
	private final LoadListener listener;

	public StartupTask(Context context, LoadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void run() {
		MehndiHelper.loadCategories(context);
		listener.startBackgroundWork();
	}
}

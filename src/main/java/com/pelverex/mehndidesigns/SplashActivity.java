/*
 * Splash screen that pans a background image while StartupTask runs, with this activity passed as
 * both the context and the LoadListener. startBackgroundWork, the LoadListener callback, starts a
 * thread that runs run(). That thread sleeps 4 seconds and then sends empty message 0 to
 * SplashHandler, which decides what happens next.
 */
package com.pelverex.mehndidesigns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.pelverex.helper.StartupTask;
import com.pelverex.listener.LoadListener;
import com.pelverex.prefs.PreferenceHelper;
import com.fivelogix.panningviewlibrary.PanningView;

public class SplashActivity extends Activity implements LoadListener, Runnable {
	PanningView panningView;

	PreferenceHelper prefsHelper;

	/**
	 * Created during construction on the main thread, so its messages are handled there even
	 * though run() executes on a background thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SplashHandler(this);

	@Override
	public void startBackgroundWork() {
		new Thread(this).start();
	}

	// back is ignored while the splash screen is shown
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		panningView = (PanningView) findViewById(R.id.panningView);
		prefsHelper = new PreferenceHelper(this);
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), "hero.otf");
		TextView tvAppTag = (TextView) findViewById(R.id.tv_app_name_label);
		tvAppTag.setTypeface(typeface);
		
		StartupTask task = new StartupTask(this, this);
		task.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Panning stops while the screen is hidden and restarts in onResume, so it runs only while
		// the activity is visible.
		panningView.stopPanning();
	}

	@Override
	protected void onResume() {
		super.onResume();
		panningView.startPanning();
	}

	@Override
	public void run() {
		try {
			// If the sleep is interrupted or anything else throws, the stack trace is printed and
			// message 0 is never sent.
			Thread.sleep(4000);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

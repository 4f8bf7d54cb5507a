/*
 * Builds the splash from the launcher intent and idles the main looper in real 100 ms steps until
 * the splash starts a screen. It then builds that screen from the intent it was sent and walks its
 * view tree to print the visible texts.
 */
package com.pelverex.mehndidesigns;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: opens the app from its launcher intent, lets the splash's 4 s pass, opens the screen
 * the splash asked for and prints its name and texts. Run by name only (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelverex.mehndidesigns");
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		System.out.println("Started " + splash.getClass().getSimpleName());
		Intent next = null;
		// Up to 100 rounds of 100 ms allow about 10 s for the splash's 4 s wait, which passes in
		// real time. If nothing starts, next stays null and the class lookup below throws.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			next = Shadows.shadowOf(splash).getNextStartedActivity();
		}
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity opened = Robolectric.buildActivity(screen, next).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("Opened " + screen.getSimpleName() + ":");
		print(opened.getWindow().getDecorView());
	}

	/**
	 * A view that is not VISIBLE ends the walk for its whole subtree, and empty texts are skipped.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}

/*
 * Stores one flag in private shared preferences: whether the disclaimer has been shown. It reads
 * false until setDisclaimerShown is called, and apply writes the change to disk in the background.
 */
package com.pelverex.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
	private static final String PREFS_NAME = "mehndi_prefs";
	private static final String KEY_DISCLAIMER_SHOWN = "disclaimer_shown";
	private final SharedPreferences prefs;

	public PreferenceHelper(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean isDisclaimerShown() {
		return prefs.getBoolean(KEY_DISCLAIMER_SHOWN, false);
	}

	public void setDisclaimerShown() {
		prefs.edit().putBoolean(KEY_DISCLAIMER_SHOWN, true).apply();
	}
}

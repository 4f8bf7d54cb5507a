package com.pelverex.mehndidesigns;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(final SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
        // Any message opens IndexActivity, unless this splash was destroyed during the wait (a rotation
        // starts a new one). Finishing the splash means Back does not return to it.
        if (activity.isDestroyed())
            return;
        Intent i = new Intent(activity, IndexActivity.class);
        activity.startActivity(i);
        activity.finish();
	}
}

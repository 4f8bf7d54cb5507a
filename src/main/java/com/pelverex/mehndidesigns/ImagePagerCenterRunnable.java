/*
 * Wraps ImagePagerActivity.centerCurrentItem as a Runnable so it can be posted to a handler such
 * as centerHandler.
 */
package com.pelverex.mehndidesigns;

class ImagePagerCenterRunnable implements Runnable {
	final ImagePagerActivity activity;

	ImagePagerCenterRunnable(final ImagePagerActivity imagePagerActivity) {
		activity = imagePagerActivity;
	}

	@Override
	public void run() {
        // Only recentres the current item; scheduling is left to whoever posts this.
        activity.centerCurrentItem();

	}
}

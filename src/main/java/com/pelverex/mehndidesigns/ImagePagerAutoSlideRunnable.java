package com.pelverex.mehndidesigns;

class ImagePagerAutoSlideRunnable implements Runnable {
	final ImagePagerActivity activity;

	ImagePagerAutoSlideRunnable(final ImagePagerActivity imagePagerActivity) {
		activity = imagePagerActivity;
	}

	@Override
	public void run() {
        // Only recentres the current item; scheduling is left to whoever posts this.
        activity.centerCurrentItem();

	}
}

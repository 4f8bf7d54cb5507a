package com.pelverex.mehndidesigns;

import android.view.View;

class ImagePagerHideRunnable implements Runnable {
	final ImagePagerActivity activity;

	ImagePagerHideRunnable(final ImagePagerActivity imagePagerActivity) {
		activity = imagePagerActivity;
	}

	@Override
	public void run() {
        // The bar-hide timer is cancelled on every run, even when the bars are already hidden.
        activity.hideBarsHandler.removeCallbacks(activity.hideBarsRunnable);

		// Clearing barsVisible first makes a repeated run a no-op. INVISIBLE keeps the grid's
		// space in the layout.
		if (activity.barsVisible) {
			activity.barsVisible = false;
			MehndiHelper.collapseView(activity.topBar);
			activity.thumbnailGrid.setVisibility(View.INVISIBLE);
		}
	}
}

/*
 * Handles a tap on the pager's no-network text. With a network it hides the text and reloads the
 * thumbnail strip and every page, keeping the current position; without one the tap changes
 * nothing.
 */
package com.pelverex.mehndidesigns;

import android.view.View;

class ImagePagerRetryListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerRetryListener(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        if (MehndiHelper.isNetworkAvailable(activity)) {
            activity.noNetworkText.setVisibility(View.GONE);
            // Rebinding the strip makes each cell request its thumbnail again.
            activity.thumbnailAdapter.notifyDataSetChanged();
            // A fresh adapter makes every page instantiate again and reload. It starts at the
            // first page, so the position is set back afterwards.
            activity.viewPager.setAdapter(new ImagePagerAdapter(activity));
            activity.viewPager.setCurrentItem(activity.currentPosition);
            // Restarts the recentring timer from scrollDelay.
            activity.centerHandler.removeCallbacks(activity.centerRunnable);
            activity.centerHandler.postDelayed(activity.centerRunnable, activity.scrollDelay);
        }
    }
}

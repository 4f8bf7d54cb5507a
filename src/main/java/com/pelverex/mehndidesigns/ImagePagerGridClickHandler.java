package com.pelverex.mehndidesigns;

import android.content.Context;
import android.view.View;

import com.pelverex.adapter.ThumbnailGridAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

class ImagePagerGridClickHandler extends ThumbnailGridAdapter {
    final ImagePagerActivity activity;

    ImagePagerGridClickHandler(ImagePagerActivity imagePagerActivity, Context context, int selectedPosition, DisplayImageOptions options) {
        super(context, selectedPosition, options);
        activity = imagePagerActivity;
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Restarts the bar-hide timer so it fires hideBarsDelay after the latest tap.
        activity.hideBarsHandler.removeCallbacks(activity.hideBarsRunnable);
        activity.hideBarsHandler.postDelayed(activity.hideBarsRunnable, activity.hideBarsDelay);

        // jumpedFromGrid must be set before setCurrentItem so the page listener skips
        // centerCurrentItem once for this jump.
        activity.jumpedFromGrid = true;
        activity.currentPosition = position;
        activity.viewPager.setCurrentItem(activity.currentPosition);
    }
}

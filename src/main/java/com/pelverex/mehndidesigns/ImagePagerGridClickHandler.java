package com.pelverex.mehndidesigns;

import android.content.Context;
import android.view.View;

import com.pelverex.adapter.ThumbnailGridAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

class ImagePagerGridClickHandler extends ThumbnailGridAdapter {
    final ImagePagerActivity activity;

    ImagePagerGridClickHandler(ImagePagerActivity imagePagerActivity, Context context, int resource, DisplayImageOptions options) {
        super(context, resource, options);
        activity = imagePagerActivity;
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Restarts the slideshow timer so it fires slideDelay after the latest tap.
        activity.slideshowHandler.removeCallbacks(activity.slideshowRunnable);
        activity.slideshowHandler.postDelayed(activity.slideshowRunnable, activity.slideDelay);

        // flagY must be set before setCurrentItem so the page listener skips centerCurrentItem
        // once for this jump.
        activity.flagY = true;
        activity.currentPosition = position;
        activity.viewPager.setCurrentItem(activity.currentPosition);
    }
}

package com.pelverex.mehndidesigns;

import android.view.View;

class ImagePagerImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImagePagerImageClickListener(ImagePagerAdapter imagePagerAdapter) {
        adapter = imagePagerAdapter;
    }

    @Override
    public void onClick(View view) {
        // A tap on the image toggles the bars. Hiding collapses the top bar, hides the grid and
        // stops the slideshow.
        if (adapter.activity.pagingEnabled) {
            adapter.activity.pagingEnabled = false;
            MehndiHelper.collapseView(adapter.activity.topBar);
            adapter.activity.thumbnailGrid.setVisibility(View.INVISIBLE);
            adapter.activity.slideshowHandler.removeCallbacks(adapter.activity.slideshowRunnable);
        } else {
            // Showing expands the top bar and grid and restarts the slideshow. Removing before
            // posting keeps at most one pending callback.
            adapter.activity.pagingEnabled = true;
            MehndiHelper.expandView(adapter.activity.topBar);
            adapter.activity.thumbnailGrid.setVisibility(View.VISIBLE);
            adapter.activity.slideshowHandler.removeCallbacks(adapter.activity.slideshowRunnable);
            adapter.activity.slideshowHandler.postDelayed(adapter.activity.slideshowRunnable, adapter.activity.slideDelay);
        }
    }
}

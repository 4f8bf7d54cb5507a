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
        // stops the bar-hide timer.
        if (adapter.activity.barsVisible) {
            adapter.activity.barsVisible = false;
            MehndiHelper.collapseView(adapter.activity.topBar);
            adapter.activity.thumbnailGrid.setVisibility(View.INVISIBLE);
            adapter.activity.hideBarsHandler.removeCallbacks(adapter.activity.hideBarsRunnable);
        } else {
            // Showing expands the top bar and grid and restarts the bar-hide timer. Removing
            // before posting keeps at most one pending callback.
            adapter.activity.barsVisible = true;
            MehndiHelper.expandView(adapter.activity.topBar);
            adapter.activity.thumbnailGrid.setVisibility(View.VISIBLE);
            adapter.activity.hideBarsHandler.removeCallbacks(adapter.activity.hideBarsRunnable);
            adapter.activity.hideBarsHandler.postDelayed(adapter.activity.hideBarsRunnable, adapter.activity.hideBarsDelay);
        }
    }
}

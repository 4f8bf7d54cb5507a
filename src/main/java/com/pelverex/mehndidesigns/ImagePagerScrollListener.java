package com.pelverex.mehndidesigns;

import com.jess.ui.TwoWayAbsListView;

class ImagePagerScrollListener implements TwoWayAbsListView.OnScrollListener {
    final ImagePagerActivity activity;

    ImagePagerScrollListener(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    @Override
    public void onScrollStateChanged(TwoWayAbsListView view, int scrollState) {
        // Any scroll state change restarts the bar-hide timer from hideBarsDelay.
        activity.hideBarsHandler.removeCallbacks(activity.hideBarsRunnable);
        activity.hideBarsHandler.postDelayed(activity.hideBarsRunnable, activity.hideBarsDelay);
        // State 0 is idle, so isGridScrolling is true only while the grid is moving.
        if(scrollState!=0){
        	ImagePagerActivity.isGridScrolling=true;
        }
        else if(scrollState==0){
        	ImagePagerActivity.isGridScrolling=false;
        }
    }

    @Override
    public void onScroll(TwoWayAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

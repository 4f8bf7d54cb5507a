package com.pelverex.mehndidesigns;

import com.jess.ui.TwoWayAbsListView;

class ImagePagerScrollListener implements TwoWayAbsListView.OnScrollListener {
    final ImagePagerActivity activity;

    ImagePagerScrollListener(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    @Override
    public void onScrollStateChanged(TwoWayAbsListView view, int scrollState) {
        // Any scroll state change restarts the slideshow timer from slideDelay.
        activity.slideshowHandler.removeCallbacks(activity.slideshowRunnable);
        activity.slideshowHandler.postDelayed(activity.slideshowRunnable, activity.slideDelay);
        // State 0 is idle, so isAdShowing is true only while the grid is moving.
        if(scrollState!=0){
        	ImagePagerActivity.isAdShowing=true;
        }
        else if(scrollState==0){
        	ImagePagerActivity.isAdShowing=false;
        }
    }

    @Override
    public void onScroll(TwoWayAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

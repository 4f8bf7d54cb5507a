package com.pelverex.mehndidesigns;

class ImagePagerAdRunnable implements Runnable {
    final ImagePagerActivity activity;

    ImagePagerAdRunnable(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    @Override
    public void run() {
        // Auto-hide is cancelled first so it cannot fire while an ad shows. Only the not-loaded
        // branch reposts it.
        activity.autoHideHandler.removeCallbacks(activity.autoHideRunnable);
        if (activity.adHelper.interstitial.isLoaded()) {
            activity.adHelper.showAd();
            activity.lastPosition = 0;
            // After an ad, autoHideDelay is pulled up to longDelay or down to longerDelay.
            if (activity.autoHideDelay <= activity.longDelay) activity.autoHideDelay = activity.longDelay;
            else if (activity.autoHideDelay >= activity.longerDelay)
                activity.autoHideDelay = activity.longerDelay;
        } else {
            // lastPosition counts misses. The third miss (counter 3) resets it and requests a new
            // interstitial, then the check repeats after fadeDelay.
            activity.lastPosition++;
            if (activity.lastPosition > 2) {
                activity.lastPosition = 0;
                activity.adHelper.loadInterstitial(activity.getString(R.string.admob_interstitial_id), false);
            }
            activity.autoHideHandler.postDelayed(activity.autoHideRunnable, activity.fadeDelay);
        }
    }
}

package com.pelverex.mehndidesigns;

class ImagePagerAdRunnable implements Runnable {
    final ImagePagerActivity activity;

    ImagePagerAdRunnable(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    @Override
    public void run() {
        // This ad check is cancelled first so it cannot fire while an ad shows. Only the not-loaded
        // branch reposts it.
        activity.adHandler.removeCallbacks(activity.adRunnable);
        if (activity.adHelper.interstitial.isLoaded()) {
            activity.adHelper.showAd();
            activity.adMissCount = 0;
            // After an ad, adDelay is pulled up to longDelay or down to longerDelay.
            if (activity.adDelay <= activity.longDelay) activity.adDelay = activity.longDelay;
            else if (activity.adDelay >= activity.longerDelay)
                activity.adDelay = activity.longerDelay;
        } else {
            // adMissCount counts misses. The third miss (counter 3) resets it and requests a new
            // interstitial, then the check repeats after adRetryDelay.
            activity.adMissCount++;
            if (activity.adMissCount > 2) {
                activity.adMissCount = 0;
                activity.adHelper.loadInterstitial(activity.getString(R.string.admob_interstitial_id), false);
            }
            activity.adHandler.postDelayed(activity.adRunnable, activity.adRetryDelay);
        }
    }
}

package com.pelverex.mehndidesigns;

import android.support.v4.view.ViewPager;

class ImagePagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ImagePagerActivity activity;

	ImagePagerPageChangeListener(final ImagePagerActivity imagePagerActivity) {
		activity = imagePagerActivity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		activity.updateFavoriteButton();
        // jumpedFromGrid is one-shot: a jump from the grid skips recentring, while a swipe
        // recentres. It is cleared on every selection.
        if (!activity.jumpedFromGrid) activity.centerCurrentItem();
        activity.jumpedFromGrid = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

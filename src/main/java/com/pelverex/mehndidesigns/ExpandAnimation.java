/*
 * Grows a view's height from zero to targetHeight by setting its layout height on each frame and
 * requesting layout, then switches to WRAP_CONTENT on the final frame so the view sizes to its
 * content afterwards.
 */
package com.pelverex.mehndidesigns;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	private final View targetView;
	private final int targetHeight;
	
	ExpandAnimation(View targetView, int targetHeight) {
		this.targetView = targetView;
		this.targetHeight = targetHeight;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		// Example: targetHeight 200 at interpolatedTime 0.5 gives 100 pixels, while exactly 1
		// gives WRAP_CONTENT rather than a fixed 200.
		targetView.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
				: (int) (targetHeight * interpolatedTime);
		targetView.requestLayout();
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}
	
}

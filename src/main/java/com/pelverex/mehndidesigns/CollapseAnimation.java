/*
 * Shrinks a view's height from startHeight toward zero by rewriting its layout params on each
 * frame, then hides it with GONE on the final frame; willChangeBounds tells the animation
 * framework that the view's bounds change.
 */
package com.pelverex.mehndidesigns;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	private final View targetView;
	private final int startHeight;
	
	CollapseAnimation(View targetView, int startHeight) {
		this.targetView = targetView;
		this.startHeight = startHeight;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation transformation) {
		// On the last frame the height stays at the value from the frame before, and GONE takes
		// the view out of layout. Example: startHeight 120 at interpolatedTime 0.25 gives 120 - 30
		// = 90.
		if (interpolatedTime == 1) {
			targetView.setVisibility(View.GONE);
		} else {
			targetView.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
			targetView.requestLayout();
		}
	}
	
	@Override
	public boolean willChangeBounds() {
		return true;
	}
	
}

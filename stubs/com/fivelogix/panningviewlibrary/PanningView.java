/*
 * Stand-in for com.fivelogix.panningviewlibrary.PanningView, which no registry serves: an
 * ImageView that fills its height with the image and pans across its width and back while
 * started.
 */
package com.fivelogix.panningviewlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PanningView extends ImageView {
	private static final long PAN_DURATION = 10000;
	private ValueAnimator animator;

	public PanningView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void startPanning() {
		stopPanning();
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(PAN_DURATION);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				pan((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	public void stopPanning() {
		if (animator != null)
			animator.cancel();
		animator = null;
	}

	// shows the image scaled to cover the view, moved by fraction of what overflows it
	private void pan(float fraction) {
		Drawable image = getDrawable();
		if (image == null || getWidth() == 0)
			return;
		float scale = Math.max((float) getWidth() / image.getIntrinsicWidth(),
				(float) getHeight() / image.getIntrinsicHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(-fraction * (image.getIntrinsicWidth() * scale - getWidth()),
				-fraction * (image.getIntrinsicHeight() * scale - getHeight()));
		setImageMatrix(matrix);
	}
}

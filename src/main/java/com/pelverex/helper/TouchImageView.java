/*
 * Keeps its own zoom matrix and applies it on top of the image's normal drawing. A scale detector
 * grows or shrinks the zoom about the pinch focus, and a gesture detector pans it and turns taps
 * into clicks. After each change the translation is clamped and the view is redrawn, and the
 * tracked scale lets ExtendedViewPager ask whether the image is zoomed.
 */
package com.pelverex.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch and pans while zoomed in. A tap still reaches its
 * OnClickListener.
 */
public class TouchImageView extends ImageView {
	private static final float MAX_SCALE = 4f;
	private final Matrix zoom = new Matrix();
	private final float[] values = new float[9];
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float scale = 1f;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// The new total scale is clamped to the range 1 to 4 and the step is
						// derived from it. At scale 3, a pinch factor of 2 asks for 6, which
						// clamps to 4, so the step is 4/3.
						float factor = Math.max(1f, Math.min(MAX_SCALE,
								scale * detector.getScaleFactor())) / scale;
						scale *= factor;
						zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						keepInside();
						return true;
					}
				});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				zoom.postTranslate(-dx, -dy);
				keepInside();
				return true;
			}
		});
	}

	public boolean isZoomed() {
		return scale > 1f;
	}

	// the zoomed view always covers the whole view: each offset lies between (1 - scale) * size
	// and 0
	private void keepInside() {
		zoom.getValues(values);
		// At width 400 and scale 2 the x offset is held between -400 and 0, so no blank edge
		// shows.
		float x = Math.max((1 - scale) * getWidth(), Math.min(0, values[Matrix.MTRANS_X]));
		float y = Math.max((1 - scale) * getHeight(), Math.min(0, values[Matrix.MTRANS_Y]));
		zoom.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true keeps the whole gesture coming to this view, and both detectors see every
		// event.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The zoom applies to the whole drawing of the image, and restore stops it from reaching
		// anything drawn afterwards.
		canvas.concat(zoom);
		super.onDraw(canvas);
		canvas.restore();
	}
}

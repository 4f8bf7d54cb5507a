/*
 * Stand-in for com.jess.ui.TwoWayGridView, which no registry serves: a one-row horizontal grid
 * (see TwoWayAbsListView).
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ignores the library's own layout attributes, such as row and column counts.
 */
public class TwoWayGridView extends TwoWayAbsListView {

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

/*
 * Adds a single-selection highlight and a tap handler to the thumbnail grid, and subclasses decide
 * what a tap does. The selected cell and position are static, so all instances share one
 * selection, and constructing a new adapter resets the position.
 */
package com.pelverex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The pager's thumbnail strip: the grid's cells, with the cell of the selected position marked. A
 * tap marks the cell and calls onItemClick.
 */
public abstract class ThumbnailGridAdapter extends ImageGridAdapter {
	private static final int HIGHLIGHT_COLOR = 0xFFFFC107;
	private static View selectedView;
	private static int selectedPosition;
	/**
	 * Padding on every side of a cell, 4 dp in pixels (12 px at density 3.0). The padding leaves
	 * the background showing as a frame around the image, which is where the highlight colour
	 * appears.
	 */
	private final int border;

	public ThumbnailGridAdapter(Context context, int selectedPosition, DisplayImageOptions options) {
		super(context, options);
		ThumbnailGridAdapter.selectedPosition = selectedPosition;
		border = (int) (4 * context.getResources().getDisplayMetrics().density);
	}

	protected abstract void onItemClick(View view, int position);

	/**
	 * Marks view as the cell of the selected position and unmarks the cell marked before.
	 */
	public static void highlightSelected(View view, int position) {
		if (selectedView != null)
			selectedView.setBackgroundColor(Color.TRANSPARENT);
		view.setBackgroundColor(HIGHLIGHT_COLOR);
		selectedView = view;
		selectedPosition = position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setPadding(border, border, border, border);
		// Cells are recycled, so a cell that is not at the selected position is cleared, because
		// it may still carry the highlight from an earlier position.
		if (position == selectedPosition)
			highlightSelected(view, position);
		else
			view.setBackgroundColor(Color.TRANSPARENT);
		// The listener is replaced on every bind because it captures this call's position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				highlightSelected(v, position);
				onItemClick(v, position);
			}
		});
		return view;
	}
}

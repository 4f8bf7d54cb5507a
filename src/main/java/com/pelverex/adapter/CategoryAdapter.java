/*
 * Feeds a grid with one text cell per CategoryItem, drawing the item's icon resource above its
 * title. The list given to the constructor is held by reference, so its current size and order are
 * what the grid shows.
 */
package com.pelverex.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelverex.model.CategoryItem;

import java.util.ArrayList;

/**
 * The home grid's cells: each category's icon over its title.
 */
public class CategoryAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CategoryItem> categories;

	public CategoryAdapter(Context context, ArrayList<CategoryItem> categories) {
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are recycled. Gravity and padding are set only when a cell is first made, but the
		// title and icon are set on every call because a recycled cell last showed another
		// position.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setPadding(0, 8, 0, 8);
		}
		CategoryItem item = categories.get(position);
		view.setText(item.getTitle());
		view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
		return view;
	}
}

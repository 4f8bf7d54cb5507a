/*
 * Pairs a drawable resource id, which CategoryAdapter draws above the title, with that title.
 */
package com.pelverex.model;

public class CategoryItem {
	private final int icon;
	private final String title;

	public CategoryItem(int icon, String title) {
		this.icon = icon;
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}

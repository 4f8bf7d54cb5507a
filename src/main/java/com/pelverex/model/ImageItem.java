/*
 * An immutable value passed between the grids, the pager and the favourites table.
 */
package com.pelverex.model;

/**
 * One design: its name (unique across categories) and the URIs its thumbnail and full image load
 * from.
 */
public class ImageItem {
	private final String name;
	private final String thumbnailUrl;
	private final String imageUrl;

	public ImageItem(String name, String thumbnailUrl, String imageUrl) {
		this.name = name;
		this.thumbnailUrl = thumbnailUrl;
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * The key the pager caches the full bitmap under in MehndiHelper.fullBitmaps: its URI.
	 */
	public String getImageKey() {
		// listImagePaths gives asset designs the same URI for both images, so this key also equals
		// the thumbnail key.
		return imageUrl;
	}
}

/*
 * Fills a grid with one centre-cropped thumbnail per entry of the shared MehndiHelper.cachedNames
 * list, loaded through Universal Image Loader with the options given to the constructor. The count
 * and items are read from that list on every call, so a change to it reaches the grid once the
 * adapter is notified.
 */
package com.pelverex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelverex.mehndidesigns.MehndiHelper;
import com.pelverex.model.ImageItem;

/**
 * A cell per MehndiHelper.cachedNames item, showing its thumbnail.
 */
public class ImageGridAdapter extends BaseAdapter {
	/**
	 * Keeps each loaded thumbnail in MehndiHelper.thumbnailBitmaps under its URI, where
	 * FavoriteTask saves it from.
	 */
	private static final ImageLoadingListener THUMBNAIL_KEEPER = new SimpleImageLoadingListener() {
		// The map is keyed by the thumbnail URI exactly as it was passed to displayImage, so a
		// later lookup with ImageItem.getThumbnailUrl finds it.
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			MehndiHelper.thumbnailBitmaps.put(imageUri, loadedImage);
		}
	};
	private final Context context;
	private final DisplayImageOptions options;

	public ImageGridAdapter(Context context, DisplayImageOptions options) {
		this.context = context;
		this.options = options;
	}

	@Override
	public int getCount() {
		return MehndiHelper.cachedNames.size();
	}

	@Override
	public Object getItem(int position) {
		return MehndiHelper.cachedNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = new ImageView(context);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The cell is full width and 120 dp tall, converted to pixels by the screen density:
			// at density 2.0 that is 240 px.
			view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (120 * context.getResources().getDisplayMetrics().density)));
		}
		// Every entry of cachedNames must be an ImageItem, or this cast fails.
		ImageItem item = (ImageItem) getItem(position);
		ImageLoader.getInstance().displayImage(item.getThumbnailUrl(), view, options,
				THUMBNAIL_KEEPER);
		return view;
	}
}

/*
 * Pager adapter over the activity's imageItems. Each page inflates item_pager_image, hides its
 * TouchImageView and asks the shared ImageLoader to fetch the item's full image URL with the
 * activity's display options, and an ImageLoadListener reveals the view when loading ends. Tapping
 * a page's image toggles the bars through ImagePagerImageClickListener. No pager state is saved or
 * restored.
 */
package com.pelverex.mehndidesigns;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.pelverex.helper.TouchImageView;
import com.pelverex.model.ImageItem;
import com.nostra13.universalimageloader.core.ImageLoader;

class ImagePagerAdapter extends PagerAdapter {
	final ImagePagerActivity activity;
	private LayoutInflater inflater;

	ImagePagerAdapter(final ImagePagerActivity imagePagerActivity) {
		activity = imagePagerActivity;
		inflater = LayoutInflater.from(imagePagerActivity);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Inflated without being attached, then added at index 0 below. The returned layout is the
		// page key that isViewFromObject compares and destroyItem removes.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		String imageUrl = ((ImageItem) activity.imageItems.get(position)).getImageUrl();
		assert imageLayout != null;
        TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.img_cat_full);
        ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        // Stays hidden until ImageLoadListener reports success or failure, so only the spinner
        // shows while the image loads.
        imageView.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                activity.displayOptions, new ImageLoadListener(this, spinner, imageView));
        imageView.setOnClickListener(new ImagePagerImageClickListener(this));
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public int getCount() {
		return activity.imageItems.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}

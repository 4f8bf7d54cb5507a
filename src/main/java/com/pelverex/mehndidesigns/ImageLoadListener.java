/*
 * Image-loader callback for one pager page that drives the page's spinner and image visibility and
 * records loaded full-size bitmaps in MehndiHelper.fullBitmaps, keyed by image URI. On a failed
 * load it logs the reason and falls back to a bitmap that ImageSaver saved under the same URI,
 * which FavoriteTask does when an image is favourited. The image view is made visible on both
 * success and failure.
 */
package com.pelverex.mehndidesigns;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.pelverex.helper.ImageSaver;
import com.pelverex.helper.TouchImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
	final ImagePagerAdapter adapter;

	private final ProgressBar progressBar;
    private final TouchImageView imageView;

    ImageLoadListener(ImagePagerAdapter imagePagerAdapter, ProgressBar progressBar, TouchImageView imageView) {
        adapter = imagePagerAdapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        
        // Keeps the first bitmap stored for a URI. FavoriteTask can save a full image only after
        // it is in this table.
        if(MehndiHelper.fullBitmaps.get(imageUri) == null)
        	MehndiHelper.fullBitmaps.put(imageUri, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Maps the loader's failure type to a short log message, and the message is logged before
        // the local fallback is tried.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        Log.e("Error", message);
        // If a locally saved bitmap exists it is shown and cached; otherwise the view becomes
        // visible with whatever it already holds.
        Bitmap bmp = ImageSaver.loadBitmap(imageUri);
        if(bmp != null){
	        imageView.setImageBitmap(bmp);
	        if(MehndiHelper.fullBitmaps.get(imageUri) == null)
	        	MehndiHelper.fullBitmaps.put(imageUri, bmp);
        }
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}

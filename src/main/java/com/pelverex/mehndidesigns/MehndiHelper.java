/*
 * Holds the app's shared static state (ten category design lists, favourite lists, and URI-keyed
 * thumbnail and full-bitmap caches) along with small UI helpers. loadCategories resets everything
 * through clearState and then fills the ten design lists from the categories ImageSaver finds
 * under its directory. Other classes read and write these statics directly; FavoriteTask and
 * ImageLoadListener, for example, use the bitmap tables. expandView and collapseView animate a
 * view's height with ExpandAnimation and CollapseAnimation and time them from that height in
 * density-independent pixels.
 */
package com.pelverex.mehndidesigns;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.pelverex.helper.ImageSaver;
import com.pelverex.model.ImageItem;

import java.util.ArrayList;
import java.util.Hashtable;

public class MehndiHelper {
	
	public static String appName = "Mehndi Designs";
	public static String shareText = "Mehndi Designs" + "\n" + "Download Free Now" + "\n"
			+ "https://play.google.com/store/apps/details?id=com.example.mehndidesigns";
	public static String appTag = "";
	public static String appTag2 = "Mehndi";
	
	/**
	 * When true, FavoriteTask adds unfavourited names to favoriteNames and removes them again on
	 * re-favouriting.
	 */
	public static Boolean favoritesMode = false;
	
	public static ArrayList<ImageItem> cachedNames = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> favoriteImages = new ArrayList<ImageItem>();
	public static ArrayList<String> favoriteNames = new ArrayList<String>();
	
	public static ArrayList<ImageItem> designList1 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList2 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList3 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList4 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList5 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList6 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList7 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList8 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList9 = new ArrayList<ImageItem>();
	public static ArrayList<ImageItem> designList10 = new ArrayList<ImageItem>();
	
	/**
	 * Hashtable is synchronized, and FavoriteTask reads these maps from a background thread while
	 * ImageLoadListener writes fullBitmaps. Keys are image URLs, and Hashtable rejects null keys
	 * and null values.
	 */
	public static Hashtable<String, Bitmap> thumbnailBitmaps = new Hashtable<String, Bitmap>();
	public static Hashtable<String, Bitmap> fullBitmaps = new Hashtable<String, Bitmap>();
	
	/**
	 * The category list must hold at least ten entries, or get throws IndexOutOfBoundsException.
	 * List k receives the images of category k-1 in the order the list returns them.
	 */
	public static void loadCategories(Context c) {
		clearState();
		// Runs after clearState has reset appTag2 to "Mehndi", so the resource string is appended
		// once per load instead of piling up across calls.
		appTag2 += c.getResources().getString(R.string.logix);
		String imagePath = ImageSaver.getDirectoryName();
		ArrayList<String> categories = ImageSaver.listCategories(imagePath, c);
		designList1.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(0)));
		designList2.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(1)));
		designList3.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(2)));
		designList4.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(3)));
		designList5.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(4)));
		designList6.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(5)));
		designList7.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(6)));
		designList8.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(7)));
		designList9.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(8)));
		designList10.addAll(ImageSaver.listImagePaths(c, imagePath, categories.get(9)));
	}
	
	/**
	 * Returns each static to its starting value and empties every list and bitmap cache. The
	 * bitmaps are only dropped from the maps, not recycled.
	 */
	public static void clearState() {
		appTag2 = "Mehndi";
		appTag = "";
		favoritesMode = false;
		cachedNames.clear();
		favoriteImages.clear();
		favoriteNames.clear();
		thumbnailBitmaps.clear();
		fullBitmaps.clear();
		designList1.clear();
		designList2.clear();
		designList3.clear();
		designList4.clear();
		designList5.clear();
		designList6.clear();
		designList7.clear();
		designList8.clear();
		designList9.clear();
		designList10.clear();
	}
	
	public static void showToast(final Context c, String msg) {
		Toast toast = Toast.makeText(c, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Looks only at the active network: no network or a network that is not connected gives false.
	 */
	public static boolean isNetworkAvailable(Context c) {
		boolean state = false;
		ConnectivityManager connMgr = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			state = true;
		}
		return state;
	}
	
	/**
	 * Measures the view at its parent's exact width with unbounded height to find its natural
	 * height, then starts it at height 0 and VISIBLE so the animation grows from nothing. The
	 * duration is that height in dp, taken as milliseconds: 300 px at density 2.0 gives 150 ms.
	 * The parent must already be measured for its width to be known.
	 */
	public static void expandView(View v) {
		final int widthSpec = MeasureSpec.makeMeasureSpec(((View) v.getParent()).getMeasuredWidth(),
				MeasureSpec.EXACTLY);
		final int heightSpec = MeasureSpec.makeMeasureSpec(LayoutParams.WRAP_CONTENT,
				MeasureSpec.UNSPECIFIED);
		v.measure(widthSpec, heightSpec);
		final int measuredHeight = v.getMeasuredHeight();
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		ExpandAnimation a = new ExpandAnimation(v, measuredHeight);
		a.setDuration((int)(measuredHeight / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}
	
	/**
	 * Uses the last measured height, so the view must already have been laid out. The duration is
	 * half the height in dp, rounded up: initialHeight 101 px gives 101 - 50 = 51, and 51 divided
	 * by density 1.5 gives 34 ms.
	 */
	public static void collapseView(View v) {
		final int initialHeight = v.getMeasuredHeight();
		CollapseAnimation a = new CollapseAnimation(v, initialHeight);
		a.setDuration((int)((initialHeight - initialHeight / 2) / v.getContext().getResources().getDisplayMetrics().density));
		v.startAnimation(a);
	}
	
}

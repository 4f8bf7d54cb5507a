/*
 * Full-screen pager over the current category's designs, with a horizontal thumbnail strip.
 * setupPager copies MehndiHelper.cachedNames into imageItems, then builds the image options, ads,
 * thumbnail adapter and ViewPager, and hands this activity to the page, scroll, click and network
 * listener classes. Three Handlers run timed work: hiding the bars, centering the strip and ads.
 * The bar and ad runnables are cancelled in onPause and rescheduled in onResume. Button taps
 * arrive through onButtonClick, keyed by the view's tag, and act on the full-size bitmap cached in
 * MehndiHelper.fullBitmaps.
 */
package com.pelverex.mehndidesigns;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelverex.adapter.ThumbnailGridAdapter;
import com.pelverex.helper.AdHelper;
import com.pelverex.helper.ExtendedViewPager;
import com.pelverex.helper.FavoritesStore;
import com.pelverex.helper.ImageSaver;
import com.pelverex.listener.InterstitialListener;
import com.pelverex.model.ImageItem;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jess.ui.TwoWayGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ImagePagerActivity extends Activity implements InterstitialListener {
	AdHelper adHelper;
	ImageButton favoriteButton;
	LinearLayout topBar;
	int currentPosition;
	TwoWayGridView thumbnailGrid;
	ThumbnailGridAdapter thumbnailAdapter;
	ExtendedViewPager viewPager;
	FavoritesStore favoritesStore;
	DisplayImageOptions displayOptions;
	RelativeLayout progressLayout;
	TextView noNetworkText;
	/**
	 * Each Handler is created during construction on the main thread, so its runnables run there.
	 * Separate Handlers let each kind of delayed work be cancelled on its own with
	 * removeCallbacks.
	 */
	final Handler hideBarsHandler = new Handler();
	final Handler centerHandler = new Handler();
	final Handler adHandler = new Handler();
	/**
	 * All delays below are in milliseconds. For example, hideBarsDelay 4000 is 4 s and
	 * longestDelay 300000 is 5 minutes.
	 */
	int adMissCount = 0;
	int hideBarsDelay = 4000;
	int scrollDelay = 700;
	int adDelay = 10000;
	int adRetryDelay = 10000;
	int longDelay = 30000;
	int longerDelay = 60000;
	int longestDelay = 300000;
	/**
	 * Raw list of ImageItem copied from cachedNames in setupPager, and indexed by currentPosition.
	 */
	ArrayList imageItems = new ArrayList();
	boolean barsVisible = true, isFavorite = false, wasFavorite = false,
	jumpedFromGrid = false, flagZ = false;
	Runnable hideBarsRunnable = new ImagePagerHideRunnable(this);
	Runnable centerRunnable = new ImagePagerCenterRunnable(this);
	private BroadcastReceiver connectivityReceiver = new ImagePagerNetworkReceiver(
			this);
	Runnable adRunnable = new ImagePagerAdRunnable(this);
	public static boolean isGridScrolling = false;

	// scrolls the thumbnail strip so the current item is visible and marks it
	final void centerCurrentItem() {
		// Shrinks the visible range by one item at each end, so edge items count as outside. For
		// example, visible 3..9 is treated as 4..8, and position 9 goes to smoothScrollToPosition.
		int firstVisible = 1 + thumbnailGrid.getFirstVisiblePosition();
		int lastVisible = -1 + thumbnailGrid.getLastVisiblePosition();

		if ((currentPosition < firstVisible)
				|| (currentPosition > lastVisible)) {
			thumbnailGrid.smoothScrollToPosition(currentPosition);

		}
		// This is the offset among the children currently attached to the strip. getChildAt
		// returns null for an index outside them, for example a negative one when currentPosition
		// is before the first visible item, and the highlight is then skipped.
		int selectedIndex = currentPosition
				- thumbnailGrid.getFirstVisiblePosition();

		View selectedView = thumbnailGrid.getChildAt(selectedIndex);
		if (selectedView != null)
			ThumbnailGridAdapter.highlightSelected(selectedView, currentPosition);
	}

	/**
	 * Inserts the bitmap into the shared media store and returns the URI string it gives back,
	 * parsed. It returns null when image is null or when any step throws, since the exception is
	 * caught and only printed.
	 */
	public Uri saveBitmapToUri(Context context, Bitmap image) {
		Uri uri = null;
		if (image != null) {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				String path = MediaStore.Images.Media.insertImage(
						context.getContentResolver(), image, "Title", null);
				uri = Uri.parse(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return uri;
	}

	@Override
	public void showInterstitial() {
		// AdHelper calls this through InterstitialListener. It requests another interstitial with
		// the same unit id and flag as the first load in setupPager.
		adHelper.loadInterstitial(this.getString(R.string.admob_interstitial_id), false);

	}

	public void setupPager(int position) {

		// addAll appends, so this relies on imageItems starting empty. setupPager is called only
		// from onCreate. An empty list shows a toast and closes the screen before anything below
		// reads a position.
		imageItems.addAll(MehndiHelper.cachedNames);
		if (imageItems.size() <= 0) {
			MehndiHelper.showToast(this, "Error occurred, Please try again");
			finish();
			return;
		}

		// Cleared so that favoriteNames covers only this pager session. ImageGridActivity removes
		// the listed names from cachedNames when it resumes in favorites mode.
		MehndiHelper.favoriteNames.clear();

		// resetViewBeforeLoading blanks the page while a new image loads. EXACTLY scales the
		// decoded image to the target size, and the displayer fades the image in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(android.graphics.Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		favoritesStore = FavoritesStore.getInstance(this);

		// banner ad
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adHelper = new AdHelper(this, adView);
		adHelper.setInterstitialListener(this);

		adHelper.loadInterstitial(this.getString(R.string.admob_interstitial_id), false);

		topBar = (LinearLayout) findViewById(R.id.top_bar);
		progressLayout = (RelativeLayout) findViewById(R.id.layout_progress);
		noNetworkText = (TextView) findViewById(R.id.tv_no_network);
		thumbnailGrid = (TwoWayGridView) findViewById(R.id.twoway_gridview);
		thumbnailGrid.setSmoothScrollbarEnabled(true);

		// currentPosition must be set before the thumbnail adapter, the pager,
		// updateFavoriteButton and centerCurrentItem read it.
		currentPosition = position;

		thumbnailAdapter = new ImagePagerGridClickHandler(this, this, currentPosition, displayOptions);
		thumbnailGrid.setAdapter(thumbnailAdapter);
		thumbnailGrid.setGravity(Gravity.CENTER_HORIZONTAL);

		viewPager = (ExtendedViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(this));
		// The page-change listener is attached only below, so this initial jump does not reach it.
		viewPager.setCurrentItem(currentPosition);

		favoriteButton = (ImageButton) findViewById(R.id.imgbtn_favrt);

		noNetworkText.setOnClickListener(new ImagePagerRetryListener(this));

		// View pager page change listener
		viewPager.setOnPageChangeListener(new ImagePagerPageChangeListener(this));

		thumbnailGrid.setOnScrollListener(new ImagePagerScrollListener(this));
		// Sets the favorite icon and strip position once for the starting item.
		updateFavoriteButton();

		centerCurrentItem();

	}

	/**
	 * Does nothing for a null bitmap. Otherwise it stores the bitmap to get a content URI and
	 * offers an ACTION_SEND chooser carrying the image, the app name as subject and the share
	 * text.
	 */
	public void shareBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			Uri bitmapUri = saveBitmapToUri(this, bitmap);
			if (bitmapUri == null) {
				MehndiHelper.showToast(this, "Error occurred");
				return;
			}
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					MehndiHelper.appName);
			shareIntent
					.putExtra(Intent.EXTRA_TEXT, MehndiHelper.shareText);
			startActivity(Intent.createChooser(shareIntent, "Share Image"));
		}
	}

	public void updateFavoriteButton() {
		// currentPosition must be a valid index into imageItems, otherwise get throws
		// IndexOutOfBoundsException. The isFavorite field keeps the answer for other code in this
		// package.
		String item = ((ImageItem) imageItems.get(currentPosition))
				.getName();
		if (favoritesStore.isFavorite(item)) {

			isFavorite = true;
			favoriteButton
					.setImageResource(R.drawable.btn_favrt_fav);
		} else {
			isFavorite = false;
			favoriteButton
					.setImageResource(R.drawable.btn_favrt_unfav);
		}
	}

	public void startFavoriteTask() {
		new FavoriteTask(this).execute(new String[] { "s" });
	}

	public void onButtonClick(View view) {
		String key;
		Bitmap bitmap;
		Integer action;
		// The button's tag is parsed as an integer: 1 starts FavoriteTask, 2 offers the image to
		// ACTION_ATTACH_DATA, 3 saves it through ImageSaver, and 4 shares it. Any other number
		// returns without rescheduling the bar timer. A tag that is not a number throws
		// NumberFormatException here.
		action = Integer.parseInt(view.getTag().toString());
		Intent intent;
		Uri uri;

		if (action != null) {
			switch (action) {
			case 1:
				startFavoriteTask();
				break;
			case 2:
				key = ((ImageItem) imageItems.get(currentPosition))
						.getImageKey();
				Log.e("dd", currentPosition + "");
				// The bitmap is null if this page's full image is not in fullBitmaps. In that case
				// saveBitmapToUri returns null and the error toast is shown.
				bitmap = MehndiHelper.fullBitmaps.get(key);
				uri = saveBitmapToUri(this, bitmap);
				if (uri != null) {
					intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.addCategory(Intent.CATEGORY_DEFAULT);
					intent.setDataAndType(uri, "image/jpeg");
					intent.putExtra("mimeType", "image/jpeg");
					startActivity(Intent.createChooser(intent, "Set as:"));
				} else {
					MehndiHelper.showToast(this, "Error occurred");
				}
				break;
			case 3:
				// download wallpaper
				String imgName = ((ImageItem) imageItems
						.get(currentPosition)).getName();
				key = ((ImageItem) imageItems.get(currentPosition))
						.getImageKey();
				bitmap = MehndiHelper.fullBitmaps
						.get(key);
				// The toasts show the codes: 0 is a failure, 1 is saved and 2 is already saved.
				// Any other code shows nothing.
				int resultCode = ImageSaver.saveImage(this, bitmap, imgName);
				if (resultCode == 0)
					MehndiHelper
					.showToast(this,
							"Error occured while downloading..."
									+ "\n" + "please try again");
				else if (resultCode == 1)
					MehndiHelper.showToast(this, "Image Saved");
				else if (resultCode == 2)
					MehndiHelper.showToast(this, "Image Already Saved");
				break;
			case 4:
				// share wallpaper
				key = ((ImageItem) imageItems.get(currentPosition))
						.getImageKey();
				bitmap = MehndiHelper.fullBitmaps
						.get(key);
				if (bitmap == null)
					MehndiHelper.showToast(this, "Error occurred");
				else
					shareBitmap(bitmap);
				break;
			default:
				return;
			}
			// Removing first keeps a single pending post, so hideBarsRunnable fires 4 s after the
			// last handled tap.
			hideBarsHandler.removeCallbacks(hideBarsRunnable);
			hideBarsHandler.postDelayed(hideBarsRunnable, hideBarsDelay);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the screen on while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_image_pager);
		Intent intent = getIntent();
		// Defaults to 0, the first image, when no extra is given.
		int position = intent.getIntExtra("POS", 0);
		setupPager(position);

		Tracker tracker = ((GlobalClass) getApplication())
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName(MehndiHelper.appTag + " Pager Screen");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void onPause() {
		super.onPause();
		adHelper.pause();
		// Both timers are cancelled so they do not fire while the activity is in the background.
		// onResume posts them again.
		hideBarsHandler.removeCallbacks(hideBarsRunnable);
		adHandler.removeCallbacks(adRunnable);
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		adHelper.resume();
		noNetworkText.setVisibility(View.GONE);
		// Removing before posting leaves one pending post for each runnable. The bars hide 4 s
		// after resume, and the ad runnable runs after 10 s.
		hideBarsHandler.removeCallbacks(hideBarsRunnable);
		adHandler.removeCallbacks(adRunnable);
		hideBarsHandler.postDelayed(hideBarsRunnable, hideBarsDelay);
		adHandler.postDelayed(adRunnable, adDelay);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
	}
}

/*
 * Home screen that lists the design categories. A category tap or the favorites button fills the
 * shared MehndiHelper.cachedNames and appTag through loadCategory and then starts
 * ImageGridActivity, which reads that static state. onResume resets the shared state, empties both
 * bitmap caches and reloads favorites from FavoritesStore. It also registers the connectivity
 * receiver that onPause unregisters. onCreate builds the category grid, sets up ads and shows a
 * disclaimer dialog guarded by a PreferenceHelper flag.
 */
package com.pelverex.mehndidesigns;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pelverex.adapter.CategoryAdapter;
import com.pelverex.helper.AdHelper;
import com.pelverex.helper.FavoritesStore;
import com.pelverex.model.CategoryItem;
import com.pelverex.prefs.PreferenceHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class IndexActivity extends Activity implements
AdapterView.OnItemClickListener {
	TextView noNetworkText;
	private AdHelper adHelper;

	private BroadcastReceiver connectivityReceiver = new IndexNetworkReceiver(
			this);

	/**
	 * The layout is inflated with a null parent because the dialog supplies its own container. The
	 * OK button has a null listener, so it only dismisses the dialog.
	 */
	private void showDisclaimer() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		final View view = layoutInflater.inflate(
				R.layout.dialog_scroll_textview, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Disclaimer");
		alertDialogBuilder.setView(view);
		alertDialogBuilder.setPositiveButton("OK", null);
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
	}

	/**
	 * index is 1-based: 1 to 10 copy designList1 to designList10, and 11 copies favoriteImages. For
	 * example, grid position 0 gives index 1, appTags[0] and designList1. Any other index leaves
	 * cachedNames empty and appTag unchanged.
	 */
	private void loadCategory(int index) {

		MehndiHelper.cachedNames.clear();
		// appTags must hold at least 11 entries for case 11, even though setupCategoryGrid shows
		// only the first 10.
		String[] appTags = getResources()
				.getStringArray(R.array.index_cat_items);

		switch (index) {
		case 1:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList1);
			break;
		case 2:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList2);
			break;
		case 3:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList3);
			break;
		case 4:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList4);
			break;
		case 5:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList5);
			break;
		case 6:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList6);
			break;
		case 7:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList7);
			break;
		case 8:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList8);
			break;
		case 9:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList9);
			break;
		case 10:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.designList10);
			break;
		case 11:
			MehndiHelper.appTag = appTags[index - 1];
			MehndiHelper.cachedNames
			.addAll(MehndiHelper.favoriteImages);
			break;
		}
	}

	private void setupCategoryGrid() {
		String[] indexTitles = getResources().getStringArray(
				R.array.index_cat_items);
		TypedArray indexIcons = getResources().obtainTypedArray(
				R.array.index_cat_icons);
		ArrayList<CategoryItem> categories = new ArrayList<>();
		// Only the first 10 titles and icons become grid cells, so grid positions 0 to 9 map to
		// categories 1 to 10. Favorites are reached only through onFavoritesClick.
		for (int i = 0; i < 10; i++) {
			// getResourceId yields -1 when an icon entry is not a resource.
			CategoryItem item = new CategoryItem(indexIcons.getResourceId(i,
					-1), indexTitles[i]);
			categories.add(item);
		}
		// recycle must come after the last getResourceId, because the TypedArray cannot be read
		// afterwards.
		indexIcons.recycle();
		GridView indexGrid = (GridView) findViewById(R.id.gridView);
		indexGrid.setAdapter(new CategoryAdapter(this, categories));
		indexGrid.setOnItemClickListener(this);
	}

	private void loadFavorites() {
		// Runs on every onResume, so favorites changed on other screens are picked up when the
		// user returns here.
		MehndiHelper.favoriteImages.clear();
		// favoriteImages now refers to the list returned by the store.
		MehndiHelper.favoriteImages = FavoritesStore.getInstance(this).getFavorites();
	}

	public void onAboutClick(View v) {
		startActivity(new Intent(this, AboutActivity.class));
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and the shared MehndiHelper state is then
		// reset.
		super.onBackPressed();
		MehndiHelper.clearState();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_index);
		setupCategoryGrid();
		noNetworkText = (TextView) findViewById(R.id.tv_no_network);
		// banner ad setup
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adHelper = new AdHelper(this, adView);

		// interstitial ad setup
		adHelper.loadInterstitial(this.getString(R.string.admob_interstitial_id), false);

		// show the disclaimer only once
		PreferenceHelper prefHelper = new PreferenceHelper(this);
		// The flag is saved before the dialog opens, so the disclaimer is not shown again even if
		// the app closes while it is still open.
		if (!prefHelper.isDisclaimerShown()) {
			prefHelper.setDisclaimerShown();
			showDisclaimer();
		}

		// Tracking with Google Analytics
		Tracker tracker = ((GlobalClass) getApplication())
				.getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName("Index Screen");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void onFavoritesClick(View v) {
		// favoriteImages reflects the store as of the last onResume. favoritesMode makes the grid
		// drop favorites removed in the pager.
		if (MehndiHelper.favoriteImages.size() > 0) {
			loadCategory(11);
			MehndiHelper.favoritesMode = true;
			startActivity(new Intent(this, ImageGridActivity.class));
		} else
			MehndiHelper.showToast(this, "No Favorites Added!");
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int position, long id) {
		// Grid positions are 0-based and loadCategory is 1-based. For example, position 2 loads
		// designList3 with appTags[2], and the grid receives POS 3.
		loadCategory(position + 1);
		Intent intent = new Intent(this, ImageGridActivity.class);
		intent.putExtra("POS", position + 1);
		startActivity(intent);
	}

	public void onMoreClick(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
	}

	@Override
	protected void onPause() {
		super.onPause();
		adHelper.pause();
		unregisterReceiver(connectivityReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on each resume and unregistered in onPause, so only one registration exists
		// at a time.
		registerReceiver(connectivityReceiver, filter);

		// Clears what the grid and pager screens left behind: the title, the current list,
		// favorites mode and both bitmap caches. The next category then starts empty and cached
		// bitmaps are released.
		MehndiHelper.appTag = "";
		MehndiHelper.cachedNames.clear();
		MehndiHelper.favoritesMode = false;
		MehndiHelper.thumbnailBitmaps.clear();
		MehndiHelper.fullBitmaps.clear();
		// Runs after the reset so that onFavoritesClick checks the store's current favorites
		// count.
		loadFavorites();
		adHelper.resume();
	}

	public void onShareClick(View v) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// Shares plain text only, the app name and share text, with no image attached.
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, MehndiHelper.appName);
		shareIntent.putExtra(Intent.EXTRA_TEXT, MehndiHelper.shareText);
		startActivity(Intent.createChooser(shareIntent, "Share via"));
	}
}

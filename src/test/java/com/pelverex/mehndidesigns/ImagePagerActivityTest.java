/*
 * Drives ImagePagerActivity under Robolectric over the six designs of the first three categories.
 * It covers paging, the thumbnail strip, the hiding bars, pinch zoom, offline reload, favourites,
 * set-as, save, share, the fallback copy and the interstitial retry. Image loads run on other
 * threads, so tests that need an image wait through Host.waitUntil, and clock-driven behaviour is
 * stepped with ShadowLooper.
 */
package com.pelverex.mehndidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.pelverex.helper.FavoritesStore;
import com.pelverex.helper.ImageSaver;
import com.pelverex.helper.TouchImageView;
import com.pelverex.model.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
	/**
	 * Must match the highlight colour ThumbnailGridAdapter paints on the selected cell.
	 */
	private static final int HIGHLIGHT = 0xFFFFC107;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		MehndiHelper.clearState();
		MehndiHelper.loadCategories(app);
		// Three categories of two designs each give the pager six pages, at positions 0 to 5.
		MehndiHelper.cachedNames.addAll(MehndiHelper.designList1);
		MehndiHelper.cachedNames.addAll(MehndiHelper.designList2);
		MehndiHelper.cachedNames.addAll(MehndiHelper.designList3);
		// Removing every name from the shared store makes each design start out as not a
		// favourite.
		for (ImageItem item : MehndiHelper.cachedNames)
			FavoritesStore.getInstance(app).remove(item.getName());
	}

	private ImagePagerActivity openAt(int position) {
		return Robolectric.buildActivity(ImagePagerActivity.class,
				new Intent(app, ImagePagerActivity.class).putExtra("POS", position)).setup().get();
	}

	// waits until the current page's full image and its thumbnail are loaded
	private static void waitForCurrentImage(final ImagePagerActivity pager) throws Exception {
		// The item is read at the current position when this is called, so call it only after the
		// pager has settled on the page to wait for.
		final ImageItem item = (ImageItem) pager.imageItems.get(pager.currentPosition);
		Host.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MehndiHelper.fullBitmaps.containsKey(item.getImageKey())
						&& MehndiHelper.thumbnailBitmaps.containsKey(item.getThumbnailUrl());
			}
		});
	}

	private static TouchImageView currentImage(ImagePagerActivity pager) {
		View page = null;
		// Pages sit side by side, and page n starts at n times the pager width. The child whose
		// left edge matches that offset is the current page, not a neighbour kept alive
		// off-screen.
		for (int i = 0; i < pager.viewPager.getChildCount(); i++)
			if (pager.viewPager.getChildAt(i).getLeft() == pager.viewPager.getCurrentItem()
					* pager.viewPager.getWidth())
				page = pager.viewPager.getChildAt(i);
		return (TouchImageView) page.findViewById(R.id.img_cat_full);
	}

	private static int background(View view) {
		// Cells are coloured with setBackgroundColor, so their background is a ColorDrawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void pagerOpensAtThePositionWithOnePagePerItemAndLoadsItsImage() throws Exception {
		ImagePagerActivity pager = openAt(3);
		assertEquals(3, pager.viewPager.getCurrentItem());
		assertEquals(6, pager.viewPager.getAdapter().getCount());
		waitForCurrentImage(pager);
		assertEquals(View.VISIBLE, currentImage(pager).getVisibility());
	}

	@Test
	public void swipeRecentresAndMarksTheStripAndAStripTapMovesThePager() {
		ImagePagerActivity pager = openAt(0);
		// Position 5 holds designList3's second design, so only that page should read as a
		// favourite.
		FavoritesStore.getInstance(app).add(MehndiHelper.designList3.get(1));
		// Cell 5 starts off-screen, so finding it highlighted later also proves that the strip
		// scrolled to it.
		assertTrue(pager.thumbnailGrid.getLastVisiblePosition() < 5);
		pager.viewPager.setCurrentItem(5);
		assertEquals(5, pager.currentPosition);
		assertTrue(pager.isFavorite);
		int first = pager.thumbnailGrid.getFirstVisiblePosition();
		// Child indexes count from the first visible cell, so position 5 is child 5 minus first.
		View cell = pager.thumbnailGrid.getChildAt(5 - first);
		assertEquals(HIGHLIGHT, background(cell));
		assertEquals(Color.TRANSPARENT, background(pager.thumbnailGrid.getChildAt(0)));

		// Tapping the first visible cell moves the pager to it, clears the favourite flag and
		// moves the highlight off the old cell.
		pager.thumbnailGrid.getChildAt(0).performClick();
		assertEquals(first, pager.viewPager.getCurrentItem());
		assertEquals(first, pager.currentPosition);
		assertFalse(pager.isFavorite);
		assertEquals(HIGHLIGHT, background(pager.thumbnailGrid.getChildAt(0)));
		assertEquals(Color.TRANSPARENT, background(cell));
	}

	@Test
	public void theBarsHideFourSecondsAfterOpeningOrTheLastTapAndAnImageTapToggles() {
		ImagePagerActivity pager = openAt(0);
		// animations (the bar, the fade-in of a loaded image) move the clock on by up to ~0.4 s
		ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
		assertFalse(pager.barsVisible);
		assertEquals(View.INVISIBLE, pager.thumbnailGrid.getVisibility());
		// Each tap on the image flips the bars, and the strip follows them: visible, then hidden
		// again.
		currentImage(pager).performClick();
		assertTrue(pager.barsVisible);
		assertEquals(View.VISIBLE, pager.thumbnailGrid.getVisibility());
		currentImage(pager).performClick();
		assertFalse(pager.barsVisible);
		assertEquals(View.INVISIBLE, pager.thumbnailGrid.getVisibility());

		currentImage(pager).performClick();
		// After a tap the bars last 4 s counted from that tap: they are still shown at 3 s and
		// gone by 4.5 s.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertTrue(pager.barsVisible);
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertFalse(pager.barsVisible);
	}

	// a touch event with one pointer per point, pointer ids 0, 1, ...
	private static MotionEvent touch(int action, float[]... points) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i][0];
			coords[i].y = points[i][1];
		}
		// Moving the clock 10 ms before each event gives consecutive events increasing times.
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		long now = SystemClock.uptimeMillis();
		// The down time and the event time are both now. The remaining arguments give no meta or
		// button state, a precision of 1, and zero for device, edge flags, source and flags.
		return MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1,
				0, 0, 0, 0);
	}

	// drags across the pager from x 250 to 50 and lets it settle
	private static void dragPager(ImagePagerActivity pager) {
		pager.viewPager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[] { 250, 200 }));
		// The finger moves in 20 px steps, a 200 px drag to the left in all, which pages forward.
		for (int x = 230; x >= 50; x -= 20)
			pager.viewPager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[] { x, 200 }));
		pager.viewPager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, new float[] { 50, 200 }));
		// Running 100 frames of 16 ms (about 1.6 s) and calling computeScroll on each frame lets
		// the settle animation run to its end.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			pager.viewPager.computeScroll();
		}
	}

	@Test
	public void aDragPagesUnlessThePinchZoomedImageTakesIt() {
		ImagePagerActivity pager = openAt(2);
		dragPager(pager);
		// From page 2, the leftward drag lands on page 3.
		assertEquals(3, pager.currentPosition);

		TouchImageView image = currentImage(pager);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, new float[] { 140, 200 }));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
				| 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, new float[] { 140, 200 },
				new float[] { 180, 200 }));
		// The fingers spread from 40 px apart to 240 px apart, a pinch that zooms the image in
		// past scale 1.
		for (int d = 10; d <= 100; d += 10)
			image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, new float[] { 140 - d, 200 },
					new float[] { 180 + d, 200 }));
		assertTrue(image.isZoomed());
		// With the image zoomed, the image takes the same drag, so the page does not change.
		dragPager(pager);
		assertEquals(3, pager.currentPosition);
	}

	@Test
	public void reloadTapReloadsThePagesOnlyWhenANetworkIsBack() {
		ImagePagerActivity pager = openAt(2);
		Host.setNetwork(false);
		assertEquals(View.VISIBLE, pager.noNetworkText.getVisibility());
		Object adapter = pager.viewPager.getAdapter();
		pager.noNetworkText.performClick();
		// Offline, the tap leaves the very same adapter in place. Online, a new adapter is set and
		// the position stays at 2.
		assertSame(adapter, pager.viewPager.getAdapter());
		Host.setNetwork(true);
		pager.noNetworkText.performClick();
		assertEquals(View.GONE, pager.noNetworkText.getVisibility());
		assertNotSame(adapter, pager.viewPager.getAdapter());
		assertEquals(2, pager.viewPager.getCurrentItem());
	}

	private static void toggleFavorite(final ImagePagerActivity pager) throws Exception {
		pager.onButtonClick(pager.favoriteButton);
		Host.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The favourite work shows the progress overlay while it runs, so the overlay
				// being hidden marks the toggle as finished.
				return pager.progressLayout.getVisibility() == View.GONE;
			}
		});
	}

	private static int star(ImagePagerActivity pager) {
		// The resource id the button's current drawable was made from, which tells the filled star
		// from the empty one.
		return Shadows.shadowOf(pager.favoriteButton.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void favoriteKeepsBothCopiesAndFlipsTheStarAndUnfavoriteUndoesIt() throws Exception {
		// Favourites mode is on so that unfavouriting also records the name in favoriteNames for
		// the grid.
		MehndiHelper.favoritesMode = true;
		ImagePagerActivity pager = openAt(1);
		waitForCurrentImage(pager);
		ImageItem item = MehndiHelper.designList1.get(1);
		FavoritesStore store = FavoritesStore.getInstance(app);

		toggleFavorite(pager);
		assertTrue(store.isFavorite(item.getName()));
		// Favouriting also keeps a private copy of the full image under its URI, and unfavouriting
		// deletes that copy.
		assertNotNull(ImageSaver.loadBitmap(item.getImageUrl()));
		assertEquals(R.drawable.btn_favrt_fav, star(pager));

		toggleFavorite(pager);
		assertFalse(store.isFavorite(item.getName()));
		assertNull(ImageSaver.loadBitmap(item.getImageUrl()));
		assertEquals(R.drawable.btn_favrt_unfav, star(pager));
		assertEquals(item.getName(), MehndiHelper.favoriteNames.get(0));

		// Without the cached thumbnail the favourite cannot be made: the store stays unchanged and
		// an error toast appears.
		MehndiHelper.thumbnailBitmaps.clear();
		toggleFavorite(pager);
		assertFalse(store.isFavorite(item.getName()));
		assertEquals("Error in making image favorite", ShadowToast.getTextOfLatestToast());
	}

	private static View tagged(int tag, ImagePagerActivity pager) {
		// The action buttons are told apart by string tags: "2" sets the image as, "3" saves it
		// and "4" shares it, as the checks below show.
		return pager.findViewById(android.R.id.content).findViewWithTag(String.valueOf(tag));
	}

	@Test
	public void setAsSaveAndShareUseTheLoadedImageAndReportErrorsWithoutIt() throws Exception {
		ImagePagerActivity pager = openAt(4);
		waitForCurrentImage(pager);
		pager.onButtonClick(tagged(2, pager));
		// The started activity is a chooser, so the real intent is inside its EXTRA_INTENT.
		Intent setAs = Shadows.shadowOf(pager).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertNotNull(setAs.getData());

		pager.onButtonClick(tagged(3, pager));
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		// The second save finds the file already there, which matches ImageSaver.saveImage
		// returning 2.
		pager.onButtonClick(tagged(3, pager));
		assertEquals("Image Already Saved", ShadowToast.getTextOfLatestToast());

		pager.onButtonClick(tagged(4, pager));
		Intent share = Shadows.shadowOf(pager).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

		// With the full bitmap gone, each action reports an error and no activity is started.
		MehndiHelper.fullBitmaps.clear();
		ShadowToast.reset();
		pager.onButtonClick(tagged(2, pager));
		assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		pager.onButtonClick(tagged(4, pager));
		assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
		pager.onButtonClick(tagged(3, pager));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error occured while downloading"));
		assertNull(Shadows.shadowOf(pager).getNextStartedActivity());
	}

	@Test
	public void aFailedLoadShowsTheCopySavedForThatUri() throws Exception {
		final String missing = "assets://designs/missing.png";
		// An 8 by 8 copy is saved under a URI whose asset does not exist, so the load fails and
		// the pager shows this copy instead.
		assertTrue(ImageSaver.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
				missing));
		MehndiHelper.cachedNames.clear();
		MehndiHelper.cachedNames.add(new ImageItem("missing.png", missing, missing));
		ImagePagerActivity pager = openAt(0);
		Host.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MehndiHelper.fullBitmaps.containsKey(missing);
			}
		});
		// A width of 8 proves that the bitmap shown is the saved copy.
		assertEquals(8, ((BitmapDrawable) currentImage(pager).getDrawable()).getBitmap().getWidth());
		ImageSaver.deleteImage(missing);
	}

	@Test
	public void adCheckAsksForANewInterstitialOnTheThirdMissThenChecksAgain() {
		ImagePagerActivity pager = openAt(0);
		InterstitialAd first = pager.adHelper.interstitial;
		// In the test no interstitial has loaded, so each run counts a miss, and the first two
		// misses keep the same interstitial.
		pager.adRunnable.run();
		pager.adRunnable.run();
		assertEquals(2, pager.adMissCount);
		assertSame(first, pager.adHelper.interstitial);
		// The third miss resets the count to zero and requests a new interstitial.
		pager.adRunnable.run();
		assertEquals(0, pager.adMissCount);
		assertNotSame(first, pager.adHelper.interstitial);
		// After adRetryDelay the check runs once more on its own and counts a new miss.
		ShadowLooper.idleMainLooper(pager.adRetryDelay, TimeUnit.MILLISECONDS);
		assertEquals(1, pager.adMissCount);
	}
}

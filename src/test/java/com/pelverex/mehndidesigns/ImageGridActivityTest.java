/*
 * Drives ImageGridActivity under Robolectric: opening a category from the home grid, pruning the
 * grid on resume in favourites mode, and the retry text.
 */
package com.pelverex.mehndidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelverex.model.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		// The MehndiHelper lists are static, so each test first clears them and then reloads the
		// categories from assets.
		MehndiHelper.clearState();
		MehndiHelper.loadCategories(app);
	}

	// opens the grid as the home screen does for grid position index
	private ActivityController<ImageGridActivity> openCategory(int index) {
		IndexActivity home = Robolectric.setupActivity(IndexActivity.class);
		// The index is passed as both the position and the id, and the view arguments are null.
		home.onItemClick(null, null, index, index);
		return Robolectric.buildActivity(ImageGridActivity.class,
				Shadows.shadowOf(home).getNextStartedActivity()).setup();
	}

	@Test
	public void categoryGridShowsItsTitleAndThumbnailsAndOpensThePagerAtATappedCell()
			throws Exception {
		ImageGridActivity grid = openCategory(5).get();
		assertEquals("Floral", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(2, grid.gridView.getAdapter().getCount());
		// The test waits for the second cell's thumbnail to reach thumbnailBitmaps, which
		// ImageGridAdapter's listener fills as loads finish.
		final String thumbnail = MehndiHelper.designList6.get(1).getThumbnailUrl();
		Host.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MehndiHelper.thumbnailBitmaps.containsKey(thumbnail);
			}
		});

		grid.gridView.performItemClick(null, 1, 1);
		Intent intent = Shadows.shadowOf(grid).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped position reaches the pager in the "POS" extra. The default of 0 makes a
		// missing extra fail this check.
		assertEquals(1, intent.getIntExtra("POS", 0));
	}

	@Test
	public void favoritesGridDropsItemsUnfavoritedInThePagerAndClosesWhenEmpty() {
		// The grid is built directly in favourites mode over designList1's two designs, showing
		// cachedNames as set here.
		MehndiHelper.cachedNames.addAll(MehndiHelper.designList1);
		MehndiHelper.favoritesMode = true;
		ActivityController<ImageGridActivity> controller = Robolectric.buildActivity(
				ImageGridActivity.class).setup();
		// A name in favoriteNames marks a design that was unfavourited while the grid was away.
		// The next resume drops that design from the grid and empties the list.
		MehndiHelper.favoriteNames.add("arabic_1.png");
		controller.pause().resume();
		assertEquals(1, controller.get().gridView.getAdapter().getCount());
		assertEquals("arabic_2.png", ((ImageItem) controller.get().gridView.getAdapter()
				.getItem(0)).getName());
		assertEquals(0, MehndiHelper.favoriteNames.size());

		MehndiHelper.favoriteNames.add("arabic_2.png");
		controller.pause().resume();
		// Dropping the last design leaves nothing to show, so the grid finishes itself.
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void retryTapHidesTheNoNetworkTextOnlyWhenANetworkIsBack() {
		ImageGridActivity grid = openCategory(0).get();
		// Going offline shows the retry text. The checks then show that neither a tap while
		// offline nor the network's return on its own hides it; only a tap made once online does.
		Host.setNetwork(false);
		assertEquals(View.VISIBLE, grid.noNetworkText.getVisibility());
		grid.noNetworkText.performClick();
		assertEquals(View.VISIBLE, grid.noNetworkText.getVisibility());
		Host.setNetwork(true);
		assertEquals(View.VISIBLE, grid.noNetworkText.getVisibility());
		grid.noNetworkText.performClick();
		assertEquals(View.GONE, grid.noNetworkText.getVisibility());
	}
}

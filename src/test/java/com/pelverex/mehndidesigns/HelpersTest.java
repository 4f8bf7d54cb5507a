/*
 * Checks the app's tracker cache and the ordering of the favourites store under Robolectric.
 */
package com.pelverex.mehndidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.analytics.Tracker;
import com.pelverex.helper.FavoritesStore;
import com.pelverex.model.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void theAppTrackerIsMadeOnceAndOtherTypesHaveNone() {
		GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
		Tracker tracker = app.getTracker(TrackerType.APP_TRACKER);
		assertNotNull(tracker);
		// A second request must return the very same tracker, not a new one.
		assertSame(tracker, app.getTracker(TrackerType.APP_TRACKER));
		assertNull(app.getTracker(TrackerType.GLOBAL_TRACKER));
	}

	@Test
	public void favoritesComeBackInTheOrderAddedAndRemovedOnesLeave() {
		FavoritesStore store = FavoritesStore.getInstance(RuntimeEnvironment.getApplication());
		// The names are added out of alphabetical order, so the result shows that the order comes
		// from insertion and not from the names.
		store.add(new ImageItem("b.png", "assets://b-thumb", "assets://b"));
		store.add(new ImageItem("a.png", "assets://a-thumb", "assets://a"));
		store.add(new ImageItem("c.png", "assets://c-thumb", "assets://c"));
		// Removing the last row added must leave the other rows in place and in order.
		store.remove("c.png");
		ArrayList<ImageItem> favorites = store.getFavorites();
		assertEquals(2, favorites.size());
		assertEquals("b.png", favorites.get(0).getName());
		assertEquals("assets://b-thumb", favorites.get(0).getThumbnailUrl());
		assertEquals("a.png", favorites.get(1).getName());
		assertEquals("assets://a", favorites.get(1).getImageUrl());
		// Leaves the table empty so that later tests start with no favourites.
		store.remove("a.png");
		store.remove("b.png");
	}
}

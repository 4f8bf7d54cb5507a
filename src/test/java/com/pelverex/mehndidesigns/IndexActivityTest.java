/*
 * Drives the home and about screens under Robolectric, covering the category grid, the favorites,
 * share, more, about and rate-us actions, a density-specific layout and the network notice.
 * MehndiHelper keeps the chosen category, the cached names, the design lists and the favorites
 * mode in static fields that outlive any activity. So reset clears and reloads them before every
 * test, and the checks read them right after a click. Started screens are read from each
 * activity's shadow.
 */
package com.pelverex.mehndidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelverex.helper.FavoritesStore;
import com.pelverex.model.CategoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		MehndiHelper.clearState();
		MehndiHelper.loadCategories(app);
		// A test adds designList1.get(1), arabic_2.png, as a favorite. Removing both of the first
		// Arabic names starts each test with neither stored, which the no-favorites toast check
		// needs.
		for (String name : new String[] { "arabic_1.png", "arabic_2.png" })
			FavoritesStore.getInstance(app).remove(name);
	}

	@Test
	public void homeShowsTenCategoriesHiddenBannerAndTheDisclaimerOnlyOnce() {
		IndexActivity home = Robolectric.setupActivity(IndexActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals("Arabic", ((CategoryItem) grid.getAdapter().getItem(0)).getTitle());
		assertEquals("Simple", ((CategoryItem) grid.getAdapter().getItem(9)).getTitle());
		assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Forgetting the first dialog lets a null result after the second launch show that the
		// disclaimer did not appear again, even though the static state was not cleared in
		// between.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(IndexActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void categoryTapFillsTheCategoryAndOpensItsGrid() {
		IndexActivity home = Robolectric.setupActivity(IndexActivity.class);
		GridView grid = (GridView) home.findViewById(R.id.gridView);
		// Position 2 is the third category, so the expected results are POS 3 (one more than the
		// position), the tag Bridal and designList3 as the cached names.
		grid.performItemClick(null, 2, 2);
		Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(ImageGridActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("POS", 0));
		assertEquals("Bridal", MehndiHelper.appTag);
		assertEquals(MehndiHelper.designList3, MehndiHelper.cachedNames);
	}

	@Test
	public void favoritesButtonToastsWhenNoneElseOpensTheFavoritesGrid() {
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(
				IndexActivity.class).setup();
		IndexActivity home = controller.get();
		home.onFavoritesClick(null);
		assertEquals("No Favorites Added!", ShadowToast.getTextOfLatestToast());
		assertNull(Shadows.shadowOf(home).getNextStartedActivity());

		FavoritesStore.getInstance(app).add(MehndiHelper.designList1.get(1));
		// The favorite is added while the activity runs, and the click below is expected to see it
		// once the activity has paused and resumed.
		controller.pause().resume();
		home.onFavoritesClick(null);
		assertEquals(ImageGridActivity.class.getName(),
				Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(MehndiHelper.favoritesMode);
		assertEquals("Favorites", MehndiHelper.appTag);
		assertEquals("arabic_2.png", MehndiHelper.cachedNames.get(0).getName());
	}

	@Test
	public void shareMoreAndAboutStartTheirIntents() {
		IndexActivity home = Robolectric.setupActivity(IndexActivity.class);
		home.onShareClick(null);
		Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(MehndiHelper.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
		// getNextStartedActivity removes what it returns, so each check reads the intent from the
		// click just before it.
		home.onMoreClick(null);
		assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(home).getNextStartedActivity().getAction());
		home.onAboutClick(null);
		assertEquals(AboutActivity.class.getName(),
				Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateUsFallsBackToTheWebWhenNothingHandlesMarketLinks() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException. Only the web URL is registered, so the market link fails and
		// onClickRateUs must fall back to the web.
		Shadows.shadowOf(app).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
				"http://play.google.com/store/apps/details?id=com.example.mehndidesigns"));
		Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(web,
				new android.content.pm.ResolveInfo());
		about.onClickRateUs(null);
		assertEquals(web.getData(), Shadows.shadowOf(about).getNextStartedActivity().getData());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void aboutUsesTheS3LayoutOn1080x1920() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(R.id.adView)
				.getParent()).getChildAt(0);
		// xxhdpi is density 3, so 360 by 640 dp is 1080 by 1920 pixels, and 16sp is 48 pixels at
		// the default font scale; the 0.1 allows for float rounding.
		assertEquals(16 * 3, text.getTextSize(), 0.1);
	}

	@Test
	public void noNetworkTextFollowsConnectivityAndBackClearsTheSharedState() {
		IndexActivity home = Robolectric.setupActivity(IndexActivity.class);
		Host.setNetwork(false);
		assertEquals(View.VISIBLE, home.noNetworkText.getVisibility());
		Host.setNetwork(true);
		assertEquals(View.GONE, home.noNetworkText.getVisibility());

		home.onItemClick(null, null, 0, 0);
		assertNotNull(MehndiHelper.cachedNames.get(0));
		home.onBackPressed();
		assertTrue(home.isFinishing());
		assertEquals("", MehndiHelper.appTag);
		assertEquals(0, MehndiHelper.cachedNames.size());
		// Back empties even designList1, which is why reset reloads the categories before each
		// test.
		assertEquals(0, MehndiHelper.designList1.size());
		// assertSame also holds for an autoboxed false, since boxing false yields Boolean.FALSE.
		assertSame(Boolean.FALSE, MehndiHelper.favoritesMode);
	}
}

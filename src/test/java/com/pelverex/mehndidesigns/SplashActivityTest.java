/*
 * Checks the splash screen and the category loading behind it. Launched from the launcher intent,
 * the splash must ignore back and open IndexActivity only after four seconds of wall time. By then
 * each of the ten static design lists must hold the two designs shipped in the assets. Category
 * folders must follow the titles, and a repeated load must add nothing. reset clears the static
 * state so neither test depends on the other.
 */
package com.pelverex.mehndidesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.pelverex.helper.ImageSaver;
import com.pelverex.model.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		MehndiHelper.clearState();
	}

	@Test
	public void launcherStartLoadsDesignsAndOpensHomeAfterFourSecondsIgnoringBack()
			throws Exception {
		long start = System.currentTimeMillis();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup()
				.get();
		splash.onBackPressed();
		assertFalse(splash.isFinishing());

		final ShadowActivity shadow = Shadows.shadowOf(splash);
		Host.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Peeking leaves the intent queued, so getNextStartedActivity below can still read
				// it.
				return shadow.peekNextStartedActivity() != null;
			}
		});
		// Measured from before the splash was built, so this proves a real four-second wait rather
		// than an idled scheduler.
		assertTrue(System.currentTimeMillis() - start >= 4000);
		assertEquals(IndexActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		List<ArrayList<ImageItem>> lists = Arrays.asList(MehndiHelper.designList1,
				MehndiHelper.designList2, MehndiHelper.designList3, MehndiHelper.designList4,
				MehndiHelper.designList5, MehndiHelper.designList6, MehndiHelper.designList7,
				MehndiHelper.designList8, MehndiHelper.designList9, MehndiHelper.designList10);
		for (ArrayList<ImageItem> list : lists)
			assertEquals(2, list.size());
		ImageItem first = MehndiHelper.designList1.get(0);
		assertEquals("arabic_1.png", first.getName());
		assertEquals("assets://designs/arabic/arabic_1.png", first.getImageUrl());
		assertNotNull(app.getAssets().open("designs/arabic/arabic_1.png"));
	}

	@Test
	public void categoriesFollowTheTitlesAndASecondLoadRepeatsNothing() {
		String[] titles = app.getResources().getStringArray(R.array.index_cat_items);
		ArrayList<String> categories = ImageSaver.listCategories(ImageSaver.getDirectoryName(), app);
		assertEquals(10, categories.size());
		for (int i = 0; i < 10; i++)
			assertEquals(titles[i].toLowerCase().replace(' ', '_'), categories.get(i));

		MehndiHelper.loadCategories(app);
		// The second load must not append: each list keeps two items, with simple_2.png second.
		MehndiHelper.loadCategories(app);
		assertEquals("Mehndi" + app.getString(R.string.logix), MehndiHelper.appTag2);
		assertEquals(2, MehndiHelper.designList10.size());
		assertEquals("simple_2.png", MehndiHelper.designList10.get(1).getName());
	}
}

/*
 * Toggles the favourite state of the image at the activity's currentPosition off the UI thread,
 * saving or deleting its thumbnail and full bitmaps through ImageSaver and updating the activity's
 * favoritesStore and isFavorite. onPreExecute snapshots isFavorite into wasFavorite and shows the
 * progress layout. doInBackground runs toggleFavorite, and onPostExecute runs updateFavoriteUi,
 * which sets the button icon, hides the progress layout and compares against the snapshot. In
 * favourites mode the task also keeps MehndiHelper.favoriteNames in step.
 */
package com.pelverex.mehndidesigns;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.pelverex.helper.ImageSaver;
import com.pelverex.model.ImageItem;

/**
 * Toggles the current pager item's favourite state in the background. onPreExecute records the
 * prior state in wasFavorite, and onPostExecute reports an error if the state did not change.
 */
class FavoriteTask extends AsyncTask {
    /**
     * Activity whose imageItems, currentPosition, isFavorite, wasFavorite, favoritesStore and
     * views this task reads and writes.
     */
    final ImagePagerActivity activity;

    FavoriteTask(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    /**
     * Always returns an empty string, and the outcome is carried in activity.isFavorite instead.
     * An exception thrown before isFavorite is set is printed and swallowed, which leaves the
     * state unchanged, so updateFavoriteUi shows the error toast.
     */
    protected String toggleFavorite(String... res) {
        try {
            String favoriteName = ((ImageItem) activity.imageItems.get(activity.currentPosition)).getName();
            String file = ((ImageItem) activity.imageItems.get(activity.currentPosition)).getThumbnailUrl();
            String fileOriginal = ((ImageItem) activity.imageItems.get(activity.currentPosition)).getImageUrl();

            if (!activity.isFavorite) {
                boolean success = false;
                boolean successOriginal = false;
                Bitmap smallBitmap = null;
                // Only bitmaps already cached in the MehndiHelper tables can be saved. If the
                // thumbnail or the full image was never loaded, its success flag stays false and
                // the item is not added.
                if (MehndiHelper.thumbnailBitmaps.get(file) != null) {
                    smallBitmap = MehndiHelper.thumbnailBitmaps.get(file);
                    success = ImageSaver.saveBitmap(smallBitmap, file);
                }
                Bitmap originalBitmap = null;
                if (MehndiHelper.fullBitmaps.get(fileOriginal) != null) {
                    originalBitmap = MehndiHelper.fullBitmaps.get(fileOriginal);
                    successOriginal = ImageSaver.saveBitmap(originalBitmap, fileOriginal);
                }
                // Both saves must succeed before the item counts as a favourite.
                if (success && successOriginal) {
                    ImageItem image = (ImageItem) activity.imageItems.get(activity.currentPosition);
                    activity.favoritesStore.add(image);
                    activity.isFavorite = true;
                }
                // favoriteNames holds the names unfavourited while browsing favourites
                if (MehndiHelper.favoritesMode) {
                    // Removes the first matching name and returns at once, so any later duplicates
                    // stay in the list.
                    for (int i = 0; i < MehndiHelper.favoriteNames.size(); i++) {
                        if (MehndiHelper.favoriteNames.get(i).equals(favoriteName)) {
                            MehndiHelper.favoriteNames.remove(i);
                            return "";
                        }
                    }
                }
            } else {
                // Unfavouriting deletes both stored files and removes the item by name. In
                // favourites mode it records the name in favoriteNames, so the branch above can
                // drop it again if the image is re-favourited.
                ImageSaver.deleteImage(file);
                ImageSaver.deleteImage(fileOriginal);
                activity.favoritesStore.remove(favoriteName);
                activity.isFavorite = false;
                if (MehndiHelper.favoritesMode) {
                    MehndiHelper.favoriteNames.add(favoriteName);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Runs on the UI thread after toggleFavorite. The icon follows the final isFavorite whether or
     * not the toggle worked.
     */
    protected void updateFavoriteUi(String result) {
        if (activity.isFavorite) activity.favoriteButton.setImageResource(R.drawable.btn_favrt_fav);
        else activity.favoriteButton.setImageResource(R.drawable.btn_favrt_unfav);

        activity.progressLayout.setVisibility(View.GONE);
        // wasFavorite equal to isFavorite means no toggle happened.
        if (activity.wasFavorite == activity.isFavorite) {
            MehndiHelper.showToast(activity, "Error in making image favorite");
        }
    }

    /**
     * toggleFavorite ignores its arguments.
     */
    @Override
    protected Object doInBackground(Object[] res) {
        return toggleFavorite((String[]) res);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateFavoriteUi((String) result);
    }

    /**
     * Runs on the UI thread before doInBackground, so wasFavorite holds the state from before any
     * background change.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.wasFavorite = activity.isFavorite;
        activity.progressLayout.setVisibility(View.VISIBLE);
    }
}

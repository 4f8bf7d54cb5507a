/*
 * Opens ImagePagerActivity when a grid cell is tapped, passing the cell's adapter position under
 * the extra key "POS"; the view and the item id are not used.
 */
package com.pelverex.mehndidesigns;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity imageGridActivity) {
        activity = imageGridActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("POS", position);
        activity.startActivity(intent);
    }
}

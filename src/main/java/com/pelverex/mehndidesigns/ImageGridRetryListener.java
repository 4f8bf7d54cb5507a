/*
 * On a retry tap, checks the active network and, only if it is connected, hides the no-network
 * text and calls notifyDataSetChanged so the grid adapter redraws its items.
 */
package com.pelverex.mehndidesigns;

import android.view.View;

class ImageGridRetryListener implements View.OnClickListener {
    final ImageGridActivity activity;

    ImageGridRetryListener(ImageGridActivity imageGridActivity) {
        activity = imageGridActivity;
    }

    @Override
    public void onClick(View view) {
        if (MehndiHelper.isNetworkAvailable(activity)) {
            activity.noNetworkText.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
    }
}

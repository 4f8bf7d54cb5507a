/*
 * Shows the pager activity's noNetworkText whenever a received broadcast finds neither the mobile
 * nor the Wi-Fi network connected. Unlike IndexNetworkReceiver, it never hides the text again.
 */
package com.pelverex.mehndidesigns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

class ImagePagerNetworkReceiver extends BroadcastReceiver {
    final ImagePagerActivity activity;

    ImagePagerNetworkReceiver(ImagePagerActivity imagePagerActivity) {
        activity = imagePagerActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that type
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        // Missing radio info gives a null state, which is treated as not connected. One connected
        // type is enough to leave the text as it is.
        if (!(mobile == NetworkInfo.State.CONNECTED) && !(wifi == NetworkInfo.State.CONNECTED)) {
            activity.noNetworkText.setVisibility(View.VISIBLE);
        }
    }
}

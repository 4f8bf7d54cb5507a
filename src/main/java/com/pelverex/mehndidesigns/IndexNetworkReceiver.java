/*
 * Keeps the index activity's noNetworkText in step with connectivity on each received broadcast:
 * visible when neither mobile nor Wi-Fi is connected, and gone otherwise. It reads the state of
 * each type rather than the active network, so a device that lacks one radio is judged by the
 * other alone.
 */
package com.pelverex.mehndidesigns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

class IndexNetworkReceiver extends BroadcastReceiver {
    final IndexActivity activity;

    IndexNetworkReceiver(IndexActivity indexActivity) {
        activity = indexActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that type
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        // Example: null mobile info and Wi-Fi CONNECTED make wifi equal CONNECTED, so the text is
        // hidden; if both are null, the text shows.
        if (!(mobile == NetworkInfo.State.CONNECTED) && !(wifi == NetworkInfo.State.CONNECTED)) {
            activity.noNetworkText.setVisibility(View.VISIBLE);
        } else activity.noNetworkText.setVisibility(View.GONE);
    }
}

package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.AlertDialog;

import adbase.AdFailure;
import adclient.RemoteAdClient;
import callbacks.ContentCallback;
import interstitial.InterstitialAd;

/**
 * Stand-in for the ad SDK's loaded interstitial: shows once, as a plain dialog naming its ad
 * unit, and tells its content callback when it is shown and dismissed.
 */
public final class sj extends InterstitialAd {
    public final String adUnitId;
    public final RemoteAdClient c = new RemoteAdClient();
    private boolean shown;

    public sj(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(Activity activity) {
        final ContentCallback callback = c.contentCallback != null ? c.contentCallback.callback : null;
        if (shown) {
            if (callback != null) {
                callback.onFailedToShow(new AdFailure("The ad has already been shown."));
            }
            return;
        }
        shown = true;
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad: " + adUnitId)
                .setPositiveButton(android.R.string.ok, null).create();
        if (callback != null) {
            dialog.setOnDismissListener(d -> callback.onDismissed());
        }
        dialog.show();
        if (callback != null) {
            callback.onShown();
        }
    }
}

/*
 * Receives interstitial load results for the main activity. A loaded ad is stored on the activity
 * and given an InterstitialAdCallback that points back here, so its show and dismiss events reach
 * the same activity. A failure only builds a message with the error and leaves the stored ad
 * unchanged.
 */
package ui;

import adbase.LoadFailure;

import adclient.ContentCallbackWrapper;
import adclient.RemoteAdClient;

import adlog.AdLogger;

import android.os.RemoteException;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.sj;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import interstitial.InterstitialAd;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
  public final AppMainActivity activity;

  public InterstitialLoadCallback(AppMainActivity appMainActivity) {
    this.activity = appMainActivity;
  }

  @Override
  public final void onAdFailedToLoad(LoadFailure adError) {
    String description = "Failed to load interstitial ad (" + adError + ")";
    me.a().d(description);
  }

  @Override
  public final void onAdLoaded(Object interstitialAd) {
    InterstitialAd interstitialAd2 = (InterstitialAd) interstitialAd;
    activity.interstitialAd = interstitialAd2;
    InterstitialAdCallback fullScreenContentCallback = new InterstitialAdCallback(this);
    sj loadedAd = (sj) interstitialAd2;
    try {
      RemoteAdClient client = loadedAd.c;
      // When the loaded ad has no client, the ad stays stored but no content callback is attached
      // to it.
      if (client != null) {
        client.setContentCallback(new ContentCallbackWrapper(fullScreenContentCallback));
      }
    } catch (RemoteException e) {
      // A RemoteException is logged and not rethrown; the ad remains stored on the activity.
      AdLogger.logError("#007 Could not call remote method.", e);
    }
  }
}

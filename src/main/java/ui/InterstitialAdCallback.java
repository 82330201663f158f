/*
 * Full-screen callbacks for a loaded interstitial, linked to the load callback that holds the
 * activity. Showing clears the activity's ad reference, and dismissal loads the next ad through a
 * new load callback, so the activity holds at most one ad at a time.
 */
package ui;

import adbase.AdFailure;
import ads.AdRequestHolder;

import adrequests.AdRequestBuilder;

import callbacks.ContentCallback;

import com.google.android.gms.internal.ads.me;

import de.alratia.osmlocator.base.activities.AppMainActivity;
import de.alratia.restaurantlocator.R;

import interstitial.InterstitialAd;

public final class InterstitialAdCallback extends ContentCallback {
  public final InterstitialLoadCallback loader;

  public InterstitialAdCallback(InterstitialLoadCallback loader) {
    super(4);
    this.loader = loader;
  }

  @Override
  public final void onDismissed() {
    AppMainActivity activity = loader.activity;
    String adUnitId = activity.getString(R.string.admob_ad_unit_id_interstitial_ad);
    AdRequestBuilder requestConfig = new AdRequestBuilder(17);
    // The new InterstitialLoadCallback stores the next ad on the activity once it has loaded.
    InterstitialAd.load(
        activity, adUnitId, new AdRequestHolder(requestConfig), new InterstitialLoadCallback(activity));
  }

  @Override
  public final void onFailedToShow(AdFailure adError) {
    // Failure triggers no reload or reset, so activity.interstitialAd still holds the ad that
    // could not be shown.
    me.a().d("Failed to show interstitial ad (" + adError + ")");
  }

  @Override
  public final void onShown() {
    loader.activity.interstitialAd = null;
  }
}

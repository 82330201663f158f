package com.google.android.gms.ads.interstitial;

import adbase.LoadFailure;

/** Stand-in for the ad SDK's interstitial load callback. */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadFailure error);

    public abstract void onAdLoaded(Object ad);
}

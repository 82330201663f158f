package com.google.android.gms.internal.ads;

import adbase.LoadFailure;

/** Stand-in for the ad SDK's interstitial load callback: y on failure, z with the loaded ad. */
public abstract class i21 {
    public abstract void y(LoadFailure error);

    public abstract void z(Object ad);
}

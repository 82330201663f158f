package interstitial;

import android.app.Activity;
import android.content.Context;

import adbase.LoadFailure;
import ads.AdRequestHolder;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.sj;

/**
 * Stand-in for the ad SDK's interstitial ad. There is no ad server: an ad for a named ad unit
 * loads at once.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequestHolder request,
            InterstitialAdLoadCallback callback) {
        if (adUnitId.isEmpty()) {
            callback.onAdFailedToLoad(new LoadFailure("Missing ad unit ID"));
        } else {
            callback.onAdLoaded(new sj(adUnitId));
        }
    }

    public abstract void show(Activity activity);
}

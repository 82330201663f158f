package interstitial;

import android.app.Activity;
import android.content.Context;

import adbase.LoadFailure;
import ads.AdRequestHolder;

import com.google.android.gms.internal.ads.i21;
import com.google.android.gms.internal.ads.sj;

/**
 * Stand-in for the ad SDK's interstitial ad (InterstitialHandle of the first commit is this
 * class). There is no ad server: an ad for a named ad unit loads at once.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequestHolder request, i21 callback) {
        if (adUnitId.isEmpty()) {
            callback.y(new LoadFailure("Missing ad unit ID"));
        } else {
            callback.z(new sj(adUnitId));
        }
    }

    public abstract void show(Activity activity);
}

package locationapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationResult;

import java.util.Collections;

/**
 * Stand-in for the platform services' location callback and fused location client, driven by the
 * platform's LocationManager: the last known and every new location of the enabled providers is
 * handed to onResult.
 */
public abstract class LocationUpdates implements LocationListener {
    public abstract void onResult(LocationResult locationResult);

    @SuppressLint("MissingPermission")
    public final void request(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
            manager.requestLocationUpdates(provider, 10000L, 10F, this, Looper.getMainLooper());
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        onResult(new LocationResult(Collections.singletonList(location)));
    }
}

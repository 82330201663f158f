/*
 * Listens for location updates and passes each fix to AppManager.d with the stored manager; the
 * flush, provider and status callbacks do nothing.
 */
package androidx.car.app;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

public final class d_2 implements k0.a_2 {
    public final AppManager appManager;

    public d_2(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public final void onFlushComplete(int i) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        AppManager.d(this.appManager, location);
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }

    @Override
    public final void onLocationChanged(List list) {
        // A batch is handled in list order, one fix at a time through the single-location method;
        // an empty list does nothing.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Location location = (Location) list.get(i);
            onLocationChanged(location);
        }
    }
}

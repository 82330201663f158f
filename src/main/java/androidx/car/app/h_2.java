/*
 * HostCall that captures a binder, service and parcelable and hands all three to a static
 * CarAppBinder method. With p 0 the parcelable is cast to Configuration for x1; otherwise it is
 * cast to Intent for B1, failing at dispatch if the type does not match.
 */
package androidx.car.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.car.app.utils.RemoteUtils;

public final class h_2 implements RemoteUtils.HostCall {
    public final int p;
    public final CarAppService.CarAppBinder q;
    public final CarAppService u;
    public final Parcelable v;

    public h_2(CarAppService.CarAppBinder binder, CarAppService service, Parcelable parcelable, int i) {
        p = i;
        q = binder;
        u = service;
        v = parcelable;
    }

    @Override
    public final Object dispatch() {
        switch (p) {
            case 0:
                return CarAppService.CarAppBinder.x1(q, u, (Configuration) v);
            default:
                return CarAppService.CarAppBinder.B1(q, u, (Intent) v);
        }
    }
}

/*
 * Serves as both a RemoteCall and a HostCall over the same four fields, read differently by each.
 * call uses p to pick HostDispatcher.d (0) or b (other), passing dispatcher, two strings and a
 * HostCall. dispatch ignores p and passes binder, ICarHost, Configuration and Intent to
 * CarAppBinder.y2.
 */
package androidx.car.app;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.car.app.utils.RemoteUtils;

public final class o_2 implements RemoteUtils.RemoteCall, RemoteUtils.HostCall {
    public final int p;
    public final Object q;
    public final Object u;
    /**
     * Declared as Comparable so it can hold the String that call needs or the Configuration that
     * dispatch needs, since both types implement Comparable.
     */
    public final Comparable v;
    public final Object w;

    public o_2(Object first, Object second, Comparable third, Object fourth, int i) {
        p = i;
        q = first;
        u = second;
        v = third;
        w = fourth;
    }

    @Override
    public final Object call() {
        switch (p) {
            case 0:
                return HostDispatcher.d((HostDispatcher) q, (String) u, (String) v, (HostCall) w);
            default:
                return HostDispatcher.b((HostDispatcher) q, (String) u, (String) v, (HostCall) w);
        }
    }

    @Override
    public final Object dispatch() {
        return CarAppService.CarAppBinder.y2((CarAppService.CarAppBinder) q, (ICarHost) u, (Configuration) v,
                (Intent) w);
    }
}

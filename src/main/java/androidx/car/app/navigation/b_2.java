/*
 * Holds one payload for two host-call interfaces: the no-argument dispatch passes it to
 * NavigationManager$1.N, the one-argument dispatch passes it as a Bundleable with the given
 * INavigationHost to NavigationManager.a.
 */
package androidx.car.app.navigation;

import androidx.car.app.HostCall;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.utils.RemoteUtils;

public final class b_2 implements RemoteUtils.HostCall, HostCall {
    /**
     * The type it needs depends on which dispatch runs, and a mismatch throws ClassCastException.
     */
    public final Object p;

    public b_2(final Object payload) {
        this.p = payload;
    }

    @Override
    public final Object dispatch() {
        return NavigationManager$1.N((NavigationManager$1)this.p);
    }

    @Override
    public final Object dispatch(final Object o) {
        return NavigationManager.a((Bundleable)this.p, (INavigationHost)o);
    }
}

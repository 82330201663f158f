/*
 * RemoteCall over a HostDispatcher; call runs HostDispatcher.e for p 0, c for p 1 and a for any
 * other value, and returns that result.
 */
package androidx.car.app;

import androidx.car.app.utils.RemoteUtils;

public final class p_2 implements RemoteUtils.RemoteCall {
    public final int p;
    public final HostDispatcher q;

    public p_2(HostDispatcher hostDispatcher, int i) {
        p = i;
        q = hostDispatcher;
    }

    @Override
    public final Object call() {
        switch (p) {
            case 0:
                return HostDispatcher.e(q);
            case 1:
                return HostDispatcher.c(q);
            default:
                return HostDispatcher.a(q);
        }
    }
}

/*
 * Runnable carrying three untyped arguments that are cast only when run. With p 0 they go to
 * CarAppBinder.S2 as binder, String and IOnDoneCallback; any other p sends them to CarContext$1.N
 * as listener and two lists.
 */
package androidx.car.app;

import java.util.List;

public final class j_2 implements Runnable {
    public final int p;
    public final Object q;
    public final Object u;
    public final Object v;

    public j_2(Object first, Object second, Object third, int i) {
        p = i;
        q = first;
        u = second;
        v = third;
    }

    @Override
    public final void run() {
        switch (p) {
            case 0:
                CarAppService.CarAppBinder.S2((CarAppService.CarAppBinder) q, (String) u, (IOnDoneCallback) v);
                return;
            default:
                CarContext$1.N((OnRequestPermissionsListener) q, (List) u, (List) v);
                return;
        }
    }
}

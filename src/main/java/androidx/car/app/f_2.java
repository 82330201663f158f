/*
 * Wraps a CarContext as a HostCall whose dispatch passes it to an AppManager$1 helper chosen by p:
 * 0 picks P, 1 picks O, and any other value picks N.
 */
package androidx.car.app;

import androidx.car.app.utils.RemoteUtils;

public final class f_2 implements RemoteUtils.HostCall {
    public final int p;
    public final CarContext q;

    public f_2(CarContext context, int i) {
        p = i;
        q = context;
    }

    @Override
    public final Object dispatch() {
        switch (p) {
            case 0:
                return AppManager$1.P(q);
            case 1:
                return AppManager$1.O(q);
            default:
                return AppManager$1.N(q);
        }
    }
}

/*
 * ManagerFactory that holds a context, host dispatcher and lifecycle and builds the Manager only
 * when create is called. It passes the three values to CarContext.i when a is 0 and to
 * CarContext.a otherwise.
 */
package androidx.car.app;

import androidx.car.app.managers.Manager;
import androidx.car.app.managers.ManagerFactory;

public final class l_2 implements ManagerFactory {
    public final int a;
    public final CarContext b;
    public final HostDispatcher c;
    public final androidx.lifecycle.o_2 d;

    public l_2(CarContext context, HostDispatcher hostDispatcher, androidx.lifecycle.o_2 lifecycle, int i) {
        a = i;
        b = context;
        c = hostDispatcher;
        d = lifecycle;
    }

    @Override
    public final Manager create() {
        switch (a) {
            case 0:
                return CarContext.i(b, c, d);
            default:
                return CarContext.a(b, c, d);
        }
    }
}

/*
 * ManagerFactory whose second argument is cast at create time. For a 0 and 1 it is a
 * HostDispatcher given to CarContext.b or j; any other a treats it as a lifecycle for
 * CarContext.g.
 */
package androidx.car.app;

import androidx.car.app.managers.Manager;
import androidx.car.app.managers.ManagerFactory;

public final class m_2 implements ManagerFactory {
    public final int a;
    public final CarContext b;
    public final Object c;

    public m_2(CarContext context, Object arg, int i) {
        a = i;
        b = context;
        c = arg;
    }

    @Override
    public final Manager create() {
        switch (a) {
            case 0:
                return CarContext.b(b, (HostDispatcher) c);
            case 1:
                return CarContext.j(b, (HostDispatcher) c);
            default:
                return CarContext.g(b, (androidx.lifecycle.o_2) c);
        }
    }
}

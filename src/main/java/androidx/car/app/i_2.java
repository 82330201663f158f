/*
 * HostCall holding a CarAppService. dispatch passes it to a static CarAppBinder method picked by
 * p: 0 gives O, 1 gives N, 2 gives J1, and any other value gives P.
 */
package androidx.car.app;

import androidx.car.app.utils.RemoteUtils;

public final class i_2 implements RemoteUtils.HostCall {
    public final int p;
    public final CarAppService q;

    public i_2(CarAppService service, int i) {
        p = i;
        q = service;
    }

    @Override
    public final Object dispatch() {
        switch (p) {
            case 0:
                return CarAppService.CarAppBinder.O(q);
            case 1:
                return CarAppService.CarAppBinder.N(q);
            case 2:
                return CarAppService.CarAppBinder.J1(q);
            default:
                return CarAppService.CarAppBinder.P(q);
        }
    }
}

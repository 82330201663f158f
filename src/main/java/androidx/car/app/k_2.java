/*
 * RemoteCall that stores an IStartCarApp host and an Intent. When p is 0, call passes both to
 * CarContext.d; any other p passes them to CarAppNotificationBroadcastReceiver.a, and that result
 * is returned.
 */
package androidx.car.app;

import android.content.Intent;

import androidx.car.app.notification.CarAppNotificationBroadcastReceiver;
import androidx.car.app.utils.RemoteUtils;

public final class k_2 implements RemoteUtils.RemoteCall {
    public final int p;
    public final IStartCarApp q;
    public final Intent u;

    public k_2(IStartCarApp host, Intent intent, int i) {
        p = i;
        q = host;
        u = intent;
    }

    @Override
    public final Object call() {
        switch (p) {
            case 0:
                return CarContext.d(q, u);
            default:
                return CarAppNotificationBroadcastReceiver.a(q, u);
        }
    }
}

/*
 * Runnable over a ContextWrapper. Codes 0 and 1 cast it to CarAppService for CarAppService.a or b,
 * and other codes cast it to CarContext for CarContext.h, so a wrong subtype fails only when run.
 */
package androidx.car.app;

import android.content.ContextWrapper;

public final class g_2 implements Runnable {
    public final int p;
    public final ContextWrapper q;

    public g_2(ContextWrapper wrapper, int i) {
        p = i;
        q = wrapper;
    }

    @Override
    public final void run() {
        switch (p) {
            case 0:
                CarAppService.a((CarAppService) q);
                return;
            case 1:
                CarAppService.b((CarAppService) q);
                return;
            default:
                CarContext.h((CarContext) q);
                return;
        }
    }
}

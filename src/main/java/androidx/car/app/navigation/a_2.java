/*
 * Runnable that runs one of two deferred actions on its stored target: mode 0 passes it to
 * NavigationManager.b, and any other mode calls onAutoDriveEnabled on it.
 */
package androidx.car.app.navigation;

public final class a_2 implements Runnable {
    public final int p;
    public final Object q;

    public a_2(final Object target, final int mode) {
        this.p = mode;
        this.q = target;
    }

    @Override
    public final void run() {
        switch (this.p) {
            case 0: {
                NavigationManager.b((NavigationManager)this.q);
                return;
            }
            // The target must then be a NavigationManagerCallback, or the cast throws
            // ClassCastException.
            default: {
                ((NavigationManagerCallback)this.q).onAutoDriveEnabled();
                return;
            }
        }
    }
}

package androidx.fragment.app;

import android.os.RemoteException;

/**
 * Stand-in for the platform services' runtime remote exception: a RemoteException from a binder
 * call, rethrown unchecked.
 */
public final class u_2 extends RuntimeException {
    public u_2(RemoteException cause) {
        super(cause);
    }
}

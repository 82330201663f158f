package mapdelegates;

import android.os.IBinder;
import android.os.IInterface;

public final class MarkerDelegateStub {
    private MarkerDelegateStub() {
    }

    /** A marker of this process is used directly; any other binder is wrapped in a proxy. */
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(MarkerDelegateProxy.DESCRIPTOR);
        return local instanceof MarkerDelegate ? (MarkerDelegate) local : new MarkerDelegateProxy(binder);
    }
}

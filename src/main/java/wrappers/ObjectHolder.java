package wrappers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import wrapping.ObjectHandle;

/**
 * Holds an object as a binder so that it can travel through the map's binder calls and be read
 * back in this process.
 */
public final class ObjectHolder extends Binder implements ObjectHandle {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object object;

    public ObjectHolder(Object object) {
        this.object = object;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static ObjectHandle fromBinder(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ObjectHandle ? (ObjectHandle) local : () -> binder;
    }

    public static Object unwrap(ObjectHandle handle) {
        IBinder binder = handle.asBinder();
        if (binder instanceof ObjectHolder) return ((ObjectHolder) binder).object;
        throw new IllegalArgumentException("The handle holds no object of this process");
    }
}

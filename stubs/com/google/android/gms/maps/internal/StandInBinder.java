package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import wrappers.ObjectHolder;

/**
 * Stand-in for the binder side of the map renderer's delegates: checks the interface token,
 * answers the call and writes a failure into the reply, where the client's readException
 * rethrows it.
 */
public abstract class StandInBinder extends Binder {
    private final String descriptor;

    StandInBinder(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(descriptor);
        int start = reply.dataPosition();
        reply.writeNoException();
        try {
            answer(code, data, reply);
        } catch (RuntimeException e) {
            reply.setDataSize(start);
            reply.setDataPosition(start);
            reply.writeException(e);
        }
        return true;
    }

    abstract void answer(int code, Parcel data, Parcel reply);

    static UnsupportedOperationException unknown(int code) {
        return new UnsupportedOperationException("No call with code " + code);
    }

    static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    /** The object behind a wrapped handle, or null for a null binder. */
    static Object unwrap(IBinder binder) {
        return binder == null ? null : ObjectHolder.unwrap(ObjectHolder.fromBinder(binder));
    }
}

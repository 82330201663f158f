package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the obfuscated base of the platform services' binder proxies: P() starts a request
 * parcel with the interface token, O() sends it and returns the reply, S2() sends it and only
 * checks for an exception. A failure on the other side is rethrown by readException.
 */
public class z9_2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public z9_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel P() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final Parcel O(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final void S2(Parcel data, int code) throws RemoteException {
        O(data, code).recycle();
    }
}

package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Stand-in for the map library's RuntimeRemoteException: a RemoteException from a binder call,
 * rethrown unchecked.
 */
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}

package adclient;

import android.os.RemoteException;

/** Stand-in for the ad SDK's client of a loaded full-screen ad: holds its content callback. */
public final class RemoteAdClient {
    public ContentCallbackWrapper contentCallback;

    public void setContentCallback(ContentCallbackWrapper contentCallback) throws RemoteException {
        this.contentCallback = contentCallback;
    }
}

package adclient;

import callbacks.ContentCallback;

/** Stand-in for the ad SDK's wrapper that hands a content callback to the ad client. */
public final class ContentCallbackWrapper {
    public final ContentCallback callback;

    public ContentCallbackWrapper(ContentCallback callback) {
        this.callback = callback;
    }
}

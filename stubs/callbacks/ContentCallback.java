package callbacks;

import adbase.AdFailure;

/** Stand-in for the ad SDK's full-screen content callback. */
public abstract class ContentCallback {
    public final int kind;

    public ContentCallback(int kind) {
        this.kind = kind;
    }

    public void onDismissed() {
    }

    public void onFailedToShow(AdFailure error) {
    }

    public void onShown() {
    }
}

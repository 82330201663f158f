package mapview;

import wrapping.ObjectHandle;

/** A camera update made by the map renderer's camera update factory. */
public final class CameraChange {
    public final ObjectHandle handle;

    public CameraChange(ObjectHandle handle) {
        this.handle = handle;
    }
}

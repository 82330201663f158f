package mapobjects;

import wrapping.ObjectHandle;

/** A marker icon as the map renderer takes it: a handle to its bitmap. */
public final class MarkerIcon {
    public final ObjectHandle handle;

    public MarkerIcon(ObjectHandle handle) {
        this.handle = handle;
    }
}

package mapmodel;

import mapdelegates.MarkerDelegate;

/** A marker the app added to the map. */
public final class MapMarker {
    public final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }
}

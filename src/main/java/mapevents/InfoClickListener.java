package mapevents;

import mapmodel.MapMarker;

/** Told when the info window of a marker is tapped. */
public interface InfoClickListener {
    void onInfoClick(MapMarker marker);
}

package mapmodel;

import com.google.android.gms.maps.model.LatLng;

/** Grows a box of latitudes and longitudes around the points included; west is NaN until one is. */
public final class BoundsBuilder {
    public double south = Double.POSITIVE_INFINITY;
    public double north = Double.NEGATIVE_INFINITY;
    public double west = Double.NaN;
    public double east = Double.NaN;

    public BoundsBuilder include(LatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        west = Double.isNaN(west) ? point.longitude : Math.min(west, point.longitude);
        east = Double.isNaN(east) ? point.longitude : Math.max(east, point.longitude);
        return this;
    }
}

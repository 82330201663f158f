package common;

import android.location.Location;

import geo.TileCoordinates;

/**
 * Conversion of positions to map tiles.
 */
public final class UnitConverter {
    /**
     * The zoom level of the street-level image tiles.
     */
    public static final int IMAGE_TILE_ZOOM = 14;

    private UnitConverter() {
    }

    /**
     * The tile at IMAGE_TILE_ZOOM that holds the position.
     */
    public static TileCoordinates toTile(Location position) {
        int n = 1 << IMAGE_TILE_ZOOM;
        double latRad = Math.toRadians(position.getLatitude());
        int x = (int) Math.floor((position.getLongitude() + 180.0) / 360.0 * n);
        int y = (int) Math.floor((1.0 - Math.log(Math.tan(latRad) + 1.0 / Math.cos(latRad)) / Math.PI) / 2.0 * n);
        return new TileCoordinates(IMAGE_TILE_ZOOM, Math.max(0, Math.min(n - 1, x)), Math.max(0, Math.min(n - 1, y)));
    }
}

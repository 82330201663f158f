package geo;

/**
 * A map tile: zoom level and tile column (x) and row (y) in the web mercator tile grid.
 */
public final class TileCoordinates {
    public final int zoom;
    public final int x;
    public final int y;

    public TileCoordinates(int zoom, int x, int y) {
        this.zoom = zoom;
        this.x = x;
        this.y = y;
    }
}

/*
 * Identifies a POI source by its LocationMode alone: equals and hashCode look only at type, and
 * the copy constructor takes over that type.
 */
package model;

/**
 * The source whose location and POIs are shown.
 */
public final class LocationSource {
    public LocationMode type;

    public LocationSource(LocationMode type) {
        this.type = type;
    }

    public LocationSource(LocationSource other) {
        this.type = other.type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationSource && ((LocationSource) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}

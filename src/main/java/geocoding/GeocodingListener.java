package geocoding;

import de.alratia.osmlocator.base.structs.AddressLocation;

/**
 * Told when a GeocodingTask has ended, with the place found, or null when none was found.
 */
public interface GeocodingListener {
    void onGeocodingFinished(AddressLocation location);
}

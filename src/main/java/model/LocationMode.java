package model;

/**
 * Where the POIs are searched: around the device's location or around a searched address.
 */
public enum LocationMode {
    eUserLocation,
    eSearchLocation
}

package location;

import de.alratia.osmlocator.base.structs.AddressLocation;

import java.util.ArrayList;

import model.FetchStatus;
import model.Poi;

/**
 * The data of one location source: the fetch status before and after the last load, its location,
 * and the location its POIs were loaded for (poiLocation) with those POIs.
 */
public final class LocationData {
    public FetchStatus previousStatus = FetchStatus.eUnknown;
    public FetchStatus status = FetchStatus.eUnknown;
    public AddressLocation location;
    public AddressLocation poiLocation;
    public ArrayList<Poi> pois = new ArrayList<>();
}

package androidx.appcompat.widget;

import de.alratia.osmlocator.base.structs.AddressLocation;

import java.util.ArrayList;

import model.FetchStatus;
import model.Poi;

/**
 * The data of one location source: the fetch status before (x) and after (y) the last load, its
 * location, and the location its POIs were loaded for (v_2) with those POIs (w).
 */
public final class n4_2 {
    public FetchStatus x = FetchStatus.eUnknown;
    public FetchStatus y = FetchStatus.eUnknown;
    public AddressLocation location;
    public AddressLocation v_2;
    public ArrayList<Poi> w = new ArrayList<>();
}

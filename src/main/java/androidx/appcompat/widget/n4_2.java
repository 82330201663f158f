package androidx.appcompat.widget;

import de.alratia.osmlocator.base.structs.AddressLocation;

import java.util.ArrayList;

import model.FetchStatus;
import model.Poi;

/**
 * The data of one location source: the fetch status before (x) and after (y) the last load, the
 * location (v_2) and its POIs (w).
 */
public final class n4_2 {
    public FetchStatus x = FetchStatus.eUnknown;
    public FetchStatus y = FetchStatus.eUnknown;
    public AddressLocation v_2;
    public ArrayList<Poi> w = new ArrayList<>();
}

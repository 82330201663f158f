package mapdelegates;

import android.os.IInterface;

/** A polyline on the map, reached through binder calls. */
public interface PolylineDelegate extends IInterface {
}

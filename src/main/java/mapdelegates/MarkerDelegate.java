package mapdelegates;

import android.os.IInterface;

/** A marker on the map, reached through binder calls. */
public interface MarkerDelegate extends IInterface {
}

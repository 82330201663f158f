package wrapping;

import android.os.IInterface;

/**
 * A handle to an object handed through the map's binder calls (icons, camera updates, POIs).
 */
public interface ObjectHandle extends IInterface {
}

package location;

import model.ChangeKind;
import model.LocationMode;
import model.ServerEvent;

/**
 * Events of LocationController: a load started or moved to the next server, a source finished
 * loading, its data changed, or the device bearing changed.
 */
public interface PoiDataListener {
    void onSourceLoaded(LocationMode mode);

    void onSourceLoading(ServerEvent event);

    void onDetailsChanged(ChangeKind kind);

    void onBearingChanged(float bearing);
}

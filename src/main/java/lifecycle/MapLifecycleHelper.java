/*
 * Queues a map view's lifecycle steps and map callbacks, and builds the delegate as soon as the
 * first step arrives. runWhenCreated either runs a step at once or stores it and creates the
 * delegate. createDelegate runs the stored steps in arrival order and then hands each waiting
 * callback to the delegate, which posts it to the main thread. popOperationsTo trims stored steps
 * from the tail by their state.
 */
package lifecycle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.z9_2;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.internal.MapStandIn;

import de.alratia.restaurantlocator.R;

import helpers.Tasks;

import java.util.ArrayList;
import java.util.LinkedList;

import mapdelegates.MapDelegateProxy;

import mapsapi.MapCreatedCallback;

import mapview.MapController;

/**
 * Runs a map view's lifecycle: steps and map requests wait until the delegate is created, which
 * connects the view to the map renderer.
 */
public final class MapLifecycleHelper {
    public final MapView view;
    public MapLifecycleDelegate delegate;
    public Bundle savedState;
    /**
     * Steps in arrival order. They are drained from the head and trimmed from the tail.
     */
    private final LinkedList<LifecycleOperation> operations = new LinkedList<>();
    private final ArrayList<MapCreatedCallback> callbacks = new ArrayList<>();

    public MapLifecycleHelper(MapView view) {
        this.view = view;
    }

    /**
     * Once the delegate exists, a step runs at once. Before that, the step is queued and the
     * delegate is created in the same call, so the queue is emptied before this returns.
     */
    public void runWhenCreated(Bundle bundle, LifecycleOperation operation) {
        if (delegate != null) {
            operation.run();
            return;
        }
        if (bundle != null) savedState = (Bundle) bundle.clone();
        operations.add(operation);
        createDelegate();
    }

    private void createDelegate() {
        // The camera update factory is shared through Tasks and set only while it is still null.
        if (Tasks.cameraUpdateFactory == null) {
            Tasks.cameraUpdateFactory = new z9_2(new MapStandIn.CameraFactory(),
                    "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }
        delegate = new MapLifecycleDelegate(new MapController(new MapDelegateProxy(new MapStandIn(view))));
        while (!operations.isEmpty()) operations.removeFirst().run();
        // Callbacks that arrived before creation are handed over after the steps have run. The
        // list is then cleared so none is delivered twice.
        for (MapCreatedCallback callback : callbacks) delegate.getMapAsync(callback);
        callbacks.clear();
    }

    /** Drops the waiting steps from the last back to the first one below state. */
    public void popOperationsTo(int state) {
        // Example: stored states 1, 4, 5 with state 4 remove 5 and then 4, and stop at 1.
        while (!operations.isEmpty() && operations.getLast().getState() >= state) {
            operations.removeLast();
        }
    }

    public void getMapAsync(MapCreatedCallback callback) {
        if (delegate != null) delegate.getMapAsync(callback);
        else callbacks.add(callback);
    }

    /** Shown in place of a map that could not be created. */
    public static void showUnavailableView(FrameLayout view) {
        TextView text = new TextView(view.getContext());
        text.setText(R.string.map_unavailable);
        view.removeAllViews();
        view.addView(text);
    }

    /**
     * Posting to the main looper defers the runnable until after the current step, even when the
     * caller is already on the main thread.
     */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lifecycle.CreateOperation;
import lifecycle.LifecycleOperation;
import lifecycle.MapLifecycleHelper;

import mapsapi.MapCreatedCallback;

/**
 * Stand-in for the map library's MapView: a plain view that hosts the map. lifecycleHelper runs
 * its lifecycle and getMapAsync hands the map to the callback once it is ready. The host passes
 * its lifecycle on to the map through the on... methods of the same names.
 */
public class MapView extends FrameLayout {
    public final MapLifecycleHelper lifecycleHelper = new MapLifecycleHelper(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(MapCreatedCallback callback) {
        lifecycleHelper.getMapAsync(callback);
    }

    public void onCreate(Bundle bundle) {
        lifecycleHelper.runWhenCreated(bundle, new CreateOperation(lifecycleHelper, bundle));
        if (lifecycleHelper.delegate == null) MapLifecycleHelper.showUnavailableView(this);
    }

    public void onDestroy() {
        if (lifecycleHelper.delegate != null) lifecycleHelper.delegate.onDestroy();
        else lifecycleHelper.popOperationsTo(1);
    }

    public void onLowMemory() {
        if (lifecycleHelper.delegate != null) lifecycleHelper.delegate.onLowMemory();
    }

    public void onPause() {
        if (lifecycleHelper.delegate != null) lifecycleHelper.delegate.onPause();
        else lifecycleHelper.popOperationsTo(5);
    }

    public void onResume() {
        lifecycleHelper.runWhenCreated(null, new LifecycleOperation(lifecycleHelper, 1));
    }

    public void onSaveInstanceState(Bundle outState) {
        if (lifecycleHelper.delegate != null) {
            lifecycleHelper.delegate.onSaveInstanceState(outState);
        }
        else if (lifecycleHelper.savedState != null) outState.putAll(lifecycleHelper.savedState);
    }

    public void onStart() {
        lifecycleHelper.runWhenCreated(null, new LifecycleOperation(lifecycleHelper, 0));
    }

    public void onStop() {
        if (lifecycleHelper.delegate != null) lifecycleHelper.delegate.onStop();
        else lifecycleHelper.popOperationsTo(4);
    }
}

package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lifecycle.MapLifecycleHelper;

import mapsapi.MapCreatedCallback;

/**
 * Stand-in for the map library's MapView: a plain view that hosts the map. p runs its lifecycle
 * and a(callback) hands the map to the callback once it is ready.
 */
public class MapView extends FrameLayout {
    public final MapLifecycleHelper p = new MapLifecycleHelper(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(MapCreatedCallback callback) {
        p.getMapAsync(callback);
    }
}

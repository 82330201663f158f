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
 * Stand-in for the map library's MapView: a plain view that hosts the map. p runs its lifecycle
 * and a(callback) hands the map to the callback once it is ready. The host's lifecycle reaches the
 * map through b (create), h (start), f (resume), e (pause), i (stop), c (destroy), g (save state)
 * and d (low memory).
 */
public class MapView extends FrameLayout {
    public final MapLifecycleHelper p = new MapLifecycleHelper(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(MapCreatedCallback callback) {
        p.getMapAsync(callback);
    }

    public void b(Bundle bundle) {
        p.runWhenCreated(bundle, new CreateOperation(p, bundle));
        if (p.delegate == null) MapLifecycleHelper.showUnavailableView(this);
    }

    public void c() {
        if (p.delegate != null) p.delegate.onDestroy();
        else p.popOperationsTo(1);
    }

    public void d() {
        if (p.delegate != null) p.delegate.onLowMemory();
    }

    public void e() {
        if (p.delegate != null) p.delegate.onPause();
        else p.popOperationsTo(5);
    }

    public void f() {
        p.runWhenCreated(null, new LifecycleOperation(p, 1));
    }

    public void g(Bundle outState) {
        if (p.delegate != null) p.delegate.onSaveInstanceState(outState);
        else if (p.savedState != null) outState.putAll(p.savedState);
    }

    public void h() {
        p.runWhenCreated(null, new LifecycleOperation(p, 0));
    }

    public void i() {
        if (p.delegate != null) p.delegate.onStop();
        else p.popOperationsTo(4);
    }
}

package androidx.car.app;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.map.PoiListFragment;

/**
 * Bundles single-method callbacks on one captured object; kind picks the branch. Kind 20 is the
 * POI list's pull to refresh.
 */
public final class b_2 implements SwipeRefreshLayout.OnRefreshListener {
    // Selects which of the bundled callbacks runs.
    public final int kind;
    public final Object first;

    public b_2(Object obj, int i) {
        this.kind = i;
        this.first = obj;
    }

    @Override
    public final void onRefresh() {
        ((PoiListFragment) this.first).refreshLocation();
    }
}

package androidx.car.app;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.map.PoiListFragment;

/**
 * Bundles single-method callbacks; kind picks the branch. Kind 20 is the POI list's pull to
 * refresh.
 */
public final class b_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final Object first;
    public final int kind;

    public b_2(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 20:
                ((PoiListFragment) this.first).refreshLocation();
                return;
        }
    }
}

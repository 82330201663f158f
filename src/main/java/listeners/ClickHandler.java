package listeners;

import android.view.View;

import app.map.PoiListFragment;

/**
 * One click listener for several views; kind picks the action. Kind 5 is the button of the POI
 * list's empty view, which refreshes like a pull does.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 5:
                ((PoiListFragment) target).refreshLocation();
                return;
        }
    }
}

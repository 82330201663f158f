/*
 * Panel fragment whose view is the one a ViewBuilder built for the current context produces.
 */
package app.map;

import android.view.View;

import panels.PanelFragment;

import widgets.ViewBuilder;

public class MapPreviewFragment extends PanelFragment {

    @Override
    public final View createView() {
        return new ViewBuilder(getContext()).build();
    }

    @Override
    public final void setEnabledState(boolean enabled) {
    }
}

package widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Builds the container view of a panel, filling the space its parent gives it.
 */
public final class ViewBuilder {
    private final Context context;

    public ViewBuilder(Context context) {
        this.context = context;
    }

    public View build() {
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}

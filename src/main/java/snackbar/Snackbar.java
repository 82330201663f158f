package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's snackbar on Material's snackbar and its layout; view is the snackbar layout holding
 * the SnackbarContentLayout.
 */
public final class Snackbar {
    public final com.google.android.material.snackbar.Snackbar bar;
    public final Context context;
    public final ViewGroup view;
    public boolean hasAction;

    private Snackbar(com.google.android.material.snackbar.Snackbar bar) {
        this.bar = bar;
        this.context = bar.getContext();
        this.view = (ViewGroup) bar.getView();
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(com.google.android.material.snackbar.Snackbar.make(view, resId, duration));
    }

    public void show() {
        bar.show();
    }

    public void dismiss() {
        bar.dismiss();
    }
}

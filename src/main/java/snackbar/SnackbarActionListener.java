/*
 * Wraps a snackbar action so that the snackbar is dismissed once the action has run.
 */
package snackbar;

import android.view.View;

/** The snackbar's action button: runs the action, then dismisses the snackbar. */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;
    public final Snackbar snackbar;
    public final View.OnClickListener action;

    public SnackbarActionListener(int kind, Snackbar snackbar, View.OnClickListener action) {
        this.kind = kind;
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The action runs first, so it still sees the snackbar shown; an exception from the action
        // skips the dismiss.
        action.onClick(view);
        snackbar.dismiss();
    }
}

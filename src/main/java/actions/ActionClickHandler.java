package actions;

import android.app.Activity;
import android.view.View;

import pro.ProStatus;

/** The "unlock pro" action (kind 3): starts the purchase of the pro version. */
public final class ActionClickHandler implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActionClickHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ProStatus.getInstance().purchase(activity);
    }
}

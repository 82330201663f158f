package app.mapui;

import android.app.Activity;
import android.content.DialogInterface;

import pro.ProStatus;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public DismissListener(Activity activity, int option) {
        action = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every action value, 0 or any other, ends in the same purchase call. The pressed button in
        // which is not read.
        switch (action) {
            case 0:
                ProStatus dialogs;
                dialogs = ProStatus.getInstance();
                dialogs.purchase(activity);
                break;
            default:
                dialogs = ProStatus.getInstance();
                dialogs.purchase(activity);
                break;
        }
    }
}

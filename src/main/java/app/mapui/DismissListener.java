package app.mapui;

import android.app.Activity;
import android.content.DialogInterface;

import navigation.ActivityHelper;

public final class DismissListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public DismissListener(Activity activity, int option) {
        action = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every action value, 0 or any other, ends in the same proceed call. The pressed button in
        // which is not read.
        switch (action) {
            case 0:
                ActivityHelper dialogs;
                dialogs = ActivityHelper.getInstance();
                dialogs.proceed(activity);
                break;
            default:
                dialogs = ActivityHelper.getInstance();
                dialogs.proceed(activity);
                break;
        }
    }
}

package listeners;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog (kind 0: changelog, kind 2: filter cancel). */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

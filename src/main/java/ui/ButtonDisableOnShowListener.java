/*
 * Disables the dialog's positive button, index -1, at the moment the dialog appears; AlertDialog
 * buttons are available only once the dialog is shown, which is why this runs in onShow.
 */
package ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ButtonDisableOnShowListener implements DialogInterface.OnShowListener {
  public final AlertDialog dialog;

  public ButtonDisableOnShowListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    dialog.getButton(-1).setEnabled(false);
  }
}

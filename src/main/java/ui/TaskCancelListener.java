/*
 * Cancels background work when a dialog is cancelled. Kind 0 treats target as the main activity
 * and stops its geocoding task, and any other kind treats target as a LoaderTask and cancels it.
 */
package ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import de.alratia.osmlocator.base.activities.AppMainActivity;

import loaders.LoaderTask;

public final class TaskCancelListener implements DialogInterface.OnCancelListener {
  public final Object target;
  public final int kind;

  public TaskCancelListener(Object target, int type) {
    kind = type;
    this.target = target;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    switch (kind) {
      case 0:
        AppMainActivity activity = (AppMainActivity) target;
        AsyncTask task = activity.geocodingTask;
        // Only a RUNNING task is cancelled and cleared; a task that is pending or finished stays
        // in the field.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
          activity.geocodingTask.cancel(true);
          activity.geocodingTask = null;
        }
        return;
    }
    LoaderTask task = (LoaderTask) target;
    LoaderTask sampler = LoaderTask.instance;
    // cancel(true) lets the worker thread be interrupted.
    task.cancel(true);
  }
}

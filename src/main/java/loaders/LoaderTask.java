package loaders;

import android.os.AsyncTask;

/**
 * A background load that a progress dialog can cancel through TaskCancelListener (its kinds other
 * than 0, which take the task as target).
 */
public abstract class LoaderTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static LoaderTask<?, ?, ?> instance;
}

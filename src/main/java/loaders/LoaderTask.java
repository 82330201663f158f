package loaders;

import android.os.AsyncTask;

/**
 * A background load that a progress dialog's TaskCancelListener can cancel; instance is the load
 * running now, if any.
 */
public abstract class LoaderTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static LoaderTask<?, ?, ?> instance;
}

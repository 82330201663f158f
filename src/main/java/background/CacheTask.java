package background;

import android.os.AsyncTask;

import icons.IconProvider;

/** Work on a cache away from the main thread; kind 0 clears the icon cache. */
public final class CacheTask extends AsyncTask<Void, Void, Void> {
    public final IconProvider provider;
    public final int kind;

    public CacheTask(IconProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (kind == 0) provider.clearCache();
        return null;
    }
}

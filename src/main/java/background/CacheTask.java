package background;

import android.os.AsyncTask;

import icons.IconProvider;

/**
 * Background work on the icon cache; kind 0 clears it, so icons are made anew.
 */
public final class CacheTask extends AsyncTask<Void, Void, Void> {
    public final IconProvider provider;
    public final int kind;

    public CacheTask(IconProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        switch (kind) {
            case 0:
                synchronized (provider.cache) {
                    provider.cache.clear();
                }
        }
        return null;
    }
}

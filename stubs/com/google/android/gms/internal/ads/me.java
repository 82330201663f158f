package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Stand-in for the obfuscated logger of the platform services: writes to the Android log under
 * the app's package name (the tag that the app's log export filters on).
 */
public final class me {
    private static final me INSTANCE = new me();
    public Context p;

    public static me a() {
        return INSTANCE;
    }

    private String tag() {
        return p != null ? p.getPackageName() : "me";
    }

    public final void b(Throwable throwable) {
        Log.e(tag(), String.valueOf(throwable), throwable);
    }

    public final void c(InputStream stream) {
        if (stream == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Log.e(tag(), line);
            }
        } catch (IOException e) {
            b(e);
        }
    }

    public final void d(Object message) {
        Log.i(tag(), String.valueOf(message));
    }
}

/*
 * Two static hooks that take a done callback and a Bundleable; both bodies are empty, so calling
 * them does nothing.
 */
package androidx.car.app;

import androidx.car.app.serialization.Bundleable;

public abstract class q_2 {
    public static void a(OnDoneCallback callback, Bundleable bundleable) {}

    public static void b(OnDoneCallback callback, Bundleable bundleable) {}
}

/*
 * Static hooks for a SurfaceCallback that take coordinates, a scale, a rectangle or a surface
 * container. Every body is empty, so calling any of them leaves the callback untouched and has no
 * effect.
 */
package androidx.car.app;

import android.graphics.Rect;

public abstract class t_2 {
    public static void a(SurfaceCallback callback, float x, float y) {}

    public static void b(SurfaceCallback callback, float x, float y) {}

    public static void c(SurfaceCallback callback, float x, float y, float scale) {}

    public static void d(SurfaceCallback callback, float x, float y) {}

    public static void e(SurfaceCallback callback, Rect rect) {}

    public static void f(SurfaceCallback callback, SurfaceContainer container) {}

    public static void g(SurfaceCallback callback, SurfaceContainer container) {}

    public static void h(SurfaceCallback callback, Rect rect) {}
}

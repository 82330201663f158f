package androidx.car.app;

/**
 * Stand-in for the car app library's manager of the app's link to the car host.
 */
public class AppManager {
    public SurfaceCallback surfaceCallback;

    /** Hands the surface callback to the host and keeps it; the host call has no answer. */
    public static Object b(AppManager manager, SurfaceCallback callback, IAppHost host) {
        manager.surfaceCallback = callback;
        host.setSurfaceCallback(callback);
        return null;
    }
}

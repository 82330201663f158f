package androidx.car.app;

/**
 * Stand-in for the car host's app binder: what an app hands to the host.
 */
public interface IAppHost {
    void setSurfaceCallback(SurfaceCallback callback);
}

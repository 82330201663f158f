package androidx.car.app;

/**
 * Stand-in for the car app library's callback for the drawing surface the car host lends.
 */
public interface SurfaceCallback {
}

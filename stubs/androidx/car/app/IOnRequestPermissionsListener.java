package androidx.car.app;

/**
 * Stand-in for the car host's listener of a permission request's outcome.
 */
public interface IOnRequestPermissionsListener {
    void onRequestPermissionsResult(String[] approved, String[] rejected);
}

package adbase;

/** Stand-in for the ad SDK's load error. */
public final class LoadFailure extends AdFailure {
    public LoadFailure(String message) {
        super(message);
    }
}

package adbase;

/** Stand-in for the ad SDK's ad error. */
public class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

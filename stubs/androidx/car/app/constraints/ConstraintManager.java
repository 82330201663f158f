package androidx.car.app.constraints;

/**
 * Stand-in for the car app library's manager of the host's content limits.
 */
public class ConstraintManager {

    /** Asks the host for the limit of the given content type. */
    public static Object a(int contentLimitType, IConstraintHost host) {
        return host.getContentLimit(contentLimitType);
    }
}

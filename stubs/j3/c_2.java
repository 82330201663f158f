package j3;

/**
 * Stand-in for the event transport's reasons for dropping events.
 */
public enum c_2 {
    INVALID_PAYLOD
}

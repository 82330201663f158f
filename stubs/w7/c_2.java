package w7;

/**
 * Stand-in for the platform libraries' obfuscated event that listeners receive.
 */
public final class c_2 {
    public final Object payload;

    public c_2(Object payload) {
        this.payload = payload;
    }
}

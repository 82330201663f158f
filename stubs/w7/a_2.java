package w7;

/**
 * Stand-in for the platform libraries' obfuscated event listener.
 */
public interface a_2 {
    void d(c_2 event);
}

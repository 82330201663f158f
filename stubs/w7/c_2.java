package w7;

/**
 * Stand-in for the platform libraries' obfuscated event that listeners receive.
 */
public final class c_2 {
}

package d6;

/**
 * Stand-in for an obfuscated callback type of the platform libraries that callback objects are
 * handed on as; none of its members is called.
 */
public interface a_2 {
}

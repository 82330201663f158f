package functions;

/**
 * Stand-in for an obfuscated function type of the platform libraries: apply turns one value into
 * another.
 */
public interface Transformer {
    Object apply(Object value);
}

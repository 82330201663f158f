package textutil;

/**
 * Stand-in for an obfuscated message helper of the platform libraries: puts a class name between
 * a prefix and a suffix.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String appendClassName(Class<?> type, StringBuilder prefix, String suffix) {
        return prefix.append(type.getName()).append(suffix).toString();
    }
}

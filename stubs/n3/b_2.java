package n3;

/**
 * Stand-in for the event transport's obfuscated unit of work that runs under its store's guard;
 * b runs it and returns its result.
 */
public interface b_2 {
    Object b();
}

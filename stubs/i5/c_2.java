package i5;

/**
 * Stand-in for the platform libraries' obfuscated continuation: then runs once a task is done.
 */
public interface c_2 {
    Object then(k_2 task);
}

package i5;

/**
 * Stand-in for the platform libraries' obfuscated success continuation: then gets a finished
 * task's result and returns the next task.
 */
public interface j_2 {
    k_2 then(Object result);
}

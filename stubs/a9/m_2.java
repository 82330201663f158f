package a9;

import i5.w_2;

/**
 * Stand-in for the platform libraries' obfuscated task helpers: G makes a task finished with the
 * given result.
 */
public final class m_2 {
    private m_2() {
    }

    public static w_2 G(Object result) {
        return new w_2(result, null);
    }
}

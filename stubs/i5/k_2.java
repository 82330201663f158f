package i5;

/**
 * Stand-in for the platform libraries' obfuscated task: l tells whether it succeeded, i gives
 * its failure and j its result.
 */
public abstract class k_2 {
    public abstract boolean l();

    public abstract Exception i();

    public abstract Object j();
}

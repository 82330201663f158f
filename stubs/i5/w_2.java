package i5;

/**
 * Stand-in for the platform libraries' obfuscated finished task, holding a result or a failure.
 */
public final class w_2 extends k_2 {
    private final Object result;
    private final Exception failure;

    public w_2(Object result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    @Override
    public boolean l() {
        return failure == null;
    }

    @Override
    public Exception i() {
        return failure;
    }

    @Override
    public Object j() {
        return result;
    }
}

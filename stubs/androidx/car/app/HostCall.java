package androidx.car.app;

/**
 * Stand-in for the car app library's call made on a host binder: dispatch runs it against the
 * host and returns its answer.
 */
public interface HostCall {
    Object dispatch(Object host);
}

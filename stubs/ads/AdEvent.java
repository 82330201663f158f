package ads;

/** Stand-in for an event the ad SDK reports to its listeners. */
public final class AdEvent {
    public final Object data;

    public AdEvent(Object data) {
        this.data = data;
    }
}

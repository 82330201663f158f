package lifecycle;

/**
 * A lifecycle step for the map that waits until its delegate exists: kind 0 starts the map,
 * kind 1 resumes it. getState() orders the steps for popOperationsTo.
 */
public class LifecycleOperation {
    public final MapLifecycleHelper helper;
    public final int kind;

    public LifecycleOperation(MapLifecycleHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    public int getState() {
        return kind == 0 ? 4 : 5;
    }

    public void run() {
        if (kind == 0) helper.delegate.onStart();
        else helper.delegate.onResume();
    }
}

package lifecycle;

import android.os.Bundle;

/** Creates the map from the saved state once its delegate exists. */
public final class CreateOperation extends LifecycleOperation {
    public final Bundle bundle;

    public CreateOperation(MapLifecycleHelper helper, Bundle bundle) {
        super(helper, 2);
        this.bundle = bundle;
    }

    @Override
    public int getState() {
        return 1;
    }

    @Override
    public void run() {
        helper.delegate.onCreate(bundle);
    }
}

package app.proto;

import com.google.protobuf.d0_2;
import com.google.protobuf.n_2;

/**
 * Stand-in for a generated protobuf message with no fields set, which serializes to no bytes.
 */
public final class ProtoMessage extends d0_2 {
    @Override
    public int j(Object schema) {
        return 0;
    }

    @Override
    public void l(n_2 output) {
    }
}

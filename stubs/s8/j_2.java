package s8;

import java.io.IOException;
import java.util.Map;

import i5.k_2;
import i5.w_2;

/**
 * Stand-in for the remote config library's obfuscated fetch handler. There is no config server
 * here, so a fetch that b starts fails.
 */
public final class j_2 {
    public final m_2 g;

    public j_2(m_2 metadata) {
        this.g = metadata;
    }

    public final k_2 b(long minimumInterval, k_2 previous, Map headers) {
        return new w_2(null, new IOException("No config server"));
    }
}

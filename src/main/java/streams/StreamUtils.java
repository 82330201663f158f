package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    /** Copies all of in to out and returns the byte count; close shuts both streams after. */
    public static long copy(InputStream in, OutputStream out, boolean close) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            long total = 0;
            for (int n; (n = in.read(buffer)) != -1; total += n) out.write(buffer, 0, n);
            return total;
        } finally {
            if (close) {
                try {
                    in.close();
                } finally {
                    out.close();
                }
            }
        }
    }
}

package s8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * Stand-in for the remote config library's obfuscated client of its real-time update stream:
 * c counts the retries left, o keeps the failure metadata, i marks an open connection, h retries
 * and g gives up.
 */
public class o_2 {
    /** Backoff steps in minutes, one per failed stream. */
    private static final int[] BACKOFF_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};
    public int c = 8;
    public final m_2 o;
    /** The clock the retry times are taken from. */
    public final Object n = new Object();
    private boolean connected;
    private int failures;

    public o_2(m_2 metadata) {
        this.o = metadata;
    }

    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Whether the HTTP status is one worth retrying. */
    public static boolean d(Integer status) {
        int code = status.intValue();
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    public static String f(InputStream stream) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line);
            }
        } catch (IOException e) {
            return "Unable to connect to the server, access is forbidden.";
        }
        return text.toString();
    }

    public final synchronized void i(boolean connected) {
        this.connected = connected;
    }

    public final Stream k(HttpURLConnection connection) {
        return new Stream(connection);
    }

    public final synchronized void l(Date now) {
        failures++;
        int minutes = BACKOFF_MINUTES[Math.min(failures, BACKOFF_MINUTES.length) - 1];
        o.e(failures, new Date(now.getTime() + minutes * 60000L));
    }

    public final synchronized void h() {
        if (c > 0) {
            c--;
        }
    }

    /**
     * Gives up; the library would hand the error to its update listeners, which none registers
     * here.
     */
    public final synchronized void g(Exception error) {
        c = 0;
    }

    /** Reads the update stream of an open connection to its end. */
    public static final class Stream {
        private final HttpURLConnection connection;

        Stream(HttpURLConnection connection) {
            this.connection = connection;
        }

        public final void c() throws IOException {
            f(connection.getInputStream());
        }
    }
}

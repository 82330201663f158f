package r8;

/**
 * Stand-in for the remote config library's failure answered by its server with an HTTP status.
 */
public class f_2 extends Exception {
    public f_2(int status, String message, int code) {
        super(message);
    }
}

package r8;

/**
 * Stand-in for the remote config library's failure of a fetch refused as too frequent.
 */
public class e_2 extends Exception {
}

package com.google.protobuf;

/**
 * Stand-in for the protobuf runtime's obfuscated output into a byte array: E is the end of the
 * space to write, F the next position.
 */
public final class n_2 {
    public final byte[] buffer;
    public final int E;
    public int F;

    public n_2(byte[] buffer, int length) {
        this.buffer = buffer;
        this.E = length;
    }
}

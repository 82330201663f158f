package com.google.protobuf;

/**
 * Stand-in for the protobuf runtime's obfuscated message: j gives its serialized size, l writes
 * it.
 */
public abstract class d0_2 {
    public abstract int j(Object schema);

    public abstract void l(n_2 output);
}

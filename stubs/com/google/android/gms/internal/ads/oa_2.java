package com.google.android.gms.internal.ads;

/** Stand-in for the consent SDK's request parameters builder; p tags the user as under age. */
public final class oa_2 {
    public final int kind;
    public boolean p;

    public oa_2(int kind) {
        this.kind = kind;
    }
}

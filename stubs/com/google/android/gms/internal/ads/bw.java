package com.google.android.gms.internal.ads;

/**
 * Stand-in for the obfuscated string helper of the platform services: joins two parts into one
 * string.
 */
public final class bw {
    private bw() {
    }

    public static String n(String first, String second) {
        return first + second;
    }
}

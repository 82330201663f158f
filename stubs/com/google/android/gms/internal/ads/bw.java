package com.google.android.gms.internal.ads;

/** Stand-in for the obfuscated string-joining helpers. */
public final class bw {
    private bw() {
    }

    public static String n(String first, String second) {
        return first + second;
    }

    public static String p(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

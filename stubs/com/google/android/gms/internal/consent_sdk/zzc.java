package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Stand-in for the consent SDK's entry point: a gives it for a context, b the consent information, c the form. */
public final class zzc {
    private final Context context;

    private zzc(Context context) {
        this.context = context.getApplicationContext();
    }

    public static zzc a(Context context) {
        return new zzc(context);
    }

    public zzl b() {
        return new zzl(context);
    }

    public zzbe c() {
        return new zzbe();
    }
}

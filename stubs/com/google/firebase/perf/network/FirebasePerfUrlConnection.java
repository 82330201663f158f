package com.google.firebase.perf.network;

/**
 * Stand-in for the Firebase Performance Monitoring network wrapper: measures nothing and hands the
 * connection on unchanged.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}

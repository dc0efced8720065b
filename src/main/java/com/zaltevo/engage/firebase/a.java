package com.zaltevo.engage.firebase;

/**
 * The hidden-value lookup the Firebase component's options go through; this build hides nothing: each value
 * is handed back as it is given.
 */
final class a {
    private a() {
    }

    static String a(String value) {
        return value;
    }
}

// Stand-in for com.onesignal:core (BackendException): a failed OneSignal backend call (only named in the
// throws clauses of the vendored backend interfaces).
package com.onesignal.common.exceptions;

public class BackendException extends Exception {
    public BackendException(int statusCode, String response) {
        super("Backend returned " + statusCode + (response != null ? ": " + response : ""));
    }
}

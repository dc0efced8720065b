// Stand-in for com.onesignal:core (IdentityEntry): only named as a type by the vendored UserBackend interface
// (src/main/java/com/onesignal/user/internal/backend/UserBackend.java).
package com.onesignal.user.internal.backend;

public final class IdentityEntry {
}

// Stand-in for com.onesignal:core (ConsistencyResult): the result type of a user update (only named as a type
// by the vendored UserBackend).
package com.onesignal.common.consistency;

public interface ConsistencyResult {
}

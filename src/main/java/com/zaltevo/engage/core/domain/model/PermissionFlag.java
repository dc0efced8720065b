/*
 * Gives each permission a distinct power of two, so flags OR into one mask: CONTACT|OVERLAY is 9.
 */
package com.zaltevo.engage.core.domain.model;

public enum PermissionFlag {
    CONTACT(1),
    CALL_LOG(2),
    PHONE_STATE(4),
    OVERLAY(8),
    ANY_TO_DISPLAY_CONTENT(16);

    public final int value;

    PermissionFlag(int value) {
        this.value = value;
    }

   public final  int getValue() {
        return this.value;
    }
}

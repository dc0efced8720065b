/*
 * Lists nine message delivery channels, with NONE as an explicit absence.
 */
package com.zaltevo.engage.core;

public enum MessageChannel {
    SMS,
    PUSH,
    BINARY_SMS,
    PIN,
    DEFAULT_SMS,
    VOICE_SMS,
    INTERNAL_SMS,
    VOICE,
    NONE
}

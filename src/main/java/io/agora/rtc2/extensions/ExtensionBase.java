/*
 * Declares an empty abstract type that has no fields, methods or constructors.
 */
package io.agora.rtc2.extensions;

public abstract class ExtensionBase {}

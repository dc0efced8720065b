/*
 * Declares an empty abstract type with no members of its own.
 */
package io.agora.rtc2.extensions;

public abstract class ExtensionHelper { }

/*
 * Declares an empty abstract type with no members of its own.
 */
package com.ixnoria;

public abstract class DriverHelper {}

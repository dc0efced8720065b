/*
 * Declares an empty abstract type that has no fields, methods or constructors.
 */
package com.ixnoria;

public abstract class DriverBase {
}

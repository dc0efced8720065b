/*
 * Holds one public mutable static int that any code may reassign.
 */
package com.zaltevo.engage.core;

public abstract class AppResources {
    public static int themeId = 2131820544;
}

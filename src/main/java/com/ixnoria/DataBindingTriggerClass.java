/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixnoria;

public class DataBindingTriggerClass {
}

/*
 * Declares a mutable top-level integer, requestCounter, initialized to zero.
 */
package com.ixnoria.utilities

var requestCounter = 0

package com.ixnoria.events

/**
 * Asks the home screen to re-check the driver's online state.
 */
class DoubleCheckEvent

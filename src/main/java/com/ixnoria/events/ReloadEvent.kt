package com.ixnoria.events

/**
 * Asks the screen showing server-driven blocks to load them again.
 */
class ReloadEvent

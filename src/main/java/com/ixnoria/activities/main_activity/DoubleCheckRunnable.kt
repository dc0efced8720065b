/*
 * Runnable whose run method returns at once and changes no state.
 */
package com.ixnoria.activities.main_activity

class DoubleCheckRunnable : Runnable {
    override fun run() {
    }
}

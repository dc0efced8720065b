/*
 * Lists three sending states; declaration order Loading, Sent, Seen fixes their ordinals.
 */
package com.ixnoria.network.models

enum class SendingStatus {
    Loading,
    Sent,
    Seen
}

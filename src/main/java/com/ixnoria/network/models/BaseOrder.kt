/*
 * Empty interface with no members, usable as a shared marker type.
 */
package com.ixnoria.network.models

interface BaseOrder {
}

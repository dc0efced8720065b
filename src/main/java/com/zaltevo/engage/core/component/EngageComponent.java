/*
 * An empty marker interface that declares no members for implementers.
 */
package com.zaltevo.engage.core.component;

public interface EngageComponent {
}

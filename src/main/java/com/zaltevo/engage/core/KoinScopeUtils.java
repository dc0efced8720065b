/*
 * Returns the root Koin scope of any Koin component, reached through its scope registry.
 */
package com.zaltevo.engage.core;

public abstract class KoinScopeUtils {
    public static final org.koin.core.scope.Scope getKoinScope(org.koin.core.component.KoinComponent component) {
        return component.getKoin().getScopeRegistry().getRootScope();
    }
}

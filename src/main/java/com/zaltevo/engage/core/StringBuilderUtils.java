/*
 * Returns a new StringBuilder holding the given text; a null text appends the word null.
 */
package com.zaltevo.engage.core;

import org.jetbrains.annotations.NotNull;

public abstract class StringBuilderUtils {
    @NotNull
    public static final StringBuilder startStringBuilder(String text) {
        return new StringBuilder().append(text);
    }
}

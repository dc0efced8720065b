/*
 * Carries an int code alongside the message; three final subclasses set the code: the HTTP one
 * takes a caller-given status, the timeout one uses 408 and the unknown one uses -1.
 */
package com.zaltevo.engage.core.domain.model;

import org.jetbrains.annotations.NotNull;

public abstract class EngageException extends Exception {
    public final int code;

    /**
     * Swaps the argument order and delegates to the (message, code) constructor, which alone calls
     * super and assigns the final code field.
     */
    public EngageException(int code, String message) {
        this(message, code);
    }

    public static final class HttpException extends EngageException {
        public HttpException(@NotNull  String message, int code) {
            super(code, message);
        }
    }

    public static final class RequestTimeoutException extends EngageException {
        public RequestTimeoutException(@NotNull String message) {
            super(408, message);
        }
    }

    public static final class UnknownException extends EngageException {
        public UnknownException(@NotNull String message) {
            super(-1, message);
        }
    }

    public EngageException(String message, int code) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}

/*
 * Represents three states as subclasses, each with a shared INSTANCE; with no fields and no equals
 * override, they compare by identity.
 */
package com.zaltevo.engage.core.domain.model;

public abstract class ModelState {

    public static final class ActiveState extends ModelState {
        public static final ActiveState INSTANCE = new ActiveState();
    }

    public static final class PendingState extends ModelState {
        public static final PendingState INSTANCE = new PendingState();
    }

    public static final class InactiveState extends ModelState {
        public static final InactiveState INSTANCE = new InactiveState();
    }
}

package com.zaltevo.engage.firebase;

/**
 * The Firebase component as the SDK's core loads it (the component is optional, so its class is found by
 * the core at run time).
 */
public final class OptionalFirebaseController extends FirebaseComponent {
    private OptionalFirebaseController() {
    }

    public static OptionalFirebaseController create() {
        return new OptionalFirebaseController();
    }
}

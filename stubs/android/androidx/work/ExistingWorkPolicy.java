// Stand-in for androidx.work:work-runtime (ExistingWorkPolicy): what to do when unique one-time work with the
// same name exists: REPLACE cancels it, KEEP drops the new work, APPEND runs the new work after it.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE,
    KEEP,
    APPEND
}

// Stand-in for androidx.work:work-runtime (ExistingPeriodicWorkPolicy): REPLACE cancels the existing periodic
// work of that name and schedules the new one; KEEP leaves the existing one untouched.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    REPLACE,
    KEEP
}

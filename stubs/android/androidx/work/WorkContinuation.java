// Stand-in for androidx.work:work-runtime (WorkContinuation): unique one-time work waiting to be enqueued.
package androidx.work;

import java.util.List;

public final class WorkContinuation {
    private final WorkManager workManager;
    private final String uniqueWorkName;
    private final ExistingWorkPolicy policy;
    private final List<OneTimeWorkRequest> requests;

    WorkContinuation(WorkManager workManager, String uniqueWorkName, ExistingWorkPolicy policy,
                     List<OneTimeWorkRequest> requests) {
        this.workManager = workManager;
        this.uniqueWorkName = uniqueWorkName;
        this.policy = policy;
        this.requests = requests;
    }

    /**
     * WorkManager's enqueue returns an Operation for observing the outcome; this one returns
     * nothing.
     */
    public void enqueue() {
        workManager.enqueueUnique(uniqueWorkName, policy, requests);
    }
}

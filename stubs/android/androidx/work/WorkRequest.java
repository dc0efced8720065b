// Stand-in for androidx.work:work-runtime (WorkRequest): what both one-time and periodic requests hold.
package androidx.work;

import java.util.UUID;

public abstract class WorkRequest {
    final UUID id = UUID.randomUUID();
    final Class<? extends ListenableWorker> workerClass;
    final Data inputData;
    final Constraints constraints;

    WorkRequest(Class<? extends ListenableWorker> workerClass, Data inputData, Constraints constraints) {
        this.workerClass = workerClass;
        this.inputData = inputData;
        this.constraints = constraints;
    }

    @Override
    public String toString() {
        return "{WorkRequest: " + id + " " + workerClass.getName() + "}";
    }
}

// Stand-in for androidx.work:work-runtime (WorkerParameters): what WorkManager hands a worker it creates.
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {
    final UUID id;
    final Data inputData;

    WorkerParameters(UUID id, Data inputData) {
        this.id = id;
        this.inputData = inputData;
    }
}

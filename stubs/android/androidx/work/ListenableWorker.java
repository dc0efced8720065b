// Stand-in for androidx.work:work-runtime (ListenableWorker): a unit of work whose result arrives as a
// guava ListenableFuture. WorkManager creates it by reflection with (Context, WorkerParameters).
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return workerParams.inputData;
    }

    public abstract ListenableFuture<Result> startWork();

    /** The outcome of one run. WorkManager treats a thrown exception or a failed future as a failure. */
    public abstract static class Result {
        Result() {
        }

        public static Result success() {
            return new Success();
        }

        static final class Success extends Result {
            @Override
            public String toString() {
                return "Success";
            }
        }
    }
}

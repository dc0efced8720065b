// Stand-in for androidx.work:work-runtime (WorkManager): really runs enqueued work, in this process, on the
// main looper (under Robolectric, ShadowLooper.idle()/idleFor() runs it). Each run creates the worker class
// by reflection with (Context, WorkerParameters) and calls startWork(); the future's result decides the
// state. Unique names are honoured: KEEP drops new work while unfinished work of that name exists, REPLACE
// cancels it, APPEND runs the new work after the current leaves of the chain (failed or cancelled leaves
// make the new work fail or be cancelled too). Periodic work is posted again one interval after each run.
// getInstance(Context) sets WorkManager up with the default Configuration if nothing did yet (what the
// app-startup WorkManagerInitializer does in an app); a new Application (a new Robolectric test) gets a
// fresh WorkManager.
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WorkManager {
    private static final String TAG = "WM-WorkManager";

    private static WorkManager instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Every work item not yet pruned, in enqueue order. */
    private final Map<UUID, Spec> specs = new LinkedHashMap<>();
    private final Map<String, List<Spec>> uniqueWork = new HashMap<>();

    private WorkManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.");
        }
        return instance;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context app = applicationOf(context);
        if (instance == null || instance.appContext != app) {
            replaceInstance(new WorkManager(app));
        }
        return instance;
    }

    /**
     * The configuration argument is ignored here, while WorkManager takes its executors and worker
     * factory from it; this stub always builds workers by reflection and runs them on the main
     * looper.
     */
    public static synchronized void initialize(Context context, Configuration configuration) {
        Context app = applicationOf(context);
        if (instance != null && instance.appContext == app) {
            throw new IllegalStateException("WorkManager is already initialized.");
        }
        replaceInstance(new WorkManager(app));
    }

    private static void replaceInstance(WorkManager workManager) {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
        }
        instance = workManager;
    }

    private static Context applicationOf(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /**
     * Returns nothing, as do enqueue, the cancel methods and pruneWork below, where WorkManager's
     * versions return an Operation.
     */
    public void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy,
                                          PeriodicWorkRequest request) {
        synchronized (this) {
            List<Spec> named = named(uniqueWorkName);
            List<Spec> unfinished = unfinished(named);
            if (policy == ExistingPeriodicWorkPolicy.KEEP && !unfinished.isEmpty()) {
                return;
            }
            for (Spec spec : unfinished) {
                cancel(spec);
            }
            named.clear();
            Spec spec = add(request, uniqueWorkName);
            long firstDelay = request.initialDelayMillis
                    + (request.flexMillis < request.intervalMillis ? request.intervalMillis - request.flexMillis : 0);
            schedule(spec, firstDelay);
        }
    }

    public void enqueue(WorkRequest request) {
        synchronized (this) {
            Spec spec = new Spec(request, null);
            specs.put(request.id, spec);
            // Posted with no delay even for a PeriodicWorkRequest, whose initial delay and flex
            // window this stub applies only in enqueueUniquePeriodicWork; WorkManager honours them
            // on either path.
            schedule(spec, 0);
        }
    }

    public WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return new WorkContinuation(this, uniqueWorkName, policy, Collections.singletonList(request));
    }

    void enqueueUnique(String uniqueWorkName, ExistingWorkPolicy policy, List<OneTimeWorkRequest> requests) {
        synchronized (this) {
            List<Spec> named = named(uniqueWorkName);
            List<Spec> unfinished = unfinished(named);
            List<Spec> prerequisites = new ArrayList<>();
            if (policy == ExistingWorkPolicy.KEEP && !unfinished.isEmpty()) {
                return;
            } else if (policy == ExistingWorkPolicy.APPEND) {
                for (Spec spec : named) {
                    if (spec.dependents.isEmpty()) {
                        prerequisites.add(spec);
                    }
                }
            } else {
                for (Spec spec : unfinished) {
                    cancel(spec);
                }
                named.clear();
            }
            for (OneTimeWorkRequest request : requests) {
                Spec spec = add(request, uniqueWorkName);
                spec.prerequisites.addAll(prerequisites);
                for (Spec prerequisite : prerequisites) {
                    prerequisite.dependents.add(spec);
                }
                spec.state = WorkInfo.State.BLOCKED;
                updateBlocked(spec);
            }
        }
    }

    public ListenableFuture<List<WorkInfo>> getWorkInfosForUniqueWork(String uniqueWorkName) {
        synchronized (this) {
            List<WorkInfo> infos = new ArrayList<>();
            List<Spec> named = uniqueWork.get(uniqueWorkName);
            if (named != null) {
                for (Spec spec : named) {
                    infos.add(new WorkInfo(spec.request.id, spec.state));
                }
            }
            // Already complete when returned, where WorkManager's future completes later on a
            // background executor.
            return Futures.immediateFuture(infos);
        }
    }

    public void cancelUniqueWork(String uniqueWorkName) {
        synchronized (this) {
            List<Spec> named = uniqueWork.get(uniqueWorkName);
            if (named != null) {
                for (Spec spec : named) {
                    cancel(spec);
                }
            }
        }
    }

    public void cancelAllWork() {
        synchronized (this) {
            for (Spec spec : specs.values()) {
                cancel(spec);
            }
        }
    }

    /** Forgets finished work whose dependents are all finished too. */
    public void pruneWork() {
        synchronized (this) {
            List<Spec> prunable = new ArrayList<>();
            for (Spec spec : specs.values()) {
                if (spec.state.isFinished() && unfinished(spec.dependents).isEmpty()) {
                    prunable.add(spec);
                }
            }
            for (Spec spec : prunable) {
                specs.remove(spec.request.id);
                if (spec.uniqueName != null && uniqueWork.containsKey(spec.uniqueName)) {
                    uniqueWork.get(spec.uniqueName).remove(spec);
                }
                for (Spec prerequisite : spec.prerequisites) {
                    prerequisite.dependents.remove(spec);
                }
            }
        }
    }

    // ---- the work itself ----

    private static final class Spec {
        final WorkRequest request;
        final String uniqueName;
        final List<Spec> prerequisites = new ArrayList<>();
        final List<Spec> dependents = new ArrayList<>();
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        Runnable pending;

        Spec(WorkRequest request, String uniqueName) {
            this.request = request;
            this.uniqueName = uniqueName;
        }
    }

    private List<Spec> named(String uniqueWorkName) {
        List<Spec> named = uniqueWork.get(uniqueWorkName);
        if (named == null) {
            named = new ArrayList<>();
            uniqueWork.put(uniqueWorkName, named);
        }
        return named;
    }

    private static List<Spec> unfinished(List<Spec> list) {
        List<Spec> result = new ArrayList<>();
        for (Spec spec : list) {
            if (!spec.state.isFinished()) {
                result.add(spec);
            }
        }
        return result;
    }

    private Spec add(WorkRequest request, String uniqueWorkName) {
        Spec spec = new Spec(request, uniqueWorkName);
        specs.put(request.id, spec);
        named(uniqueWorkName).add(spec);
        return spec;
    }

    /** Starts blocked work whose prerequisites all succeeded; fails/cancels it when one failed/was cancelled. */
    private void updateBlocked(Spec spec) {
        if (spec.state != WorkInfo.State.BLOCKED) {
            return;
        }
        boolean allSucceeded = true;
        for (Spec prerequisite : spec.prerequisites) {
            if (prerequisite.state == WorkInfo.State.FAILED) {
                finishChain(spec, WorkInfo.State.FAILED);
                return;
            } else if (prerequisite.state == WorkInfo.State.CANCELLED) {
                finishChain(spec, WorkInfo.State.CANCELLED);
                return;
            } else if (prerequisite.state != WorkInfo.State.SUCCEEDED) {
                allSucceeded = false;
            }
        }
        if (allSucceeded) {
            schedule(spec, 0);
        }
    }

    private void finishChain(Spec spec, WorkInfo.State state) {
        spec.state = state;
        for (Spec dependent : new ArrayList<>(spec.dependents)) {
            if (!dependent.state.isFinished()) {
                finishChain(dependent, state);
            }
        }
    }

    private void cancel(Spec spec) {
        if (spec.state.isFinished()) {
            return;
        }
        if (spec.pending != null) {
            handler.removeCallbacks(spec.pending);
            spec.pending = null;
        }
        // Work that is RUNNING is only marked CANCELLED, so finish later drops its result; the
        // worker itself is never told, whereas WorkManager stops it and calls its onStopped.
        finishChain(spec, WorkInfo.State.CANCELLED);
    }

    private void schedule(final Spec spec, long delayMillis) {
        spec.state = WorkInfo.State.ENQUEUED;
        spec.pending = new Runnable() {
            @Override
            public void run() {
                start(spec, this);
            }
        };
        handler.postDelayed(spec.pending, delayMillis);
    }

    private void start(final Spec spec, Runnable run) {
        synchronized (this) {
            if (spec.pending != run || spec.state != WorkInfo.State.ENQUEUED) {
                return;
            }
            spec.pending = null;
            spec.state = WorkInfo.State.RUNNING;
        }
        final ListenableFuture<ListenableWorker.Result> future;
        try {
            Constructor<? extends ListenableWorker> constructor =
                    spec.request.workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class);
            constructor.setAccessible(true);
            ListenableWorker worker = constructor.newInstance(appContext,
                    new WorkerParameters(spec.request.id, spec.request.inputData));
            future = worker.startWork();
        } catch (Throwable t) {
            Log.e(TAG, "Work " + spec.request + " failed to start", t);
            // This path covers a worker that cannot be created; WorkManager marks such work FAILED
            // even when it is periodic, while finish here reschedules periodic work one interval
            // later.
            finish(spec, null);
            return;
        }
        if (future == null) {
            finish(spec, null);
            return;
        }
        future.addListener(new Runnable() {
            @Override
            public void run() {
                ListenableWorker.Result result = null;
                try {
                    result = future.get();
                } catch (Throwable t) {
                    Log.e(TAG, "Work " + spec.request + " failed", t);
                }
                finish(spec, result);
            }
        }, command -> handler.post(command));
    }

    private void finish(Spec spec, ListenableWorker.Result result) {
        synchronized (this) {
            if (spec.state != WorkInfo.State.RUNNING) {
                return; // cancelled while running
            }
            if (spec.request instanceof PeriodicWorkRequest) {
                schedule(spec, ((PeriodicWorkRequest) spec.request).intervalMillis);
                return;
            }
            if (result instanceof ListenableWorker.Result.Success) {
                spec.state = WorkInfo.State.SUCCEEDED;
                for (Spec dependent : new ArrayList<>(spec.dependents)) {
                    updateBlocked(dependent);
                }
            } else {
                finishChain(spec, WorkInfo.State.FAILED);
            }
        }
    }
}

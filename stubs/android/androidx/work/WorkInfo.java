// Stand-in for androidx.work:work-runtime (WorkInfo): a snapshot of one work item's state.
package androidx.work;

import java.util.UUID;

public final class WorkInfo {
    private final UUID id;
    private final State state;

    WorkInfo(UUID id, State state) {
        this.id = id;
        this.state = state;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "WorkInfo{id='" + id + "', state=" + state + "}";
    }

    public enum State {
        ENQUEUED,
        RUNNING,
        SUCCEEDED,
        FAILED,
        BLOCKED,
        CANCELLED;

        /**
         * WorkManager's real WorkInfo.State makes isFinished public, but this stub keeps it
         * package-private.
         */
        boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }
    }
}

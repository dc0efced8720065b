// Stand-in for androidx.work:work-runtime (PeriodicWorkRequest): work that runs once per interval (at least
// 15 minutes, as in WorkManager). With a flex window shorter than the interval, the first run waits until
// the window opens (interval - flex, after the initial delay if one is set); later runs come one interval after the previous run ended.
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest extends WorkRequest {
    static final long MIN_PERIODIC_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15);
    static final long MIN_PERIODIC_FLEX_MILLIS = TimeUnit.MINUTES.toMillis(5);

    final long intervalMillis;
    final long flexMillis;
    final long initialDelayMillis;

    private PeriodicWorkRequest(Builder builder) {
        super(builder.workerClass, Data.EMPTY, Constraints.NONE);
        this.intervalMillis = builder.intervalMillis;
        this.flexMillis = builder.flexMillis;
        this.initialDelayMillis = builder.initialDelayMillis;
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private final long intervalMillis;
        private final long flexMillis;
        private long initialDelayMillis;

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            this(workerClass, repeatInterval, repeatIntervalTimeUnit, repeatInterval, repeatIntervalTimeUnit);
        }

        public Builder(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit,
                       long flexInterval, TimeUnit flexIntervalTimeUnit) {
            this.workerClass = workerClass;
            this.intervalMillis = Math.max(repeatIntervalTimeUnit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS);
            long flex = Math.max(flexIntervalTimeUnit.toMillis(flexInterval), MIN_PERIODIC_FLEX_MILLIS);
            this.flexMillis = Math.min(flex, intervalMillis);
        }

        public Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            this.initialDelayMillis = timeUnit.toMillis(duration);
            return this;
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}

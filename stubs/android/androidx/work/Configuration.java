// Stand-in for androidx.work:work-runtime (Configuration): WorkManager's settings; nothing in it changes how
// the stand-in runs work.
package androidx.work;

public final class Configuration {
    private Configuration() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder setMinimumLoggingLevel(int loggingLevel) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}

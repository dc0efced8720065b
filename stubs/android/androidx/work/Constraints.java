// Stand-in for androidx.work:work-runtime (Constraints): kept on the request; the stand-in WorkManager runs
// work without waiting for them (Robolectric always reports a connected network).
package androidx.work;

public final class Constraints {
    static final Constraints NONE = new Constraints(NetworkType.NOT_REQUIRED);

    final NetworkType requiredNetworkType;

    private Constraints(NetworkType requiredNetworkType) {
        this.requiredNetworkType = requiredNetworkType;
    }

    public static final class Builder {
        private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            this.requiredNetworkType = networkType;
            return this;
        }

        public Constraints build() {
            return new Constraints(requiredNetworkType);
        }
    }
}

// Stand-in for firebase-common (FirebaseOptions): the identifiers of a Firebase project.
package com.google.firebase;

public final class FirebaseOptions {
    final String apiKey;
    final String applicationId;
    final String databaseUrl;
    final String gcmSenderId;
    final String storageBucket;
    final String projectId;

    private FirebaseOptions(Builder b) {
        this.apiKey = b.apiKey;
        this.applicationId = b.applicationId;
        this.databaseUrl = b.databaseUrl;
        this.gcmSenderId = b.gcmSenderId;
        this.storageBucket = b.storageBucket;
        this.projectId = b.projectId;
    }

    public static final class Builder {
        private String apiKey;
        private String applicationId;
        private String databaseUrl;
        private String gcmSenderId;
        private String storageBucket;
        private String projectId;

        public Builder() {
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            this.storageBucket = storageBucket;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        /**
         * Builds without any checks, unlike Firebase, whose build() throws IllegalStateException
         * when no application id is set and whose setApiKey and setApplicationId reject empty
         * values.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}

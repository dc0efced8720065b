// Stand-in for androidx.work:work-runtime (WorkManagerInitializer): the androidx.startup Initializer that
// sets WorkManager up with the default Configuration.
package androidx.work;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public final class WorkManagerInitializer implements Initializer<WorkManager> {

    public WorkManagerInitializer() {
    }

    @Override
    public WorkManager create(Context context) {
        WorkManager.initialize(context, new Configuration.Builder().build());
        return WorkManager.getInstance(context);
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}

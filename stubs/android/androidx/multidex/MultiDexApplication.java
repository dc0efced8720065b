// Stand-in for androidx.multidex:multidex (MultiDexApplication): an Application base class. On
// API 21+ the runtime loads every dex file itself, so there is nothing more to install.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}

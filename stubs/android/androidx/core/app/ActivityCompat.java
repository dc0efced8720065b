// Stand-in for androidx.core:core (ActivityCompat): Activity helpers; the sources only use the
// permission check it inherits from ContextCompat.
package androidx.core.app;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }
}

// Stand-in for androidx.core:core (LocationListenerCompat): a framework LocationListener (whose
// provider/status callbacks already have defaults on this SDK).
package androidx.core.location;

import android.location.LocationListener;

public interface LocationListenerCompat extends LocationListener {
}

/*
 * Callback contract through which an implementer is handed a newly built Bundle.
 */
package customers.ixnerio.com.core.util;

import android.os.Bundle;

public interface BundleCreationListener {
    void onBundleCreated(Bundle bundle);
}

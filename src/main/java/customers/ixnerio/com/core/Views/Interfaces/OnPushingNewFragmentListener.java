/*
 * Callback asking the host to push a new fragment, tagged with a string naming the target action.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import androidx.fragment.app.Fragment;

public interface OnPushingNewFragmentListener {

    // void onPushNewFragment => (fragment, action)
    void onPushNewFragment(Fragment fragment, String goingToAction);
}

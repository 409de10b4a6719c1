/*
 * A single callback; the host decides what the tag is used for.
 */
package listeners;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the host activity: asks it to show the given fragment under a tag.
 */
public interface FragmentInteractionListener {

    void onPushNewFragment(Fragment fragment, String tag);
}

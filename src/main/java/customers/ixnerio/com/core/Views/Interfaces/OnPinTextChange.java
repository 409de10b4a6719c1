/*
 * Callback fired as PIN text changes, passing the calling view, the text typed so far and whether
 * entry is complete.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import android.view.View;

public interface OnPinTextChange {

    // onTextChange (view, {string}, isComplete)
    void onTextChange(View caller, String typedString, boolean isComplete);
}

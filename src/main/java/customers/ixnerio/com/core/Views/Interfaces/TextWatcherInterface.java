/*
 * Callback fired when an EditText's text changes, passing the edited field.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import android.widget.EditText;

public interface TextWatcherInterface {

    // onTextChange{
    //      - edited field
    // }
    void onTextChange (EditText caller);
}

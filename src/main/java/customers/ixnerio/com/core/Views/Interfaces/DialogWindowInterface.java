/*
 * Callback reporting which DialogButtonType was clicked in a dialog window, with source and module
 * strings.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import customers.ixnerio.com.core.util.enums.DialogButtonType;

public interface DialogWindowInterface {

    // onDialogButtonClicked(button type, source, module)
    void onDialogButtonClicked(DialogButtonType button, String source, String module);
}

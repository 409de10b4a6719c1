/*
 * Dialog popup button callback, shaped like DialogWindowInterface except that its third string is
 * a message.
 */
package customers.ixnerio.com.core.Views.Interfaces;

import customers.ixnerio.com.core.util.enums.DialogButtonType;

public interface OnDialogPopupButtonClickListener {

    // onDialogButtonClicked(button type, source, message)
    void onDialogButtonClicked(DialogButtonType buttonType, String source, String message);
}

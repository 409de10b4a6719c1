/*
 * Every button of every dialog arrives here; implementers tell dialogs apart by buttonType and
 * actionId.
 */
package listeners;

import com.ixnerio.customers.Views.Util.enums.DialogButtonType;

/**
 * Told which dialog button was pressed, with the dialog's action id and an extra value
 * (a message, a phone number, a selected row, or null).
 */
public interface DialogActionListener {

    void onDialogButtonClicked(DialogButtonType buttonType, String actionId, String extra);
}

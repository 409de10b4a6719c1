/*
 * Callback fired when the close control of a loading dialog is clicked.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface DialogLoadingInterface {

    // onDialogLoadingCloseClicked()
    void onDialogLoadingCloseClicked();
}

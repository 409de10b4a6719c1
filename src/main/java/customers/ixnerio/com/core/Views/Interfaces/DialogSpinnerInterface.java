/*
 * Callback for a spinner dialog's continue action, passing Id as a String and Name as an Integer.
 */
package customers.ixnerio.com.core.Views.Interfaces;

public interface DialogSpinnerInterface {

    // onDialogCotinueClicked(Id, Name)
    void onDialogCotinueClicked(String Id, Integer Name);
}

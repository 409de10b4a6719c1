/*
 * Confirms leaving the update-user screen: CONTINUAR dismisses the dialog and SALIR finishes the
 * host activity. It follows the same two-button pattern as the other exit dialogs, on its own
 * layout, with lambdas as listeners. onStart sets the window to the full screen width.
 */
package customers.ixnerio.com.home.Util;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.Views.Components.ButtonItem;

import resources.LayoutIds;
import resources.ViewIds;

public class ExitConfirmUpdateUserDialog extends DialogFragment {

    public ExitConfirmUpdateUserDialog() { }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // No parent is passed, so the root's XML layout params are dropped; the width is set in
        // onStart.
        final View dialogView = inflater.inflate(LayoutIds.dialogExitConfirmUpdateUser, null);

        dialogBuilder.setView(dialogView);

        final ButtonItem continuar=dialogView.findViewById(ViewIds.continueButton);
        continuar.setButtonText("CONTINUAR");
        continuar.changeButtonStatus(false,true);

        final ButtonItem salir=dialogView.findViewById(ViewIds.exitButton);
        salir.setButtonText("SALIR");
        // SALIR gets true as the first changeButtonStatus flag and CONTINUAR gets false.
        salir.changeButtonStatus(true,true);



        continuar.setOnClickListener(v -> dismiss());

        // Finishing the activity discards any unsaved edits on that screen, since nothing is saved
        // here first.
        salir.setOnClickListener(v -> getActivity().finish());

        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog!=null) {
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // Full display width with wrapped height, reapplied each time the dialog starts.
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}

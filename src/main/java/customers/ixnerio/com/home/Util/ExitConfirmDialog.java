/*
 * Shows an exit confirmation with CONTINUAR and SALIR buttons. CONTINUAR dismisses the dialog and
 * leaves the user where they are. SALIR finishes the host activity outright, with no callback to
 * the caller. onStart widens the window to the full screen width.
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

public class ExitConfirmDialog extends DialogFragment {

    public ExitConfirmDialog() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        // The layout is inflated without a parent, so its root size attributes are not applied;
        // onStart sets the window size in their place.
        final View dialogView = inflater.inflate(LayoutIds.dialogExitConfirm, null);

        dialogBuilder.setView(dialogView);

        final ButtonItem continuar=dialogView.findViewById(ViewIds.continueButton);
        continuar.setButtonText("CONTINUAR");
        continuar.changeButtonStatus(false,true);

        final ButtonItem salir=dialogView.findViewById(ViewIds.exitButton);
        salir.setButtonText("SALIR");
        // The exit button gets true as the first changeButtonStatus flag and continue gets false,
        // giving the two actions different states.
        salir.changeButtonStatus(true,true);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole host activity, not just the dialog; the activity's own finish
                // handling decides where the user lands.
                getActivity().finish();
            }
        });

        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog!=null) {
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // Runs on each show, giving full display width and content height; skipped if no
            // dialog exists.
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }


}

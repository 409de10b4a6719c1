/*
 * Shows a notice from the medical-appointments flow with two actions. The continueButton view only
 * dismisses the dialog. The exit button, relabeled ACEPTAR, finishes the host activity. onStart
 * widens the window to the full screen width.
 */
package customers.ixnerio.com.home.Util;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.Views.Components.ButtonItem;

import resources.LayoutIds;
import resources.ViewIds;

public class ExitCitasMedicasUserDialog extends DialogFragment {

    public ExitCitasMedicasUserDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        final View dialogView = inflater.inflate(LayoutIds.dialogExitCitasMedicas, null);

        dialogBuilder.setView(dialogView);

        // Typed as a plain Button, unlike the exit ButtonItem, so the view at this id in this
        // layout must be a Button or the assignment fails with ClassCastException; its label comes
        // from the layout.
        final Button aceptar=dialogView.findViewById(ViewIds.continueButton);

        final ButtonItem salir=dialogView.findViewById(ViewIds.exitButton);
        salir.setButtonText("ACEPTAR");
        // Only the exit button is restyled through changeButtonStatus; the other button keeps its
        // layout styling.
        salir.changeButtonStatus(true,true);

        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity also removes the dialog, so no separate dismiss is
                // needed.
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
            // Uses the full screen width with wrapped height; the dialog null check guards
            // fragments with no dialog.
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

}

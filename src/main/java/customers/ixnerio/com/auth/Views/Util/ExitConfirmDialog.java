/*
 * Asks the user to confirm leaving: the "CONTINUAR" button only closes the dialog, while "SALIR"
 * finishes the hosting activity. onCreateView inflates the custom layout and wires both buttons,
 * and onStart then widens the dialog window to the full screen width.
 */
package customers.ixnerio.com.auth.Views.Util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import resources.LayoutIds;
import resources.ViewIds;

import customers.ixnerio.com.core.Views.Components.ButtonItem;

public class ExitConfirmDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflar el layout personalizado
        View view = inflater.inflate(LayoutIds.exitConfirmDialog, null);
        builder.setView(view);
        ButtonItem confirmButton = view.findViewById(ViewIds.confirmButton);
        confirmButton.setButtonText("CONTINUAR");
        confirmButton.changeButtonStatus(false,true);
        ButtonItem exitButton = view.findViewById(ViewIds.exitButton);

        exitButton.setButtonText("SALIR");
        exitButton.changeButtonStatus(true,true);
        confirmButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // finish closes the whole activity behind the dialog, not just the dialog.
                getActivity().finish();
            }
        });

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Obtener la referencia del Dialog
        Dialog dialog = getDialog();
        // getDialog is null when this fragment is shown as an embedded view instead of a dialog,
        // so the width is only set when a window exists.
        if (dialog != null) {
            // Obtener el ancho de la pantalla
            int width = getResources().getDisplayMetrics().widthPixels;

            // Ajustar el ancho del diálogo al ancho de la pantalla
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

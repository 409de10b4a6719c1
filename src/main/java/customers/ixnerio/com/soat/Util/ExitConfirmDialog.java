/*
 * Confirmation dialog for leaving the current screen. Its layout holds two custom buttons.
 * "CONTINUAR" only dismisses the dialog. "SALIR" finishes the hosting activity. onStart then
 * stretches the dialog window to the full screen width.
 */
package customers.ixnerio.com.soat.Util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.Views.Components.ButtonItem;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class ExitConfirmDialog extends DialogFragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent, so the root's layout params are not applied here; onStart
        // sets the window size instead.
        View view = inflater.inflate(LayoutIds.dialog_exit_confirm,  null);
        builder.setView(view);

        ButtonItem continueButton = view.findViewById(ViewIds.continue_button);
        continueButton.setButtonText("CONTINUAR");
        continueButton.changeButtonStatus(false, true);

        ButtonItem exitButton = view.findViewById(ViewIds.exit_button);
        exitButton.setButtonText("SALIR");
        exitButton.changeButtonStatus(true, true);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the dialog and leaves the hosting activity as it was.
                dismiss();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole hosting activity, not just the dialog.
                getActivity().finish();
            }
        });
        
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is used as an embedded view rather than shown as a
        // dialog, and then there is no window to resize.
        if (dialog != null) {
            // Width comes from the display in pixels, so the dialog spans the whole screen width
            // while its height wraps the content.
            int width = getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setLayout(width,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}

/*
 * Shows an exit confirmation with CONTINUAR and SALIR buttons. CONTINUAR only dismisses the
 * dialog. SALIR first calls the ActionCallback passed to newInstance and then dismisses. The
 * callback is kept in a plain field rather than in the arguments, so an instance rebuilt by the
 * system has a null listener and SALIR then only dismisses.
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

import app.dialog2.ActionCallback;
import customers.ixnerio.com.core.Views.Components.ButtonItem;

import resources.LayoutIds;
import resources.ViewIds;

public class ExitCertificadosConfirmDialog extends DialogFragment {

    private ActionCallback listener;

    /**
     * The listener may be null; the SALIR handler checks for that before calling it.
     */
    public static ExitCertificadosConfirmDialog newInstance(ActionCallback listener) {
        ExitCertificadosConfirmDialog exitConfirmDialog = new ExitCertificadosConfirmDialog();
        exitConfirmDialog.listener = listener;
        return exitConfirmDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // The layout is inflated with no parent, so its root layout params are ignored; onStart
        // sets the window size explicitly instead.
        final View dialogView = inflater.inflate(LayoutIds.dialogExitConfirm, null);
        dialogBuilder.setView(dialogView);

        final ButtonItem continuar=dialogView.findViewById(ViewIds.continueButton);
        continuar.setButtonText("CONTINUAR");
        continuar.changeButtonStatus(false,true);

        final ButtonItem salir=dialogView.findViewById(ViewIds.exitButton);
        salir.setButtonText("SALIR");
        // The two buttons get opposite first flags on changeButtonStatus, with SALIR given true
        // and CONTINUAR false.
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
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // attached.
                if (listener != null) {
                    listener.onComplete();
                }
                dismiss();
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
            // Stretches the window to the full display width, with height wrapping the content;
            // the null check covers a fragment that has no dialog.
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}

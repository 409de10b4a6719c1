/*
 * Shows a list of choices in an AlertDialog and reports the tapped index to a DialogActionListener
 * under the actionId from the arguments. onAttach picks the listener, preferring a parent fragment
 * over the host context, and onCreateDialog builds the list from the title, actionId and items
 * arguments, which the caller must supply.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixnerio.customers.Views.Util.enums.DialogButtonType;

import listeners.DialogActionListener;

public class DialogsetSingleChoicePopup extends DialogFragment {

    private DialogActionListener actionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If neither the parent fragment nor the context implements the listener, it stays null
        // and taps are ignored.
        if (getParentFragment() instanceof DialogActionListener) {
            actionListener = (DialogActionListener) getParentFragment();
        } else if (context instanceof DialogActionListener) {
            actionListener = (DialogActionListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        final String actionId = getArguments().getString("actionId");
        final CharSequence[] items = getArguments().getCharSequenceArray("items");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);

        // Configurar el selector de elementos
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (actionListener != null) {
                    // The index is sent as text with POSITIVE, e.g. tapping the third item sends
                    // "2".
                    actionListener.onDialogButtonClicked(DialogButtonType.POSITIVE, actionId, String.valueOf(which));
                }
            }
        });

        return builder.create();
    }
}

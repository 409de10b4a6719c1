/*
 * Builds an AlertDialog entirely from its arguments bundle. "message" is the string resource
 * shown, OK passes "permissions" and "request_code" to ActivityCompat.requestPermissions, and
 * Cancel shows "not_granted_message" as a short toast. The bundle must be set before the dialog is
 * created, because it is read directly.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that asks the user to grant the permissions passed in its arguments.
 */
public class ConfirmationDialogFragment extends DialogFragment {


    /**
     * With ActivityCompat.requestPermissions on the activity, the grant result goes to the
     * activity's onRequestPermissionsResult with the given request code, not to this fragment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(arguments.getInt("message"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] permissions = arguments.getStringArray("permissions");
                        // A missing "permissions" array is only detected when OK is tapped, and it
                        // then fails with IllegalArgumentException.
                        if (permissions == null) {
                            throw new IllegalArgumentException();
                        }
                        ActivityCompat.requestPermissions(getActivity(),
                                permissions, arguments.getInt("request_code"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getActivity(), arguments.getInt("not_granted_message"),
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .create();
    }

}

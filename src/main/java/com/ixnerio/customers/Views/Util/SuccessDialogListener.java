/*
 * Single-callback interface with no arguments. The host implements it to act once the user
 * accepts.
 */
package com.ixnerio.customers.Views.Util;

/**
 * Implemented by the host of SuccessDialogFragment: told when the user accepts the success
 * message.
 */
public interface SuccessDialogListener {

    void onSuccessDialogAccepted();
}

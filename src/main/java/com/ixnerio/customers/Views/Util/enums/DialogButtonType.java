/*
 * MessageDialog passes one of these as the first argument of onDialogButtonClicked.
 */
package com.ixnerio.customers.Views.Util.enums;

/**
 * The button of a dialog that was pressed: positive or negative.
 */
public enum DialogButtonType
{
    POSITIVE,
    NEGATIVE
}

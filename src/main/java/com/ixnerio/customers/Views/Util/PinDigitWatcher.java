/*
 * Adds nothing to PinTextWatcher. The constructor passes the listener and the EditText to the
 * superclass, which does all the watching.
 */
package com.ixnerio.customers.Views.Util;

import android.widget.EditText;

import customers.ixnerio.com.core.util.PinTextWatcher;
import listeners.PinTextChangeListener;

/**
 * Text and key watcher of one pin box of the app's screens. It is the core's PinTextWatcher
 * (one character per box; "next" when a character is typed, "back" or "clean" on delete),
 * reporting to a PinTextChangeListener.
 */
public class PinDigitWatcher extends PinTextWatcher {

    public PinDigitWatcher(PinTextChangeListener callback, EditText pinDigit) {
        super(callback, pinDigit);
    }
}

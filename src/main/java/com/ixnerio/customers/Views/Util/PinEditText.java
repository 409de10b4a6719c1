/*
 * An EditText that delivers single-character backward deletes from the input method as DEL key
 * events. onCreateInputConnection wraps the platform connection in DeleteKeyConnection, which
 * turns a delete of one character before the cursor into a DEL press and release, so key listeners
 * see backspace even when the keyboard deletes text instead of sending keys.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Random;

public class PinEditText extends androidx.appcompat.widget.AppCompatEditText {

    private Random random = new Random();

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEditText(Context context) {
        super(context);
    }


    // Envuelve la conexión de entrada para que el borrado de un carácter llegue como pulsación de la tecla DEL
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteKeyConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteKeyConnection extends InputConnectionWrapper {
        public DeleteKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only the one-before, none-after case is converted; longer or forward deletes pass to
            // the wrapped connection unchanged. The release is sent only if the press was
            // accepted, and true comes back only if both were.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                event.getKeyCode();
            }
            return super.sendKeyEvent(event);
        }
    }
}

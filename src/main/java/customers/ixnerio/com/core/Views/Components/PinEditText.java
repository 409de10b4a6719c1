/*
 * Pin box that wraps the keyboard's input connection so that single-character deletions reach key
 * listeners as DEL key presses, and that can paint itself a random color.
 */
package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Random;

public class PinEditText extends AppCompatEditText {
    private Random random = new Random();

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Every connection an input method opens is wrapped, so the DEL conversion applies
        // whichever keyboard is in use.
        return new PinInputConnection(inputConnection, true);
    }

    /**
     * Picks red, green and blue independently from 0 to 255 and sets the result as an opaque
     * background, replacing any drawable background.
     */
    public void setRandomBackgroundColor() {
        int red = random.nextInt(256);   // Generate a random red component between 0 and 255
        int green = random.nextInt(256); // Generate a random green component between 0 and 255
        int blue = random.nextInt(256);  // Generate a random blue component between 0 and 255

        int color = Color.rgb(red, green, blue); // Create a color using the random components
        setBackgroundColor(color); // Set the random background color
    }

    private class PinInputConnection extends InputConnectionWrapper {

        public PinInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // a single-character backspace is turned into DEL key events
            if (beforeLength == 1 && afterLength == 0) {
                // Soft keyboards may delete through this call instead of sending key events, so
                // without the conversion an OnKeyListener on the box would not see the backspace.
                // The result is true only when both the down and the up event are accepted.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            // Deletions of more than one character, or of text after the cursor, pass through
            // unchanged.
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

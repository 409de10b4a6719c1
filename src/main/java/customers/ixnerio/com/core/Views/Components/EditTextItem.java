/*
 * Compound view around an EditText and an error TextView, inflated from one layout. Validation
 * exists only once setCallback has built a TextWatcher over the field and its error view; until
 * then getConError returns null. updateEditTextInputType switches the keyboard type and the
 * maximum length according to a numeric document type code.
 */
package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.TextWatcher;

public class EditTextItem extends ConstraintLayout {

    private EditText text;
    private TextView error;
    /**
     * Null until setCallback receives a non-null callback or setWatcher is called.
     */
    private TextWatcher watcher;
    private TextWatcherInterface callback;

    public EditTextItem(Context context) {
        super(context);
        init(context);
    }

    public EditTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_component_edittext, this);
        loadObjects();
    }

    private void loadObjects() {
        text = findViewById(R.id.text);
        error = findViewById(R.id.error);
    }

    public TextWatcherInterface getCallback() {
        return callback;
    }

    /**
     * Returns a Boolean rather than a boolean, so callers can tell "no watcher yet" (null) from a
     * real result.
     */
    public Boolean getConError() {
        if (watcher != null) return watcher.getConError();
        return null;
    }

    public String getText() {
        return text.getText().toString();
    }

    public void getTextHitt(String hint) {
        text.setHint(hint);
    }

    public TextWatcher getWatcher() {
        return watcher;
    }

    /**
     * A null callback keeps any previous watcher. Each non-null call builds a new TextWatcher on
     * the same field and error view.
     */
    public void setCallback(TextWatcherInterface callback) {
        this.callback = callback;

        if (callback != null)  watcher = new TextWatcher(getContext(), text, this.callback, error, null, null);
    }

    public void setWatcher(TextWatcher watcher) {
        this.watcher = watcher;
    }

    /**
     * Método para modificar el inputType y la longitud máxima de "text"
     */
    public void updateEditTextInputType(int tipoDoc){
        int inputType;
        int maxLength = 0;

        // The numbers follow android.text.InputType: 1 is TYPE_CLASS_TEXT and 2 is
        // TYPE_CLASS_NUMBER. For example, tipoDoc 2 gives a numeric keyboard limited to 7
        // characters, while 0 and any unlisted code give text up to 10.
        switch (tipoDoc) {
            /* Inputtype: text */
            case 0: {
                maxLength = 10;
                inputType = 1;
                break;
            }
            /* Inputtype: number */
            case 1: {
                maxLength = 10;
                inputType = 2;
                break;
            }
            /* Inputtype: number */
            case 2: {
                maxLength = 7;
                inputType = 2;
                break;
            }
            /* Inputtype: number */
            case 3: {
                maxLength = 9;
                inputType = 2;
                break;
            }
            /* Inputtype: number */
            case 4: {
                maxLength = 9;
                inputType = 2;
                break;
            }
            /* Inputtype: number */
            case 5: {
                maxLength = 8;
                inputType = 2;
                break;
            }
            /* Case Default: - Inputtype: text */
            default: {
                maxLength = 10;
                inputType = 1;
                break;
            }
        }

        text.setInputType(inputType);
        // setFilters replaces the whole filter array, so any earlier filters are dropped and only
        // this length limit remains.
        text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }
}

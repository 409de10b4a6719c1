/*
 * Compound view around an EditText, an error TextView and an optional type icon, inflated from one
 * layout. Validation comes from a TextWatcher that setCallback builds over the field and its error
 * view, and getConError stays null until one exists. updateEditTextInputType chooses the keyboard
 * type, maximum length and minimum width from the document type's display name. For passports it
 * also adds a filter that blocks separator characters.
 */
package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.TextWatcher;

public class EditTextItemNewRegistry extends ConstraintLayout {

    private EditText text;
    private TextView error;
    private TextWatcher watcher;
    private TextWatcherInterface callback;
    /**
     * Hidden until setTipoIcono gives it an image.
     */
    private ImageView tipo_icono;

    public EditTextItemNewRegistry(Context context) {
        super(context);
        init(context);
    }

    public EditTextItemNewRegistry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextItemNewRegistry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_component_edittext_new_registry, this);
        loadObjects();
    }

    private void loadObjects() {
        text = findViewById(R.id.text);
        error = findViewById(R.id.error);
        tipo_icono = findViewById(R.id.tipo_icono);
    }

    public TextWatcherInterface getCallback() {
        return callback;
    }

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

    public void getTextLimpia() {
        text.setText("");
    }

    public TextWatcher getWatcher() {
        return watcher;
    }

    public void setCallback(TextWatcherInterface callback) {
        this.callback = callback;
        // A null callback keeps any earlier watcher; a non-null one replaces it with a new
        // TextWatcher.
        if (callback != null)  watcher = new TextWatcher(getContext(), text, this.callback, error, null, null);
    }

    /**
     * Takes a drawable resource id and makes the icon visible; nothing in this class hides it
     * again.
     */
    public void setTipoIcono(int drawable){
        tipo_icono.setImageResource(drawable);
        tipo_icono.setVisibility(View.VISIBLE);
    }

    public void setWatcher(TextWatcher watcher) {
        this.watcher = watcher;
    }

    public boolean updateEditTextInputType(String nombreTipoDocumento){
        // Rejects the whole inserted chunk if any of its characters is a space, dot, comma or
        // hyphen: returning "" replaces the insertion with nothing, and returning null keeps it.
        // For example, pasting "AB-12" inserts nothing, while "AB12" goes in.
        InputFilter filtroEspacioGuion = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                String aux = String.valueOf(source.charAt(i));
                if (" .,-".contains(aux)) return "";
            }
            return null;
        };

        // These defaults apply to "Cédula de Ciudadanía" and to any unmatched name: numeric
        // keyboard (InputType 2), 10 characters, minimum width of 8 ems.
        int inputType = 2;
        int maxLength = 10;
        int ems = 8;

        // Matching is exact, including accents and case. A null name throws, as switching on a
        // null String does.
        switch (nombreTipoDocumento){
            case "Cédula de Ciudadanía":
                break;
            case "Cédula de Extranjería":
                maxLength = 7;
                ems = maxLength;
                break;
            case "Carné Diplomático":
                maxLength = 11;
                ems = maxLength;
                inputType = 1;
                break;
            case "Número de Identificación Tributaria":
                maxLength = 9;
                ems = maxLength;
                break;
            case "Pasaporte":
                inputType = 1;
                maxLength = 12;
                ems = 4;
                // Passport gets the length limit plus the character filter. They are set here
                // because the line after the switch skips passport, which would otherwise replace
                // them with a length-only filter.
                text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength), filtroEspacioGuion });
                break;
            case "Permiso por protección temporal":
                maxLength = 8;
                ems = 5;
                break;
            default:
                break;
        }

        text.setInputType(inputType);
        // setFilters replaces all existing filters, so moving from passport to another type
        // removes the character filter.
        if(!(nombreTipoDocumento.equals("Pasaporte"))) text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        // Minimum width is measured in ems, so passport (4) and the temporary permit (5) can leave
        // the field narrower than the default of 8.
        text.setMinEms(ems);

        // Every path returns true.
        return true;
    }
}

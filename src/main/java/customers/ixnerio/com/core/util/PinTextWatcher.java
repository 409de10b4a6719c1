package customers.ixnerio.com.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import customers.ixnerio.com.core.Views.Interfaces.OnPinTextChange;

/**
 * Clase que brinda 2 funcionalidades.
 * 1) Deteccion de cambio de texto dentro de un EditText
 * 2) Deteccion de Back y Clean Key.
 */
public class PinTextWatcher implements TextWatcher, View.OnKeyListener {

    private final EditText etView;
    /**
     * Set just before the watcher rewrites the text itself, so the change that follows is ignored
     * once and the flag is cleared.
     */
    private boolean isSelfChange = false;
    private final OnPinTextChange callback;

    /**
     * Constructor de la clase
     * @param callback interface de la acción sobre el callback.
     * @param etView EditText a analizar
     */
    public PinTextWatcher(OnPinTextChange callback, EditText etView){
        this.callback = callback;
        this.etView = etView;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        if(isSelfChange){
            isSelfChange = false;
            return;
        }
        // Only a field holding exactly one character asks to move to the next one.
        if(arg0.length() == 1) {
            callback.onTextChange(etView, "next",false);
        }


    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1,
                                  int arg2, int arg3) {}
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL) {
            // Casts the listened view, so this listener must be attached only to EditText views.
            EditText etView = (EditText)view;
            if ( etView.getText().toString().isEmpty() ) {
                callback.onTextChange(view, "back",true);
            }else {
                callback.onTextChange(view, "clean",true);
            }
           // Consumes the key-up of delete; every other key returns false and keeps its default
           // handling.
           return true; }
        return false; }

    /**
     * Método para la detección del cambio de texto.
     */
    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Keeps the field to its first character: typing into "3" to get "37" leaves "3", with the
        // cursor after it.
        if(!isSelfChange && s.length() > 1){
            isSelfChange = true;
            CharSequence str = s.subSequence(0,1);
            etView.setText(str.toString());
            etView.setSelection(1);
        }
    }

}

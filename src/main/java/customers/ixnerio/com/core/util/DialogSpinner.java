/*
 * Undecorated, transparent-background dialog holding a spinner and a continue button. setContent
 * replaces the spinner's items and stores the callback; pressing continue dismisses the dialog and
 * reports the selected position together with the action id.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.DialogSpinnerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * CUSTOM DIAlOG CON SPINNER
 * */

public class DialogSpinner extends Dialog implements android.view.View.OnClickListener{
    private DialogSpinnerInterface callback;
    private Button button_cotinue;
    private TextView text_select;
    private ArrayAdapter<String> adapter;
    private Spinner spinner_select;
    /**
     * The adapter is bound to this very list, so setContent changes it in place and calls
     * notifyDataSetChanged; assigning a new list to the field would detach it from the adapter.
     */
    private List<String> valores = new ArrayList<>();
    private String actionID;
    public DialogSpinner(Context context, int layout) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_core_dialog_spinner);

        button_cotinue= findViewById(R.id.button_cotinue);
        button_cotinue.setOnClickListener(this);
        text_select = findViewById(R.id.text_select);
        spinner_select =findViewById(R.id.spinner_select);

        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, valores);
        spinner_select.setAdapter(adapter);


    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.button_cotinue) {
            dismiss();
            // The position indexes into the values last passed to setContent; with an empty list
            // the Spinner reports AdapterView.INVALID_POSITION, which is -1.
            callback.onDialogCotinueClicked(actionID, spinner_select.getSelectedItemPosition());
        }

    }

    public void setContent(DialogSpinnerInterface caller, String actionID,  ArrayList<String> valores ) {
        this.actionID = actionID;
        this.callback = caller;
        // The caller's elements are copied into this list, so later changes to the caller's list
        // do not reach the spinner; a null list throws on addAll.
        this.valores.clear();
        this.valores.addAll(valores);
        adapter.notifyDataSetChanged();

    }
}

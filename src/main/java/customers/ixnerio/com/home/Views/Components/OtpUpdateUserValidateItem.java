/*
 * Shows a six-field one-time-code entry as a custom ConstraintLayout, using the core R resources,
 * and keeps the fields, their backgrounds and a combined code text in step. Every field is wired
 * to a PinTextWatcher given this view as its OnPinTextChange listener. onTextChange handles the
 * "clean", "back" and "next" actions, reports to the OnOTPValidate callback, then rebuilds the
 * combined text and restyles the fields. Only a gap, where a filled field follows an empty one, is
 * flagged as an error, so a code typed partway from the left shows none. getCode returns the
 * combined text once it is six characters long, and getUserInput reads the fields directly.
 */
package customers.ixnerio.com.home.Views.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.PinEditText;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.Views.Interfaces.OnPinTextChange;
import customers.ixnerio.com.core.util.PinTextWatcher;

public class OtpUpdateUserValidateItem extends ConstraintLayout implements OnPinTextChange{

    private LinearLayout inputCodeLayout;
    private PinEditText codeInput1;
    private PinEditText codeInput2;
    private PinEditText codeInput3;
    private PinEditText codeInput4;
    private PinEditText codeInput5;
    private PinEditText codeInput6;
    private TextView errorText;
    private ImageView errorIcon;
    private ImageView okIcon;
    private TextView completeCodeText;
    private PinTextWatcher codeWatcher1;
    private PinTextWatcher codeWatcher2;
    private PinTextWatcher codeWatcher3;
    private PinTextWatcher codeWatcher4;
    private PinTextWatcher codeWatcher5;
    private PinTextWatcher codeWatcher6;
    /**
     * Told false on each move between fields and true on "next" from the sixth; onTextChange calls
     * it unchecked, so it must be set before any back or next action arrives.
     */
    private OnOTPValidate callback;

    /**
     * True only when a filled field follows an empty one in the last onTextChange scan; trailing
     * empty fields leave it false. getCode also resets it.
     */
    boolean hasEmptyInput = false;

    /**
     * All three constructors call init, so inflation and watcher wiring happen however the view is
     * created.
     */
    public OtpUpdateUserValidateItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init( context);
    }
    public OtpUpdateUserValidateItem(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init( context);
    }

    public OtpUpdateUserValidateItem(Context context) {
        super(context);
        init( context);
    }

    /**
     * Initialize parameters.
     * @param context current activity for draw item.
     */
    private void init(Context context) {
        // The layout must be inflated into this view before loadObjects, which finds every child
        // by id within it.
        inflate(context, R.layout.item_component_otp_validate, this);
        loadObjects();

    }

    /**
     * Assigns views to variables.
     */
    private void loadObjects() {
        inputCodeLayout = findViewById(R.id.linear_layout_input_code);
        codeInput1 = findViewById(R.id.code_1);
        codeInput2 = findViewById(R.id.code_2);
        codeInput3 = findViewById(R.id.code_3);
        codeInput4 = findViewById(R.id.code_4);
        codeInput5 = findViewById(R.id.code_5);
        codeInput6 = findViewById(R.id.code_6);
        errorText = findViewById(R.id.error);
        errorIcon = findViewById(R.id.icon_error);
        okIcon = findViewById(R.id.icon_ok);
        completeCodeText = findViewById(R.id.code_complete);
        // One watcher per field acts as both text watcher and key listener and is built with this
        // view as callback target, so any field's edits and key events reach onTextChange.
        codeWatcher1 = new PinTextWatcher(this, codeInput1);
        codeInput1.addTextChangedListener(codeWatcher1);
        codeInput1.setOnKeyListener(codeWatcher1);
        codeWatcher2 = new PinTextWatcher(this, codeInput2);
        codeInput2.addTextChangedListener(codeWatcher2);
        codeInput2.setOnKeyListener(codeWatcher2);
        codeWatcher3 = new PinTextWatcher(this, codeInput3);
        codeInput3.addTextChangedListener(codeWatcher3);
        codeInput3.setOnKeyListener(codeWatcher3);
        codeWatcher4 = new PinTextWatcher(this, codeInput4);
        codeInput4.addTextChangedListener(codeWatcher4);
        codeInput4.setOnKeyListener(codeWatcher4);
        codeWatcher5 = new PinTextWatcher(this, codeInput5);
        codeInput5.addTextChangedListener(codeWatcher5);
        codeInput5.setOnKeyListener(codeWatcher5);
        codeWatcher6 = new PinTextWatcher(this, codeInput6);
        codeInput6.addTextChangedListener(codeWatcher6);
        codeInput6.setOnKeyListener(codeWatcher6);
    }

    public OnOTPValidate getCallback() {
        return callback;
    }

    public void setCallback(OnOTPValidate callback) {
        this.callback = callback;
    }

    /**
     * Yields the combined text only at exactly six characters, else an empty string; on success
     * errorIcon is made visible and given the check drawable.
     */
    public String getCode() {
        String codeResponse = "";
        if(completeCodeText.getText()!=null && completeCodeText.getText().toString().length()==6){
            hasEmptyInput = false;
            codeResponse = completeCodeText.getText().toString();
            errorIcon.setVisibility(VISIBLE);
            errorIcon.setImageResource(R.drawable.ic_check_new_registro);
        }
        return codeResponse;
    }

    /**
     * Concatenates the six fields' current text in order, skipping null text, so it can return
     * fewer than six characters.
     */
    public String getUserInput() {
        StringBuilder newCode = new StringBuilder();
        if(codeInput1.getText()!=null)
            newCode.append(codeInput1.getText().toString());
        if(codeInput2.getText()!=null)
            newCode.append(codeInput2.getText().toString());
        if(codeInput3.getText()!=null)
            newCode.append(codeInput3.getText().toString());
        if(codeInput4.getText()!=null)
            newCode.append(codeInput4.getText().toString());
        if(codeInput5.getText()!=null)
            newCode.append(codeInput5.getText().toString());
        if(codeInput6.getText()!=null)
            newCode.append(codeInput6.getText().toString());
        return newCode.toString();
    }

    @Override
    public void onTextChange(View currentInput, String action, boolean canFocus) {
        // No target is chosen for "clean", for "back" on the first field or for "next" on the
        // sixth, so focus never moves past either end.
        EditText nextTarget = null;
        if (action == "clean") {
            ((EditText) currentInput).setText("");
        } else if (action == "back") {
            if (currentInput.getId() == R.id.code_2) {
                callback.onOtpValidate(false);
                nextTarget = codeInput1;
            } else if (currentInput.getId() == R.id.code_3) {
                callback.onOtpValidate(false);
                nextTarget = codeInput2;
            } else if (currentInput.getId() == R.id.code_4) {
                callback.onOtpValidate(false);
                nextTarget = codeInput3;
            } else if (currentInput.getId() == R.id.code_5) {
                callback.onOtpValidate(false);
                nextTarget = codeInput4;
            } else if (currentInput.getId() == R.id.code_6) {
                callback.onOtpValidate(false);
                nextTarget = codeInput5;
            }

        } else if (action == "next") {
            if (currentInput.getId() == R.id.code_1) {
                callback.onOtpValidate(false);
                nextTarget = codeInput2;
            } else if (currentInput.getId() == R.id.code_2) {
                callback.onOtpValidate(false);
                nextTarget = codeInput3;
            } else if (currentInput.getId() == R.id.code_3) {
                callback.onOtpValidate(false);
                nextTarget = codeInput4;
            } else if (currentInput.getId() == R.id.code_4) {
                callback.onOtpValidate(false);
                nextTarget = codeInput5;
            } else if (currentInput.getId() == R.id.code_5) {
                callback.onOtpValidate(false);
                nextTarget = codeInput6;
            } else if (currentInput.getId() == R.id.code_6) {
                // true is reported only for "next" from the sixth field, which sets no focus
                // target.
                callback.onOtpValidate(true);
            }
        }
        String codeValidate = "";
        // seenEmpty records that an empty field was already passed in left-to-right order;
        // hasEmptyInput is set only when a later filled field meets it.
        boolean seenEmpty = false;
        hasEmptyInput = false;
        PinEditText [] pinEditTexts = { codeInput1, codeInput2, codeInput3, codeInput4, codeInput5, codeInput6  };
        for (PinEditText pinEditText: pinEditTexts) {
            if(pinEditText.getText()!=null){
                codeValidate = codeValidate + pinEditText.getText().toString();
                if(pinEditText.getText().toString().isEmpty()){
                        pinEditText.setBackground(getResources().getDrawable(R.drawable.gray_background_input_empty));
                        seenEmpty = true;
                }else{
                    if(seenEmpty) {
                        hasEmptyInput = true;
                        pinEditText.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    }else{
                        pinEditText.setBackground(getResources().getDrawable(R.drawable.blue_border_button_otp));
                    }
                }
            }
        }

        // Example: "1", "2", "", "", "", "" gives "12" with two blue and four gray fields and no
        // error; "1", "", "3", "", "", "" sets hasEmptyInput at the third field.
        completeCodeText.setText(codeValidate);
        // On a gap every field is repainted red and errorText and errorIcon are shown, overriding
        // the gray and blue set in the loop; otherwise both are hidden.
        if(hasEmptyInput){
            errorText.setVisibility(VISIBLE);
            errorIcon.setVisibility(VISIBLE);
            for (PinEditText pinEditText: pinEditTexts) {
                pinEditText.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            }
        }else{
            errorText.setVisibility(GONE);
            errorIcon.setVisibility(GONE);
        }
        if (nextTarget != null) {
            // Focus moves at once, inside this call; with canFocus true the target is cleared via
            // setText, which notifies that field's watcher before this method returns.
            nextTarget.requestFocus();
            if (canFocus)
                nextTarget.setText("");
        }
    }
}

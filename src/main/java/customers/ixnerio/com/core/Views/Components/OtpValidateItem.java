/*
 * Builds a six-box one-time-code entry from an inflated layout and keeps its look in step with
 * what the user types. Each PinEditText gets its own PinTextWatcher as both text listener and key
 * listener, and those watchers call back into onTextChange with a movement. onTextChange moves
 * focus between boxes, reports completeness through the OnOTPValidate callback, writes the joined
 * code into code_complete and restyles every box. The isError flag is shared state: error() sets
 * it, getCode() and otpOk() clear it, and onTextChange reads it to choose red or blue. setCallback
 * must be called before the first back or next movement, because onTextChange calls the callback
 * without a null check.
 */
package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.Views.Interfaces.OnPinTextChange;
import customers.ixnerio.com.core.util.PinTextWatcher;

public class OtpValidateItem extends ConstraintLayout implements OnPinTextChange {

    /**
     * Static, so every instance shares these six references; each construction overwrites them
     * with its own boxes, which is how the static fillOtpFields reaches the most recently built
     * instance.
     */
    private static PinEditText code_1, code_2 , code_3 , code_4 , code_5 , code_6;
    private LinearLayout linear_layout_input_code;
    private TextView error, code_complete;
    /**
     * validateOtp is bound to the view with id icon_error; it shows the error image or the check
     * image, depending on which method set it last.
     */
    private ImageView validateOtp, icon_ok;
    private OnOTPValidate callback;
    private PinTextWatcher pnCode1, pnCode2, pnCode3, pnCode4, pnCode5, pnCode6;
    /*
    true while the fields are shown in the error state
     */
    boolean isError = false;

    public OtpValidateItem(Context context) {
        super(context);
        init(context);
    }

    public OtpValidateItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtpValidateItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context,R.layout.item_component_otp_validate,this);
        loadObjects();
    }

    private void loadObjects() {
        linear_layout_input_code = (LinearLayout)findViewById(R.id.linear_layout_input_code);
        code_1 = (PinEditText)findViewById(R.id.code_1);
        code_2 = (PinEditText)findViewById(R.id.code_2);
        code_3 = (PinEditText)findViewById(R.id.code_3);
        code_4 = (PinEditText)findViewById(R.id.code_4);
        code_5 = (PinEditText)findViewById(R.id.code_5);
        code_6 = (PinEditText)findViewById(R.id.code_6);
        error = (TextView)findViewById(R.id.error);
        validateOtp = (ImageView)findViewById(R.id.icon_error);
        icon_ok = findViewById(R.id.icon_ok);
        code_complete = findViewById(R.id.code_complete);
        pnCode1 = new PinTextWatcher(this,code_1);
        code_1.addTextChangedListener(pnCode1);
        code_1.setOnKeyListener(pnCode1);
        pnCode2 = new PinTextWatcher(this,code_2);
        code_2.addTextChangedListener(pnCode2);
        code_2.setOnKeyListener(pnCode2);
        pnCode3 = new PinTextWatcher(this,code_3);
        code_3.addTextChangedListener(pnCode3);
        code_3.setOnKeyListener(pnCode3);
        pnCode4 = new PinTextWatcher(this,code_4);
        code_4.addTextChangedListener(pnCode4);
        code_4.setOnKeyListener(pnCode4);
        pnCode5 = new PinTextWatcher(this,code_5);
        code_5.addTextChangedListener(pnCode5);
        code_5.setOnKeyListener(pnCode5);
        pnCode6 = new PinTextWatcher(this,code_6);
        code_6.addTextChangedListener(pnCode6);
        code_6.setOnKeyListener(pnCode6);
    }

    public void disableFields(){
        code_1.setEnabled(false);
        code_2.setEnabled(false);
        code_3.setEnabled(false);
        code_4.setEnabled(false);
        code_5.setEnabled(false);
        code_6.setEnabled(false);
    }

    public void enableFields(){
        code_1.setEnabled(true);
        code_2.setEnabled(true);
        code_3.setEnabled(true);
        code_4.setEnabled(true);
        code_5.setEnabled(true);
        code_6.setEnabled(true);
    }

    /**
     * Sets isError first so that later onTextChange calls style filled boxes red. It then shows
     * the error icon and message, hides the success icon, empties all boxes and returns focus and
     * the keyboard to the first box.
     */
    public void error() {
        isError = true;
        showErrorState();
        validateOtp.setVisibility(VISIBLE);
        icon_ok.setVisibility(GONE);
        error.setVisibility(VISIBLE);
        error.setText("Verifica el código y dígitalo de nuevo");
        code_1.setText("");
        code_2.setText("");
        code_3.setText("");
        code_4.setText("");
        code_5.setText("");
        code_6.setText("");
        code_1.requestFocus();
        // The input method service lookup can yield null, in which case the keyboard request is
        // skipped.
        InputMethodManager imm = (InputMethodManager) code_1.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        if(imm != null){
            imm.showSoftInput(code_1,InputMethodManager.SHOW_IMPLICIT);//show keyboard with edittext focused
        }
    }

    /**
     * Splits a code of exactly six characters into one character per box, so "482915" puts "4" in
     * code_1 through "5" in code_6; a five- or seven-character code leaves the boxes untouched.
     * otp must not be null.
     */
    public static void fillOtpFields(String otp) {
        if (otp.length() == 6) {
            char ch1 = otp.charAt(0);
            char ch2 = otp.charAt(1);
            char ch3 = otp.charAt(2);
            char ch4 = otp.charAt(3);
            char ch5 = otp.charAt(4);
            char ch6 = otp.charAt(5);

            String codigo1 = String.valueOf(ch1);
            String codigo2 = String.valueOf(ch2);
            String codigo3 = String.valueOf(ch3);
            String codigo4 = String.valueOf(ch4);
            String codigo5 = String.valueOf(ch5);
            String codigo6 = String.valueOf(ch6);

            code_1.setText(codigo1);
            code_2.setText(codigo2);
            code_3.setText(codigo3);
            code_4.setText(codigo4);
            code_5.setText(codigo5);
            code_6.setText(codigo6);
        }
    }

    public OnOTPValidate getCallback() {
        return callback;
    }

    /**
     * get complete code digit in spindlist OTP
     * @return otp
     *
     */

    public String getCode() {
        // Returns the joined code only when code_complete holds exactly six characters, and then
        // also clears isError and shows the check image in validateOtp; otherwise it returns an
        // empty string and changes nothing. code_complete is the plain concatenation of the boxes,
        // so boxes holding "1","2","","4","5","6" give "12456", five characters, and the result is
        // empty.
        String otp = "";

        if(code_complete.getText() != null) {
            if (code_complete.getText().toString().length() == 6) {
                isError = false;
                otp = code_complete.getText().toString();
                validateOtp.setVisibility(VISIBLE);
                validateOtp.setImageResource(R.drawable.ic_check_new_registro);
            }
        }
        return otp;
    }

    /**
     * get complete code digit in spindlist OTP
     */

    public String getUserInput() {
        // Reads the six boxes directly, without touching code_complete or isError, and returns
        // whatever they hold in order, at any length from zero up.
        StringBuilder userOTPBuilder = new StringBuilder();
        if (code_1.getText() != null) {
            userOTPBuilder.append(code_1.getText().toString());
        }

        if (code_2.getText() != null) {
            userOTPBuilder.append(code_2.getText().toString());
        }

        if (code_3.getText() != null) {
            userOTPBuilder.append(code_3.getText().toString());
        }

        if (code_4.getText() != null) {
            userOTPBuilder.append(code_4.getText().toString());
        }

        if (code_5.getText() != null) {
            userOTPBuilder.append(code_5.getText().toString());

        }
        if (code_6.getText() != null) {
            userOTPBuilder.append(code_6.getText().toString());
        }
        return userOTPBuilder.toString();
    }

    /**
     * "clean" empties the given box without moving focus. "back" picks the previous box and "next"
     * the following one, each reporting false to the callback, while "next" from code_6 reports
     * true and picks no box; "back" from code_1 matches no branch, so focus stays. After
     * restyling, focus moves to the picked box, and with isErase set that box is emptied too, so
     * backspacing from code_3 focuses and clears code_2.
     */
    @Override
    public void onTextChange( View v, String movement,  boolean isErase) {

        String code = "";
        PinEditText target = null;

        if (movement == "clean") {
            EditText editText = ((EditText) v);
            editText.setText("");
            target = null;

        } else if (movement == "back") {
            if (v.getId() == R.id.code_2) {
                target = code_1;
                callback.onOtpValidate(false);
            } else if (v.getId() == R.id.code_3) {
                target = code_2;
                callback.onOtpValidate(false);
            } else if (v.getId() == R.id.code_4) {
                target = code_3;
                callback.onOtpValidate(false);
            } else if (v.getId() == R.id.code_5) {
                target = code_4;
                callback.onOtpValidate(false);
            }else if (v.getId() == R.id.code_6) {
                target = code_5;
                callback.onOtpValidate(false);
            }
        } else if (movement == "next") {
            if (v.getId() == R.id.code_1) {
                target = code_2;
                callback.onOtpValidate(false);
            } else if (v.getId() == R.id.code_2) {
                target = code_3;
                callback.onOtpValidate(false);
            } else if (v.getId() == R.id.code_3) {
                target = code_4;
                callback.onOtpValidate(false);
            } else if (v.getId() == R.id.code_4) {
                target = code_5;
                callback.onOtpValidate(false);
            } else if (v.getId() == R.id.code_5) {
                target = code_6;
                callback.onOtpValidate(false);
            }
            else if(v.getId() == R.id.code_6) {
                callback.onOtpValidate(true);
            }
        }

        // Rebuilds the whole code from all fields on every change and restyles them. An empty
        // field turns gray. A filled field turns red while in error and blue otherwise. Only
        // getCode and otpOk clear isError.
        PinEditText[] otpFields = {code_1, code_2, code_3, code_4, code_5, code_6};
        for (PinEditText otpField : otpFields) {
            if (otpField.getText() != null) {
                code += otpField.getText().toString();
                if (otpField.getText().toString().isEmpty()) {
                    otpField.setBackground(getResources().getDrawable(R.drawable.gray_background_input_empty));
                } else {
                    if (isError) {
                        otpField.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    } else {
                        otpField.setBackground(getResources().getDrawable(R.drawable.blue_border_button_otp));
                    }
                }
            }
        }
        code_complete.setText(code);
        // In the error state the per-box colors chosen above are overridden, so even empty boxes
        // turn red, and the message and icon stay visible until isError is cleared.
        if (isError) {
            error.setVisibility(VISIBLE);
            validateOtp.setVisibility(VISIBLE);

            for (PinEditText otpField : otpFields) {
                otpField.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            }
        } else {
            // Outside the error state the message and the icon view are hidden on every change,
            // including a check image that getCode showed earlier.
            error.setVisibility(GONE);
            validateOtp.setVisibility(GONE);
        }

        if (target != null) {
            target.requestFocus();
            if(isErase)
                target.setText("");
        }
    }

    /**
     * The box backgrounds keep their last colors until the next onTextChange restyles them.
     */
    public void otpOk(){
        isError = false;
        validateOtp.setVisibility(GONE);
        error.setVisibility(GONE);
        error.setVisibility(GONE);
        error.setText("");
        icon_ok.setVisibility(VISIBLE);
        icon_ok.setImageResource(R.drawable.ic_check_new_registro);
    }

    public void setCallback(OnOTPValidate callback) {
        this.callback = callback;
    }

    /**
     * Changes neither isError nor any visibility, so a caller that needs the error icon shown must
     * make it visible itself, as error() does.
     */
    public void showErrorState(){
        code_1.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code_2.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code_3.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code_4.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code_5.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code_6.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        validateOtp.setImageResource(R.drawable.ic_error_registre);
    }
}

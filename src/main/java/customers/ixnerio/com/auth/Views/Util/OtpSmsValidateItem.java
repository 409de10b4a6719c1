/*
 * Six-box one-time-code input that rebuilds the full code after each edit, colors the boxes and
 * reports completeness to an OnOTPValidate callback. Every box has its own PinTextWatcher, which
 * calls back into onTextChange with "next", "back" or "clean"; onTextChange moves focus, joins the
 * six boxes into completeCodeText and updates the error views. getCode reads that joined text, so
 * it returns a code only after onTextChange has run with all six boxes filled. fillCode writes a
 * whole six-character code at once, and error and otpOk switch the shared hasError flag and the
 * icons.
 */
package customers.ixnerio.com.auth.Views.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.PinEditText;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.Views.Interfaces.OnPinTextChange;
import customers.ixnerio.com.core.util.PinTextWatcher;
import customers.ixnerio.com.home.Util.OtpReceiver;

public class OtpSmsValidateItem extends ConstraintLayout implements OnPinTextChange {
    private LinearLayout inputContainer;
    private PinEditText code1Input;
    private PinEditText code2Input;
    private PinEditText code3Input;
    private PinEditText code4Input;
    private PinEditText code5Input;
    private PinEditText code6Input;
    private TextView errorText;
    private TextView completeCodeText;
    private ImageView errorIcon;
    /** Ícono que aparece cuando el OTP es correcto. */
    private ImageView okIcon;
    /**
     * Gets true when the sixth box advances or fillCode accepts a code, and false on other moves.
     */
    private OnOTPValidate callback;
    /**
     * The watchers are kept as fields so removeWatchers and addWatchers can detach and reattach
     * the same instances that loadObjects created.
     */
    private PinTextWatcher code1Watcher;
    private PinTextWatcher code2Watcher;
    private PinTextWatcher code3Watcher;
    private PinTextWatcher code4Watcher;
    private PinTextWatcher code5Watcher;
    private PinTextWatcher code6Watcher;

    /**
     * BroadcastReceiver para capturar el OTP de los SMS
     */
    private OtpReceiver smsReceiver;

    // Bandera que indica si hay un error
    boolean hasError = false;

    /**
     * All three constructors go through init, so the layout and the watchers exist however the
     * view is created.
     */
    public OtpSmsValidateItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public OtpSmsValidateItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OtpSmsValidateItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * Configura el dígito en la posición específica
     */
    private void setCode3Digit(String otp) {
        // Each setCodeNDigit writes one character of a string that fillCode has already checked to
        // be six long; for "482915", charAt(2) gives "2" for the third box.
        code3Input.setText(String.valueOf(otp.charAt(2)));
    }

    private void setCode4Digit(String otp) {
        code4Input.setText(String.valueOf(otp.charAt(3)));
    }

    private void setCode5Digit(String otp) {
        code5Input.setText(String.valueOf(otp.charAt(4)));
    }

    private void setCode6Digit(String otp) {
        code6Input.setText(String.valueOf(otp.charAt(5)));
    }

    /**
     * Focus is requested first; the box is emptied only when clearCode is true.
     */
    private static void focusAndClear(EditText input, boolean clearCode){
        input.requestFocus();
        if(clearCode){
            input.setText("");
        }
    }

    /**
     * The null checks allow this to run even if loadObjects has not found the boxes.
     */
    private void removeWatchers(){
        if (code1Input != null) code1Input.removeTextChangedListener(code1Watcher);
        if (code2Input != null) code2Input.removeTextChangedListener(code2Watcher);
        if (code3Input != null) code3Input.removeTextChangedListener(code3Watcher);
        if (code4Input != null) code4Input.removeTextChangedListener(code4Watcher);
        if (code5Input != null) code5Input.removeTextChangedListener(code5Watcher);
        if (code6Input != null) code6Input.removeTextChangedListener(code6Watcher);
    }

    private void init(Context context){
        // The layout is inflated into this view itself, which is why loadObjects can find the
        // boxes and icons with findViewById.
        inflate(context, R.layout.item_component_otp_validate, this);
        loadObjects();
    }

    private void loadObjects(){
        inputContainer = (LinearLayout) findViewById(R.id.linear_layout_input_code);
        code1Input = (PinEditText) findViewById(R.id.code_1);
        code2Input = (PinEditText) findViewById(R.id.code_2);
        code3Input = (PinEditText) findViewById(R.id.code_3);
        code4Input = (PinEditText) findViewById(R.id.code_4);
        code5Input = (PinEditText) findViewById(R.id.code_5);
        code6Input = (PinEditText) findViewById(R.id.code_6);
        errorText = (TextView) findViewById(R.id.error);
        errorIcon = (ImageView) findViewById(R.id.icon_error);
        okIcon = (ImageView) findViewById(R.id.icon_ok);
        completeCodeText = (TextView) findViewById(R.id.code_complete);

        // Each PinTextWatcher serves both as text watcher and key listener of its own box and gets
        // this view to call onTextChange.
        code1Watcher = new PinTextWatcher(this, code1Input);
        code1Input.addTextChangedListener(code1Watcher);
        code1Input.setOnKeyListener(code1Watcher);

        code2Watcher = new PinTextWatcher(this, code2Input);
        code2Input.addTextChangedListener(code2Watcher);
        code2Input.setOnKeyListener(code2Watcher);

        code3Watcher = new PinTextWatcher(this, code3Input);
        code3Input.addTextChangedListener(code3Watcher);
        code3Input.setOnKeyListener(code3Watcher);

        code4Watcher = new PinTextWatcher(this, code4Input);
        code4Input.addTextChangedListener(code4Watcher);
        code4Input.setOnKeyListener(code4Watcher);

        code5Watcher = new PinTextWatcher(this, code5Input);
        code5Input.addTextChangedListener(code5Watcher);
        code5Input.setOnKeyListener(code5Watcher);

        code6Watcher = new PinTextWatcher(this, code6Input);
        code6Input.addTextChangedListener(code6Watcher);
        code6Input.setOnKeyListener(code6Watcher);
    }

    /**
     * Must stay paired with removeWatchers, since adding a watcher that is still attached would
     * register it twice on the box.
     */
    private void addWatchers(){
        if (code1Input != null) code1Input.addTextChangedListener(code1Watcher);
        if (code2Input != null) code2Input.addTextChangedListener(code2Watcher);
        if (code3Input != null) code3Input.addTextChangedListener(code3Watcher);
        if (code4Input != null) code4Input.addTextChangedListener(code4Watcher);
        if (code5Input != null) code5Input.addTextChangedListener(code5Watcher);
        if (code6Input != null) code6Input.addTextChangedListener(code6Watcher);
    }



    /**
     * Reintentar llenar el código OTP cuando el componente esté listo
     */
    private void retryFillCode(String otp) {
        // Re-enters fillCode, so the length and attachment checks run again when the posted retry
        // fires.
        fillCode(otp);
    }

    private void setCode1Digit(String otp) {
        code1Input.setText(String.valueOf(otp.charAt(0)));
    }

    private void setCode2Digit(String otp) {
        code2Input.setText(String.valueOf(otp.charAt(1)));
    }

    /**
     * Turns all six boxes on or off together; enableFields reverses it.
     */
    public void disableFields(){
        code1Input.setEnabled(false);
        code2Input.setEnabled(false);
        code3Input.setEnabled(false);
        code4Input.setEnabled(false);
        code5Input.setEnabled(false);
        code6Input.setEnabled(false);
    }

    public void enableFields(){
        code1Input.setEnabled(true);
        code2Input.setEnabled(true);
        code3Input.setEnabled(true);
        code4Input.setEnabled(true);
        code5Input.setEnabled(true);
        code6Input.setEnabled(true);
    }

    /**
     * Sets hasError, paints the six boxes red with the error icon, shows the message, empties
     * every box and asks for the keyboard on the first box.
     */
    public void error(){
        hasError = true;
        showErrorState();
        errorIcon.setVisibility(VISIBLE);
        okIcon.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
        errorText.setText("Verifica el código y digítalo de nuevo");

        // Limpiar los campos de texto
        code1Input.setText("");
        code2Input.setText("");
        code3Input.setText("");
        code4Input.setText("");
        code5Input.setText("");
        code6Input.setText("");

        // Mostrar el teclado para facilitar la corrección
        InputMethodManager imm = (InputMethodManager)code1Input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(code1Input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public OnOTPValidate getCallback() {
        return callback;
    }

    /**
     * Returns an empty string unless completeCodeText holds exactly six characters; with five
     * boxes filled the result is "", with six it is the joined code, hasError is cleared and the
     * error icon shows the check drawable.
     */
    public String getCode() {
        String code = "";
        if(completeCodeText.getText()!=null && completeCodeText.getText().toString().length() == 6){
            hasError = false;
            code= completeCodeText.getText().toString();
            errorIcon.setVisibility(VISIBLE);
            errorIcon.setImageResource(R.drawable.ic_check_new_registro);
        }
        return code;
    }

    /**
     * Reads the boxes directly instead of completeCodeText, so it also returns partial input, such
     * as "123" when only the first three boxes hold digits.
     */
    public String getUserInput() {
        StringBuilder builder = new StringBuilder();

        if (code1Input.getText() != null) {
            builder.append(code1Input.getText().toString());
        }
        if (code2Input.getText() != null) {
            builder.append(code2Input.getText().toString());
        }
        if (code3Input.getText() != null) {
            builder.append(code3Input.getText().toString());
        }
        if (code4Input.getText() != null) {
            builder.append(code4Input.getText().toString());
        }
        if (code5Input.getText() != null) {
            builder.append(code5Input.getText().toString());
        }
        if (code6Input.getText() != null) {
            builder.append(code6Input.getText().toString());
        }
        return builder.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only when a receiver is set, so detaching without one does nothing.
        if(smsReceiver!= null){
            // Desregistrar el BroadcastReceiver
            getContext().unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onTextChange(View view, String key, boolean clear_code) {
        /** Se asume que es correcto la captura del codigo hay una flag
         * en caso de que exista algun error esta cambiara
         */
        hasError = false;
        EditText focus = null;
        EditText currentEditText = null;
        switch (key){
            // "next" from box N moves focus to box N+1; from box 6 it reports true and keeps focus
            // where it is.
            case "next": /**LEER SIGUIENTE CAMPO */
                if(view.getId() == R.id.code_1){
                    focus = code2Input;
                }else if(view.getId() == R.id.code_2){
                    focus = code3Input;
                }else if(view.getId() == R.id.code_3){
                    focus = code4Input;
                }else if(view.getId() == R.id.code_4){
                    focus = code5Input;
                }else if(view.getId() == R.id.code_5){
                    focus = code6Input;
                }else if(view.getId() == R.id.code_6){
                    // This break leaves the switch at once, skipping the focus check below, so the
                    // true report is not followed by a false one.
                    if (callback!=null)
                        callback.onOtpValidate(true);
                    break;
                }
                // Reached with a null focus only when the view is none of the six boxes, which
                // reports the code as incomplete.
                if (focus == null && callback!=null)
                    callback.onOtpValidate(false);
                break;
            // "back" from box N moves focus to box N-1; box 1 has no predecessor, so focus stays
            // null, and any back step reports false because the code is no longer complete.
            case "back": /**LEER CAMPO ANTERIOR */

                if(view.getId() == R.id.code_2){
                    focus = code1Input;
                }else if(view.getId() == R.id.code_3){
                    focus = code2Input;
                }else if(view.getId() == R.id.code_4){
                    focus = code3Input;
                }else if (view.getId() == R.id.code_5){
                    focus = code4Input;
                }else if (view.getId() == R.id.code_6){
                    focus = code5Input;
                }
                if (callback!=null)
                    callback.onOtpValidate(false);
                break;
            // "clean" empties only the box that raised it and leaves focus unchanged.
            case "clean": /**LIMPIAR EL CAMPO */
                currentEditText = (EditText) view;
                currentEditText.setText("");
                break;
        }
        // The full code is rebuilt after every change. Empty boxes turn gray and filled ones blue.
        StringBuilder completeCode = new StringBuilder();
        // The array order fixes the digit order, so box 1 always supplies the first character of
        // completeCode.
        PinEditText array[] = {code1Input, code2Input, code3Input, code4Input, code5Input, code6Input};
        for (PinEditText input: array){
            String complemento = "";
            if(input.getText() != null){
                complemento = input.getText().toString();
            }
            completeCode.append(complemento);
            if(complemento.isEmpty()){
                input.setBackground(getResources().getDrawable(R.drawable.gray_background_input_empty));
            }else {
                input.setBackground(getResources().getDrawable(R.drawable.blue_border_button_otp));
            }
        }
        // getCode depends on this text, so it only reflects the boxes as of the last onTextChange.
        this.completeCodeText.setText(completeCode.toString());

        if (hasError) {
            errorText.setVisibility(VISIBLE);
            errorIcon.setVisibility(VISIBLE);
            errorIcon.setImageResource(R.drawable.ic_error_registre);
            for (PinEditText input: array) {
                input.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            }
        }else {
            errorText.setVisibility(GONE);
            errorIcon.setVisibility(GONE);
        }


        // The focus change is posted so it runs after the current text event finishes; when
        // clear_code is true the newly focused box is also emptied.
        final EditText finalFocus = focus;
        if (finalFocus != null) {
            final boolean finalClear_code = clear_code;
            finalFocus.post(() ->  focusAndClear(finalFocus, finalClear_code));
        }

    }

    /**
     * Clears hasError, hides the error icon and text, and shows the ok icon with the check
     * drawable.
     */
    public void otpOk(){
        hasError = false;
        errorIcon.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        errorText.setText("");
        /** Ícono mostrado cuando el OTP es correcto. */
        okIcon.setVisibility(View.VISIBLE);
        okIcon.setImageResource(R.drawable.ic_check_new_registro);
    }

    public void setCallback(OnOTPValidate callback) {
        this.callback = callback;
    }

    /**
     * Changes only the visuals; unlike error, it neither sets hasError nor shows the message or
     * clears the boxes.
     */
    public void showErrorState() {
        code1Input.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code2Input.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code3Input.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code4Input.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code5Input.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        code6Input.setBackground(getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        errorIcon.setImageResource(R.drawable.ic_error_registre);
    }

    /**
     * Llena los campos del código OTP con el código de 6 dígitos
     * @param otpCode Código de 6 dígitos a llenar en los campos
     */
    public void fillCode(String otpCode) {
        // Validar que el código tenga exactamente 6 caracteres
        if (otpCode == null || otpCode.length() != 6) {
            // Null or any length other than six, such as "12345", returns with no change and no
            // callback.
            return;
        }

        // Verificar si la vista está adjunta a la ventana
        if (!isAttachedToWindow()) {
            // Si no está lista, intentar de nuevo más tarde
            post(() -> retryFillCode(otpCode));
            // When the view is not yet attached, the whole call is retried later on this view's
            // queue and nothing is written now.
            return;
        }

        try {
            // The watchers are detached for this block and reattached in the finally clause, even
            // when an exception is caught.
            removeWatchers();

            // Asignar cada dígito a su campo correspondiente
            code1Input.post(() -> setCode1Digit(otpCode));
            // Each digit is written in a runnable posted to its own box, so the digits appear
            // after fillCode returns.
            code2Input.post(() -> setCode2Digit(otpCode));
            code3Input.post(() -> setCode3Digit(otpCode));
            code4Input.post(() -> setCode4Digit(otpCode));
            code5Input.post(() -> setCode5Digit(otpCode));
            code6Input.post(() -> setCode6Digit(otpCode));

            // Actualizar el estado del componente
            errorIcon.setVisibility(View.GONE);
            // otpOk and the true report to the callback run right away, before the posted digits
            // are written.
            otpOk();

            // Notificar al callback
            if (callback != null) {
                callback.onOtpValidate(true);
            }
        } catch (Exception e)
        {
            // Exceptions are logged and not rethrown, so the caller gets no sign of the failure.
            Log.e("OtpSmsValidateItem", "Error setting OTP: " + e.getMessage(), e);
        } finally
        {
            addWatchers();
        }
    }
}

/*
 * Validates one EditText as the user types and paints its border and error label to match. The
 * full constructor registers the instance as the field's text listener, so every edit runs
 * validar(true) and then, in afterTextChanged, notifies the callback. The rules are switched on
 * through the setters and are all checked on each pass, in a fixed order; when several fail, the
 * message of the last failing rule is shown. An optional counter label shows how many of the 400
 * characters are left.
 */
package customers.ixnerio.com.core.util;

import android.content.Context;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextWatcher implements android.text.TextWatcher {

    private Context ctx;
    private EditText view;
    private String mensajeErrorObligatorio;
    private String mensajeErrorEmail;
    private String mensajeErrorMinlen;
    private String mensajeErrorMaxlen;
    private String mensajeErrorRegex;
    private String mensajeErrorSeleccion;
    private String mensajeErrorStartNumber;
    private Boolean conError = false;
    private Boolean validaObligatorio = false;
    private Boolean validaEmail = false;
    private Boolean validaSeleccion = false;
    private String[] list;
    private int longitudMaxima = -1;
    private int longitudMinima = -1;
    private String startCharacter = "";
    private int startNumber = -1;
    private String regex = "";
    private TextWatcherInterface callback;
    private TextView tvError;
    private TextView tvContadorCaracteres;
    private EditText editTextTarget;
    /**
     * Fixed budget used only for the remaining-characters label; input longer than this is not
     * blocked here, so the label can show negative numbers.
     */
    private static final int MAX_CARACTERES = 400;

    private LinearLayout linearLayout;

    public TextWatcher(Context ctx,
                       EditText view,
                       TextWatcherInterface callback,
                       TextView tvError,
                       TextView tvContadorCaracteres,
                       EditText editTextTarget) {

        this.ctx = ctx;
        this.view = view;
        this.callback = callback;
        this.tvError = tvError;
        this.tvContadorCaracteres = tvContadorCaracteres;
        this.editTextTarget = editTextTarget;
        this.view.addTextChangedListener(this);


        // The counter starts at the full 400 only when the watched field is the target field;
        // onTextChanged later updates any non-null counter label whatever the target.
        if (this.tvContadorCaracteres != null && this.view == this.editTextTarget) {
            String message = "Carácteres restantes: " + MAX_CARACTERES;
            this.tvContadorCaracteres.setText(message);
        }
    }

    /**
     * Leaves ctx and view unset, so initEstado, setErrorMessage and validar need an instance built
     * with the other constructor.
     */
    public TextWatcher() {
    }

    /**
     * Resets the field to its neutral grey border and hides the error label, without changing
     * conError.
     */
    public void initEstado() {
        view.setBackground(ctx.getResources().getDrawable(R.drawable.background_border_gray_fill_empty_rounded));
        if (tvError != null) {
            tvError.setVisibility(View.GONE);
        }
    }

    /**
     * Red border when conError is set; an empty message keeps whatever text and visibility the
     * label already had.
     */
    private void actualizarEstado(String lblError, boolean isValidaOnTextChanged) {
        if (conError) {
            view.setBackground(ctx.getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            if (tvError != null && !lblError.equals("")) {
                tvError.setText(lblError);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            view.setBackground(ctx.getResources().getDrawable(R.drawable.background_border_gray_fill_empty_rounded));
            if (tvError != null) {
                tvError.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Same as actualizarEstado except that a valid field gets a green border instead of grey.
     */
    private void actualizarEstadoNewRegistro(String lblError, boolean isValidaOnTextChanged) {
        if (conError) {
            view.setBackground(ctx.getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            if (tvError != null && !lblError.equals("")) {
                tvError.setText(lblError);
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            view.setBackground(ctx.getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
            if (tvError != null) {
                tvError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forces the red error look with a caller-supplied message but leaves conError as it is, so
     * the next validar pass can repaint the field.
     */
    public void setErrorMessage(String message) {
        view.setBackground(ctx.getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        if (tvError != null && !message.equals("")) {
            tvError.setText(message);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Android calls this after onTextChanged, so the callback sees conError already updated
        // for the new text.
        callback.onTextChange(view);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validar(true);
        if (tvContadorCaracteres != null) {
            // Counts raw characters, spaces included; for example, 10 typed characters show 390.
            int caracteresRestantes = MAX_CARACTERES - s.length();
            String message = "Carácteres restantes: " + caracteresRestantes;
            tvContadorCaracteres.setText(message);
        }

    }

    public void setValidaObligatorio(Boolean value, String mensajeError) {
        validaObligatorio = value;
        mensajeErrorObligatorio = mensajeError;
    }

    public void setRegex(String regex, String mensajeError) {
        this.regex = regex;
        this.mensajeErrorRegex = mensajeError;
    }

    public void setStartingNumber(int numberOfChar, String character, String mensajeError) {
        this.startNumber = numberOfChar;
        this.startCharacter = character;
        this.mensajeErrorStartNumber = mensajeError;
    }

    public void setLongitudMaxima(int value, String mensaje) {
        this.longitudMaxima = value;
        mensajeErrorMaxlen = mensaje;
    }

    public void setLongitudMinima(int value, String mensaje) {
        longitudMinima = value;
        mensajeErrorMinlen = mensaje;
    }

    public void setValidaSeleccion(Boolean value, String[] list, String mensaje) {
        validaSeleccion = value;
        this.list = list;
        mensajeErrorSeleccion = mensaje;
    }

    public void setValidaEmail(Boolean value, String mensajeError) {
        validaEmail = value;
        mensajeErrorEmail = mensajeError;
    }

    public Boolean getValidaObligatorio() {
        return validaObligatorio;
    }

    public int getLongitudMaxima() {
        return longitudMaxima;
    }

    public int getLongitudMinima() {
        return longitudMinima;
    }

    public Boolean getConError() {
        return this.conError;
    }

    /**
     * Manual override; the next validar call resets conError from scratch.
     */
    public void setConError(Boolean conError) {
        this.conError = conError;
    }

    /**
     * Evaluates each enabled rule in turn, each overwriting mensajeError when it fails, so
     * precedence is: required, selection, starting character, max length, min length, email,
     * regex.
     */
    public void validar(boolean isOnTextChange) {
        conError = false;
        String mensajeError = "";
        if (validaObligatorio && view.getText().toString().trim().equals("")) {
            conError = true;
            mensajeError = mensajeErrorObligatorio;
        }
        if (validaSeleccion) {
            // Arrays.binarySearch requires list to be sorted in natural String order, and the
            // match is exact and untrimmed.
            if (Arrays.binarySearch(list, view.getText().toString()) < 0) {
                conError = true;
                if (view.getText().toString().length() == 0 && mensajeErrorObligatorio != null)
                    mensajeError = mensajeErrorObligatorio;
                else
                    mensajeError = mensajeErrorSeleccion;
            }
        }
        // startNumber only acts as an on/off switch; when it is above 0, the first trimmed
        // character is compared with the first character of startCharacter.
        if (startNumber > 0) {
            if (!view.getText().toString().trim().equals("")) {
                if (view.getText().toString().trim().charAt(0) != startCharacter.charAt(0)) {
                    conError = true;
                    mensajeError = mensajeErrorStartNumber;
                }
            }
        }
        if (longitudMaxima != -1) {
            if (view.getText().toString().trim().length() > longitudMaxima) {
                conError = true;
                mensajeError = mensajeErrorMaxlen;
            }
        }
        // With the field required, empty raw text reports the required message. Otherwise a
        // trimmed length below the minimum reports the min-length message; for example, a minimum
        // of 5 and "ab" gives mensajeErrorMinlen. An optional field is only checked once it has
        // some text.
        if (longitudMinima != -1) {
            if (validaObligatorio) {
                if (view.getText().toString().trim().length() < longitudMinima) {
                    conError = true;
                    if (view.getText().toString().length() == 0)
                        mensajeError = mensajeErrorObligatorio;
                    else
                        mensajeError = mensajeErrorMinlen;
                }
            } else {
                if (view.getText().toString().trim().length() < longitudMinima && view.getText().toString().length() > 0) {
                    conError = true;
                    mensajeError = mensajeErrorMinlen;
                }
            }
        }
        if (validaEmail) {
            if (!Patterns.EMAIL_ADDRESS.matcher(view.getText().toString().trim()).matches()) {
                conError = true;
                if (validaObligatorio) {
                    if (view.getText().toString().trim().equals(""))
                        mensajeError = mensajeErrorObligatorio;
                    else
                        mensajeError = mensajeErrorEmail;
                } else
                    mensajeError = mensajeErrorEmail;
            }
        }

        // The pattern is compiled on every call and must match the whole untrimmed text.
        if (!regex.equals("")) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(view.getText().toString());
            if (!matcher.matches()) {
                conError = true;
                mensajeError = mensajeErrorRegex;
            }
        }

        // With false, only conError is recomputed and the view is left untouched; callers can then
        // read getConError.
        if (isOnTextChange) {
            actualizarEstado(mensajeError, isOnTextChange);
        }

    }
}

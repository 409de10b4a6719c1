/*
 * A DialogFragment whose content comes from plain fields that the caller sets after newInstance.
 * onCreateView reads those fields once, when the view is built, so setter calls made after the
 * dialog is shown do not change it. The fields are not saved in the arguments or the saved state.
 * A dialog that the system recreates therefore starts with all four null: no message, the type
 * line hidden, the default label and no listener.
 */
package customers.ixnerio.com.soat.Views.Components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixnerio.customers.R;

/**
 * The SOAT renewal notice shown over the home content: the message, an optional notice text
 * (notification type) and an action labelled with the given text ("Ver más" when none is given).
 * The action runs the caller's listener and closes the notice; the close mark only closes it.
 * The setters are called before show().
 */
public class RenovacionNotification extends DialogFragment {

    private String message;
    private String notificationType;
    /**
     * Shown as the action button's text. Only null selects the ver_mas string; an empty string is
     * shown as it is, unlike an empty notificationType.
     */
    private String daysTillExpiration;
    /**
     * Called after the action button has dismissed the dialog. It may stay null, and then the
     * button only closes the dialog.
     */
    private View.OnClickListener listener;

    public static RenovacionNotification newInstance() {
        return new RenovacionNotification();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setDaysTillExpiration(String daysTillExpiration) {
        this.daysTillExpiration = daysTillExpiration;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area, and theme 0 keeps the default dialog
        // theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_renovacion_notification, container, false);
        TextView messageText = view.findViewById(R.id.renovacion_message_text);
        TextView typeText = view.findViewById(R.id.renovacion_type_text);
        Button actionButton = view.findViewById(R.id.renovacion_action_button);
        TextView closeText = view.findViewById(R.id.renovacion_close_text);

        messageText.setText(message);
        // Null and "" both hide the type line with GONE, so it takes no space in the layout.
        if (notificationType != null && !notificationType.isEmpty()) {
            typeText.setText(notificationType);
            typeText.setVisibility(View.VISIBLE);
        } else {
            typeText.setVisibility(View.GONE);
        }
        actionButton.setText(daysTillExpiration != null ? daysTillExpiration : getString(R.string.ver_mas));
        actionButton.setOnClickListener(v -> {
            // The dialog is dismissed before the caller's listener runs, and the listener receives
            // the action button as its view.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        closeText.setOnClickListener(v -> dismiss());
        return view;
    }
}

/*
 * Shows a notification in a bottom sheet, with a headline colored and iconed from a JSON
 * configuration. newInstance packs the id, the JSON (as a string) and the title into the
 * arguments, and onCreate unpacks them, so they survive recreation. onAttach requires the host
 * context to implement BottomSheetListener. Accepting reports the notification id to the host
 * through onConfirm and dismisses; the back button, header and close area only dismiss.
 */
package customers.ixnerio.com.home.Util;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.util.GeneralCore;

import org.json.JSONException;
import org.json.JSONObject;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;
import resources.DialogStyleIds;

public class ModalBottomNotifications extends BottomSheetDialogFragment {

    /**
     * Falls back to an empty JSONObject when the stored string fails to parse, so a bad
     * configuration only loses the color and icon.
     */
    private JSONObject configuration;
    private String title = "";
    private String notificationId;
    private BottomSheetListener listener;

    /**
     * Relies on onAttach having set listener, which happens before any view exists to be clicked.
     */
    private void onAcceptClicked(View v) {
        //Se notifica a la actividad proveedora
        listener.onConfirm(notificationId);
        dismiss();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }


    public static ModalBottomNotifications newInstance(String idNotification, JSONObject configuration, String title) {
        ModalBottomNotifications fragment = new ModalBottomNotifications();
        Bundle args = new Bundle();
        // A Bundle cannot hold a JSONObject, so the configuration travels as text and is parsed
        // back in onCreate.
        args.putString("configurationJSON", configuration.toString());
        args.putString("idNotification", idNotification);
        args.putString("titulo",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Fails at attach time with a message naming the context, rather than later at the
            // first accept click.
            listener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, DialogStyleIds.bottomSheetStyle);

        if (getArguments() != null) {
            notificationId = getArguments().getString("idNotification");
            title = getArguments().getString("titulo");
            try {
                configuration = new JSONObject(getArguments().getString("configurationJSON"));
            } catch (JSONException e) {
                configuration = new JSONObject();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.modalBottomNotifications, container, false);

        //Headers
        LinearLayout accept = v.findViewById(ViewIds.acceptLayout);
        LinearLayout close = v.findViewById(ViewIds.closeLayout);
        Button back = v.findViewById(ViewIds.backButton);
        TextView title_header = v.findViewById(ViewIds.headerTitle);

        //UI UX
        TextView icon = v.findViewById(ViewIds.iconText);
        TextView headline = v.findViewById(ViewIds.headlineText);

        //Inyección de propiedades
        title_header.setText(String.format("%s %s", getString(R.string.icon_volver), getString(StringIds.notificationsHeaderTitle)));
        back.setOnClickListener(view -> dismiss());
        title_header.setOnClickListener(view -> dismiss());
        headline.setText(title);

        if (configuration.has("color")) {
            // Color.parseColor accepts values like "#FF0000"; an unrecognized string throws
            // IllegalArgumentException and stops view creation.
            icon.getBackground().setTint(Color.parseColor(configuration.optString("color")));
            headline.setTextColor(Color.parseColor(configuration.optString("color")));
        }

        if (configuration.has("icon")) {
            // The icon value is placed into the icon_base format string, rendered as HTML, and
            // drawn in the typeface from GeneralCore.
            String text = String.format(getString(R.string.icon_base), configuration.optString("icon"));

            icon.setTypeface(GeneralCore.getTypeFaceAXA(getContext()));
            icon.setText(Html.fromHtml(text));
        }

        //Listeners
        accept.setOnClickListener(this::onAcceptClicked);
        close.setOnClickListener(this::onCloseClicked);

        return v;
    }

    /**
     * Must be implemented by the host context; onAttach rejects any context that does not
     * implement it.
     */
    public interface BottomSheetListener {
        void onConfirm(String id);
    }
}

/*
 * Shows a list of phone entries in a RecyclerView, one TextView per row, with the number part of
 * each row's text made into a tappable link. onCreateViewHolder inflates a row and sets the
 * tracker field. bindPhone builds the row text from the number, an optional area code, the
 * extension and the comments, then places a ClickableSpan over the number. Tapping the span dials
 * the number and logs two analytics events. Because the click handler reads tracker, it relies on
 * onCreateViewHolder having run first, which it has whenever a bound row exists.
 */
package app.directory;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;

import java.util.List;

/**
 * Esta clase crea adaptador para mostrar contactos
 */
public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder>{
    private Context context;
    private List phones;
    private LogedUserData userData;
    private FirebaseAnalytics analytics;
    private String areaCode;
    /**
     * This is a second analytics handle, separate from the injected one. It is fetched in
     * onCreateViewHolder and used only to log the "tag_directorio" event on a tap.
     */
    private FirebaseAnalytics tracker;

    /**
     *Constructor de la clase
     * @param context contexto
     * @param analytics firebase analitics
     * @param phones lista de contactos
     * @param areaCode indicativo
     * @param userData userData
     */
    public PhoneAdapter(Context context, FirebaseAnalytics analytics, List phones, String areaCode, LogedUserData userData){
        this.context = context;
        this.analytics = analytics;
        this.phones = phones;
        this.areaCode = areaCode;
        this.userData = userData;
    }

    /**
     * Cantidad de items
     */
    @Override
    public int getItemCount() {
        // phones is used without a null check, so the list must be non-null from construction on.
        return  phones.size();
    }

    /**
     * visualizar un item en base a una posición
     */
    public void bindPhone(final PhoneViewHolder viewHolder, int position){
        // Entries must be Phones instances or null, or this cast throws.
        final Phones phone = (Phones) phones.get(position);

        // A null entry skips binding and only clears the holder's text.
        if(phone!=null){

            // Example trace: phoneType "2", areaCode "1", number "5551234", extension "12" and
            // null comments give "(1) 5551234  |  Ext. 12".
            String displayText = "";
            String number =  "";
            boolean hasCode = false;
            if(phone.phoneNumber != null && !phone.phoneNumber.isEmpty()){
                if(phone.phoneType!=null && phone.phoneType.equals("2")) {
                    displayText = "(" + areaCode + ") ";
                    hasCode = true;
                }
                displayText += phone.phoneNumber;
                number = phone.phoneNumber;
                // The extension is dropped when the comments already contain "ext" in any letter
                // case, so it is not shown twice.
                if(phone.extension!=null && !phone.extension.isEmpty()
                        && (phone.comments == null || !phone.comments.toLowerCase().contains("ext")))
                    displayText += "  |  Ext. " + phone.extension;
                if(phone.comments!= null && !phone.comments.isEmpty())
                    displayText += " | " + phone.comments;
            }
            // With no number, the comments alone are shown. In that case number stays "", indexOf
            // gives 0 and end is 0, so the span is empty and nothing is clickable.
            if(phone.comments!= null && displayText.isEmpty())
                displayText = phone.comments;

            if(!displayText.isEmpty()) {

                SpannableString spannableString = new SpannableString(displayText);
                String asText = spannableString.toString();
                // The number gets the same "(areaCode) " prefix as the display text so that
                // indexOf can find it. For the example above, start is 0 and end is 11, so the
                // link covers the area code as well.
                if(hasCode)
                    number = "(" + areaCode + ") " +number;
                int start = asText.indexOf(number);
                int end = start + number.length();

                SpannableString spanText = new SpannableString(spannableString);

                // The handler captures phone, so each row's link dials its own entry even after
                // the holder is reused.
                ClickableSpan clikableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if(phone.phoneType != null && phone.phoneType.equalsIgnoreCase("2")){
                            // The dialled string joins the area code and the number without
                            // parentheses or spaces, for example "15551234".
                            GeneralCore.realizarLlamada(areaCode + phone.phoneNumber, context);
                        }
                        else{
                            GeneralCore.realizarLlamada(phone.phoneNumber, context);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsTracker.PARAM_SCREEN_NAME, AnalyticsTracker.SCREEN_DIRECTORY);
                        bundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
                        tracker.logEvent("tag_directorio", bundle);
                        AnalyticsTracker.tagEvent(analytics, "evt_General_visited_view", context,
                                AnalyticsTracker.SCREEN_DIRECTORY, null, userData);
                    }

                    // Styles the linked span as underlined, fake-bold text in the phone_link
                    // colour.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setFakeBoldText(true);
                        ds.setColor(context.getResources().getColor(ColorIds.phone_link));
                    }
                };
                spanText.setSpan(clikableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.phoneText.setText(spanText);
                // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent
                // highlight hides the tap background.
                viewHolder.phoneText.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.phoneText.setHighlightColor(Color.TRANSPARENT);
                viewHolder.phoneText.setEnabled(true);
            }
            else{
                // Holders are recycled, so the text must be cleared here, or a row with no content
                // would show the previous row's text.
                viewHolder.phoneText.setText("");
            }
        }
        else{
            // Null entries are cleared for the same reason as empty ones.
            viewHolder.phoneText.setText("");
        }
    }

    /**
     * Crear un View para el item del RecyclerView
     */
    @Override
    public PhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.phone_item, parent, false);
        // This runs on every inflation and reassigns the same context's instance each time.
        tracker = FirebaseAnalytics.getInstance(context);
        return new PhoneAdapter.PhoneViewHolder(itemView);
    }

    /**
     * visualizar un item en base a una posición
     */
    @Override
    public void onBindViewHolder(@NonNull PhoneViewHolder phoneViewHolder, int position) {
        bindPhone(phoneViewHolder, position);
    }

    /**
     * Clase ViewHolder, clase que almacena y recicle las vistas de los items que estn
     * desplzandose fuera del area de visualizacion.
     */
    class PhoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView phoneText;

        /**
         * Constructor del view holder(genera la vista)
         */
        PhoneViewHolder(View view) {
            super(view);

            phoneText = view.findViewById(ItemIds.phone_text);
        }

        @Override
        public void onClick(View view) {
        }
    }
}

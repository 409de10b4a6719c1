/*
 * Shows the details of one assistance record. onCreateView inflates the layout, then cargarObjetos
 * binds every view and logs an analytics visit. loadAssistanceData then fills the views from the
 * first entry of the response that GeneralCore.getAssistanceByID returns. Request and service
 * dates are parsed from their stored string forms and reformatted for display; a date that fails
 * to parse leaves its field with whatever text the layout gave it. The destination rows show only
 * when a destination address is present, and the service date and time rows only for service type
 * 1.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse.GetAssistanceByIdResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

import analytics.events.AnalyticsEvents;
import logging.AppLogger;

public class ListaAsistenciasDetalleFragment extends Fragment {
    private TextView assistanceStatusText;
    private TextView requestDateText;
    private TextView requestTimeText;
    private TextView contactNameText;
    private TextView originAddressText;
    private TextView destinationAddressText;
    private TextView destinationContainer;
    private TextView recordCodeText;
    private TextView serviceTypeText;
    private TextView serviceDateText;
    private TextView serviceDateContainer;
    private TextView serviceTimeText;
    private TextView serviceTimeContainer;
    private TextView destinationLabel;
    private FirebaseAnalytics firebaseAnalytics;
    private LogedUserData logedUserData;

    /**
     * Formats the day, the full month name in the default locale and the four-digit year, joined
     * by the literal word "de".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", Locale.getDefault());
    /**
     * Formats 12-hour time with the default locale's AM/PM marker, which some locales write with
     * an inner space, such as "p. m.".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());


    /**
     * Reads only element 0 of response.body.assistances, so the list must be non-empty.
     * destinationAddress, serviceDate and serviceTime must be non-null because each is tested with
     * equals("").
     */
    private void loadAssistanceData() {
        GetAssistanceByIdResponse response = GeneralCore.getAssistanceByID(getContext());
        String serviceType="";
        assistanceStatusText.setText(response.body.assistances.get(0).assistanceStatus);
        // formatter parses request timestamps of the form year-month-day'T'hour:minute:second, and
        // formatter2 parses service dates written as day-month-year.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat formatter2 = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("hh:mm:ss a");
        Date date = null;
        Date dateTime = null;
        // If parsing fails, the stack trace is printed and date stays null, so the request date
        // and time views keep their layout text.
        try {
            date = formatter.parse(response.body.assistances.get(0).requestDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            requestDateText.setText(dateFormat.format(date));
            // Collapses markers such as "p. m." to "p.m." so that they match the style of the
            // service time built below.
            String time2 = timeFormat.format(date).replace("p. m.","p.m.").replace("a. m.","a.m.");
            requestTimeText.setText(time2);
        }
        contactNameText.setText(response.body.assistances.get(0).contactName + " " + response.body.assistances.get(0).contactLastname);
        originAddressText.setText(response.body.assistances.get(0).originAddress);
        // With no destination, the label switches to a different title string and both destination
        // views are hidden.
        if(response.body.assistances.get(0).destinationAddress.equals("")){
            destinationLabel.setText(getResources().getString(StringIds.fragment_assistance_title_one_fragment));
            destinationContainer.setVisibility(View.GONE);
            destinationAddressText.setVisibility(View.GONE);
        }else {
            destinationLabel.setText(getResources().getString(StringIds.fragment_detail_assistance_destination));
            destinationContainer.setVisibility(View.VISIBLE);
            destinationAddressText.setVisibility(View.VISIBLE);
            destinationAddressText.setText(response.body.assistances.get(0).destinationAddress);
        }
        recordCodeText.setText(response.body.assistances.get(0).recordCode);

        // All four service date and time views are hidden first, so only service type 1 with
        // non-empty values shows them again, and every other type leaves them hidden.
        serviceDateContainer.setVisibility(View.GONE);
        serviceDateText.setVisibility(View.GONE);
        serviceTimeContainer.setVisibility(View.GONE);
        serviceTimeText.setVisibility(View.GONE);

        // The service type id picks an icon string resource. An id outside 1 to 4 leaves
        // serviceType empty, so the icon text is cleared.
        switch (response.body.assistances.get(0).serviceTypeId){
            case 1:{
                serviceType = getResources().getString(R.string.icon_conductor_elegido);
                if(!response.body.assistances.get(0).serviceDate.equals("")){
                    // The date container becomes visible before parsing, so if the parse fails the
                    // container shows while the value text stays hidden.
                    serviceDateContainer.setVisibility(View.VISIBLE);
                    try {
                        dateTime = formatter2.parse(response.body.assistances.get(0).serviceDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (dateTime != null) {
                        serviceDateText.setText(dateFormat.format(dateTime));
                        serviceDateText.setVisibility(View.VISIBLE);
                    }
                }
                if(!response.body.assistances.get(0).serviceTime.equals("")){
                    serviceTimeContainer.setVisibility(View.VISIBLE);
                    // Hours and minutes, followed by the AM/PM marker at positions 9-11
                    String seviceTime = response.body.assistances.get(0).serviceTime.substring(0,5) + " "
                            + response.body.assistances.get(0).serviceTime.substring(9,11).replace("AM","a.m.").replace("PM","p.m.");
                    // For a serviceTime of "08:30:00 PM", this gives "08:30" + " " + "p.m." =
                    // "08:30 p.m.". A value shorter than 11 characters makes substring throw.
                    serviceTimeText.setText(seviceTime);
                    serviceTimeText.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2:{
                serviceType = getResources().getString(R.string.icon_cerrajeria);
                break;
            }
            case 3:{
                serviceType = getResources().getString(R.string.icon_me_vare);
                break;
            }
            case 4:{
                serviceType = getResources().getString(R.string.icon_me_accidente);
                break;
            }
        }
        serviceTypeText.setText(serviceType);


    }

    /**
     * Takes no arguments because the fragment loads its data through GeneralCore rather than from
     * a Bundle.
     */
    public static ListaAsistenciasDetalleFragment newInstance() {
        ListaAsistenciasDetalleFragment fragment = new ListaAsistenciasDetalleFragment();

        return fragment;
    }



    /**
     * Casts every view it finds to TextView, including the ids named as containers, so each of
     * those layout elements must be a TextView. Analytics must be set up before
     * registroVisitaAsistenciaAnalytics runs, because that method reads it through
     * getmFirebaseAnalytics.
     */
    private void cargarObjetos(View view){
        assistanceStatusText = (TextView)view.findViewById(ViewIds.assistance_status_value_text);
        requestDateText = (TextView)view.findViewById(ViewIds.created_date_text);
        requestTimeText = (TextView)view.findViewById(ViewIds.created_time_text);
        contactNameText = (TextView)view.findViewById(ViewIds.contact_name_value_text);
        destinationLabel = (TextView)view.findViewById(ViewIds.destination_address_label_text);
        originAddressText = (TextView)view.findViewById(ViewIds.origin_address_value_text);
        destinationContainer = (TextView)view.findViewById(ViewIds.destination_address_container_linear_layout);
        destinationAddressText = (TextView)view.findViewById(ViewIds.destination_address_value_text);
        serviceDateContainer = (TextView)view.findViewById(ViewIds.service_date_title_container_linear_layout);
        serviceDateText = (TextView)view.findViewById(ViewIds.service_date_value_text);
        serviceTimeContainer = (TextView)view.findViewById(ViewIds.service_time_title_container_linear_layout);
        serviceTimeText = (TextView)view.findViewById(ViewIds.service_time_value_text);
        recordCodeText = (TextView)view.findViewById(ViewIds.service_record_code_value_text);
        serviceTypeText = (TextView)view.findViewById(ViewIds.assistance_icon_text);

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // logedUserData is set only for a logged-in user; otherwise it stays null and the visit
        // event is sent without user data.
        if(TimeoutManager.isLogedUser(getContext())){
            this.logedUserData = TimeoutManager.getUserName(getContext());
        }

        registroVisitaAsistenciaAnalytics(AnalyticsEvents.assistanceTrackingSection);
    }

    /**
     * Sends the fixed event name "evt_General_visited_view" with the given section name and the
     * current user data through AnalyticsEvents.tagEvent.
     */
    private void registroVisitaAsistenciaAnalytics(String carVisited){
        AnalyticsEvents.tagEvent(this.getmFirebaseAnalytics(),"evt_General_visited_view",getContext(), carVisited, null, this.logedUserData);
    }

    public FirebaseAnalytics getmFirebaseAnalytics(){
        return this.firebaseAnalytics;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_LIST_DETAIL - CREATE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View mView = inflater.inflate(LayoutIds.fragment_detail_assistance,container,false);
        cargarObjetos(mView);

        // Must run after cargarObjetos, because it writes to the view fields bound there.
        loadAssistanceData();

        return mView;
    }
}

/*
 * Shows one card per HL7Agendas item in a RecyclerView and turns a card into a slot choice that is
 * sent through SlotSelectionCallback. Binding fills the card's location, speciality, practitioner
 * and service types from General lookups, and formats the comment and date. Tapping the card's
 * action container loads that date's slots, drops the past ones, fills the hour spinner and
 * reveals the footer. Pressing the action button then checks both spinners and reports either the
 * chosen slot and details or the error flags. The validation flags, the "selected" flags and
 * selectedPosition belong to the adapter, not to a card, so every card shares them.
 */
package com.ixnerio.customers.Views.Adapters.MedicalAppointments;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import listeners.SlotSelectionCallback;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Scheduling.GestionSchedulingFragment;
import com.ixnerio.customers.Views.Util.General;

import customers.ixnerio.com.core.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Items live in a plain list set by setItems. Each spinner keeps a placeholder at position 0, so a
 * real choice is always at position 1 or more.
 */
public class MedicalAppointmentsAdapter extends RecyclerView.Adapter {
    /**
     * Matches agendas by idAgenda and treats their contents as unchanged when equals returns true.
     */
    private final static DiffUtil.ItemCallback<HL7Agendas> DIFF_CALLBACK = new DiffUtil.ItemCallback<HL7Agendas>() {
        @Override
        public boolean areItemsTheSame(HL7Agendas oldItem, HL7Agendas newItem) {
            return oldItem.idAgenda == newItem.idAgenda;
        }

        @Override
        public boolean areContentsTheSame(HL7Agendas oldItem, HL7Agendas newItem) {
            return oldItem.equals(newItem);
        }
    };
    /**
     * Looked up again from the fragment's static instance each time a view holder is created.
     */
    private Axa_ViewModel viewModel;
    private GestionSchedulingFragment fragment;
    /**
     * Must be set before any action button is pressed, because search calls it without a null
     * check.
     */
    private SlotSelectionCallback callback;
    private boolean isLoaded=false;
    private int currentPage=1;
    /**
     * Position of the last card whose action container was tapped. It stays 0 until the first tap.
     */
    private int selectedPosition;
    /**
     * Only the spinner listeners set these two flags to true, and applyColors reads both. Both are
     * shared by every card.
     */
    private boolean hourSelected=false;
    private boolean typeSelected=false;
    private List<HL7Agendas> items = new ArrayList<>();
    /**
     * When false, the spinner listeners ignore selections and search reports no error for an
     * unselected spinner.
     */
    private boolean validateHour;
    private boolean validateType;

    /**
     * Holds one card's views plus the records found for it during bind. search reads those
     * records, so a card must be bound before its button is used.
     */
    public class AppointmentViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Spinner hourSpinner;
        private Spinner typeSpinner;
        private TextView locationText;
        private TextView specialityText;
        private TextView practitionerText;
        private TextView commentText;
        private Button actionButton;
        private CardView card;
        private TextView dateText;
        private TextView typeError;
        private TextView hourError;
        private LinearLayout contentLayout;
        private RelativeLayout actionContainer;
        private LinearLayout footer;
        /**
         * Filled by bindAgenda from the first result of each lookup. They stay as they were when a
         * lookup finds nothing.
         */
        HL7Agendas agenda;
        HL7Locations location;
        HL7Specialities speciality;
        HL7Practitioners practitioner;
        List<HL7ServiceType> serviceTypes;
        /**
         * Full slot list for the agenda's date, past slots included. It is set only when the
         * action container is tapped.
         */
        List<HL7SlotsByAgendas> agendaSlots;
        int position;
        // Number of leading slots already in the past, hidden from the hour spinner
        int slotOffset;
        /**
         * ButterKnife.bind runs first, then every view is fetched by id. The action button gets
         * this holder as its click listener.
         */
        public AppointmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            contentLayout=itemView.findViewById(app.resources.ItemIds.contentLayout);
            hourSpinner=itemView.findViewById(app.resources.ItemIds.hourSpinner);
            typeSpinner=itemView.findViewById(app.resources.ItemIds.typeSpinner);
            locationText=itemView.findViewById(app.resources.ItemIds.locationText);
            specialityText=itemView.findViewById(app.resources.ItemIds.specialityText);
            practitionerText=itemView.findViewById(app.resources.ItemIds.practitionerText);
            commentText=itemView.findViewById(app.resources.ItemIds.commentText);
            actionButton=itemView.findViewById(app.resources.ItemIds.actionButton);
            card=itemView.findViewById(app.resources.ItemIds.card);
            dateText=itemView.findViewById(app.resources.ItemIds.dateText);
            typeError=itemView.findViewById(app.resources.ItemIds.typeError);
            hourError=itemView.findViewById(app.resources.ItemIds.hourError);
            actionContainer=itemView.findViewById(app.resources.ItemIds.actionContainer);
            footer = itemView.findViewById(app.resources.ItemIds.footer);
            actionButton.setOnClickListener(this);

        }

        LinearLayout getFooter() {
            return footer;
        }

        TextView getHourError() {
            return hourError;
        }

        TextView getTypeError() {
            return typeError;
        }

        RelativeLayout getActionContainer() {
            return actionContainer;
        }

        Button getActionButton() {
            return actionButton;
        }

        Spinner getHourSpinner() {
            return hourSpinner;
        }

        Spinner getTypeSpinner() {
            return typeSpinner;
        }

        TextView getLocationText() {
            return locationText;
        }

        TextView getCommentText() {
            return commentText;
        }

        TextView getPractitionerText() {
            return practitionerText;
        }

        TextView getSpecialityText() {
            return specialityText;
        }

        TextView getDateText() {
            return dateText;
        }


        /**
         * Requires both spinners past their placeholder to report a full selection. Otherwise it
         * shows or hides each error label and reports only the error flags, with null for all
         * records.
         */
        public void search() {
            if (hourSpinner.getSelectedItemPosition()>0&&typeSpinner.getSelectedItemPosition()>0) {
                // Both spinners index past their placeholder. For the hour, slotOffset also skips
                // the hidden past slots: if slots 0 and 1 are past, slotOffset is 2 and hour
                // position 1 maps to agendaSlots index 2. The type at position p maps to
                // serviceTypes index p-1.
                callback.onSlotSelected(false,false,agenda,agendaSlots.get(slotOffset+hourSpinner.getSelectedItemPosition()-1),
                        serviceTypes.get(typeSpinner.getSelectedItemPosition()-1),practitioner,location,speciality);
            } else {
                // These locals shadow the TextView fields, which is why the views are reached
                // through this.
                boolean typeError=false;
                boolean hourError=false;
                // An unselected hour is flagged only while validation is on. Otherwise its error
                // label is hidden.
                if (hourSpinner.getSelectedItemPosition()==0 && validateHour) {
                    this.hourError.setVisibility(View.VISIBLE);
                    hourError=true;
                } else {
                    this.hourError.setVisibility(View.GONE);
                }
                if (typeSpinner.getSelectedItemPosition()==0&&validateType) {
                    this.typeError.setVisibility(View.VISIBLE);
                    typeError=true;
                } else {
                    this.typeError.setVisibility(View.GONE);
                }
                // Always called on this branch, even when neither flag ends up true.
                callback.onSlotSelected(hourError,typeError,null,null,null,null,null,null);
            }
        }

        @Override
        public void onClick(View v) {
            // The holder only listens to the action button, but the id is checked anyway.
            if (v.getId() == ItemIds.actionButton) {
                search();
            }
        }
    }

    /**
     * The fragment supplies the context, activity and the scroll and dialog hooks that every bind
     * and tap uses.
     */
    public MedicalAppointmentsAdapter(GestionSchedulingFragment fragment) {
        this.fragment=fragment;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public AppointmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the fragment's static getInstance, not the fragment passed to the constructor, as
        // the ViewModel owner.
        viewModel = new ViewModelProvider(GestionSchedulingFragment.getInstance()).get(Axa_ViewModel.class);
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.appointmentItem
                , parent, false);
        return new AppointmentViewHolder(v);
    }

    /**
     * Replaces any earlier callback. Only the latest one receives selections.
     */
    public void setCallback(SlotSelectionCallback callback) {
        this.callback=callback;
    }

    /**
     * Keeps the caller's list reference and resets the repository's selected hour to the spinner
     * placeholder text. The list is not copied, and the RecyclerView is not notified here.
     */
    public void setItems(List<HL7Agendas> items) {
        this.items=items;
        isLoaded = false;
        App.getInstance().getRepository().appointmentAssignment.hour="Hora";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindAgenda((AppointmentViewHolder)holder, position);
    }

    /**
     * Does nothing when the position is outside the list, including when the list is empty.
     */
    public void bindAgenda(final AppointmentViewHolder holder, int position) {
        if (items.size()>0 && position<items.size()) {
        holder.position=position;
        holder.getTypeError().setVisibility(View.GONE);
        holder.getHourError().setVisibility(View.GONE);
        holder.agenda=items.get(position);
        // These flags are shared by the whole adapter. They are cleared at the start of every bind
        // so the selection events fired by setAdapter/setSelection during binding do not show
        // errors. They are switched back on at the end of every bind.
        this.validateHour=false;
        this.validateType=false;
        holder.getFooter().setVisibility(View.GONE);
        holder.getActionContainer().setVisibility(View.VISIBLE);
        // The slots are loaded on demand, on this tap, rather than during bind. Each tap rebuilds
        // the hour spinner from scratch.
        holder.getActionContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so the offset from an earlier tap cannot carry over into this slot list.
                holder.slotOffset=0;
                selectedPosition = holder.position;
                // Slots are fetched by the agenda's dateStart, so they cover that date rather than
                // this agenda's id.
                List<HL7SlotsByAgendas> slotsByAgenda = General.getSlotsByDate(fragment.getContext(), holder.agenda.dateStart);
                ArrayList<String> slots = new ArrayList<>();
                // Placeholder at index 0 that search and the hour listener treat as "no hour".
                slots.add("Hora");
                Calendar calendar2 = Calendar.getInstance();
                // A slot earlier than now is left out and moves slotOffset past itself. If its
                // startDate fails to parse, fecha_valida stays true and the slot is shown.
                for (int i = 0; i < slotsByAgenda.size(); i++) {
                    Boolean fecha_valida=true;
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                        Date date = simpleDateFormat.parse(slotsByAgenda.get(i).startDate);
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(date);
                        // The cutoff is the time captured once before the loop, not a fresh time
                        // for each slot.
                        if (calendar1.before(calendar2)) {
                            fecha_valida=false;
                            holder.slotOffset=i+1;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Builds the label from fixed character positions in startDate, hours at 11-13
                    // and minutes at 14-16, so the string must be at least 16 characters long.
                    if (fecha_valida) {
                        String time = slotsByAgenda.get(i).startDate.substring(14, 16);
                        String sfaste = "a.m.";
                        String hour = slotsByAgenda.get(i).startDate.substring(11, 13);
                        // 24-hour to 12-hour conversion: "15" with ":30" gives "3:30 p.m.", "12"
                        // stays "12 p.m.", and "00" stays "00 a.m." because hours below 12 are
                        // untouched.
                        if (Integer.parseInt(hour) >= 12) {
                            if (Integer.parseInt(hour) > 12) {
                                hour = String.valueOf(Integer.parseInt(hour) - 12);
                            }
                            sfaste = "p.m.";
                        }
                        slots.add(hour + ":" + time + " " + sfaste);
                    }
                }
                        // Stored unfiltered, since search adds slotOffset to map a spinner
                        // position back into this list.
                        holder.agendaSlots = slotsByAgenda;
                        // Posting to the activity's main looper runs showTimes as a later message
                        // on the main thread, after this click handler returns.
                        new Handler(fragment.getActivity().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showTimes(slots, holder);
                            }
                        });

            }

            // Swaps the action container for the footer and scrolls the fragment. A list holding
            // only the placeholder opens the no-slots dialog; otherwise the hour dropdown is
            // opened.
            private void showTimes(ArrayList<String> slots, AppointmentViewHolder holder) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(),
                                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,slots);
                        holder.getHourSpinner().setAdapter(adapter);
                        holder.getFooter().setVisibility(View.VISIBLE);
                        holder.getActionContainer().setVisibility(View.GONE);
                        fragment.scrollToFirstSlot();
                        if (slots.size()<=1) {
                            fragment.showNoSlotsDialog();
                        } else {
                            holder.getHourSpinner().performClick();
                        }
            }
        });
        // A non-placeholder choice marks an hour as chosen and may recolor the button. Choosing
        // the placeholder only hides the hour error.
        holder.getHourSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (validateHour) {
                    if (position!=0) {
                        hourSelected=(position>0);
                        applyColors(holder);
                    } else {
                        holder.getHourError().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // The location id must contain a "/", since the part after the first one is used: "x/17"
        // looks up "17". Without a "/" the [1] index throws.
        List<HL7Locations> locations =
                General.getLocationsById(fragment.getContext(),items.get(position).idLocation.toString().split("/")[1]);
        if (locations.size()>0) {
            holder.location = locations.get(0);
            holder.getLocationText().setText(locations.get(0).nameLocation);
        }
        List<HL7Specialities> specialities =
                General.getSpecialitiesById(fragment.getContext(),items.get(position).idSpeciality);
        if (specialities.size()>0) {
            holder.speciality=specialities.get(0);
            String word = specialities.get(0).nameSpeciality;
            // Fallback for a null name. The loop below skips empty pieces, so the text ends up
            // empty.
            String array[]="".split("");
            if (word!=null) {
                array=word.split(" ");
            }
            StringBuilder sb = new StringBuilder();
            // Title-cases each word and adds a trailing space: "MEDICINA GENERAL" becomes
            // "Medicina General ". Repeated spaces give empty pieces, which are skipped.
            for (String w : array)
            {
                if (w.isEmpty()) {
                    continue;
                }
                String first = w.substring(0,1).toUpperCase();
                String rest = w.substring(1).toLowerCase();
                sb.append(first+rest+" ");
            }
            holder.getSpecialityText().setText(sb.toString());
        }
        List<HL7Practitioners> practitioners =
                General.getPractitionersById(fragment.getContext(),items.get(position).idPractitioner.split("/")[1]);
        if (practitioners.size()>0) {
            holder.practitioner=practitioners.get(0);
            holder.getPractitionerText().setText(practitioners.get(0).namePractitioner);
        }
        holder.getCommentText().setVisibility(View.GONE);
        if (items.get(position).comment!=null) {
            if (!items.get(position).comment.equals("")) {
                // Text is the comment label, a space, then the comment with its first letter
                // upper-cased and the rest lower-cased.
                SpannableString span = new SpannableString(
                        fragment.getActivity().getString(StringResources.commentLabel)+" "
                                +items.get(position).comment.toUpperCase().charAt(0)
                                +items.get(position).comment.substring(1).toLowerCase());
                SpannableString spannableNormal =
                        new SpannableString(span);
                String subS = fragment.getActivity().getString(StringResources.commentLabel);
                // The label is the start of the text, so start is 0 and the span covers exactly
                // the label.
                int start = span.toString().indexOf(subS);
                int end = start + subS.length();
                // The click does nothing. The span only draws the label in black, with no
                // underline and no fake bold.
                spannableNormal.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setFakeBoldText(false);
                        ds.setColor(fragment.getActivity().getResources().getColor(R.color.Black));
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.getCommentText().setText(spannableNormal);
                holder.getCommentText().setVisibility(View.VISIBLE);
            } else {
                // An empty comment hides the view. A null comment also leaves it hidden.
                holder.getCommentText().setTextColor(fragment.getActivity().getResources().getColor(R.color.Black));
                holder.getCommentText().setVisibility(View.GONE);
            }
        }
        // Service types are keyed by speciality, so every card with the same speciality offers the
        // same types.
        holder.serviceTypes=General.getServiceTypesBySpeciality(fragment.getContext(),items.get(position).idSpeciality);
        List<String> serviceTypes=new ArrayList<>();
        // Placeholder at position 0, so type position p maps to holder.serviceTypes index p-1.
        serviceTypes.add("Tipo");
        for (int j=0; j<holder.serviceTypes.size(); j++) {
            serviceTypes.add(holder.serviceTypes.get(j).nameServiceType);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(),
                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, serviceTypes);
        holder.getTypeSpinner().setAdapter(adapter);
        holder.getTypeSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (validateType) {
                    if (position!=0) {
                        typeSelected=(position>0);
                        applyColors(holder);
                    } else {
                        holder.getTypeError().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Exactly one real type (the placeholder plus one) is preselected, so the user does not
        // have to choose it.
        if (serviceTypes.size()==2) {
            holder.getTypeSpinner().setSelection(1);
        }
        // The pattern needs dateStart to end in the literal text "-05:00" and reads the hour as
        // 1-12. If parsing fails, the current time set just below is shown instead.
        SimpleDateFormat februaryFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss-05:00",
                new Locale("es","MX"));

        SimpleDateFormat marchFormat = new SimpleDateFormat("EEEE, dd. MMM. yyyy",
                new Locale("es","MX"));
        Date februaryDate = new Date();
        try {
            februaryDate = februaryFormat.parse(items.get(position).dateStart);
        } catch (Exception e) {

        }
        // Formats as Mexican Spanish "weekday, dd. month. yyyy" and then capitalizes the first
        // letter, so "lunes" becomes "Lunes".
        String marchDate = marchFormat.format(februaryDate);
        marchDate=marchDate.toUpperCase().charAt(0)+marchDate.substring(1);
        holder.getDateText().setText(marchDate);
        // Validation is turned on again once the item is bound, so later spinner selections
        // can show and clear errors.
        this.validateHour=true;
        this.validateType=true;
    } }

    /**
     * Recolors the button only once both adapter-wide flags are true. Nothing in this class resets
     * the colors.
     */
    private void applyColors(AppointmentViewHolder holder) {
        if (hourSelected && typeSelected) {
                holder.getActionButton().setBackgroundColor(
                        fragment.getActivity().getResources().getColor(
                                R.color.colorPrimary));
                holder.getActionButton().setBackgroundColor(
                        fragment.getActivity().getResources().getColor(R.color.colorPrimary)
                );
               holder.getActionButton().setTextColor(fragment.getActivity().getResources().getColor(R.color.White));
             }
    }

    /**
     * Counts the list given to setItems. It starts as an empty list, so it is never null before
     * setItems is called.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

}

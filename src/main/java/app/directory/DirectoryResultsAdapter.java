/*
 * Binds medical-directory places to RecyclerView card rows. Each place is joined with its phones,
 * schedules and specialty categories, which arrive as flat lists matched by place id. setFragment
 * must be called before any row is created, because the context and the fragment callbacks come
 * from it; setData loads the four lists but does not notify the RecyclerView itself. With no
 * places, one blank placeholder row is shown. Each holder handles three clicks: the card passes
 * its place to the fragment, the category text shows the full specialty list, and the share button
 * sends a text summary through a chooser and logs analytics events.
 */
package app.directory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import app.customer.requests.ServerRepository;

import app.location.LocationLiveData;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Phones;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Schedules;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Directory.DirectoryResultsFragment;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.FirebaseTagsCore;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Uses the raw adapter type and raw lists, so every element is cast to its entity type at the
 * point where it is read.
 */
public class DirectoryResultsAdapter extends RecyclerView.Adapter{

    private Context context;
    private DirectoryResultsFragment fragment;
    private Axa_ViewModel viewModel;
    /**
     * setData copies the caller's elements into these adapter-owned lists, so later changes to the
     * caller's lists do not reach the adapter.
     */
    private List places = new ArrayList<>();
    private List phones = new ArrayList<>();
    private List schedules = new ArrayList<>();
    private List placeCategories = new ArrayList<>();
    /**
     * Fetched again on every bind and passed to each row's PhoneAdapter and to the share click's
     * visited-view event.
     */
    private FirebaseAnalytics analytics;
    /**
     * Fetched when a row is created and used only by the share click's tag event.
     */
    private FirebaseAnalytics tagAnalytics;
    private LogedUserData loggedUser;
    /**
     * Rebuilt for each bound row while its categories are scanned; it is copied into the holder
     * only when the place has several specialties.
     */
    private String specialtiesText;

    /**
     * Returns 1 when there are no places, so bindPlace can draw a single empty placeholder row;
     * for example, 0 places gives 1 row and 3 places give 3 rows.
     */
    @Override
    public int getItemCount() {
        if(places.size() > 0) {
            return places.size();
        } else return 1;
    }

    /**
     * Must run before onCreateViewHolder, since the context used for strings and analytics and the
     * owner passed to ViewModelProvider both come from the fragment.
     */
    public void setFragment(DirectoryResultsFragment directoryResultsFragment) {
        fragment = directoryResultsFragment;
        context = fragment.getContext();
    }

    /**
     * Replaces the contents of all four lists in place; nothing here redraws the list, so the
     * caller must notify the adapter afterwards. A null argument makes addAll throw.
     */
    public void setData(List places, List phones, List schedules, List categories) {
        this.places.clear();
        this.places.addAll(places);
        this.phones.clear();
        this.phones.addAll(phones);
        this.schedules.clear();
        this.schedules.addAll(schedules);
        this.placeCategories.clear();
        this.placeCategories.addAll(categories);
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.directoryResultItem, parent,false);
        // A ViewModelProvider scoped to the same fragment returns the same ViewModel instance on
        // every call.
        viewModel = new ViewModelProvider(fragment).get(Axa_ViewModel.class);
        tagAnalytics = FirebaseAnalytics.getInstance(context);
        return new PlaceViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlace((PlaceViewHolder)holder,position);
    }


    /**
     * Fills every section of the row from the place at the given position. Every section is first
     * made visible again, because a recycled holder may arrive with sections hidden by an earlier
     * bind. Each join below scans the whole related list.
     */
    public void bindPlace(PlaceViewHolder holder, int position) {
        analytics = FirebaseAnalytics.getInstance(context);
        if(places.size() > 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.distanceLayout.setVisibility(View.VISIBLE);
            holder.addressLayout.setVisibility(View.VISIBLE);
            holder.phonesLayout.setVisibility(View.VISIBLE);
            holder.scheduleLayout.setVisibility(View.VISIBLE);
            holder.commentsLayout.setVisibility(View.VISIBLE);
            holder.categoryView.setVisibility(View.VISIBLE);
            // Stored on the holder so the click handlers act on the place currently bound, not on
            // the one this holder showed before it was recycled.
            holder.place = (Places) places.get(position);
            holder.nameView.setText(((Places) places.get(position)).name);
            // Email is shown with an icon prefix only when it is non-null and non-empty; otherwise
            // the view is removed from the layout.
            if(((Places) places.get(position)).email != null && !((Places) places.get(position)).email.isEmpty()) {
                holder.emailView.setText(String.format("%s %s", context.getString(R.string.icon_email),((Places)places.get(position)).email));
                holder.emailView.setVisibility(View.VISIBLE);
            } else {
                holder.emailView.setVisibility(View.GONE);
            }

            if(((Places) places.get(position)).latitude != null && ((Places) places.get(position)).longitude != null) {
                // getDistance returns 0 when no user location is known, which hides the distance
                // row; for the text, the distance is computed a second time.
                if(getDistance(holder, position) != 0) {
                    holder.distanceLayout.setVisibility(View.VISIBLE);
                    holder.distanceDivider.setVisibility(View.VISIBLE);
                    String distanceText = ServerRepository.formatDistance(getDistance(holder, position));
                    holder.distanceView.setText(distanceText);
                } else {
                    holder.distanceDivider.setVisibility(View.GONE);
                    holder.distanceLayout.setVisibility(View.GONE);
                }
            } else {
                holder.distanceLayout.setVisibility(View.GONE);
                holder.distanceDivider.setVisibility(View.GONE);
            }

            // Combines address and city. For example, "Av. 5" and "Centro" give "Av. 5, Centro",
            // city alone gives "Centro", and when both are missing the address section is hidden.
            if(((Places) places.get(position)).address != null && !((Places) places.get(position)).address.isEmpty()) {
                if(((Places) places.get(position)).city != null && !((Places) places.get(position)).city.isEmpty()) {
                    holder.addressView.setText(String.format("%s, %s", ((Places) places.get(position)).address, ((Places) places.get(position)).city));
                } else holder.addressView.setText(String.format("%s",((Places) places.get(position)).address));
            } else {
                if(((Places) places.get(position)).city != null && !((Places) places.get(position)).city.isEmpty()) {
                    holder.addressView.setText(String.format("%s",((Places) places.get(position)).city));
                } else holder.addressLayout.setVisibility(View.GONE);
            }

            holder.shareButton.setText(String.format("%s %s",context.getString(R.string.icon_share),context.getString(StringResources.share)));

            // Collects this place's phones in list order by matching placeId; the matches are
            // shown through a nested one-column PhoneAdapter that receives the place's callsign.
            if(phones != null) {
                if (phones.size() > 0) {
                    String phoneText = "";
                    boolean hasPhones = false;
                    List<Phones> phonesList = new ArrayList<>();
                    for (int i = 0; i < phones.size(); i++) {
                        if ((((Phones) phones.get(i)).placeId == ((Places) places.get(position)).placeId)) {
                            if(!phoneText.equals("")) {
                                phoneText = phoneText + (" - ");
                            }
                            phonesList.add((Phones)phones.get(i));
                            phoneText = phoneText+(((Phones) phones.get(i)).phoneNumber);
                            hasPhones = true;
                        }
                    }
                    // The matched list is kept on the place so the share button lists the same
                    // numbers that the row shows.
                    holder.place.phoneNumbers = phonesList;
                    if (hasPhones) {
                        PhoneAdapter phoneAdapter = new PhoneAdapter(context,analytics,phonesList,holder.place.callsign,loggedUser);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,1);
                        holder.phonesList.setLayoutManager(gridLayoutManager);
                        holder.phonesList.setAdapter(phoneAdapter);
                        holder.phonesLayout.setVisibility(View.VISIBLE);
                    } else holder.phonesLayout.setVisibility(View.GONE);
                } else holder.phonesLayout.setVisibility(View.GONE);
            } else holder.phonesLayout.setVisibility(View.GONE);

            // Builds one text line per schedule entry of this place, joined by newlines; the
            // section is hidden when the place has no entries.
            if(schedules!= null) {
                if (schedules.size() > 0) {
                    String scheduleText = "";
                    boolean hasSchedule = false;
                    for (int i = 0; i < schedules.size(); i++) {
                        if ((((Schedules) schedules.get(i)).placeId == ((Places) places.get(position)).placeId)) {
                            if(!scheduleText.equals("")) {
                                scheduleText = scheduleText + ("\n");
                            }
                            String days = ((Schedules) schedules.get(i)).startDay;
                            boolean one = false;
                            // An empty endDay marks a single-day entry; for example, startDay
                            // "Lunes" with endDay "Viernes" gives "Lunes - Viernes".
                            if(!((Schedules) schedules.get(i)).endDay.equals("")) {
                                days += (" - "+((Schedules) schedules.get(i)).endDay);
                            } else one = true;
                            // A single day is shorter than a range, so it gets a doubled separator to keep the hours aligned
                            String separator = context.getResources().getString(StringResources.scheduleSeparator);
                            if(one) separator = context.getResources().getString(StringResources.scheduleSeparator)+context.getResources().getString(StringResources.scheduleSeparator);
                            // The day text is right-padded with spaces to 25 characters before the
                            // separator and hours; "Lunes - Viernes" (15 characters) gets 10
                            // spaces, and longer text is not cut.
                            scheduleText = scheduleText+StringUtils.rightPad(days,25)+separator+((Schedules) schedules.get(i)).openHour+" - "+((Schedules) schedules.get(i)).closeHour;
                            // A second opening interval goes on its own line under the first, with
                            // 25 spaces in place of the days and a doubled separator.
                            if(((Schedules) schedules.get(i)).openHourAux != null && !((Schedules) schedules.get(i)).openHourAux.equals("")) {
                                scheduleText = scheduleText+("\n")+StringUtils.rightPad("",25)+separator+separator+((Schedules) schedules.get(i)).openHourAux+" - "+((Schedules) schedules.get(i)).closeHourAux;
                            }
                            hasSchedule = true;
                        }
                    }
                    if (hasSchedule) {
                        holder.scheduleLayout.setVisibility(View.VISIBLE);
                        holder.scheduleView.setText(scheduleText);
                    } else holder.scheduleLayout.setVisibility(View.GONE);
                } else holder.scheduleLayout.setVisibility(View.GONE);
            } else holder.scheduleLayout.setVisibility(View.GONE);
            // Comments and their divider are shown only for a non-null, non-empty comment; both
            // are hidden otherwise.
            if(((Places) places.get(position)).comments != null) {
                if (!((Places) places.get(position)).comments.equals("")) {
                    holder.commentsLayout.setVisibility(View.VISIBLE);
                    holder.commentsView.setText(((Places) places.get(position)).comments);
                    holder.commentsDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.commentsDivider.setVisibility(View.GONE);
                    holder.commentsLayout.setVisibility(View.GONE);
                }
            } else {
                holder.commentsDivider.setVisibility(View.GONE);
                holder.commentsLayout.setVisibility(View.GONE);
            }
            // Only categories whose parentCategoryId equals this place's placeId and whose type is
            // "Especialidad" count. specialtiesText gathers all of them as dot-bulleted lines,
            // while categoryText keeps the last name seen.
            if(placeCategories != null) {
                if (placeCategories.size() > 0) {
                    String categoryText = "";
                    List<String> categoriesList = new ArrayList<>();
                    specialtiesText = "";
                    boolean isFirst = true;
                    for (int i = 0; i < placeCategories.size(); i++) {
                        if ((((PlaceCategories) placeCategories.get(i)).parentCategoryId == ((Places) places.get(position)).placeId)) {
                            if(((PlaceCategories) placeCategories.get(i)).categoryType.equals("Especialidad")) {
                                categoryText = ((PlaceCategories) placeCategories.get(i)).name;
                                categoriesList.add(((PlaceCategories) placeCategories.get(i)).name);
                                if(isFirst) {
                                    specialtiesText = context.getString(R.string.icon_dot)+"  "+((PlaceCategories) placeCategories.get(i)).name;
                                    isFirst = false;
                                } else {
                                    specialtiesText += "\n"+context.getString(R.string.icon_dot)+"  "+((PlaceCategories) placeCategories.get(i)).name;
                                }
                            }
                        }
                    }
                    // Cleared first so a recycled holder does not keep a previous place's
                    // specialty list for the category click.
                    holder.selectedText = "";
                    // No specialty hides the view, one shows its name, and two or more show a link
                    // whose click displays the bulleted list.
                    if (categoriesList.size() == 0) {
                        holder.categoryView.setVisibility(View.GONE);
                    } else if (categoriesList.size() == 1) {
                        holder.categoryView.setVisibility(View.VISIBLE);
                        holder.categoryView.setText(categoryText);
                    } else {
                        // Several specialties: show a link that opens the full list on click
                        holder.categoryView.setText(String.format("%s %s", context.getString(R.string.icon_arrow_up),context.getString(StringResources.viewSpecialties)));
                        holder.categoryView.setVisibility(View.VISIBLE);
                        holder.selectedText = specialtiesText;
                    }
                } else holder.categoryView.setVisibility(View.GONE);
            } else holder.categoryView.setVisibility(View.GONE);
        } else {
            // Placeholder row: place is cleared here, so a click on the card selects nothing.
            holder.place = null;
            // Hides every section so the placeholder row is just the bare card.
            holder.headerLayout.setVisibility(View.GONE);
            holder.distanceLayout.setVisibility(View.GONE);
            holder.addressLayout.setVisibility(View.GONE);
            holder.phonesLayout.setVisibility(View.GONE);
            holder.scheduleLayout.setVisibility(View.GONE);
            holder.commentsLayout.setVisibility(View.GONE);
            holder.categoryView.setVisibility(View.GONE);
        }
    }

    // Distance from the user's last known location to the place, or 0 when no location is known
    private Float getDistance(PlaceViewHolder pViewHolder, int position) {
        // Defaults to 0,0, but bindPlace only calls this after checking that both coordinates are
        // present.
        double destinationLatitude = 0;
        double destinationLongitude = 0;
        if(((Places) places.get(position)).latitude != null && ((Places) places.get(position)).longitude != null) {
            // Coordinates are stored as strings and parsed to doubles here.
            destinationLatitude = Double.parseDouble(((Places)places.get(position)).latitude);
            destinationLongitude = Double.parseDouble(((Places)places.get(position)).longitude);
        }
        LatLng pointLatLng = new LatLng(destinationLatitude,destinationLongitude);
        // A stored latitude of exactly 0 is treated the same as no location, so the method returns
        // 0.
        if(App.getInstance().getRepository().location != null && App.getInstance().getRepository().location.latitude != 0) {
            LatLng originLatLng = App.getInstance().getRepository().location;
            float distanceInMeters = LocationLiveData.distanceBetween(originLatLng,pointLatLng);
            return distanceInMeters;
        } else {
            return (float) 0;
        }
    }

    /**
     * Inner class, so its click handler reaches the adapter's fragment, context, analytics
     * instances and logged user.
     */
    class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout headerLayout;
        private TextView nameView;
        private LinearLayout distanceLayout;
        private TextView distanceView;
        private LinearLayout addressLayout;
        private TextView addressView;
        private LinearLayout scheduleLayout;
        private TextView scheduleView;
        private LinearLayout phonesLayout;
        private RecyclerView phonesList;
        private LinearLayout commentsLayout;
        private TextView commentsView;
        private CardView placeCard;
        public Places place;
        private TextView categoryView;
        private TextView emailView;
        private View distanceDivider;
        private View commentsDivider;
        private Button shareButton;
        public String selectedText = "";

        PlaceViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs first; every view is then looked up by id directly.
            ButterKnife.bind(this, itemView);
            headerLayout = (LinearLayout)itemView.findViewById(ItemIds.headerLayout);
            nameView = (TextView)itemView.findViewById(ItemIds.nameText);
            distanceLayout = (LinearLayout)itemView.findViewById(ItemIds.distanceLayout);
            distanceView = (TextView)itemView.findViewById(ItemIds.distanceText);
            addressLayout = (LinearLayout)itemView.findViewById(ItemIds.addressLayout);
            addressView = (TextView)itemView.findViewById(ItemIds.addressText);
            scheduleLayout = (LinearLayout)itemView.findViewById(ItemIds.scheduleLayout);
            scheduleView = (TextView)itemView.findViewById(ItemIds.scheduleText);
            phonesLayout = (LinearLayout)itemView.findViewById(ItemIds.phonesLayout);
            phonesList = (RecyclerView) itemView.findViewById(ItemIds.phonesList);
            commentsLayout = (LinearLayout) itemView.findViewById(ItemIds.commentsLayout);
            commentsView = (TextView) itemView.findViewById(ItemIds.commentsText);
            placeCard = (CardView) itemView.findViewById(ItemIds.placeCard);
            categoryView = (TextView) itemView.findViewById(ItemIds.categoryText);
            emailView = (TextView) itemView.findViewById(ItemIds.emailText);
            distanceDivider = (View) itemView.findViewById(ItemIds.distanceDivider);
            commentsDivider = (View) itemView.findViewById(ItemIds.commentsDivider);
            shareButton = (Button) itemView.findViewById(ItemIds.shareButton);
            // The card, the category text and the share button all use this holder as their
            // listener; onClick tells them apart by view id.
            placeCard.setOnClickListener(this);
            categoryView.setOnClickListener(this);
            shareButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // selectedText is non-empty only when the bound place has several specialties, so with
            // one specialty or none a click does nothing.
            if(view.getId() == ItemIds.categoryText) {
                if(!selectedText.equals("")) {
                    fragment.showError(selectedText);
                }
            } else if(view.getId() == ItemIds.placeCard) {
                // place is null on the placeholder row, so its card click is ignored.
                if(place != null) {
                    fragment.selectPlace(place);
                }
            } else if(view.getId() == ItemIds.shareButton) {
                // The share link is the "url_provider" preference with the placeId appended; when
                // the preference is missing, the link is only the id.
                SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                String url = prefs.getString("url_provider", "");
                String urlPlace = url + place.placeId;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                // Null fields are replaced with empty strings, since string concatenation would
                // otherwise insert the text "null".
                String name = place.name != null ? place.name : "";
                String address = place.address != null ? place.address : "";
                String city = place.city != null ? place.city : "";

                StringBuilder phones = new StringBuilder();
                for(Phones phone : place.phoneNumbers) {
                    // A phone of type "2" is prefixed with the place's callsign.
                    if(phone.phoneType.equals("2")) {
                        phones.append(place.callsign);
                    }
                    phones.append(phone.phoneNumber);

                    // The extension is added unless the comments already mention "ext" in any
                    // letter case; for example, number 5551234 with extension 12 and no comments
                    // gives "5551234 |  Ext. 12".
                    if(phone.extension != null && !phone.extension.isEmpty() && (phone.comments == null || !phone.comments.toLowerCase().contains("ext"))) {
                        phones.append(" |  Ext. ");
                        phones.append(phone.extension);
                    }

                    if(phone.comments != null && !phone.comments.isEmpty()) {
                        phones.append(" | ");
                        phones.append(phone.comments);
                    }

                    // Each phone ends with a newline and a bullet for the next number; the first
                    // bullet comes from the message template.
                    phones.append("\n");
                    phones.append("   • ");

                }

                // Drop the bullet left after the last phone
                if(phones.length() >= 4) {
                    // The length check keeps delete from going below index 0 when no phones were
                    // appended.
                    phones.delete(phones.length() - 4, phones.length());
                }

                // The message lists the name, then the address and city, then the phones, then the
                // place link, each under its own heading.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "No pierdas de vista los datos de \n✨" + name + "✨\nDel Directorio Médico de ACME SALUD" +
                                "\n\nDirección\uD83C\uDFE5:\n" + address + ", " + city +
                                "\n\nTeléfono(s)\uD83D\uDCDE:\n   • " +
                                phones +
                                "\nMayor información\uD83D\uDD17:\n" + urlPlace);
                // A text MIME type lets any app that accepts plain text receive the share.
                sendIntent.setType("text/*");

                // A chooser with no title asks the user to pick a target app on every share.
                Intent shareIntent = Intent.createChooser(sendIntent,null);
                context.startActivity(shareIntent);

                // After the chooser starts, a directory tag event is logged through tagAnalytics
                // and a visited-view event through AnalyticsTracker; tagAnalytics is set in
                // onCreateViewHolder and analytics in bindPlace, so both exist by the time a bound
                // row is clicked.
                Bundle tagParamsbtn_support_call_contact = new Bundle();
                tagParamsbtn_support_call_contact.putString(AnalyticsTracker.PARAM_VIEW_NAME, AnalyticsTracker.DIRECTORY_VIEW_NAME);
                tagParamsbtn_support_call_contact.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
                tagAnalytics.logEvent("tag_directorio", tagParamsbtn_support_call_contact);
                AnalyticsTracker.tagEvent(analytics,"evt_General_visited_view",context,AnalyticsTracker.DIRECTORY_VIEW_NAME,null,loggedUser);
            }
        }
    }
}

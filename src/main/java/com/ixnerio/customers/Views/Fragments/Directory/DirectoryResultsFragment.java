/*
 * Shows medical directory results for the filters held by the hosting DirectoryNewActivity: it
 * mirrors them as chips, sends a place request through the view model when the activity reports
 * changed filters, and waits for the outcome as a String on the event bus. A "POST_PLACES_RESULT"
 * message runs a synchronous chain, loadCenters, loadPhones, loadSchedules and then
 * loadSpecialties, where each step copies a stored list from the view model into a field and into
 * the activity before calling the next. The last step hands all four lists to the adapter on the
 * UI thread. ShowResultsRunnable then swaps the loading view for the content four seconds later.
 * Views are looked up in onCreateView, and onActivityCreated needs them to wire listeners and
 * start refreshFilters; the bus subscription only lasts from onResume to onPause.
 */
package com.ixnerio.customers.Views.Fragments.Directory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.directory.DirectoryResultsAdapter;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.FindDirectorySearch;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import logging.AppLogger;

import listeners.FragmentInteractionListener;

public class DirectoryResultsFragment extends Fragment implements View.OnClickListener {

    /**
     * Builds the fragment with an empty argument bundle, because every filter value is read from
     * the hosting DirectoryNewActivity rather than from arguments.
     */
    public static DirectoryResultsFragment newInstance() {

        Bundle args = new Bundle();
        DirectoryResultsFragment fragment = new DirectoryResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder butterKnifeUnbinder;
    private FragmentInteractionListener listener;
    private SharedPreferences preferences;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LogedUserData mLogedUserData;
    private String mLastSearchText;
    /**
     * Display names of the active filters, including the city name, which has no matching entry in
     * mSelectedIds.
     */
    private ArrayList mSelectedNames = new ArrayList();
    /**
     * Integer ids of the plan, specialty and service filters, in that order; search() turns them
     * into string CategoryIds, while the city goes out separately as cityCode.
     */
    private ArrayList mSelectedIds = new ArrayList();
    private RecyclerView.LayoutManager layoutManager;
    private Axa_ViewModel mViewModel;
    /**
     * Passed to SessionTimeOut in onCreateView, but only when a user is logged in.
     */
    private OnMenuContentAction mMenuContentCallbackOrigin = AppActions.getInstance();
    /**
     * Filled by loadCenters from the view model; search() clears it before each request so the
     * activity never keeps centers from an earlier filter set.
     */
    private ArrayList medicalCenters = new ArrayList();
    private List phones = new ArrayList();
    private List schedules = new ArrayList();
    private List specialties = new ArrayList();
    /**
     * Created together with the field; onActivityCreated gives it this fragment and attaches it to
     * resultsRecycler.
     */
    private DirectoryResultsAdapter adapter = new DirectoryResultsAdapter();
    /**
     * Time from elapsedRealtime of the last click that was accepted; onClick ignores any click
     * less than 1000 ms after it.
     */
    private long lastClickTime = 0;

    private LinearLayout loadingLayout;
    private EditText searchEditText;
    private TextView searchButton;
    private ConstraintLayout backButton;
    private LinearLayout categoryFilterLayout;
    private TextView categoryFilterText;
    private LinearLayout cityFilterLayout;
    private TextView cityFilterText;
    private LinearLayout thirdFilterLayout;
    private TextView thirdFilterText;
    private LinearLayout fourthFilterLayout;
    private TextView fourthFilterText;
    private RecyclerView resultsRecycler;
    private ConstraintLayout contentLayout;
    private LinearLayout errorLayout;
    private TextView retryButton;
    private TextView errorText;
    private ScrollView scrollView;
    private TextView manualLink;

    /**
     * Rebuilds both selection lists from the activity on every call, so stale entries cannot pile
     * up. An id or code of 0 means that filter is unset, and its chip is hidden. It ends in
     * search(), which only sends a request if the activity reports changed filters.
     */
    private void refreshFilters() {
        mSelectedNames.clear();
        mSelectedIds.clear();

        searchEditText.setText(((DirectoryNewActivity) requireActivity()).getSearchText());
        mLastSearchText = searchEditText.getText().toString();


        // Example: planId 5, cityCode 0, specialityId 12, serviceId 0 gives mSelectedIds [5, 12]
        // and two names, shows the category and third chips, and hides the city and fourth chips.
        // The manual link appears only when a plan is set.
        if (((DirectoryNewActivity) requireActivity()).getPlanId() != 0) {
            mSelectedNames.add(((DirectoryNewActivity) requireActivity()).getPlanName());
            mSelectedIds.add(((DirectoryNewActivity) requireActivity()).getPlanId());
            categoryFilterLayout.setVisibility(View.VISIBLE);
            categoryFilterText.setText(((DirectoryNewActivity) requireActivity()).getPlanName());
            manualLink.setVisibility(View.VISIBLE);
        } else {
            manualLink.setVisibility(View.GONE);
            categoryFilterLayout.setVisibility(View.GONE);
        }
        // The city adds only a name here; search() reads its code from the activity again.
        if (((DirectoryNewActivity) requireActivity()).getCityCode() != 0) {
            mSelectedNames.add(((DirectoryNewActivity) requireActivity()).getCityName());
            cityFilterLayout.setVisibility(View.VISIBLE);
            cityFilterText.setText(((DirectoryNewActivity) requireActivity()).getCityName());
        } else {
            cityFilterLayout.setVisibility(View.GONE);
        }
        if (((DirectoryNewActivity) requireActivity()).getSpecialityId() != 0) {
            mSelectedNames.add(((DirectoryNewActivity) requireActivity()).getSpecialityName());
            mSelectedIds.add(((DirectoryNewActivity) requireActivity()).getSpecialityId());
            thirdFilterLayout.setVisibility(View.VISIBLE);
            thirdFilterText.setText(((DirectoryNewActivity) requireActivity()).getSpecialityName());
        } else {
            thirdFilterLayout.setVisibility(View.GONE);
        }
        if (((DirectoryNewActivity) requireActivity()).getServiceId() != 0) {
            mSelectedNames.add(((DirectoryNewActivity) requireActivity()).getServiceName());
            mSelectedIds.add(((DirectoryNewActivity) requireActivity()).getServiceId());
            fourthFilterLayout.setVisibility(View.VISIBLE);
            fourthFilterText.setText(((DirectoryNewActivity) requireActivity()).getServiceName());
        } else {
            fourthFilterLayout.setVisibility(View.GONE);
        }

        search();
    }

    /**
     * First step of the result chain. On a null or empty list it logs and returns without calling
     * loadPhones, so the other lists, the adapter and the loading view are left as they were.
     */
    private void loadCenters() {
        List result = mViewModel.getStoredServiceTypes();
        if (result != null && result.size() > 0) {
            medicalCenters.clear();
            medicalCenters.addAll(result);
            ((DirectoryNewActivity) requireActivity()).setDirectoryResults(medicalCenters);
            loadPhones();
        } else
            AppLogger.e("NO SE FILTRARON CENTROS MEDICOS");
    }

    /**
     * Unlike loadCenters, an empty result still clears phones, gives the activity the empty list
     * and goes on down the chain.
     */
    private void loadPhones() {
        List result = mViewModel.getStoredStates();
        phones.clear();
        if (result != null && result.size() > 0) {
            phones.addAll(result);
        } else
            AppLogger.e("NO SE FILTRARON TELEFONOS");
        ((DirectoryNewActivity) requireActivity()).setPlacesResults(phones);
        loadSchedules();
    }

    /**
     * Same pattern as loadPhones: the schedules list is always replaced, even with nothing, before
     * loadSpecialties runs.
     */
    private void loadSchedules() {
        List result = mViewModel.getStoredAuthorizations();
        schedules.clear();
        if (result != null && result.size() > 0) {
            schedules.addAll(result);
        } else
            AppLogger.e("NO SE FILTRARON HORARIOS");
        ((DirectoryNewActivity) requireActivity()).setPendingPlaces(schedules);
        loadSpecialties();
    }

    private void loadSpecialties() {
        List result = mViewModel.getStoredServices();
        specialties.clear();
        if (result != null && result.size() > 0) {
            // Sorts by name in ascending String.compareTo order, which is case-sensitive; every
            // element must be a PlaceCategories, or the cast in compare throws ClassCastException.
            Collections.sort(result, new Comparator() {
                public int compareCategories(PlaceCategories o1, PlaceCategories o2) {
                    return o1.name.compareTo(o2.name);
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareCategories((PlaceCategories) o1, (PlaceCategories) o2);
                }
            });
            specialties.addAll(result);
        } else
            AppLogger.e("NO SE FILTRARON ESPECIALIDADES");
        ((DirectoryNewActivity) requireActivity()).setMapPlaces(specialties);
        // Last step of the chain. It hands off to the UI thread because the adapter and views must
        // be touched on the main thread, whichever thread delivered the bus message.
        applyResultsOnUi();
    }

    /**
     * Pushes all four lists to the adapter at once and resets the scroll to the top. It runs on
     * the main thread, so the new Handler posts there too, and the loading view is hidden 4000 ms
     * later by showResultsView.
     */
    private void applyResults() {
        adapter.setData(medicalCenters, phones, schedules, specialties);
        adapter.notifyDataSetChanged();
        resultsRecycler.getLayoutManager().scrollToPosition(0);
        resultsRecycler.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ShowResultsRunnable(this), 4000);
    }

    private void applyResultsOnUi() {
        getActivity().runOnUiThread(
                () -> applyResults()
        );
    }

    // Hides the loading view and shows the results while the fragment is still attached
    public void showResultsView() {
        // The check matters because the runnable fires four seconds after it is posted, when the
        // fragment may already be detached or its views never created.
        if (isAdded() && getActivity() != null && loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (((DirectoryNewActivity) getActivity()).getPlanId() != 0)
                manualLink.setVisibility(View.VISIBLE);
            else
                manualLink.setVisibility(View.GONE);
        }
    }

    /**
     * A request goes out only when the activity reports changed filters. Otherwise the lists
     * already held are redrawn. Results arrive later on the bus as "POST_PLACES_RESULT",
     * "POST_PLACES_EMPTY" or "POST_PLACES_FAIL".
     */
    public void search() {
        if (((DirectoryNewActivity) requireActivity()).getFiltersChanged()) {
            showLoading();

            searchEditText.setText(((DirectoryNewActivity) requireActivity()).getSearchText());
            mLastSearchText = searchEditText.getText().toString();
            medicalCenters.clear();
            ((DirectoryNewActivity) requireActivity()).setDirectoryResults(medicalCenters);
            List<String> categories = new ArrayList<>();

            // Unchecked cast: refreshFilters only adds Integer ids, so the loop relies on that.
            for (Integer id : (ArrayList<Integer>) mSelectedIds) {
                categories.add(String.valueOf(id));
            }

            FindDirectorySearch data = new FindDirectorySearch();
            // Both ids are sent as the fixed value "1" on every request.
            data.directoryId = "1";
            data.organizationId = "1";
            Integer cityCode = ((DirectoryNewActivity) requireActivity()).getCityCode();
            // A city code that is null or 0 is sent as null, not 0.
            if (cityCode != null && cityCode != 0)
                data.cityCode = cityCode;
            else data.cityCode = null;
            data.CategoryIds = categories;
            String searchText = ((DirectoryNewActivity) requireActivity()).getSearchText();
            // Trims the text, so "  clinic " is sent as "clinic"; empty or whitespace-only text is
            // sent as null.
            if (searchText != null && !searchText.trim().isEmpty())
                data.searchText = searchText.trim();
            else
                data.searchText = null;
            // Stays hidden until applyResults makes it visible after a successful response.
            resultsRecycler.setVisibility(View.GONE);
            AppLogger.e("Directorio: lanzarConsulta");
            // The call does not return the places; the outcome arrives later through
            // validateUpdatePlaces.
            mViewModel.requestPlaces(data, getActivity());
            AnalyticsTracker.tagEvent(((DirectoryNewActivity) requireActivity()).getAnalytics(), "evt_General_visited_view", this.getContext(), AnalyticsTracker.SCREEN_DIRECTORY, null, mLogedUserData);
        } else applyResultsOnUi();
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * Swaps the content panel for the error panel, scrolled to the top; the retry button switches
     * them back.
     */
    public void showError(String message) {
        errorText.setText("");
        errorText.setText(message);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        manualLink.setVisibility(View.GONE);
    }

    /**
     * Stores the chosen place in the activity first, so it is already set when the activity is
     * asked to show the map (null, false).
     */
    public void selectPlace(Places place) {
        ((DirectoryNewActivity) requireActivity()).setSelectedPlace(place);
        ((DirectoryNewActivity) requireActivity()).showMapIfPermitted(null, false);
    }

    /**
     * Always logs tagName with the names of all four filters, set or not, plus the result text. If
     * tagAll is true, it also logs "tag_directorio" with only the filters whose id or code is
     * non-zero.
     */
    protected void trackSearch(String tagName, String screen, String success, Boolean tagAll) {
        HashMap<String, String> tagParams = new HashMap<>();
        tagParams.put(AnalyticsTracker.PARAM_PLAN, ((DirectoryNewActivity) requireActivity()).getPlanName());
        tagParams.put(AnalyticsTracker.PARAM_CITY, ((DirectoryNewActivity) requireActivity()).getCityName());
        tagParams.put(AnalyticsTracker.PARAM_SPECIALITY, ((DirectoryNewActivity) requireActivity()).getSpecialityName());
        tagParams.put(AnalyticsTracker.PARAM_SERVICE, ((DirectoryNewActivity) requireActivity()).getServiceName());
        tagParams.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, success);
        AnalyticsTracker.tagEvent(getmFirebaseAnalytics(), tagName, getContext(), screen, tagParams, mLogedUserData);

        if (tagAll) {
            Bundle firebaseParams = new Bundle();
            firebaseParams.putString(AnalyticsTracker.BUNDLE_ACTION, AnalyticsTracker.ACTION_SEARCH);
            if (((DirectoryNewActivity) requireActivity()).getPlanId() != 0) {
                // Strips accents and upper-cases: "Cardiología" becomes "o" plus a combining
                // accent under NFD, the regex removes the mark, and Locale.ROOT gives
                // "CARDIOLOGIA". The same steps repeat for city, specialty and service.
                String fixedName = Normalizer.normalize(((DirectoryNewActivity) requireActivity()).getPlanName(), Normalizer.Form.NFD);
                fixedName = fixedName.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                firebaseParams.putString(AnalyticsTracker.BUNDLE_PLAN, fixedName.toUpperCase(Locale.ROOT));
            }

            if (((DirectoryNewActivity) requireActivity()).getCityCode() != 0) {
                String fixedName = Normalizer.normalize(((DirectoryNewActivity) requireActivity()).getCityName(), Normalizer.Form.NFD);
                fixedName = fixedName.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                firebaseParams.putString(AnalyticsTracker.BUNDLE_CITY, fixedName.toUpperCase(Locale.ROOT));
            }
            if (((DirectoryNewActivity) requireActivity()).getSpecialityId() != 0) {
                String fixedName = Normalizer.normalize(((DirectoryNewActivity) requireActivity()).getSpecialityName(), Normalizer.Form.NFD);
                fixedName = fixedName.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                firebaseParams.putString(AnalyticsTracker.BUNDLE_SPECIALITY, fixedName.toUpperCase(Locale.ROOT));
            }
            if (((DirectoryNewActivity) requireActivity()).getServiceId() != 0) {
                String fixedName = Normalizer.normalize(((DirectoryNewActivity) requireActivity()).getServiceName(), Normalizer.Form.NFD);
                fixedName = fixedName.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                firebaseParams.putString(AnalyticsTracker.BUNDLE_SERVICE, fixedName.toUpperCase(Locale.ROOT));
            }
            firebaseParams.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
            mFirebaseAnalytics.logEvent("tag_directorio", firebaseParams);
        }
    }

    // Show screen loading view
    public void showLoading() {
        // The content and the manual link stay hidden until showResultsView, showError followed by
        // retry, or the next filter refresh brings them back.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        manualLink.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so every view field is already set. ViewModelProvider with the
        // same owner returns the same view model instance that onCreateView stored.
        super.onActivityCreated(savedInstanceState);

        adapter.setFragment(this);
        mViewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        layoutManager = new LinearLayoutManager(getActivity());
        resultsRecycler.setLayoutManager(layoutManager);
        resultsRecycler.setAdapter(adapter);
        resultsRecycler.setHasFixedSize(true);
        resultsRecycler.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        manualLink.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // indexOf finds the text at 0, so the span covers offsets 0 to 28, the whole string. The
        // span only supplies the underline, bold and link color; its onClick is empty, and taps go
        // through the OnClickListener set on manualLink above.
        final String manualText = "Manual para utilizar tu plan";
        int positionManualText = manualText.toString().indexOf("Manual para utilizar tu plan");
        SpannableString ss = new SpannableString(manualText);
        SpannableString ss2 = new SpannableString(ss);

        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(DrawableIds.linkColor));//set text color
            }
        };
        ss2.setSpan(cs, positionManualText, positionManualText + manualText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        manualLink.setText(ss2);

        refreshFilters();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FragmentInteractionListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Debounce: with an accepted click at 5000 ms, a click at 5600 ms is dropped and one at
        // 6100 ms goes through. A dropped click does not move lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int id = v.getId();
        if (id == ItemIds.inactiveButton) {
            // no action for this view

        } else if (id == ItemIds.backButton) {
            ((DirectoryNewActivity) requireActivity()).onBackPressed();

        } else if (id == ItemIds.retryButton) {
            // Retry only restores the content panel; it does not run the search again.
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (((DirectoryNewActivity) requireActivity()).getPlanId() != 0)
                manualLink.setVisibility(View.VISIBLE);
            else
                manualLink.setVisibility(View.GONE);

        } else if (id == ItemIds.contentLayout) {
            // Shows the loading view before asking the activity to show the map with true.
            showLoading();
            ((DirectoryNewActivity) requireActivity()).showMapIfPermitted(null, true);

        } else if (id == ItemIds.manualLink) {
            ((DirectoryNewActivity) requireActivity()).openPlanDetails();

        } else if (id == ItemIds.searchButton) {
            ((DirectoryNewActivity) requireActivity()).setSearchText(searchEditText.getText().toString());
            // Stores the typed text in the activity first, because search() reads the text back
            // from there; whether a request goes out still depends on getFiltersChanged.
            search();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here, and read again in onCreateView, where a logged-in user also gets the session
        // timer.
        mLogedUserData = TimeoutManager.getUserName(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentDirectoryResults, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        // Fetched here so the view model exists before onActivityCreated starts refreshFilters and
        // a possible request.
        mViewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        loadingLayout = (LinearLayout) rootView.findViewById(ItemIds.loadingLayout);
        searchEditText = (EditText) rootView.findViewById(ItemIds.searchEditText);
        searchButton = (TextView) rootView.findViewById(ItemIds.searchButton);
        backButton = (ConstraintLayout) rootView.findViewById(ItemIds.backButton);
        categoryFilterLayout = (LinearLayout) rootView.findViewById(ItemIds.categoryFilterLayout);
        categoryFilterText = (TextView) rootView.findViewById(ItemIds.categoryFilterText);
        cityFilterLayout = (LinearLayout) rootView.findViewById(ItemIds.cityFilterLayout);
        cityFilterText = (TextView) rootView.findViewById(ItemIds.cityFilterText);
        thirdFilterLayout = (LinearLayout) rootView.findViewById(ItemIds.thirdFilterLayout);
        thirdFilterText = (TextView) rootView.findViewById(ItemIds.thirdFilterText);
        fourthFilterLayout = (LinearLayout) rootView.findViewById(ItemIds.fourthFilterLayout);
        fourthFilterText = (TextView) rootView.findViewById(ItemIds.fourthFilterText);
        resultsRecycler = (RecyclerView) rootView.findViewById(ItemIds.resultsRecycler);
        contentLayout = (ConstraintLayout) rootView.findViewById(ItemIds.contentLayout);
        errorLayout = (LinearLayout) rootView.findViewById(ItemIds.errorLayout);
        retryButton = (TextView) rootView.findViewById(ItemIds.retryButton);
        errorText = (TextView) rootView.findViewById(ItemIds.errorText);
        scrollView = (ScrollView) rootView.findViewById(ItemIds.scrollView);
        manualLink = (TextView) rootView.findViewById(ItemIds.manualLink);
        preferences = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Only for a logged-in user: refreshes the user data, hands the menu callback to
        // SessionTimeOut and calls its timer with 0.
        if (TimeoutManager.isLogedUser(getContext())) {
            mLogedUserData = TimeoutManager.getUserName(getContext());
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(mMenuContentCallbackOrigin);
            SessionTimeOut.getInstance().timer(0, getContext());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Otto delivers posts only to registered subscribers, so a result posted while the
        // fragment is paused is not received here.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registering on every resume pairs with the unregister in onPause, so the fragment is
        // registered once while it is visible.
        App.getInstance().getRepository().getEventBus().register(this);
    }

    @Subscribe
    public void validateUpdatePlaces(String message) {
        switch (message) {
            case "POST_PLACES_RESULT":
                loadCenters();
                trackSearch("evt_MedicalDirectory_search", AnalyticsTracker.SCREEN_DIRECTORY, "Filtro de directorio médico exitoso", true);
                break;

            case "POST_PLACES_EMPTY":
            // Empty and failed responses are handled the same way: the event is tracked without
            // the Firebase bundle and the activity shows its no-result dialog; the load chain does
            // not run, so the adapter keeps its old data.
            case "POST_PLACES_FAIL":
                trackSearch("evt_MedicalDirectory_search", AnalyticsTracker.SCREEN_DIRECTORY, "Filtro de directorio médico error", false);
                ((DirectoryNewActivity) requireActivity()).showNoResultDialog();
                break;
        }
    }

}

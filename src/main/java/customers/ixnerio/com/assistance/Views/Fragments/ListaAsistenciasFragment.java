/*
 * Lists the assistances held by the hosting ListAssistancesActivity in a RecyclerView and passes
 * row actions back to that activity. cargarObjetos, called from onCreateView, reads the activity's
 * list type to choose which of two header layouts to show and which analytics section to log. It
 * reads the activity's assistance type to choose the title. It also hands the activity's list to
 * an AssistanceAdapter that calls back into this fragment as its AssistanceListener. Cancel, row
 * and step clicks each go to a matching activity method, so the fragment must be hosted by
 * ListAssistancesActivity or the casts throw ClassCastException.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.AssistanceListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.assistance.Views.Activities.ListAssistancesActivity;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.Assistance;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

import adapters.AssistanceAdapter;

import analytics.events.AnalyticsEvents;
import logging.AppLogger;

public class ListaAsistenciasFragment extends Fragment implements AssistanceListener {
    private RecyclerView assistancesRecyclerView;
    private AssistanceAdapter assistancesAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private ConstraintLayout otherLayout;
    private ConstraintLayout hallmarksLayout;
    private TextView titleText;
    private FirebaseAnalytics firebaseAnalytics;
    private LogedUserData logedUserData;


    public static ListaAsistenciasFragment newInstance() {
        ListaAsistenciasFragment fragment = new ListaAsistenciasFragment();

        return fragment;
    }

    private void cargarObjetos(View view){
        titleText = (TextView)view.findViewById(ViewIds.assitance_list_title_text);
        assistancesRecyclerView = (RecyclerView)view.findViewById(ViewIds.assistance_list_recyclerview);
        hallmarksLayout = (ConstraintLayout)view.findViewById(ViewIds.hall_marks_layout);
        otherLayout = (ConstraintLayout)view.findViewById(ViewIds.other_layout);

        // Compares against the exact string "ASSISTANCE_LIST_TYPE_HALLMARKS". Any other list type
        // shows otherLayout, and getListType must not return null.
        if(((ListAssistancesActivity)requireActivity()).getListType().equals("ASSISTANCE_LIST_TYPE_HALLMARKS")){
            hallmarksLayout.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
        }else {
            hallmarksLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
        }

        layoutManager = new LinearLayoutManager(getContext());
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size, so it can skip measuring itself again when items change.
        assistancesRecyclerView.setHasFixedSize(true);
        assistancesRecyclerView.setLayoutManager(layoutManager);

        // The adapter gets this fragment as its click listener, plus the same list type that chose
        // the layout above.
        assistancesAdapter = new AssistanceAdapter(getContext(),this,((ListAssistancesActivity)requireActivity()).getListType());
        // swapList is skipped while the activity has no list, so the adapter keeps whatever it was
        // built with.
        if(((ListAssistancesActivity)requireActivity()).getAssistances()!=null) {
            assistancesAdapter.swapList(((ListAssistancesActivity)requireActivity()).getAssistances());
        }
        assistancesRecyclerView.setAdapter(assistancesAdapter);

        // An empty assistance type selects the history title, and any other value selects the list
        // title.
        if(((ListAssistancesActivity)requireActivity()).getAssistanceType().equals("")){
            titleText.setText(getResources().getString(StringIds.fragment_assistance_history_title));
        }else {
            titleText.setText(getResources().getString(StringIds.fragment_assistance_list_title));
        }

        this.firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        if(TimeoutManager.isLogedUser(getContext())){
            this.logedUserData = TimeoutManager.getUserName(getContext());
            // Recent activity is recorded only for a logged-in user, under that user's
            // identification number. For anyone else, logedUserData stays null and the analytics
            // event goes out without user data.
            GeneralCore.registerRecentActivity(getContext(), "Historial", "autos",logedUserData.numeroIdentificacion);
        }

        // Follows the same list-type test as the layout choice, so the hallmarks header pairs with
        // the list section and the other header with the history section.
        if(((ListAssistancesActivity)requireActivity()).getListType().equals("ASSISTANCE_LIST_TYPE_HALLMARKS")){
            registroVisitaAsistenciaAnalytics(AnalyticsEvents.assistanceListSection);
        }else {
            registroVisitaAsistenciaAnalytics(AnalyticsEvents.assistanceHistorySection);
        }
    }

    private void registroVisitaAsistenciaAnalytics(String carVisited){
        AnalyticsEvents.tagEvent(this.getmFirebaseAnalytics(),"evt_General_visited_view",getContext(), carVisited, null, this.logedUserData);
    }


    /**
     * Hands the tapped row's assistance to the activity, which asks for confirmation before
     * cancelling.
     */
    @Override
    public void onCancelClicked(int position, Assistance assistance) {
        ((ListAssistancesActivity)requireActivity()).confirmCancelCall(assistance);
    }

    public FirebaseAnalytics getmFirebaseAnalytics(){
        return this.firebaseAnalytics;
    }

    /**
     * The activity fetches the record by its id in string form, so assistanceId must be non-null
     * before toString is called.
     */
    @Override
    public void onAssistanceClicked(int position, Assistance assistance) {
        ((ListAssistancesActivity)requireActivity()).requestAssistanceById(assistance.assistanceId.toString());
    }

    @Override
    public void onStepClicked(int position, Assistance assistance) {
        ((ListAssistancesActivity)requireActivity()).requestStepStatus(assistance);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_LIST_LIST - CREATE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // cargarObjetos calls requireActivity, which works here because the fragment is already
        // attached when onCreateView runs.
        View mView = inflater.inflate(LayoutIds.fragment_assistance_list,container,false);
        cargarObjetos(mView);

        return mView;
    }
}

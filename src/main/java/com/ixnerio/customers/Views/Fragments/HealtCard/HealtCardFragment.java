/*
 * Shows the user's health-card plans and beneficiaries in a list, and animates the amount text
 * down while the list reports pending entries and back up when none remain. Stored plans and
 * beneficiaries come from the view model and go into one adapter, which calls back into this
 * fragment through onPendingAdded, onPendingRemoved and onBeneficiarySelected. A selected
 * beneficiary's document type is resolved and passed with their id and contract in a bundle to
 * HealtCardActivity. The fragment listens on the app event bus only while resumed, and logs a view
 * event to Firebase Analytics once its view is built.
 */
package com.ixnerio.customers.Views.Fragments.HealtCard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.HealtCardActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.adapters2.HealthCardAdapter;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import logging.AppLogger;

import listeners.HealthCardListener;
import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class HealtCardFragment extends Fragment implements View.OnClickListener, DialogActionListener, HealthCardListener {

    Unbinder unbinder;
    private FragmentInteractionListener listener;
    private String tag;
    private TextView titleText;
    private TextView amountText;
    private RecyclerView.LayoutManager layoutManager;
    private Axa_ViewModel viewModel;
    private RecyclerView beneficiariesList;
    private DecimalFormat currencyFormat = new DecimalFormat("$###,###");
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
    private Calendar calendar = Calendar.getInstance();
    public int selectedIndex = -1;
    /**
     * Created once per fragment instance with this fragment as both of its callback arguments, so
     * it survives view recreation and keeps the data loaded into it; its context is set in
     * onCreateView.
     */
    private HealthCardAdapter adapter = new HealthCardAdapter(this, new ArrayList<>(), new ArrayList<>(), this);
    private Bundle extras = new Bundle();
    private List plans;
    private List beneficiaries;
    protected LogedUserData userData;
    /**
     * Count of pending entries reported by the adapter; onPendingAdded raises it and
     * onPendingRemoved lowers it, and the amount text is shrunk while it is above zero.
     */
    private int pendingCount = 0;
    /**
     * True while the amount text is at its large size; it starts true, so the first pending entry
     * shrinks the text.
     */
    private Boolean isExpanded = true;
    /**
     * Null until the Runnable posted in onCreateView runs, because the text size and padding are
     * read only after the view has been laid out.
     */
    private Float originalTextSize;
    private Integer originalPadding;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Replaces the adapter data only when stored beneficiaries exist; an empty or null result
     * leaves whatever the adapter already shows.
     */
    private void loadBeneficiaries() {
        AppLogger.e("BENEFICIARIES -  Consulta beneficiarios");
        List storedBeneficiaries = viewModel.getStoredBeneficiaries();
        if ( storedBeneficiaries != null && storedBeneficiaries.size() > 0) {
            beneficiaries = storedBeneficiaries;
            adapter.setData(plans,storedBeneficiaries);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Beneficiaries are loaded only after non-empty plans are found, because the adapter is always
     * given both lists together; with no stored plans the adapter keeps its initial empty lists.
     */
    private void loadPlans() {
        AppLogger.e("BENEFICIARIES -  Consulta planes de beneficiarios");
        List storedPlans = viewModel.getStoredPlaces();
        if ( storedPlans != null && storedPlans.size() > 0) {
            plans = storedPlans;
            loadBeneficiaries();
        }
    }

    /**
     * The arguments bundle is empty, so onCreate finds no "TAG" and tag stays null.
     */
    public static HealtCardFragment newInstance() {
        HealtCardFragment fragment = new HealtCardFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    private void shrinkText() {
        // Animates from 90 down to 30. Each value is used as a percentage of the original text
        // size and of the original padding.
        ValueAnimator animator = ValueAnimator.ofInt(90,30);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer val = (Integer) animation.getAnimatedValue();
                // The animated value is a percentage of the measured size: with an original size
                // of 60 px, a value of 90 gives 54 px and a value of 30 gives 18 px.
                Integer newSize = Math.round(originalTextSize * ((float)val / 100));
                amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);

                // Ajustar el padding proporcionalmente
                int newPadding = Math.round(originalPadding * val / 100)+10;
                // originalPadding * val / 100 is integer division, so Math.round gets a whole
                // number; with an original padding of 45, a value of 90 gives 4050 / 100 = 40,
                // then 50 after adding 10.
                amountText.setPadding(newPadding, newPadding, newPadding, newPadding);
            }
        });
        animator.setDuration(600);
        animator.start();
        // The flag flips as soon as the animation starts, not when it ends.
        isExpanded = false;
    }

    /**
     * Mirrors shrinkText, running from 30 back up to 90 percent, so the text settles at 90 percent
     * of the size measured when the view was first laid out.
     */
    private void expandText() {
        ValueAnimator animator = ValueAnimator.ofInt(30,90);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer val = (Integer) animation.getAnimatedValue();
                Integer newSize = Math.round(originalTextSize * ((float)val / 100));
                amountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);

                // Ajustar el padding proporcionalmente
                int newPadding = Math.round(originalPadding * val / 100)+10;
                amountText.setPadding(newPadding, newPadding, newPadding, newPadding);
            }
        });
        animator.setDuration(600);
        animator.start();
        isExpanded = true;
    }

    @Override
    public void onPendingAdded(int dayNumber) {
        pendingCount++;
        if (isExpanded) {
            shrinkText();
        }
    }

    @Override
    public void onDialogButtonClicked(DialogButtonType type, String title, String description) {
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider with the same owner returns the instance already created in
        // onCreateView, so this reassignment does not replace the loaded view model.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement FragmentInteractionListener; attaching to any other
        // context throws a RuntimeException.
        if (context instanceof FragmentInteractionListener)
            listener = (FragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Only the view with the back-button id reacts, and it goes through the activity's normal
        // back handling.
        if (id == ItemIds.backButton)
            getActivity().onBackPressed();
    }

    /**
     * Otto delivers String events posted on the app bus to this method only while the fragment is
     * registered, between onResume and onPause.
     */
    @Subscribe
    public void validarPost( String stringToken ) {
        switch (stringToken) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getString("TAG");

        }
        // Obtained here because onCreate runs before onCreateView, where
        // registroVisitaAsistenciaAnalytics reads this instance through getmFirebaseAnalytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentHealtCard, container, false);
        unbinder = ButterKnife.bind(this, view);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        titleText = view.findViewById(ItemIds.titleText);
        amountText = view.findViewById(ItemIds.amountText);
        beneficiariesList = view.findViewById(ItemIds.beneficiariesList);

        // Posting defers the read until the view has been measured, when getTextSize and
        // getPaddingTop hold their laid-out values.
        amountText.post(new Runnable() {
            @Override
            public void run() {
                originalTextSize = amountText.getTextSize(); // Guarda el tamaño original de la fuente
                originalPadding = amountText.getPaddingTop(); // Guarda el padding original (suponiendo que es el mismo en todos los lados)
            }
        });

        // Show Health Card List
        adapter.setContext(getContext());
        // A vertical, non-reversed list with a divider between rows; setHasFixedSize(false) lets
        // the list resize as the adapter data changes.
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        beneficiariesList.setLayoutManager(layoutManager);
        beneficiariesList.addItemDecoration(new DividerItemDecoration(beneficiariesList.getContext(),
                LinearLayoutManager.VERTICAL));
        beneficiariesList.setHasFixedSize(false);
        beneficiariesList.setAdapter(adapter);

        // Load plans and beneficiaries
        loadPlans();

        // userData is filled only for a logged-in user; otherwise it stays null and the analytics
        // event below is tagged without user data.
        if (TimeoutManager.isLogedUser(getContext())) {
            userData = TimeoutManager.getUserName(getContext());
            SessionTimeOut.getInstance().timer(0, getContext());
        }
        // Called after userData is set so the view event carries the logged-in user when there is
        // one.
        registroVisitaAsistenciaAnalytics(AnalyticsTracker.HEALTH_CARD_VIEW);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView so they do not hold the destroyed
        // view.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so the fragment is registered on the bus at most
        // once at a time.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
    }

    @Override
    public void onPendingRemoved(int dayNumber) {
        // Expands only when the last pending entry is removed and the text is currently shrunk, so
        // a partial removal keeps the small size.
        pendingCount--;
        if (pendingCount == 0 && !isExpanded) {
            expandText();
        }
    }

    @Override
    public void onBeneficiarySelected(int position, Beneficiaries beneficiary) {
        Bundle bundle = new Bundle();
        DocumentTypeContainer documentTypeContainer = DocumentTypeContainer.INSTANCE;
        DocumentTypeRepository documentTypeRepository = new DocumentTypeRepository(documentTypeContainer.getInstanceDocumentType());
        // Tipo must be a numeric string; anything else makes Integer.parseInt throw a
        // NumberFormatException.
        int tipo = Integer.parseInt(beneficiary.Tipo);
        // A type of 11 is looked up as type 9 in the document type list; every other number is
        // looked up unchanged.
        if (tipo == 11) {
            tipo = 9;
        }
        TypeDocumentModel selectedDocument = documentTypeRepository.getTypeDocumentModel(tipo, "generic_document_type_list");
        // An empty description falls back to "CedulaDeCiudadania", so the bundle always carries a
        // "tipo" value.
        if(!selectedDocument.getDescription().isEmpty()) {
            bundle.putString("tipo", selectedDocument.getDescription());
        }
        else {
            bundle.putString("tipo", "CedulaDeCiudadania");
        }
        bundle.putString("identificacion", beneficiary.Identificacion);
        bundle.putString("numeroContrato", beneficiary.Contrato);
        ((HealtCardActivity)requireActivity()).showBeneficiaryFragment(bundle);
    }

    //Metodo encargado del envio de las analiticas de las vistas
    protected void registroVisitaAsistenciaAnalytics(String vista) {
        // Sends the "evt_General_visited_view" event with the given view name and the current
        // userData, which may be null.
        AnalyticsTracker.tagEvent(getmFirebaseAnalytics(), "evt_General_visited_view", getContext(), vista, null, userData);
    }

}

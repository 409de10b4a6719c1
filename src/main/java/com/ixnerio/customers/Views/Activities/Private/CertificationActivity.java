/*
 * Lets a logged-in user look up certificates by taxable year and product type, and request a
 * document for one of them. onCreate posts the user's document type and number,
 * Base64-URL-encoded, through the view model and shows the loading layout. Replies arrive as
 * string events on the buses registered in onResume and dropped in onPause, and validarPost
 * forwards each one to handleEvent on the UI thread. A year event fills the year spinner, and the
 * two spinner listeners keep taxableYear and productId in step, enabling search only when both are
 * set. A certification event reads the stored JSON, filters and sorts it, and refreshes the list
 * the adapter shares with this activity.
 */
package com.ixnerio.customers.Views.Activities.Private;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.Certificate;
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.ContributionResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.TypesProduct;
import com.ixnerio.customers.Repository.Room.Entity.Certification.YearCertificationData;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.UtilMessages;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.SpinnerItem;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Util.ExitConfirmDialog;

import app.dialog2.MenuOptions;
import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import strings.StringIds;
import adapters.CertificateAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity acts as its own certificate download listener for the adapter. onPushNewFragment,
 * onBackStackChanged, onClick and onDialogButtonClicked have empty bodies.
 */
public class CertificationActivity extends BaseActivity implements CertificateAdapter.OnCertificateDownloadListener, FragmentInteractionListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogActionListener {

    private SpinnerItem yearSpinner,productSpinner;
    private TextView titleText, subtitleText, yearLabel,productHint;
    private ToolbarFragment toolbarFragment;
    private LinearLayout loadingLayout;
    private RecyclerView certificatesList;
    private CertificateAdapter certificateAdapter;
    /**
     * Static, so one reference is shared by every instance of the activity and reassigned in each
     * onCreate.
     */
    private static ButtonItem  searchButton;
    private LinearLayout resultsLayout;
    private CardView cardView;
    private LogedUserData userData;
    private Axa_ViewModel viewModel;
    private ConnectBroadcastReceiver connectReceiver=new ConnectBroadcastReceiver();
    /**
     * Holds the selected year as spinner text. It is null until a year is picked and empty after
     * the placeholder row is picked. It is sent with both the search and the download requests.
     */
    private String taxableYear;
    /**
     * Id of the chosen TypesProduct; both null and 0 mean no product and block the search.
     */
    private Integer productId;
    /**
     * Appended to "Salud" in the download request. Only the two product names matched in the
     * product listener set it, so it stays null until one of them is chosen.
     */
    private String productCode;
    /**
     * Read by spinner position in the product listener, which relies on it lining up with the list
     * that loadProductTypes builds from the same call.
     */
    private ArrayList typesProducts= UtilMessages.getProductTypes();
    /**
     * The list object the adapter holds; updateCertificateList edits it in place, so the adapter
     * keeps seeing the same instance.
     */
    private List certificates = new ArrayList<>();
    private FirebaseAnalytics analytics;
    private TextView infoText;
    private TextView footerText;
    private TextView dateText;
    private TextView amountText;
    private TextView statusText;
    /**
     * Handed to the session timeout singleton in onCreate for logged users.
     */
    private OnMenuContentAction menuCallback = AppActions.getInstance();

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Clears any years left in the year spinner's adapter and hides the year spinner, its label
     * and the search button until a year list arrives. The null check covers a spinner that has no
     * adapter yet.
     */
    private void resetSpinners() {
        // Reset the year spinner
        if (yearSpinner.getSpinnerAdapter()!=null){
            ArrayAdapter<String> yearAdapter = yearSpinner.getSpinnerAdapter();
            yearAdapter.clear();
            yearAdapter.notifyDataSetChanged();
        }

        yearSpinner.setVisibility(View.GONE);
        yearLabel.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
    }

    /**
     * Reads the certification JSON stored through GeneralCore rather than the event payload and
     * parses it with Gson. It drops certificates in state "Error", sorts the rest newest annuity
     * date first and shows them. If parsing yields null or there is no certificate list, only an
     * error is logged and the list on screen stays as it was.
     */
    private void handleCertificationResponse() {

        String certificationJson = GeneralCore.getCertification(this);
        ContributionResponse response = new Gson().fromJson(certificationJson, ContributionResponse.class);
        if(response != null && response.getBody().getCertificates() != null) {
            List<Certificate> validCertificates = filterValidCertificates(response.getBody().getCertificates());
            sortByAnnuityDate(validCertificates);
            Log.d("validarPost", "Certificados válidos recibidos y ordenados: " + validCertificates.size());
            updateCertificateList(validCertificates);
        } else {
            Log.e("validarPost", "Respuesta de certificación inválida o vacía.");
        }
    }

    /**
     * Keeps, in their original order, every certificate whose state is not exactly "Error",
     * including a null state. For example, states ["Error", "X", null] keep the second and third.
     */
    private List<Certificate> filterValidCertificates(List<Certificate> certificates) {
        List<Certificate> validCertificates = new ArrayList<>();
        for (Certificate c : certificates) {
            if (!"Error".equals(c.getState())) {
                validCertificates.add(c);
            }
        }
        return validCertificates;
    }

    /**
     * Dispatches on the exact event string; a string that matches no case character for character
     * falls to the default and is ignored. Every matched case hides the loading layout.
     */
    private void handleEvent(String event) {
        switch (event) {
            case "POST_CERIFICATION_SUCCESS":
                loadingLayout.setVisibility(View.GONE);
                handleCertificationResponse();
                loadingLayout.setVisibility(View.GONE);
                break;
            case "POST_CERTIFICATION_ERROR":
                // Errors and failures empty the shown list, so results from a previous search do
                // not stay on screen behind the dialog.
                updateCertificateList(Collections.emptyList());
                loadingLayout.setVisibility(View.GONE);
                MenuOptions.showMessageDialog(
                        this,this,
                        "No hay información disponible para la consulta. ",
                        getResources().getString(R.string.aceptar_dialog_button),
                        false,
                        false,
                        false
                );
                break;
            case "POST_CERTIFICATION_FAIL":
                updateCertificateList(Collections.emptyList());
                loadingLayout.setVisibility(View.GONE);

                MenuOptions.showMessageDialog(
                        this,this,getString(StringIds.genericError),
                        getResources().getString(R.string.aceptar_dialog_button),
                        false,
                        false,
                        false
                );
                break;
            // Without year data the year spinner, its label and the search button are all hidden,
            // so no search can be started from this screen. This dialog is the only one built with
            // its second flag set.
            case "POST_CERTIFICATION_YEAR_ERROR":
                yearLabel.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                yearSpinner.setVisibility(View.GONE);
                MenuOptions.showMessageDialog(
                        this,this,
                        "No tienes productos de salud vigentes.",
                        getResources().getString(R.string.aceptar_dialog_button),
                        false,
                        true,
                        false
                );
                break;
            case "POST_CERTIFICATION_YEAR_SUCCESS":
                loadingLayout.setVisibility(View.GONE);
                // Years come from the YearCertificationData singleton, not from the event string,
                // so that singleton must be filled before this event is posted.
                ArrayList<Integer> yearsCertification=YearCertificationData.getInstance().getYears();
                showYears(yearsCertification);
                loadingLayout.setVisibility(View.GONE);
                break;
            case "POST_CERTIFICATION_YEAR_FAIL":
                loadingLayout.setVisibility(View.GONE);
                Log.e("CertificationActivity", "No se recibieron datos de años.");

                MenuOptions.showMessageDialog(
                        this,this,getString(StringIds.genericError),
                        getResources().getString(R.string.aceptar_dialog_button),
                        false,
                        false,
                        false
                );
                break;
            // Records a download analytics event carrying the logged user's data; nothing else is
            // done with the document here.
            case " POST_DESCARGA_DOCUEMENTO_SUCCESS":
                loadingLayout.setVisibility(View.GONE);
                AnalyticsTracker.tagEvent(getAnalytics(),
                        "Descarga_Certificados_Retefuente_App",
                        this.getApplicationContext(),
                        AnalyticsTracker.categoryTag,
                        null,
                        userData);
                break;
            case "POST_DESCARGA_DOCUEMENTO_FAIL":
                loadingLayout.setVisibility(View.GONE);
                Log.e("CertificationActivity", "No se recibieron datos de años.");
                MenuOptions.showMessageDialog(
                        this,this,getString(StringIds.genericError),
                        getResources().getString(R.string.aceptar_dialog_button),
                        false,
                        false,
                        false
                );
                break;
            default:
                break;
        }
    }

    /**
     * Fills the product spinner with each TypesProduct's toString text, in the order the list
     * returns them. These positions are the indexes the product listener later uses into
     * typesProducts. The local variable shadows the field of the same name.
     */
    private void loadProductTypes(){
        ArrayList typesProducts=UtilMessages.getProductTypes();
        ArrayList<String>types=new ArrayList();
        for (Object type:typesProducts){
            types.add(((TypesProduct)type).toString());
        }
        productSpinner.setSpinnerList(types);
    }

    /**
     * Turns the year list into spinner strings with the placeholder "Elegir" inserted at index 0,
     * so [2022, 2023] becomes ["Elegir", "2022", "2023"] and position 0 always means no year. A
     * null or empty list hides the spinner and its label but leaves the search button's visibility
     * as it is.
     */
    private void showYears(ArrayList<Integer>years) {
        if (years != null && !years.isEmpty()) {
            yearSpinner.setVisibility(View.VISIBLE);
            yearLabel.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            ArrayList<String>yearSpinnerItems=new ArrayList();
            for (Integer year:years){
                yearSpinnerItems.add(String.valueOf(year));
            }
            yearSpinnerItems.add(0,"Elegir");
            yearSpinner.setSpinnerList(yearSpinnerItems);
        } else {
            yearSpinner.setVisibility(View.GONE);
            yearLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The year and product check is repeated here because this listener stays attached after a
     * spinner moves back to its placeholder. Only when both are set does it show loading and post
     * document type, document number, year and product id, Base64-URL-encoded, through
     * getContribution. A JSONException is only printed, and the partly built object is still sent.
     */
    final View.OnClickListener searchClickListener= new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if (taxableYear != null && !taxableYear.trim().isEmpty() && productId!=null&& productId!=0) {
                loadingLayout.setVisibility(View.VISIBLE);
                String DOC_CLIENT = userData.numeroIdentificacion;
                String DOC_TYPE = userData.tipoIdentificacion;
                JSONObject postParams = new JSONObject();
                try {
                    postParams.put("documentType",DOC_TYPE);
                    postParams.put("IdentityClient",DOC_CLIENT);
                    postParams.put("taxableYear",taxableYear);
                    postParams.put("Product",productId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final String postParamsEncoded = GeneralCore.stringToBase64UrlSafe(postParams.toString(), CertificationActivity.this);
                viewModel.getContribution(postParamsEncoded, CertificationActivity.this);
            }
        }
    };

    /**
     * Sorts in place, newest annuity date first, parsing each date in the pattern shown using the
     * device's default time zone. For example, 2023-05-01T00:00:00 and 2024-01-15T00:00:00 sort
     * with the 2024 date first. A date that fails to parse makes that comparison return 0, so the
     * pair counts as equal; Collections.sort is stable, so equal items keep their relative order.
     */
    private void sortByAnnuityDate(List<Certificate> certificates) {
        // Crea un formateador de fecha
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Collections.sort(certificates, new Comparator<Certificate>() {
            @Override
            public int compare(Certificate c1, Certificate c2) {
                try {
                    // Conversión de String a Date
                    Date date1 = dateFormat.parse(c1.getAnnuityDate());
                    Date date2 = dateFormat.parse(c2.getAnnuityDate());
                    // Compara las fechas en orden descendente
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0; // Si ocurre un error, no cambia el orden
                }
            }
        });
    }

    /**
     * Keeps taxableYear and productId in step with the two spinners. Each listener enables the
     * search button and attaches searchClickListener only when both values are set. Otherwise it
     * disables the button.
     */
    private void setSpinnerListeners() {
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                yearSpinner.getSpinnerAdapter().setSelectedItem(position);
                if (yearSpinner.getSelectedItemPosition()!=0){
                    titleText.setVisibility(View.GONE);
                }else {
                    // On the placeholder row the year is cleared, search is disabled and the
                    // product picker is hidden. productId is kept, so picking a year again
                    // re-enables search at once.
                    taxableYear = "";
                    searchButton.changeButtonStatus(false, false);
                    searchButton.isActivated();
                    productSpinner.setVisibility(View.GONE);
                    productHint.setVisibility(View.GONE);
                }
                String selectedYear = (String) arg0.getItemAtPosition(position);
                // Any real year is stored as its string, for example "2023".
                if (!selectedYear.equals("Elegir")){
                    Log.d("Selected Year", "Año seleccionado: " + selectedYear);
                    taxableYear = selectedYear;
                    if (taxableYear != null && !taxableYear.trim().isEmpty() && productId!=null&& productId!=0) {
                        searchButton.changeButtonStatus(true, true);
                        searchButton.setOnClickListener(searchClickListener);
                    }else {
                        // When a year is set but no product is chosen, the product picker is shown
                        // so the user can complete the pair.
                        productSpinner.setVisibility(View.VISIBLE);
                        productHint.setVisibility(View.VISIBLE);
                        searchButton.changeButtonStatus(false, false);
                        searchButton.isActivated();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                productSpinner.getSpinnerAdapter().setSelectedItem(position);
                if (productSpinner.getSelectedItemPosition()!=0){
                    subtitleText.setVisibility(View.GONE);
                    productSpinner.getSpinnerAdapter().validateItem(true);
                    // The selected position indexes typesProducts directly, so the spinner list
                    // and typesProducts must line up index for index.
                    Integer id=((TypesProduct)typesProducts.get(productSpinner.getSelectedItemPosition())).id;
                    String name = ((TypesProduct)typesProducts.get(productSpinner.getSelectedItemPosition())).name;
                    // Only these two exact names set productCode; any other name leaves the
                    // earlier code in place.
                    if (name.equals("Medicina Prepagada")){
                        productCode ="MPP";
                    } else if (name.equals("Póliza de Salud / Dental")){
                        productCode ="HYC";
                    }
                    productId=id;
                    if (taxableYear != null && !taxableYear.trim().isEmpty() && productId!=null&& productId!=0) {
                        searchButton.changeButtonStatus(true, true);
                        searchButton.setOnClickListener(searchClickListener);
                    }else {
                        searchButton.changeButtonStatus(false, false);
                        searchButton.isActivated();
                    }
                }else {
                    // Position 0 resets productId to 0, which the search check treats as no
                    // product.
                    productId=0;
                    productSpinner.getSpinnerAdapter().validateItem(false);
                    searchButton.changeButtonStatus(false, false);
                    searchButton.isActivated();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Views are looked up before any of them is hidden or wired. The first request goes out with
     * the loading layout shown. Its reply is handled only after onResume registers this activity
     * on the bus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCertification);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        // userData is dereferenced below without a null check, so a logged user is expected on
        // this screen.
        userData  = TimeoutManager.getUserName(this);
        loadingLayout=findViewById(ItemIds.loadingLayout);
        yearSpinner = findViewById(ItemIds.yearSpinner);
        productSpinner = findViewById(ItemIds.productSpinner);
        titleText = findViewById(ItemIds.titleText);
        subtitleText = findViewById(ItemIds.subtitleText);
        toolbarFragment = (ToolbarFragment)getSupportFragmentManager().findFragmentById(ItemIds.toolbar);
        searchButton = findViewById(ItemIds.searchButton);
        certificatesList = findViewById(ItemIds.certificatesList);
        yearLabel = findViewById(ItemIds.yearLabel);

        infoText = findViewById(ItemIds.infoText);
        footerText = findViewById(ItemIds.footerText);
        dateText = findViewById(ItemIds.dateText);
        amountText = findViewById(ItemIds.amountText);
        statusText = findViewById(ItemIds.statusText);
        resultsLayout = findViewById(ItemIds.resultsLayout);
        cardView = findViewById(ItemIds.cardView);
        productHint = findViewById(ItemIds.productHint);

        // Inicializar el analytics
        analytics = FirebaseAnalytics.getInstance(this);


        toolbarFragment.init(toolbarAction);
        toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));
        productSpinner.setVisibility(View.GONE);
        productHint.setVisibility(View.GONE);


        // For logged users only, this hands the menu callback to the session timeout singleton,
        // starts its timer with 0 and records this screen among recent activities.
        if(TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0,this);
            GeneralCore.registerRecentActivity(this, "Certificados retefuente", "Salud",userData.numeroIdentificacion);
        }

        String DOC_CLIENT = userData.numeroIdentificacion;
        String DOC_TYPE = userData.tipoIdentificacion;

        //Resetear los spinners
        resetSpinners();

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("documentType",DOC_TYPE);
            postParams.put("IdentityClient",DOC_CLIENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Log line that follows writes the encoded document data to the log.
        final String postParamsEncoded = GeneralCore.stringToBase64UrlSafe(postParams.toString(),this);
        Log.d("JsonEncriptado",postParamsEncoded);
        loadingLayout.setVisibility(View.VISIBLE);


        viewModel.retrieveHeadquartersByName(postParamsEncoded, this);
        loadProductTypes();
        setSpinnerListeners();
        searchButton.setButtonText("BUSCAR");
        // The button starts with its first flag false; the spinner listeners switch it on once
        // both a year and a product are set.
        searchButton.changeButtonStatus(false, true);
        cardView.setVisibility(View.GONE);

        // A fresh list replaces the field's initial one before the adapter receives it. From here
        // on, only updateCertificateList changes it, and only in place.
        certificates = new ArrayList<>(); // Inicializa la lista de certificados
        certificatesList.setLayoutManager(new LinearLayoutManager(this));
        certificateAdapter = new CertificateAdapter(this, certificates,this);
        certificatesList.setAdapter(certificateAdapter);
    }

    /**
     * Unregisters from both buses and from the connectivity receiver, mirroring onResume, so no
     * bus events are handled while the activity is paused. The bus calls are skipped when the core
     * repository is null, but the receiver is always unregistered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(App.getInstance().getRepository() != null) {
            com.ixnerio.customers.Aplication.App.getInstance().getRepository().getEventBus().unregister(this);
            App.getInstance().getRepository().getBus().unregister(this);
        }

        unregisterReceiver(connectReceiver);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onPushNewFragment(Fragment f, String source) {

    }

    /**
     * Registers with the event bus from one App class and the bus from the other, then listens for
     * connectivity changes. Only the second bus registration is guarded against a null repository.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.ixnerio.customers.Aplication.App.getInstance().getRepository().getEventBus().register(this);
        if(App.getInstance().getRepository() != null) {
            // Registramos al Bus
            App.getInstance().getRepository().getBus().register(this);
        }

        registerReceiver(connectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * Only the user menu button reacts, opening an exit confirmation dialog that cannot be
     * cancelled; the other toolbar callbacks do nothing.
     */
    private OnToolbarAction toolbarAction = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {

        }

        @Override
        public void onNotificationClick() {

        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onUserMenuClick() {
            FragmentManager fm = getSupportFragmentManager();
            ExitConfirmDialog dialog = new ExitConfirmDialog();
            dialog.setCancelable(false);
            dialog.show(fm, "ExitConfirmDialog");
        }



        @Override
        public void onInfoClick() {

        }
    };


    /**
     * Copies the given items into the list the adapter already holds and tells the adapter to
     * redraw; an empty list clears the screen. Passing the field itself would clear it before
     * addAll and leave it empty.
     */
    public void updateCertificateList(List certificates) {
        Log.d("updateCertificateList", "Actualizando la lista de certificados: " + certificates.size());

        // Usa la instancia certificates, no crear otra lista
        this.certificates.clear();
        this.certificates.addAll(certificates); // Agregar los certificados recibidos

        certificateAdapter.notifyDataSetChanged(); // Notifica al adaptador que los datos han cambiado
    }

    @Override
    public void onBackStackChanged() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String dialogType, String extra) {

    }

    /**
     * Builds the document request from the clicked certificate's contract code, the user's
     * document data, the current taxableYear and "Salud" plus productCode. These values reflect
     * the spinners at click time, not at search time; for example, productCode HYC gives SaludHYC.
     * It shows loading and posts the Base64-URL-encoded request through retrieveHeadquarters.
     */
    @Override
    public void onCertificateDownloadClick(Certificate certificado) {
        loadingLayout.setVisibility(View.VISIBLE);
        Log.d("CertificationActivity", "onCertificateDownloadClick: Click event received for certificate: " + certificado.getContractCode());
        String contractCode = certificado.getContractCode();
        String DOC_CLIENT = userData.numeroIdentificacion;
        String DOC_TYPE = userData.tipoIdentificacion;

        JSONObject postParams = new JSONObject();
        try{
            postParams.put("ContractCode",contractCode);
            postParams.put("DocumentType",DOC_TYPE);
            postParams.put("DocumentClient",DOC_CLIENT);
            postParams.put("TaxableYear",taxableYear);
            postParams.put("ProductType","Salud"+productCode);

        }catch (JSONException e){
            e.printStackTrace();
        }
        String postParamsEncoded = GeneralCore.stringToBase64UrlSafe(postParams.toString(), this);
        // Lógica para la descarga
        viewModel.retrieveHeadquarters(postParamsEncoded,this);
    }



    /**
     * Otto subscriber for String events on the buses this activity is registered with. Handling is
     * posted with runOnUiThread, so view changes run on the UI thread whatever thread posted the
     * event.
     */
    @com.squareup.otto.Subscribe
    public void validarPost(final String event){
        Log.d("EventBus", "Evento recibido: " + event);
        runOnUiThread(() -> handleEvent(event));
    }
}

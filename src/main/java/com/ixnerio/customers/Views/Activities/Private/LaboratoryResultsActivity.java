/*
 * Shows laboratory results for the logged-in user and their beneficiaries. It requests the
 * beneficiary list, lets the user pick a beneficiary from a spinner (or picks the only one
 * automatically), then requests that person's orders and lists them four per page with text
 * filtering, and it can request the PDF of a single order. Every request goes through the view
 * model, and its outcome arrives later as a status string on the repository bus, which is
 * registered only between onResume and onPause. validateRequestResults moves each status to the
 * main thread, and handleRequestStatus turns it into view changes or dialogs. The chosen
 * beneficiary is kept in selectedIdentity, the loaded orders in orders and the current page in
 * page; the spinner, paging, retry and download paths all share these fields.
 */
package com.ixnerio.customers.Views.Activities.Private;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.LaboratoryResultsAdapter;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import common.StringIds;

import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.General;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.BeneficiariesLaboratoryResultsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.Beneficiario;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults.LaboratoryResultsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults.Orden;
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.FileObject;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import com.ixnerio.customers.Repository.Actions.AppActions;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.DialogUtil;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.LoadingView;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import listeners.OnDownloadRequestListener;

import org.json.JSONException;

/**
 * Implements OnDownloadRequestListener so the results adapter can call back into
 * onDownloadRequested with an order number when the user asks for a download.
 */
public class LaboratoryResultsActivity extends BaseActivity implements OnDownloadRequestListener {

    private final String logTag = LaboratoryResultsActivity.class.getSimpleName();

    private TextView backTextView;
    private AppCompatSpinner beneficiarySpinner;
    private EditText filterInput;
    private EditText filterInputSecondary;
    private LinearLayout beneficiaryLayout;
    private RecyclerView resultsRecycler;
    private Button loadMoreButton;
    private View emptyStateView;
    private ScrollView scrollView;
    private LinearLayout filterLayout;
    private TextView beneficiaryTypeText;
    private TextView beneficiaryNameText;
    private TextView hintText;
    private ConstraintLayout beneficiaryPanel;
    private LoadingView loadingView;

    private FirebaseAnalytics analytics;
    private LaboratoryResultsAdapter resultsAdapter;
    private BeneficiariesLaboratoryResultsResponse beneficiariesResponse;

    /**
     * Raw list of Orden objects from the last results response. clearResults replaces it with an
     * empty list, and showResultsPage slices it into pages.
     */
    private List orders;

    private LogedUserData loggedUser;
    private Axa_ViewModel viewModel;
    /**
     * Spinner labels: a placeholder at index 0 followed by one capitalized name per beneficiary,
     * so spinner position p maps to beneficiary index p - 1 in the response.
     */
    private ArrayList beneficiaryNames;
    private SpinnerAdapter spinnerAdapter;
    private LogedUserData userData;
    /**
     * True until the spinner's first selection callback, which is consumed without loading
     * anything.
     */
    private boolean ignoreSelection = true;
    /**
     * Set while the code itself empties the filter fields, so the text watchers still mirror the
     * text but skip refiltering the adapter.
     */
    private boolean updatingFilter = false;
    /**
     * One-based page counter. showResultsPage shows page * 4 orders, so page 1 shows 4 and page 2
     * shows 8.
     */
    private int page = 1;
    /**
     * Beneficiary key in the form identification-type, for example 12345-XY. It is Base64 encoded
     * for results requests and split again at its first hyphen for downloads, so it must be set
     * before either of those runs.
     */
    private String selectedIdentity;

    /**
     * Handed to the results adapter; when invoked it hides the load-more button and shows the
     * empty-state view in its place.
     */
    View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadMoreButton.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_laboratory_results);
        ButterKnife.bind(this);


        // Views are looked up one by one by id. Later code uses them without null checks, so every
        // id must exist in the layout.
        backTextView=findViewById(ItemIds.back_text_view);
        beneficiarySpinner=findViewById(ItemIds.beneficiary_spinner);
        filterInput=findViewById(ItemIds.filter_input);
        filterInputSecondary=findViewById(ItemIds.filter_input_secondary);
        beneficiaryLayout=findViewById(ItemIds.beneficiary_layout);
        resultsRecycler=findViewById(ItemIds.results_recycler);
        loadMoreButton=findViewById(ItemIds.load_more_button);
        emptyStateView=findViewById(ItemIds.empty_state_view);
        scrollView=findViewById(ItemIds.scroll_view);
        filterLayout=findViewById(ItemIds.filter_layout);
        beneficiaryTypeText=findViewById(ItemIds.beneficiary_type_text);
        beneficiaryNameText=findViewById(ItemIds.beneficiary_name_text);
        hintText=findViewById(ItemIds.hint_text);
        beneficiaryPanel=findViewById(ItemIds.beneficiary_panel);
        loadingView=findViewById(ItemIds.loading_view);
        // When the toolbar fragment is present it receives this activity's toolbar callbacks and
        // shows the close icon as its menu icon.
        ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(ItemIds.toolbar_fragment);
        if (toolbarFragment != null) {
            toolbarFragment.init(toolbarAction);
            toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));
        }
        // Only a logged-in session registers the AppActions menu callback with SessionTimeOut and
        // starts its timer.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, this);
        }
        analytics = FirebaseAnalytics.getInstance(this);
        // Both fields are filled by the same TimeoutManager call. userData goes to the results
        // adapter, while loggedUser supplies the identity for the beneficiaries request, the
        // recent-activity entry and analytics.
        userData = TimeoutManager.getUserName(this);
        loadMoreButton.setOnClickListener(this::onLoadMoreClick);
        loggedUser = TimeoutManager.getUserName(this);
        // An empty placeholder response that stays in place until the beneficiaries request
        // succeeds and handleRequestStatus replaces it.
        beneficiariesResponse=new BeneficiariesLaboratoryResultsResponse();
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        // Starts the beneficiaries request. Its status is only received once the bus is registered
        // in onResume, and its handling is posted to the main looper, so it runs after the rest of
        // onCreate has created the spinner adapter.
        loadBeneficiaries();
        if (TimeoutManager.isLogedUser(this)) {
            GeneralCore.registerRecentActivity(this, "Resultados de laboratorio", "Salud", loggedUser.numeroIdentificacion);
        }
        // The spinner starts with only the placeholder label. populateBeneficiaries later replaces
        // that list with the placeholder plus the beneficiary names.
        this.spinnerAdapter = new SpinnerAdapter(this,
                R.layout.layout_core_item_spinner_gray,
                new ArrayList<String>(), null,
                getResources().getString(R.string.error_requiered));
        ArrayList<String> identificationType = new ArrayList<>();
        identificationType.add("SELECCIONA EL USUARIO");
        orders=new ArrayList<>();
        // Every scroll change re-evaluates whether the floating filter bar should appear.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            updateFilterVisibility(toolbarFragment);

        });
        resultsAdapter =new LaboratoryResultsAdapter(this, analytics, userData,toggleClickListener,
                this);
        spinnerAdapter.setItemList(identificationType);
        beneficiarySpinner.setAdapter(spinnerAdapter);
        beneficiarySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection event is skipped
                if (!ignoreSelection){
                    // Position 0 is the placeholder, so only positions above it load results. The
                    // spinner is then reset to 0, and any selection event that reset fires is
                    // dropped by this same check.
                    if (position>0) {
                        beneficiarySpinner.setSelection(0);
                        GeneralCore.hideSoftKeyboard(LaboratoryResultsActivity.this);
                        page=1;
                        // Example: choosing position 2 marks item 1 as selected in the adapter and
                        // reads beneficiary index 1 from the response.
                        spinnerAdapter.setSelectedItem(position - 1);
                        beneficiaryLayout.setVisibility(View.VISIBLE);
                        // Existing orders and filter text are cleared before the new request, so
                        // the previous beneficiary's results never appear under the new name.
                        clearResults();
                        Beneficiario beneficiario = beneficiariesResponse.getBody().getBeneficiarios().getBeneficiario().get(position - 1);
                        beneficiaryNameText.setText(GeneralCore.capitalizeFirstLetterEachString(beneficiario.getNombresPersona()));
                        beneficiaryTypeText.setText(String.format("%s %s", beneficiario.getTipo().toUpperCase(), beneficiario.getIdentificacion()));
                        loadingView.showLoading();
                        // Builds the identification-type key that later retries and downloads
                        // reuse.
                        selectedIdentity = beneficiario.getIdentificacion() + "-" + beneficiario.getTipo();
                        viewModel.getLaboratoryResults(GeneralCore.stringToBase64UrlSafe(selectedIdentity, LaboratoryResultsActivity.this), LaboratoryResultsActivity.this);
                        Bundle params = new Bundle();
                        params.putString(AnalyticsTracker.LABORATORY_EVENT_KEY, AnalyticsTracker.LABORATORY_EVENT_BENEFICIARY_SELECTED);
                        params.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
                        analytics.logEvent("tag_laboratorio", params);
                    }
                }else {
                    ignoreSelection=false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Inline filter field. It acts only while the floating filter bar is hidden, copying its
        // text into the floating field and filtering the adapter. The copy triggers the other
        // watcher, which does nothing while the bar is hidden, so the two fields never echo each
        // other in a loop.
        filterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (filterLayout.getVisibility()==View.GONE) {
                    filterInputSecondary.setText(s.toString());
                    if (!updatingFilter) {
                        filterResults(s.toString());
                    }
                }
            }
        });
        // Floating filter field, the mirror of the watcher above. It is active only while the
        // floating bar is visible and copies its text back into the inline field.
        filterInputSecondary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (filterLayout.getVisibility()==View.VISIBLE) {
                    filterInput.setText(s.toString());
                    if (!updatingFilter) {
                        filterResults(s.toString());
                    }
                }
            }
        });
        // The back label stays hidden; it is still given the back icon in front of its text and a
        // click handler that closes the screen.
        backTextView.setVisibility(View.GONE);
        backTextView.setText(String.format("%s %s", getString(R.string.icon_volver), getString(StringResources.back_label)));
        backTextView.setOnClickListener(this::onBackClick);
        // Logs the screen view once per creation, both as a tag_laboratorio event and as a general
        // visited-view event through AnalyticsTracker.
        Bundle params = new Bundle();
        params.putString(AnalyticsTracker.LABORATORY_EVENT_KEY,AnalyticsTracker.LABORATORY_EVENT_VIEW);
        params.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
        analytics.logEvent("tag_laboratorio", params);
        AnalyticsTracker.tagEvent(getFirebaseAnalytics(),"evt_General_visited_view",this,AnalyticsTracker.LABORATORY_SCREEN,null,loggedUser);
    }

    /**
     * Menu callbacks that onCreate registers with SessionTimeOut for logged-in users.
     */
    private OnMenuContentAction menuContentAction = AppActions.getInstance();

    /**
     * Delegates to the adapter's Filter. Android's Filter.filter works asynchronously, so the list
     * updates after this call returns.
     */
    private void filterResults(String newText) {
        resultsAdapter.getFilter().filter(newText);
    }

    /**
     * The only toolbar action with a body is the user menu, which opens the exit confirmation
     * dialog; the other callbacks are empty.
     */
    private final OnToolbarAction toolbarAction = new OnToolbarAction() {
        @Override
        public void onMenuButtonClick() {

        }

        @Override
        public void onInfoClick() {

        }

        @Override
        public void onUserMenuClick() {
            DialogUtil.newInstance().showConfirmExitDialog(getString(StringIds.confirm_exit_message),
                    getString(R.string.button_salir),
                    getString(R.string.button_continue), getSupportFragmentManager());
        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onNotificationClick() {

        }
    };

    /**
     * Unregisters from the repository bus so status strings stop reaching this screen while it is
     * paused. The null check covers the case where no repository has been created yet.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (App.getInstance().getRepository() != null) App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume, so a status posted while the screen was paused is not
        // handled here.
        if (App.getInstance().getRepository() != null) App.getInstance().getRepository().getBus().register(this);
    }

    private void loadBeneficiaries() {
        loadingView.showLoading();
        // Maps the user's identification type to a numeric id through the
        // generic_document_type_list catalogue.
        DocumentTypeRepository documentTypeRepository = new DocumentTypeRepository(
                DocumentTypeContainer.INSTANCE.getInstanceDocumentType());
        int identification = documentTypeRepository.getDocumentTypeId(loggedUser.tipoIdentificacion, "generic_document_type_list");
        // Document type 9 is sent as 11
        if (identification == 9) {
            identification = 11;
        }
        try {
            // The key number-typeId, for example 12345-11 after the remap, is encrypted by
            // GeneralCore before it is sent to the view model.
            String identify = GeneralCore.encryptWithPublicKeyURL(loggedUser.numeroIdentificacion + "-" + identification, this);
            viewModel.getBeneficiariesLaboratoryResults(identify, this);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException | UnsupportedEncodingException e) {
            // Any encryption or encoding exception shows the generic error dialog, and no request
            // is sent.
            DialogUtil.newInstance().showInformativeDialogWithContentAndOneButtonNoAction(getString(StringResources.generic_error_message), getString(StringResources.informative_dialog_button), getSupportFragmentManager());
        }
    }

    /**
     * Bus subscriber for request status strings. Because it may be invoked off the main thread,
     * the handling is posted to the main looper before any views are touched.
     */
    @Subscribe
    public void validateRequestResults(String request) {
        new Handler(Looper.getMainLooper()).post(() -> handleRequestStatus(request));
    }

    /**
     * Retry action of the fail dialog that populateBeneficiaries shows when the response or its
     * body is null.
     */
    private void onBeneficiariesRetryClick(View v) {
        loadBeneficiaries();
    }

    /**
     * Load-more button: moves on to the next page.
     */
    private void onLoadMoreClick(View v) {
        showNextPage();
    }

    /**
     * Cancel action of that same fail dialog; it closes the screen.
     */
    private void onCancelClick(View v) {
        finish();
    }

    /**
     * getLocalVisibleRect returns true when any part of a view is visible on screen. The floating
     * filter bar is therefore shown only after both the inline filter field and the toolbar view
     * have scrolled out of sight. requireView throws if the toolbar fragment has no view.
     */
    private void updateFilterVisibility(ToolbarFragment toolbarFragment) {
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);

        boolean shouldHide = filterInput.getLocalVisibleRect(scrollBounds) ||
                toolbarFragment.requireView().getLocalVisibleRect(scrollBounds);

        filterLayout.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Returns the analytics instance that onCreate uses for the visited-view tag.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return analytics;
    }


    /**
     * Shown for the plain download-success status. Its button handler is the empty
     * onDialogOkClick.
     */
    public void showDownloadSuccessDialog() {
        DialogUtil.newInstance()
                .setsTitleBold(getString(StringResources.laboratory_dialog_title))
                .setsIconAxa(getString(R.string.icon_info))
                .setsContent(getString(StringResources.laboratory_download_success_message))
                .setsBtn1(getString(R.string.aceptar_dialog_button))
                .setClickBtn1(LaboratoryResultsActivity::onDialogOkClick)
                .show(getSupportFragmentManager(), "Dialog");
    }

    private static void onDialogOkClick(View view) {
        // No action
    }


    /**
     * Retry action of the fail dialog for a failed or erroneous beneficiaries request.
     */
    private void onRetryClick(View v) {
        loadBeneficiaries();
    }

    /**
     * Dismiss action of that dialog; it closes the screen.
     */
    private void onDismissClick(View v) {
        finish();
    }
    /**
     * Repeats the results request for the beneficiary already held in selectedIdentity. This
     * dialog only follows a results request, and that request sets selectedIdentity.
     */
    private void onRetryResultsClick(View view) {
        loadingView.showLoading();
        viewModel.getLaboratoryResults(GeneralCore.stringToBase64UrlSafe(selectedIdentity, this), this);
    }

    /**
     * Exit action of the results fail dialog; it closes the screen.
     */
    private void onExitClick(View view) {
        finish();
    }

    /**
     * Called by the adapter with an order number. It splits selectedIdentity at the first hyphen:
     * for example, 12345-xy becomes number 12345 and, after trimming and upper-casing, type XY. It
     * then sends the download request, whose outcome returns as one of the
     * DOWNLOAD_LABORATORYRESULTS statuses.
     */
    @Override
    public void onDownloadRequested(String numeroOrden) {
        DownloadLaboratoryRequest request = new DownloadLaboratoryRequest();
        request.setIdentificationNumber(selectedIdentity.substring(0, selectedIdentity.indexOf("-")));
        request.setIdentificationType(selectedIdentity.substring(selectedIdentity.indexOf("-") + 1).trim().toUpperCase());
        request.setOrder(numeroOrden);
        loadingView.showLoading();
        viewModel.downloadLaboratoryResult(request, this);
    }

    /**
     * Action of the open-PDF button in the direct-channel incomplete dialog. It collects the files
     * in the app's private health folder whose names contain .pdf, then opens the first one whose
     * name contains the order number stored by GeneralCore. If no file matches, nothing happens.
     */
    private void openDownloadedPdf(View v) {
            File directory = new File(getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER);
            // The folder is created when missing so that listFiles has a directory to read on
            // first use.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File[] files = directory.listFiles();
            // A null result from listFiles means the folder could not be read; in that case no
            // viewer is opened.
            if (files != null) {
                List<FileObject> fileObjects = new ArrayList<>();
                if (directory.listFiles().length > 0) {
                    for (int i = 0; i < directory.listFiles().length; i++) {
                        File file = directory.listFiles()[i];
                        FileObject fileObject = new FileObject();
                        fileObject.setPath(file.getAbsolutePath());
                        fileObject.setName(file.getName());
                        if (fileObject.getName().contains(".pdf")) {
                            fileObjects.add(fileObject);
                        }
                    }
                }
                String orden = GeneralCore.getOrderLaboratoryResult(this);
                for (int i = 0; i < fileObjects.size(); i++) {
                    FileObject fileObject = fileObjects.get(i);
                    // Matching is by substring, so the first PDF in listing order whose name
                    // contains the order text is the one opened.
                    if (fileObject.getName().contains(orden)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri pdfUri = FileProvider.getUriForFile(this, "com.ixnerio.customers.provider", new File(fileObjects.get(i).getPath()));
                            // The grant flags let the external PDF viewer use the content URI that
                            // FileProvider produces for the private file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent.setDataAndType(pdfUri, "application/pdf");
                            startActivity(intent);
                        break;
                    }
                }
            }
    }

    /**
     * Every status first hides the loading view, including strings that no case handles.
     */
    private void handleRequestStatus(String validateRequest) {
        loadingView.hideLoading();
        switch (validateRequest) {
            // The beneficiaries JSON is read back from GeneralCore and parsed with Gson, which
            // replaces the placeholder response before the spinner is filled.
            case "GET_BENEFICIARIESLABORATORYRESULTS_SUCCESS":
                String beneficiaries = GeneralCore.getBeneficiariesLaboratoryResults(this);
                beneficiariesResponse = new Gson().fromJson(beneficiaries, BeneficiariesLaboratoryResultsResponse.class);
                populateBeneficiaries();
                break;
            case "GET_BENEFICIARIESLABORATORYRESULTS_ERROR":
            case "GET_BENEFICIARIESLABORATORYRESULTS_FAIL":
                // Offers to retry the beneficiaries request or to close the screen.
                General.showLaboratoryFailDialog(false, true, false, getSupportFragmentManager(), this::onRetryClick, this::onDismissClick);
                break;
            case "GET_LABORATORYRESULTS_SUCCESS":
                String laboratoryResults = GeneralCore.getLaboratoryResults(this);
                LaboratoryResultsResponse laboratoryResponseObj = new Gson().fromJson(laboratoryResults, LaboratoryResultsResponse.class);
                // A missing level anywhere in the body, ordenes, orden chain is treated the same
                // as an empty list and shows the no-results message.
                if (laboratoryResponseObj != null && laboratoryResponseObj.getBody() != null &&
                        laboratoryResponseObj.getBody().getOrdenes() != null &&
                        laboratoryResponseObj.getBody().getOrdenes().getOrden() != null) {
                    orders = laboratoryResponseObj.getBody().getOrdenes().getOrden();
                    if (orders.size() == 0) {
                        loadMoreButton.setVisibility(View.GONE);
                        DialogUtil.newInstance()
                                .showInformativeDialogWithContentAndOneButtonNoAction(getString(StringResources.laboratory_no_results_message),getString(StringResources.informative_dialog_button),getSupportFragmentManager());
                    } else {
                        loadMoreButton.setVisibility(View.VISIBLE);
                        // The adapter receives the full order count even though showResultsPage
                        // may hand it only the current page of orders.
                        resultsAdapter.setTotalCount(orders.size());
                        // With a single beneficiary, populateBeneficiaries skipped the selection
                        // explanation dialog, so that message is shown here once results arrive.
                        if (beneficiariesResponse.getBody().getBeneficiarios().getBeneficiario().size() == 1) {
                            showInfoDialog(getString(StringResources.laboratory_info_message), false);
                        }

                        showResultsPage();
                    }
                } else {
                    loadMoreButton.setVisibility(View.GONE);
                    DialogUtil.newInstance()
                            .showInformativeDialogWithContentAndOneButtonNoAction(getString(StringResources.laboratory_no_results_message),getString(StringResources.informative_dialog_button),getSupportFragmentManager());
                }
                break;
            case "GET_LABORATORYRESULTS_FAIL":
            case "GET_LABORATORYRESULTS_ERROR":
                loadMoreButton.setVisibility(View.GONE);
                // Retry reuses selectedIdentity through onRetryResultsClick; exit closes the
                // screen.
                General.showLaboratoryFailDialog(false, true, true, getSupportFragmentManager(), this::onRetryResultsClick, this::onExitClick);
                break;
            // Each numbered download code has its own message string and is shown with the info
            // icon.
            case "DOWNLOAD_LABORATORYRESULTS_1110":
                showInfoDialog(getString(StringResources.laboratory_download_error_1110), true);
                break;
            case "DOWNLOAD_LABORATORYRESULTS_1111":
                showInfoDialog(getString(StringResources.laboratory_download_error_1111), true);
                break;
            case "DOWNLOAD_LABORATORYRESULTS_1112":
                showInfoDialog(getString(StringResources.laboratory_download_error_1112), true);
                break;
            case "DOWNLOAD_LABORATORYRESULTS_1113":
                showInfoDialog(getString(StringResources.laboratory_download_error_1113), true);
                break;
            case "DOWNLOAD_LABORATORYRESULTS_1114":
                showInfoDialog(getString(StringResources.laboratory_download_error_1114), true);
                break;
            case "DOWNLOAD_LABORATORYRESULTS_1115":
                showInfoDialog(getString(StringResources.laboratory_download_error_1115), true);
                break;
            // Direct-channel result that is incomplete. The message shows the masked email,
            // lower-cased, in place of #email# and offers to open the downloaded PDF. Both stored
            // email values are cleared afterwards so a later message cannot show this address.
            case "DOWNLOAD_LABORATORYRESULTS_CHANNEL_DIRECTO_COMPLETEDRESULTS_FALSE":
                DialogUtil.newInstance()
                        .showDialogWithBoldTitleContentAndTwoButtons(getString(R.string.icon_info),
                        getString(StringResources.laboratory_dialog_title),
                        getString(StringResources.laboratory_direct_incomplete_message).replace("#email#", GeneralCore.getObfuscateEmailLaboratoryResult(this).toLowerCase()),
                        getString(StringResources.open_pdf_button),
                        this::openDownloadedPdf,
                        getString(R.string.cancel_dialog_button),
                        null,
                        getSupportFragmentManager());
                GeneralCore.clearEmailLaboratoryResult(this);
                GeneralCore.clearObfuscateEmailLaboratoryResult(this);
                break;
            // The mail-sent and mail-incomplete cases build their message the same way,
            // substituting the lower-cased masked email, and then clear both stored email values.
            case "DOWNLOAD_LABORATORYRESULTS_SUCCESS_MAIL":
                showInfoDialog(getString(StringResources.laboratory_mail_sent_message).replace("#email#", GeneralCore.getObfuscateEmailLaboratoryResult(this).toLowerCase()), true);
                GeneralCore.clearEmailLaboratoryResult(this);
                GeneralCore.clearObfuscateEmailLaboratoryResult(this);
                break;
            case "DOWNLOAD_LABORATORYRESULTS_CHANNEL_CORREO_COMPLETEDRESULTS_FALSE":
                showInfoDialog(getString(StringResources.laboratory_mail_incomplete_message).replace("#email#", GeneralCore.getObfuscateEmailLaboratoryResult(this).toLowerCase()), true);
                GeneralCore.clearEmailLaboratoryResult(this);
                GeneralCore.clearObfuscateEmailLaboratoryResult(this);
                break;
            case "DOWNLOAD_LABORATORYRESULTS_SUCCESS":
                showDownloadSuccessDialog();
                break;
            // Errors, failures and incomplete results all share the generic error message.
            case "DOWNLOAD_LABORATORYRESULTS_ERROR":
            case "DOWNLOAD_LABORATORYRESULTS_FAIL":
            case "DOWNLOAD_LABORATORYRESULTS_IMCOMPLETE_RESULTS":
                DialogUtil.newInstance()
                        .showInformativeDialogWithContentAndOneButtonNoAction(getString(StringResources.generic_error_message), getString(StringResources.informative_dialog_button), getSupportFragmentManager());
                break;
        }
    }

    /**
     * Rebuilds the list with the first page * 4 orders. With 10 orders, page 1 shows 4, page 2
     * shows 8 and page 3 shows all 10, because the loop skips indexes past the end. Four or fewer
     * orders are shown in full. A new one-column layout manager and the adapter are bound on every
     * call.
     */
    private void showResultsPage() {
        loadMoreButton.setVisibility(View.VISIBLE);
        // Shows four orders per page
        if (orders.size()>4) {
            List<Orden> results=new ArrayList<>();
            int itemsQuantity = page*4;
            for (int i = 0; i < itemsQuantity; i++) {
                // The cast is needed because orders is a raw List.
                if (orders.size()>i) results.add((Orden) orders.get(i));
            }
            resultsAdapter.setItems(results);
        }
        else {
            resultsAdapter.setItems(orders);
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        resultsRecycler.setLayoutManager(mLayoutManager);
        resultsRecycler.setAdapter(resultsAdapter);
        resultsRecycler.setHasFixedSize(true);
        resultsRecycler.addItemDecoration(new DividerItemDecoration(LaboratoryResultsActivity.this, DividerItemDecoration.HORIZONTAL));

    }

    /**
     * Fills the spinner from beneficiariesResponse, always keeping the placeholder at index 0 so
     * spinner positions stay one ahead of beneficiary indexes.
     */
    private void populateBeneficiaries() {
        beneficiaryNames = new ArrayList<>();
        beneficiaryNames.add("SELECCIONA EL USUARIO");
        if (beneficiariesResponse != null && beneficiariesResponse.getBody()!=null ) {
            if (beneficiariesResponse.getBody().getBeneficiarios()!=null &&
                    beneficiariesResponse.getBody().getBeneficiarios().getBeneficiario()!=null) {
                List<Beneficiario> beneficiaries = beneficiariesResponse.getBody().getBeneficiarios().getBeneficiario();
                for (int i = 0; i < beneficiaries.size(); i++) {
                    beneficiaryNames.add(GeneralCore.capitalizeFirstLetterEachString(beneficiaries.get(i).getNombresPersona()));
                }
                spinnerAdapter.setItemList(beneficiaryNames);
                beneficiarySpinner.setAdapter(spinnerAdapter);
                // A single beneficiary is selected automatically. The picker panel and hint are
                // hidden, and the same steps as a spinner selection run for index 0, including the
                // request and the analytics event.
                if (beneficiaries.size() == 1){
                    beneficiaryPanel.setVisibility(View.GONE);
                    hintText.setVisibility(View.GONE);
                    GeneralCore.hideSoftKeyboard(this);
                    beneficiaryLayout.setVisibility(View.VISIBLE);
                    clearResults();
                    Beneficiario beneficiario = beneficiaries.get(0);
                    beneficiaryNameText.setText(GeneralCore.capitalizeFirstLetterEachString(beneficiario.getNombresPersona()));
                    beneficiaryTypeText.setText(String.format("%s %s",beneficiario.getTipo().toUpperCase(),beneficiario.getIdentificacion()));
                    loadingView.showLoading();
                    selectedIdentity=beneficiario.getIdentificacion()+"-"+beneficiario.getTipo();
                    viewModel.getLaboratoryResults(GeneralCore.stringToBase64UrlSafe(selectedIdentity,this),this);
                    Bundle params = new Bundle();
                    params.putString(AnalyticsTracker.LABORATORY_EVENT_KEY, AnalyticsTracker.LABORATORY_EVENT_BENEFICIARY_SELECTED);
                    params.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
                    analytics.logEvent("tag_laboratorio", params);
                }else{
                    showInfoDialog(getString(StringResources.laboratory_info_message),false);
                }
            }else {
                DialogUtil.newInstance().showInformativeDialogWithContentAndOneButtonNoAction(getString(StringResources.laboratory_no_results_message),getString(StringResources.informative_dialog_button),getSupportFragmentManager());
            }
        }else{
            General.showLaboratoryFailDialog(false, true, false, getSupportFragmentManager(), this::onBeneficiariesRetryClick, this::onCancelClick);
        }
    }

    /**
     * Empties both filter fields before paging so the new page is not hidden by an old filter.
     * updatingFilter stops the watchers from refiltering while the fields are emptied, and then
     * page grows by one and the list is rebuilt.
     */
    private void showNextPage(){
        if (!filterInput.getText().toString().equals("") || !filterInputSecondary.getText().toString().equals("") ) {
            filterInput.clearFocus();
            filterInputSecondary.clearFocus();
            updatingFilter = true;
            filterInputSecondary.setText("");
            filterInput.setText("");
            updatingFilter = false;
        }
        page++;
        showResultsPage();
    }

    /**
     * Empties orders and shows the empty list, then blanks both filter fields with updatingFilter
     * set so the adapter is not refiltered. Both the spinner handler and the auto-select path call
     * it before each new results request.
     */
    private void clearResults(){
        orders=new ArrayList<>();
        loadMoreButton.setVisibility(View.GONE);
        showResultsPage();
        updatingFilter = true;
        filterInput.setText("");
        filterInputSecondary.setText("");
        updatingFilter = false;
    }

    /**
     * Shows the laboratory-titled dialog with one accept button and no click action. iconInfo
     * decides whether the info icon is shown or null is passed instead.
     */
    private void showInfoDialog(String text,boolean iconInfo) {
        DialogUtil.newInstance().showDialogWithBoldTitleContentAndOneButton(iconInfo ? getString(R.string.icon_info) : null,
                getString(StringResources.laboratory_dialog_title), text, getString(R.string.aceptar_dialog_button), null, getSupportFragmentManager());
    }
}

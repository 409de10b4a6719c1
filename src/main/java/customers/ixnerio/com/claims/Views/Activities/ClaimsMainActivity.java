/*
 * Runs the claim-reporting flow inside one activity. Every screen is a fragment added to one
 * container under a string tag, and that tag is also its back-stack name: the loading screen, the
 * vehicle pickers, the claim form, the third-party and file-upload steps, the claims list, the
 * status timeline and the call dialogs. Requests go out through the view model. Results come back
 * as string actions on the Otto bus into validatePost, which reads the stored response from
 * GeneralCore and picks the next screen or dialog. onBackPressed, onBackStackChanged and
 * onCallFragmentAction all switch on these tags, so a tag renamed in one place must be renamed in
 * every switch. The bus subscription and the connectivity receiver exist only between onResume and
 * onPause.
 */
package customers.ixnerio.com.claims.Views.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.claims.Views.Fragments.ClaimsFormularioFragment;
import customers.ixnerio.com.claims.Views.Fragments.ClaimsListFragment;
import customers.ixnerio.com.claims.Views.Fragments.ClaimsSubidaArchivosFragment;
import customers.ixnerio.com.claims.Views.Fragments.ClaimsTerceroFragment;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.PoliciesRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimRequest.GetClaimRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.NewGetClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.Siniestro;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Paso;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.DialogCallFragment;
import customers.ixnerio.com.core.Views.Fragments.ImageSourceFragment;
import customers.ixnerio.com.core.Views.Fragments.LoadingFragment;
import customers.ixnerio.com.core.Views.Fragments.OtroVehiculoFragment;
import customers.ixnerio.com.core.Views.Fragments.PlacasFragment;
import customers.ixnerio.com.core.Views.Fragments.SpinnerPlacasFragment;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnCallFragmentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnLaunchCarPlate;
import customers.ixnerio.com.core.Views.Interfaces.OnLaunchOtherVehicle;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OnSelectImageSource;
import customers.ixnerio.com.core.util.ConnectBroadcastReceiver;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DialogButtonType;
import customers.ixnerio.com.hallmarks.Views.Fragments.HallmarksMainFragment;

import f9.ColorIds;
import f9.DrawableIds;
import f9.FormViewIds;
import f9.LayoutIds;
import f9.TextIds;
import claimsnavigation.ClaimsScreenState;
import listeners.NotificationListener;
import logging.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Implements the fragment callback interfaces itself, so the pickers, loading screens, call
 * dialogs and the back-stack listener all report straight back to this activity rather than to
 * separate listener objects.
 */
public class ClaimsMainActivity extends BaseActivity implements OnPushingNewFragmentListener, OnCallFragmentAction, DialogLoadingInterface, View.OnClickListener, NotificationListener, OnLaunchOtherVehicle, OnLaunchCarPlate, FragmentManager.OnBackStackChangedListener {

    private LinearLayout layoutContent;
    private Toolbar toolbar;
    private ImageButton backButton;
    private TextView titleToolbar;
    private TextView closeButtonToolbar;
    private FrameLayout fragmentContainer;
    private LinearLayout loadingLayout;
    private Axa_ViewModel viewModel;
    /**
     * Raw list of claim records. It is rebuilt from the stored response on each
     * INSURANCE_CLAIMS_LIST_SUCCESS and read by the list screen through the getters below.
     */
    private ArrayList claimsList;
    private FirebaseAnalytics analytics;
    /**
     * Assigned only on the logged-in path of onCreate and left null for guests;
     * handleVehicleNotFound relies on that null to choose its guest lockout branch.
     */
    private LogedUserData userData;
    private ClaimsListFragment claimsListFragment;
    private HallmarksMainFragment hallmarksFragment;
    private ClaimsTerceroFragment terceroFragment;
    private ClaimsSubidaArchivosFragment subidaArchivosFragment;
    private ImageSourceFragment imageSourceFragment;
    /**
     * claimTitle is only stored. coverage and expedienteText are captured by requestClaimStatus
     * and later handed to the status timeline by showEnepStatus, so a status request must come
     * before the timeline is shown.
     */
    private String claimTitle;
    private String coverage;
    private String expedienteText;
    protected ClaimsFormularioFragment formularioFragment;

    private ConnectBroadcastReceiver connectReceiver = new ConnectBroadcastReceiver();
    /**
     * Guards the paired register and unregister calls in onResume and onPause, so the bus
     * subscription and the broadcast receiver are never registered twice or released twice.
     */
    private Boolean receiverRegistered = false;
    protected String screenName = "5-Claims";
    protected int titleResId = TextIds.claims_title;
    protected PoliciesResponse policiesResponse = null;
    /**
     * True from the moment the policy request is posted until INSURANCE_AUTOS_LIST_SUCCESS
     * arrives; the static setter below lets other code in the package clear it too.
     */
    private Boolean requestSent = false;
    protected String productName = "Claims";
    /**
     * True only when onCreate found a stored vehicle. checkVehicles resets it, and
     * showClaimCreatedMessage reads it to decide whether the success dialog gets its assistance
     * button.
     */
    protected Boolean hasVehicle = false;
    /**
     * Points at the most recently created loading screen. Each showLoading method replaces it, and
     * continueWithVehicle, hideLoadingDelayed and the list-success branch act on whichever
     * instance is current.
     */
    protected LoadingFragment loadingFragment;
    protected SpinnerPlacasFragment spinnerPlacasFragment;
    protected int loadingColorRes = ColorIds.loading_color;
    protected int loadingDrawableRes = DrawableIds.loading_image;
    protected boolean loadingConditionsShown = false;
    /**
     * Comes from one of three places: the stored current vehicle, a plate chosen in a picker, or
     * the first result of an other-vehicle lookup. continueWithVehicle opens the form only while
     * it is non-null.
     */
    protected List selectedVehicle;
    protected PlacasFragment placasFragment;
    protected OtroVehiculoFragment otroVehiculoFragment;
    /**
     * These three values are filled by succesLauchOtherVehicle once the other-vehicle screen
     * reports a lookup.
     */
    protected Integer otherVehicleId;
    protected String otherVehiclePlate;
    protected String otherVehicleCode;
    /**
     * Section name attached to every analytics event raised from this activity.
     */
    protected String eventScreen = ClaimsScreenState.SECTION_CLAIMS;
    /**
     * Phone string shown in most call dialogs; trackCallAssistance also compares button text
     * against it so those calls are reported as "#247".
     */
    protected int phoneStringRes = R.string.numeral_247_phone;
    protected DialogCallFragment callFragment;

    /**
     * Handles buttons of the plain GeneralCore dialogs, keyed by the id each dialog was opened
     * with. NO_INTERNET_ID_GO_BACK ends the activity, while the other listed ids only let the
     * dialog close.
     */
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType type, String id, String name) {
            AppLogger.e("DIALOG BUTTON");
            switch (id) {
                case "NO_INTERNET_ID_GO_BACK":
                    finish();
                    break;
                case "DIALOG_NUMERAL_247":
                    // Only the positive button starts a call; any other button on this dialog just
                    // dismisses it.
                    if (type == DialogButtonType.POSITIVE) {
                        GeneralCore.realizarLlamada(id, getBaseContext());
                    }
                    break;
                case "NO_INTERNET_ID":
                case "INSURANCE_AUTOS_CAR_NO_RESULTS_FIND":
                    break;
            }
        }
    };
    /**
     * Receives the choice from the image-source chooser and forwards it to the current upload
     * fragment. It therefore needs showSubidaArchivos to have run first, or subidaArchivosFragment
     * is null.
     */
    OnSelectImageSource imageSourceListener = new OnSelectImageSource() {
        @Override
        public void imageSourceSelected(String id) {
            switch (id) {
                case "IMAGE_SOURCE_CAMERA":
                    ClaimsMainActivity.getSubidaArchivosFragment(ClaimsMainActivity.this).launchCamera();
                    // The chooser was pushed under the upload screen's tag, so onBackPressed pops
                    // exactly one entry, the chooser, and leaves the upload screen underneath.
                    onBackPressed();
                    break;
                case "IMAGE_SOURCE_DOCS":
                    ClaimsMainActivity.getSubidaArchivosFragment(ClaimsMainActivity.this).pickPdf();
                    onBackPressed();
                    break;
                case "IMAGE_SOURCE_PHOTOS":
                    ClaimsMainActivity.getSubidaArchivosFragment(ClaimsMainActivity.this).pickImage();
                    onBackPressed();
                    break;
                case "IMAGE_SOURCE_CANCEL":
                    onBackPressed();
                    break;
            }
        }
    };
    /**
     * Attached only by showRequestFailDialog, so cancelling that dialog with back or an outside
     * tap behaves like a back press.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {

            onBackPressed();
        }
    };

    /**
     * Builds the policy-list request for the logged-in user and posts it through the view model.
     * The reply arrives later on the bus as one of the INSURANCE_AUTOS_LIST_* actions. It reads
     * userData, so it may only run after onCreate has loaded it.
     */
    private void requestPolicies() {
        if (GeneralCore.isNetworkAvailable(this)) {
            PoliciesRequest request = new PoliciesRequest();
            String uuid = UUID.randomUUID().toString();
            Header header = new Header();
            // A fresh random UUID per call gives each request its own id, alongside the current
            // date string and the fixed "app-android" channel and name.
            header.xRqUID = uuid;
            header.xDate = GeneralCore.getCurrentDateString();
            header.xChannel = "app-android";
            header.xName = "app-android";
            request.header = header;
            Body body = new Body();
            body.documentType = GeneralCore.homologateDocumentType(userData.tipoIdentificacion);
            // Numeric document numbers are round-tripped through Long, which drops leading zeros,
            // so "00123" is sent as "123". Non-numeric values are sent unchanged.
            if (GeneralCore.isNumeric(userData.numeroIdentificacion)) {
                body.documentNumber = Long.valueOf(userData.numeroIdentificacion).toString();
            } else {
                body.documentNumber = userData.numeroIdentificacion;
            }

            body.productType = 10;
            body.consultationType = 3;
            body.clientType = 2;
            request.body = body;
            viewModel.postInsuranceList(request, getBaseContext());
            // The flag is set only after a request has actually been posted; the offline branch
            // below leaves it untouched.
            requestSent = true;
        } else {
            // With no network, the dialog id NO_INTERNET_ID_GO_BACK makes dialogListener finish
            // the activity once the user accepts.
            GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID_GO_BACK", getResources().getString(R.string.aceptar_dialog_button), "",
                    dialogListener, false, null);
        }
    }

    /**
     * These package-level static accessors expose private fields and methods of a given instance
     * to other classes in the same package; each one only reads or writes the named member.
     */
    static DialogInterface.OnCancelListener getCancelListener(ClaimsMainActivity claimsMainActivity) {
        return claimsMainActivity.cancelListener;
    }

    static DialogWindowInterface getDialogListener(ClaimsMainActivity claimsMainActivity) {
        return claimsMainActivity.dialogListener;
    }

    static ClaimsSubidaArchivosFragment getSubidaArchivosFragment(ClaimsMainActivity claimsMainActivity) {
        return claimsMainActivity.subidaArchivosFragment;
    }

    static ArrayList getClaimsList(ClaimsMainActivity claimsMainActivity) {
        return claimsMainActivity.claimsList;
    }

    static LinearLayout getLoadingLayout(ClaimsMainActivity claimsMainActivity) {
        return claimsMainActivity.loadingLayout;
    }

    static LinearLayout getLayoutContent(ClaimsMainActivity claimsMainActivity) {
        return claimsMainActivity.layoutContent;
    }

    static void setRequestSent(ClaimsMainActivity claimsMainActivity, Boolean bl) {
        claimsMainActivity.requestSent = bl;
    }

    static void setClaimsList(ClaimsMainActivity claimsMainActivity, ArrayList arrayList) {
        claimsMainActivity.claimsList = arrayList;
    }

    static void showClaimCreatedNavigation(ClaimsMainActivity claimsMainActivity) {
        claimsMainActivity.showClaimCreatedMessage();
    }

    /**
     * Must run after setContentView and before setupToolbar, which uses these references. The back
     * button is the only view here wired to onClick.
     */
    private void bindViews() {
        layoutContent = findViewById(FormViewIds.layout_toolbar);
        toolbar = findViewById(R.id.toolbar_core);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        titleToolbar = findViewById(R.id.title_toolbar);
        closeButtonToolbar = findViewById(R.id.close_button_toolbar);
        fragmentContainer = findViewById(FormViewIds.fragment_container);
        loadingLayout = findViewById(FormViewIds.loading_layout);
    }

    /**
     * Builds the final success dialog after a claim is created, whether or not the document upload
     * worked, since every CREATEDOCUMENT action also lands here. It reads subidaArchivosFragment,
     * so the upload step must exist.
     */
    private void showClaimCreatedMessage() {
        // Removes the top entry before pushing the dialog, so the dialog sits where that screen
        // was.
        this.getSupportFragmentManager().popBackStackImmediate();
        String formPhone = GeneralCore.getFormPhone(this.getBaseContext());
        // The secondary "SOLICITAR ASISTENCIA" button appears only when the flow did not start
        // from a stored vehicle; otherwise the empty text leaves the dialog with one button.
        String string = this.hasVehicle != false ? "" : "SOLICITAR ASISTENCIA";
        // With no attached files the plain message is used, otherwise the with-files message. In
        // both, each "##" is replaced by the form phone. The tag CLAIM_CREATE_SUCCESS_ID decides
        // what the buttons do in onCallFragmentAction.
        if (this.subidaArchivosFragment.getFileCount() == 0) {
            this.showCallDialog(this.getResources().getString(TextIds.claim_created_message).replace("##", formPhone), this.getResources().getString(R.string.aceptar_dialog_button), string, this.getResources().getString(this.phoneStringRes), "CLAIM_CREATE_SUCCESS_ID");
        } else {
            this.showCallDialog(this.getResources().getString(TextIds.claim_created_with_files_message).replace("##", formPhone), this.getResources().getString(R.string.aceptar_dialog_button), string, this.getResources().getString(this.phoneStringRes), "CLAIM_CREATE_SUCCESS_ID");
        }
    }

    @Override
    public void onNotificationLinkClick(String recordId, Notification notificationUid, Notification abstractTextRequestError) {

    }

    @Override
    public void onNotificationSelected(int position, Notification notification) {

    }

    /**
     * Called by the plate pickers with the chosen policy item; storing it first lets
     * continueWithVehicle open the form for it.
     */
    @Override
    public void continueFormCarPlate(List selectedVehicle) {
        this.selectedVehicle = selectedVehicle;
        this.continueWithVehicle();
    }

    /**
     * Pushes a new loading screen in its conditions mode, passing the login and internet-error
     * flags through to it. It is used by onCreate for both logged-in users and guests. Closing it
     * calls onDialogLoadingCloseClicked, which leads to checkVehicles. A null vehicle keeps the
     * current selection.
     */
    public void showLoadingConditions(List selectedVehicle, String otherVehiclePlate, String otherVehicleCode, String insuredDocumentNumber, boolean isLogeUser, boolean hasInternetError) {
        AppLogger.e("mostrarCondiciones");
        if (selectedVehicle != null) {
            this.selectedVehicle = selectedVehicle;
        }
        this.loadingFragment = LoadingFragment.newInstance();
        this.loadingConditionsShown = true;
        this.loadingFragment.init(this, isLogeUser, hasInternetError, this.getResources().getDrawable(this.loadingDrawableRes), "", "", this.getResources().getColor(this.loadingColorRes), true, 0, false);
        this.onPushNewFragment(this.loadingFragment, "FRAGMENT_LOADING");
    }

    /**
     * Pushes a loading screen in vehicle mode while an other-vehicle lookup is pending. The lookup
     * result then arrives in validatePost, which either continues to the form or shows an error.
     */
    public void showLoadingForVehicle(List selectedVehicle, String otherVehiclePlate, String otherVehicleCode, String insuredDocumentNumber) {
        if (selectedVehicle != null) {
            this.selectedVehicle = selectedVehicle;
        }
        this.loadingFragment = LoadingFragment.newInstance();
        this.loadingConditionsShown = false;
        this.loadingFragment.init(this, false, false, this.getResources().getDrawable(this.loadingDrawableRes), "", "", this.getResources().getColor(this.loadingColorRes), false, 0, true);
        // Posted before the push; the deferred check hides the toolbar only if the loading
        // fragment is visible when it runs. onBackStackChanged also hides it for this tag.
        this.hideLoadingDelayed(0);
        this.onPushNewFragment(this.loadingFragment, "FRAGMENT_LOADING");
    }

    /**
     * Pushes a loading screen while a claim is being created and makes sure the toolbar is shown.
     */
    public void showLoadingForCreate(String hasInternetError) {
        this.loadingFragment = LoadingFragment.newInstance();
        AppLogger.e("LOADING antes de crear siniestro");
        this.showLoadingDelayed(0);
        this.loadingFragment.init(this, false, false, this.getResources().getDrawable(this.loadingDrawableRes), "", "", this.getResources().getColor(this.loadingColorRes), false, 0, true);
        // This tag has no case in onBackStackChanged or onBackPressed, so pushing it leaves
        // toolbar visibility alone and a back press on it does nothing.
        this.onPushNewFragment(this.loadingFragment, "FRAGMENT_LOADING_CREATE");
    }

    /**
     * Shows the error text reported by the other-vehicle screen. Both dialog buttons for
     * OTRO_VEHICULO_ERROR_ID pop just the dialog.
     */
    @Override
    public void errorLauchOtherVehicle(String error) {
        this.showCallDialog(error, this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", this.getResources().getString(R.string.numeral_247_phone), "OTRO_VEHICULO_ERROR_ID");
    }

    @Override
    public void succesLauchOtherVehicle(Integer otherVehicleId, String otherVehiclePlate, String otherVehicleCode) {
        this.otherVehicleId = otherVehicleId;
        this.otherVehiclePlate = otherVehiclePlate;
        this.otherVehicleCode = otherVehicleCode;
        GeneralCore.hideSoftKeyboard(this);
        // Passing null keeps whatever vehicle is already selected; the lookup result decides the
        // vehicle later.
        this.showLoadingForVehicle(null, this.otherVehicleId.toString(), this.otherVehicleCode, "");
    }

    /**
     * Shows the custom toolbar row, hides the close button and installs the toolbar as action bar.
     * The built-in title is switched off so only the title TextView shows the claims title.
     */
    public void setupToolbar() {
        this.layoutContent.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        titleToolbar.setText(getResources().getString(TextIds.claims_title));
        closeButtonToolbar.setVisibility(View.GONE);
        setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Starts the step-status request for one claim and shows the loading overlay. The reply comes
     * back as INSURANCE_CLAIMS_ENEP_* on the bus. It reads userData, so only the logged-in path
     * can use it.
     */
    public void requestClaimStatus(Siniestro item) {
        if (GeneralCore.isNetworkAvailable(this)) {
            this.loadingLayout.setVisibility(View.VISIBLE);
            String numeroDeExpediente = item.getNumeroDeExpediente();
            String identificacion = this.userData.numeroIdentificacion;
            String tipoIdentificacion = this.userData.tipoIdentificacion;
            this.viewModel.getNewClaimStepStatus(numeroDeExpediente, identificacion, tipoIdentificacion, this);
            // Stored for the timeline header; a case number of 123 gives " No.: 123".
            this.expedienteText = " No.: " + item.getNumeroDeExpediente();
            this.coverage = item.getCobertura();
        } else {
            GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
        }
    }

    /**
     * Sends an analytics event with buttonType as the result parameter, through ClaimsScreenState.
     */
    protected void trackEvent(String screen, String section, String buttonType, String status) {
        HashMap dataList = new HashMap<>();
        dataList.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, buttonType);
        // Only the claim-creation event adds form and file details, and it reads both
        // formularioFragment and subidaArchivosFragment, so it may only be raised after both steps
        // were shown.
        if (screen.equals("evt_Create_claim")) {
            dataList.put(ClaimsScreenState.PARAM_FORM, this.formularioFragment.getSelectedRadioText());
            dataList.put(ClaimsScreenState.PARAM_FILES, this.subidaArchivosFragment.getThirdPartyInvolvedLabel());
        }
        ClaimsScreenState.tagEvent(this.getAnalytics(), screen, this, section, dataList, userData);
    }

    /**
     * Normalises the dialled target before reporting: the dialog id or the configured phone text
     * both become "#247". The status argument is sent as the call reason, which
     * onCallFragmentAction fills with screenName.
     */
    public void trackCallAssistance(String section, String buttonText, String status) {
        if (buttonText.equals("DIALOG_NUMERAL_247") || buttonText.equals(this.getResources().getString(this.phoneStringRes))) {
            buttonText = "#247";
        }
        HashMap dataList = new HashMap<>();
        dataList.put(ClaimsScreenState.PARAM_PHONE, buttonText);
        dataList.put(ClaimsScreenState.PARAM_CALL_REASON, status);
        ClaimsScreenState.tagEvent(this.getAnalytics(), "evt_Call_assistance_line", this, section, dataList, userData);
    }

    public void trackVisitedView(String section) {
        ClaimsScreenState.tagEvent(this.getAnalytics(), "evt_General_visited_view", this, section, null, userData);
    }

    /**
     * Asks the view model for the user's claims and shows the loading overlay. Success arrives as
     * INSURANCE_CLAIMS_LIST_SUCCESS, which fills claimsList and opens the list screen. It is also
     * run again from the footer through onClickFooter.
     */
    public void loadClaimsList() {
        if (GeneralCore.isNetworkAvailable(this)) {
            this.loadingLayout.setVisibility(View.VISIBLE);
            GetClaimRequest claimRequest = new GetClaimRequest();
            customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimRequest.Body body = new customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimRequest.Body();
            String identificacion = userData.tipoIdentificacion;
            // The query key joins document type and number with a dash, so type "A" and number
            // "123" give "A-123".
            String consulta = userData.tipoIdentificacion + "-" + userData.numeroIdentificacion;
            this.viewModel.getClaimsList(consulta, getBaseContext());
        } else {
            GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
        }
    }

    /**
     * Makes the toolbar row visible after n milliseconds through a Handler on the calling thread's
     * looper. Even n of 0 defers the change until the current callback has returned.
     */
    public void showLoadingDelayed(int n) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClaimsMainActivity.this.layoutContent.setVisibility(View.VISIBLE);
            }
        }, n);
    }

    /**
     * Picks the vehicle screen from the stored policy list, using only logged-in data. An empty
     * list, a null list or a guest goes to the other-vehicle entry. One to three policies show
     * plate buttons, and more than three show the spinner.
     */
    public void checkVehicles() {
        hasVehicle = false;
        if (TimeoutManager.isLogedUser(this)) {
            this.policiesResponse = GeneralCore.getListAutosInsurance(this);
            if (this.policiesResponse.body.list != null) {
                AppLogger.e("Cantidad placas: " + this.policiesResponse.body.list.size());
                int size = this.policiesResponse.body.list.size();
                // For example, two policies show the plate buttons and five show the spinner.
                if (size == 0) {
                    showOtroVehiculo();
                } else if (size >= 1 && size <= 3) {
                    showPlates();
                } else if (size > 3) {
                    showSpinnerPlates();
                }
            } else {
                showOtroVehiculo();
            }
        } else {
            showOtroVehiculo();
        }
    }

    /**
     * Ends the flow reporting RESULT_CANCELED to the caller, the same result most exits below use.
     */
    public void closeWithResult() {
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    /**
     * Wrapped in runOnUiThread because bus events may arrive off the main thread. The dialog shows
     * the request-error text under NO_INTERNET_ID, which dialogListener only closes.
     */
    public void showNoInternetError() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GeneralCore.showDialog(ClaimsMainActivity.this, ClaimsMainActivity.this.getParent(),
                        ClaimsMainActivity.this.getResources().getString(TextIds.request_error_message),
                        "NO_INTERNET_ID",
                        ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                        "", ClaimsMainActivity.getDialogListener(ClaimsMainActivity.this), false, "");
            }
        });
    }

    /**
     * Same as above, but with the request-fail text and cancelListener attached, so cancelling the
     * dialog acts as a back press.
     */
    public void showRequestFailDialog() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                GeneralCore.showDialogCancel(ClaimsMainActivity.this, ClaimsMainActivity.this.getParent(),
                        ClaimsMainActivity.this.getResources().getString(TextIds.request_fail_message),
                        "NO_INTERNET_ID",
                        ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                        "", ClaimsMainActivity.getDialogListener(ClaimsMainActivity.this), false, "",
                        ClaimsMainActivity.getCancelListener(ClaimsMainActivity.this));
            }
        });
    }

    /**
     * Hides the overlay and opens a call dialog tagged INSURANCE_AUTOS_CAR_ERROR. Its OK button
     * clears the stored vehicle and ends with RESULT_CANCELED; its cancel button ends with
     * RESULT_FIRST_USER.
     */
    public void showServiceError() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ClaimsMainActivity.this.loadingLayout.setVisibility(LinearLayout.GONE);
                ClaimsMainActivity.this.showCallDialog(ClaimsMainActivity.this.getResources().getString(R.string.msg_service_error_generic),
                        ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "",
                        ClaimsMainActivity.this.getResources().getString(R.string.numeral_247_phone), "INSURANCE_AUTOS_CAR_ERROR");
            }
        });
    }

    /**
     * Handles a lookup that found no usable vehicle. Guests, recognised by a null userData, go
     * through the named attempt counter and timer kept by TimeoutManager. Logged-in users get the
     * generic service error instead.
     */
    public void handleVehicleNotFound() {
        if (userData == null) {
            AppLogger.e("Entré a error consulta");
            this.screenName = "Llamada por consulta fallida otro vehículo";
            this.trackEvent("evt_Consult_another_vehicle", eventScreen, "Sin resultados", "206");
            Long limit = ConstantListCore.OTRO_VEHICULO_LIMIT;
            // Reads the stored attempt count before anything is changed; mode 3 is used as the
            // counter read and mode 2 as the timer read.
            Long counter = TimeoutManager.verifyNamedTimer(3, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this, limit);
            // Both readings are taken before the reset and the update below, and timer is
            // never read again, so the block check below uses the timer as it stood before this
            // attempt was counted.
            Long timer = TimeoutManager.verifyNamedTimer(2, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this, limit);

            // With three or more attempts on record and a timer reading that is not negative, the
            // named timer is reset before this attempt is counted.
            if (counter >= 3 && timer >= 0) {
                TimeoutManager.verifyNamedTimer(0, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this.getBaseContext(), limit);
            }
            TimeoutManager.verifyNamedTimer(1, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this.getBaseContext(), limit);
            counter = TimeoutManager.verifyNamedTimer(3, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this, limit);
            // The counter is read again after the mode-1 call above, so this attempt is included.
            // The block dialog appears only when that count is at least 3 and the earlier timer
            // reading was negative; otherwise the plain no-results dialog is shown.
            if (counter >= 3 && timer < 0) {
                AppLogger.e("If 1");
                // remaining block time in minutes, capped at the limit
                Long diferencia = ((timer / 60000) * -1) + 1;
                // Integer division truncates toward zero: a timer of -125000 ms gives -2, then 2,
                // plus 1, so 3 minutes. The cap keeps the shown figure from exceeding the limit
                // expressed in minutes.
                if (diferencia > (limit / 60000)) {
                    diferencia = limit / 60000;
                }
                // Every "30" in the message text is swapped for the computed minute count. The tag
                // OTRO_VEHICULO_ERROR_BLOQUEO makes both buttons pop just the dialog.
                this.showCallDialog(this.getResources().getString(R.string.msg_no_other_car).replace("30", diferencia.toString()),
                        this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", this.getResources().getString(R.string.numeral_247_phone),
                        "OTRO_VEHICULO_ERROR_BLOQUEO");
            } else {
                AppLogger.e("If 2");
                // The no-results dialog uses an id that dialogListener ignores, so it simply
                // closes.
                GeneralCore.showDialog(ClaimsMainActivity.this, ClaimsMainActivity.this,
                        ClaimsMainActivity.this.getResources().getString(R.string.msg_no_other_car_no_call), "INSURANCE_AUTOS_CAR_NO_RESULTS_FIND",
                        ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button), "",
                        ClaimsMainActivity.this.dialogListener, false, null);
            }
        } else {
            this.showServiceError();
        }
    }

    public ArrayList getClaimsListItems() {
        return this.claimsList;
    }

    public FirebaseAnalytics getAnalytics() {
        return this.analytics;
    }

    /**
     * Deferred check that hides the toolbar row only while the current loading fragment is
     * visible; loadingFragment must be non-null when it runs.
     */
    public void hideLoadingDelayed(int n) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment.isVisible()) {
                    layoutContent.setVisibility(View.GONE);
                }
            }
        }, n);
    }

    /**
     * Refreshes the current loading screen, which therefore must exist, and opens the claim form
     * only if a vehicle is selected. With no selection only the refresh happens.
     */
    public void continueWithVehicle() {
        this.loadingFragment.refresh();
        if (this.selectedVehicle != null) {
            AppLogger.e("Entré Lanzar Formulario");
            this.showFormularioFragment(this.selectedVehicle, this.otherVehiclePlate, this.otherVehicleCode);
        }
    }

    /**
     * Runs after every push and pop, including immediate pops. It reads the top entry's name.
     * Loading hides the toolbar row and the three vehicle pickers show it; every other tag leaves
     * it as it was.
     */
    @Override
    public void onBackStackChanged() {
        String name = this.getSupportFragmentManager().getBackStackEntryAt(this.getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        AppLogger.e("Tag Changed: " + name);

        switch (name) {
            case "FRAGMENT_LOADING":
                this.layoutContent.setVisibility(View.GONE);
                break;
            case "FRAGMENT_MAIN_SPINNER_PLATES":
            case "FRAGMENT_MAIN_PLATES":
            case "FRAGMENT_OTRO_VEHICULO":
                this.layoutContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Creates a new call dialog on each call and pushes it under FRAGMENT_CALL. Its buttons report
     * back through onCallFragmentAction with the given tag, which chooses the follow-up.
     */
    public void showCallDialog(String message, String mainButtonText, String secondaryButtonText, String phone, String tag) {
        this.callFragment = DialogCallFragment.newInstance(this, message, mainButtonText, secondaryButtonText, phone, tag);
        this.onPushNewFragment(this.callFragment, "FRAGMENT_CALL");
    }

    /**
     * Back behaviour depends on the top entry's tag. The vehicle pickers and the activity tag end
     * the flow. Form, timeline, third-party, upload and list pop themselves. Other tags, such as
     * call dialogs and loading screens, ignore back while more than one entry exists.
     */
    @Override
    public void onBackPressed() {
        // With one entry or none left, back always ends the activity with RESULT_CANCELED.
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            String name = this.getSupportFragmentManager().getBackStackEntryAt(this.getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            AppLogger.e("BACK: " + name);
            GeneralCore.hideSoftKeyboard(this);
            switch (name) {
                case "ACTIVITY_CLAIMS_MAIN":
                case "FRAGMENT_MAIN_SPINNER_PLATES":
                case "FRAGMENT_MAIN_PLATES":
                case "FRAGMENT_OTRO_VEHICULO":
                    this.setResult(Activity.RESULT_CANCELED);
                    this.finish();
                    break;
                case "FRAGMENT_CLAIMS_FORMULARIO":
                    // Guests pop two extra entries before falling through, so three entries go in
                    // all; logged-in users pop only the form.
                    if (!TimeoutManager.isLogedUser(this)) {
                        this.getSupportFragmentManager().popBackStackImmediate();
                        this.getSupportFragmentManager().popBackStackImmediate();
                    }
                    // falls through to pop the current entry as well
                case "HALLMARKS_FRAGMENT_MAIN":
                case "FRAGMENT_CLAIMS_TERCERO":
                case "FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS":
                case "FRAGMENT_CLAIMS_MAIN":
                    this.getSupportFragmentManager().popBackStackImmediate();
                    break;
            }
        } else {
            this.setResult(Activity.RESULT_CANCELED);
            this.finish();
        }
    }

    /**
     * Handles the three call-dialog buttons. The phone button reports the call and dials the
     * number. OK and cancel then act on the dialog's tag, and differ only for the two tags that
     * end the activity.
     */
    @Override
    public void onCallFragmentAction(Integer action, String number, String tag) {
        AppLogger.e("onCallFragmentAction actio: " + tag);
        if (action == ConstantListCore.FRAGMENT_CALL_BUTTON_PHONE) {
            this.trackCallAssistance(this.eventScreen, number, this.screenName);
            GeneralCore.realizarLlamada(number, this);
        } else if (action == ConstantListCore.FRAGMENT_CALL_BUTTON_OK) {
            switch (tag) {
                case "OTRO_VEHICULO_ERROR_ID":
                    // popBackStack is asynchronous, unlike the immediate pops used for the other
                    // tags, so here the dialog is removed after this callback returns.
                    this.getSupportFragmentManager().popBackStack();
                    break;
                case "ERROR_CONSULTA_OTRO_VEHICULO":
                case "OTRO_VEHICULO_ERROR_BLOQUEO":
                    this.getSupportFragmentManager().popBackStackImmediate();
                    break;
                case "INSURANCE_AUTOS_CAR_ERROR":
                case "CLAIM_CREATE_SUCCESS_ID":
                    // OK clears the stored current vehicle before leaving, so the next launch
                    // starts from vehicle selection instead of reopening the form.
                    GeneralCore.setCurrentVehicule(this.getBaseContext(), null);
                    this.setResult(Activity.RESULT_CANCELED);
                    this.finish();
                    break;
                case "FRAGMENT_CLAIMS_FORMULARIO":
                    this.showLoadingDelayed(0);
                    break;
                case "CLAIM_CREATE_ERROR_ID":
                    // Pops the dialog and then the entry beneath it.
                    this.getSupportFragmentManager().popBackStackImmediate();
                    this.getSupportFragmentManager().popBackStackImmediate();
                    break;
            }
        } else if (action == ConstantListCore.FRAGMENT_CALL_BUTTON_CANCEL) {
            switch (tag) {
                case "OTRO_VEHICULO_ERROR_ID":
                    this.getSupportFragmentManager().popBackStack();
                    break;
                case "ERROR_CONSULTA_OTRO_VEHICULO":
                case "OTRO_VEHICULO_ERROR_BLOQUEO":
                    this.getSupportFragmentManager().popBackStackImmediate();
                    break;
                case "INSURANCE_AUTOS_CAR_ERROR":
                case "CLAIM_CREATE_SUCCESS_ID":
                    // Cancel keeps the stored vehicle and returns RESULT_FIRST_USER, which lets
                    // the caller tell this exit apart from OK.
                    this.setResult(Activity.RESULT_FIRST_USER);
                    this.finish();
                    break;
                case "FRAGMENT_CLAIMS_FORMULARIO":
                    this.showLoadingDelayed(0);
                    break;
                case "CLAIM_CREATE_ERROR_ID":
                    this.getSupportFragmentManager().popBackStackImmediate();
                    this.getSupportFragmentManager().popBackStackImmediate();
                    break;
            }

        }
    }

    @Override
    public void onClickFooter() {
        // Footer taps reload the claims list from the service.
        this.loadClaimsList();
    }

    @Override
    public void onClick(View view) {
        // Both checks run for every click, but a view has a single id, so at most one branch
        // fires.
        if (view.getId() == R.id.back_button) {
            this.onBackPressed();
        }
        if (view.getId() == FormViewIds.button_web_claims) {
            openUrl("https://insurer.example/RadicadorSiniestros");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_claims_main);
        this.getSupportFragmentManager().addOnBackStackChangedListener(this);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        viewModel.setContext(this);
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.bindViews();
        this.setupToolbar();
        GeneralCore.setCurrentActivity(this, "ACTIVITY_CLAIMS_MAIN");
        // A vehicle stored by an earlier pass skips selection and opens the form directly. In that
        // case the form is the only entry, so back ends the activity.
        this.selectedVehicle = GeneralCore.getCurrentVehicle(this);

        if (this.selectedVehicle == null) {
            if (TimeoutManager.isLogedUser(this)) {
                // For logged-in users the session timer starts, user data is loaded and the visit
                // is recorded before the policy request, which needs userData.
                SessionTimeOut.getInstance().timer(0, this);
                this.userData = TimeoutManager.getUserName(this);
                GeneralCore.registerRecentActivity(this, "Siniestros", "autos", this.userData.numeroIdentificacion);
                this.showLoadingConditions(null, "", "", null, true, false);
                this.requestPolicies();
            } else {
                // Guests get the loading screen with its internet-error flag set and no request is
                // sent; userData stays null.
                this.showLoadingConditions(null, "", "", null, false, true);
            }
        } else {
            this.hasVehicle = true;
            // The stored vehicle supplies the insured document type and number passed to the form.
            this.showFormularioFragment(this.selectedVehicle, this.selectedVehicle.insuredDocumentType, this.selectedVehicle.insuredDocumentNumber);
        }
    }

    @Override
    public void onDialogLoadingCloseClicked() {
        // When the loading screen is closed, the stored policy list decides which vehicle screen
        // comes next.
        this.checkVehicles();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means bus results posted while the activity is paused are not
        // delivered to validatePost.
        if (this.receiverRegistered) {
            App.getInstance().getRepository().getBus().unregister(this);
            this.unregisterReceiver(this.connectReceiver);
            this.receiverRegistered = false;
        }
    }

    @Override
    public void onPushNewFragment(Fragment fragment, String replaceFragment) {
        if (!fragment.isAdded()) {
            Log.d("ACTIVITY_CLAIMS_MAIN", fragment.getClass().getCanonicalName());
            if (!replaceFragment.equals("FRAGMENT_CLAIMS_MAIN")) {
                this.getSupportFragmentManager().beginTransaction().addToBackStack(replaceFragment).add(FormViewIds.fragment_container, fragment, replaceFragment).commit();
            } else {
                this.getSupportFragmentManager().beginTransaction().addToBackStack(replaceFragment).add(FormViewIds.fragment_container, fragment, replaceFragment).commit();
            }
        }
    }

    @Override
    public void onLaunchOtherVehicle() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!this.receiverRegistered) {
            App.getInstance().getRepository().getBus().register(this);
            // Listens for connectivity-change broadcasts through ConnectBroadcastReceiver for as
            // long as the activity is resumed.
            this.registerReceiver(this.connectReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            this.receiverRegistered = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void showClaimsListFragment() {
        // A single list fragment is created once and reused; if it is still on the stack, pushing
        // it again is skipped.
        if (this.claimsListFragment == null) {
            this.claimsListFragment = ClaimsListFragment.newInstance();
        }
        this.onPushNewFragment(this.claimsListFragment, "FRAGMENT_CLAIMS_MAIN");
    }

    public void showFormularioFragment(List vehicle, String insuredDocumentType, String insuredDocumentNumber) {
        // Builds a new form on every call. The two document values reach it as PARAM_TIPDOC and
        // PARAM_NUMDOC arguments.
        this.formularioFragment = ClaimsFormularioFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_TIPDOC", insuredDocumentType);
        bundle.putString("PARAM_NUMDOC", insuredDocumentNumber);
        this.formularioFragment.setArguments(bundle);
        // Stores the vehicle as the current one, which onCreate reads on the next launch; it stays
        // until an OK on a finishing dialog clears it.
        GeneralCore.setCurrentVehicule(this, vehicle);
        this.onPushNewFragment(this.formularioFragment, "FRAGMENT_CLAIMS_FORMULARIO");
    }

    /**
     * Builds the status timeline from the stored step-status response. The list holds copies of
     * the received notifications followed by placeholders for steps with no notification. It then
     * configures the reused timeline fragment with the case number and coverage saved by
     * requestClaimStatus.
     */
    public void showEnepStatus() {
        if (this.hallmarksFragment == null) {
            this.hallmarksFragment = HallmarksMainFragment.newInstance();
        }
        NewGetStatusResponse responseBody = GeneralCore.getEnepClaims(this);
        int index;
        Notification notificationItem;
        NewGetStatusResponse auxResponse;
        int index2;
        // With no notifications in the response, nothing is built or pushed.
        if (responseBody.body.notificaciones != null) {
            auxResponse = new NewGetStatusResponse();
            auxResponse.body = new customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Body();
            auxResponse.body.notificaciones = new ArrayList();
            index2 = 0;
            while (index2 < responseBody.body.notificaciones.size()) {
                Notification givenNotificationItem = responseBody.body.notificaciones.get(index2);
                Notification newNotificationItem = new Notification();
                newNotificationItem.idPaso = givenNotificationItem.idPaso;
                newNotificationItem.descripcionPaso = givenNotificationItem.descripcionPaso;
                newNotificationItem.idEvento = givenNotificationItem.idEvento;
                newNotificationItem.titulo = givenNotificationItem.titulo;
                newNotificationItem.idEvento = givenNotificationItem.idEvento;
                newNotificationItem.mensaje = givenNotificationItem.mensaje;
                newNotificationItem.fecha = givenNotificationItem.fecha;
                // Only the last received notification is marked "X" as the current state; with
                // three notifications, index 2 gets "X" and the others "".
                if (index2 == responseBody.body.notificaciones.size() - 1) {
                    newNotificationItem.estadoActual = "X";
                } else {
                    newNotificationItem.estadoActual = "";
                }
                auxResponse.body.notificaciones.add(newNotificationItem);
                ++index2;
            }

            // add the steps that have no notification yet
            for (index = 0; index < responseBody.body.pasos.size(); ++index) {
                // index2 is reused as a found flag: it starts at 1 and drops to 0 when any copied
                // notification has this step's idPaso. With steps 1 to 4 and notifications for
                // steps 1 and 2, placeholders are appended for steps 3 and 4.
                index2 = 1;
                for (int index3 = 0; index3 < auxResponse.body.notificaciones.size(); ++index3) {
                    if (auxResponse.body.notificaciones.get(index3).idPaso == responseBody.body.pasos.get(index).idPaso) {
                        index2 = 0;
                    }
                }
                if (index2 != 0) {
                    Paso stepItem = responseBody.body.pasos.get(index);
                    notificationItem = new Notification();
                    notificationItem.idPaso = stepItem.idPaso;
                    notificationItem.descripcionPaso = stepItem.descripcion;
                    // A pending step has no event: 0, as HallmarksMainFragment sorts by idEvento
                    // (it puts the steps in idPaso order afterwards).
                    notificationItem.idEvento = 0;
                    auxResponse.body.notificaciones.add(notificationItem);
                }
            }
            this.claimTitle = this.getResources().getString(TextIds.claims_title);
            // configure runs even when the fragment is already on the stack, though the push after
            // it is then skipped.
            this.hallmarksFragment.configure(this.expedienteText, auxResponse, this, true, this.coverage, false, false);
            this.onPushNewFragment(this.hallmarksFragment, "HALLMARKS_FRAGMENT_MAIN");
        }
    }

    public void showSpinnerPlates() {
        // Built and configured only once with the product title, continue text and footer, with
        // the other-vehicle option hidden; later calls reuse it.
        if (this.spinnerPlacasFragment == null) {
            this.spinnerPlacasFragment = SpinnerPlacasFragment.newInstance(this, this.getResources().getString(this.titleResId), this.productName);
            this.spinnerPlacasFragment.setTextButtonContinue(this.getResources().getString(R.string.button_continue));
            this.spinnerPlacasFragment.hideOtroVehiculo();
            this.spinnerPlacasFragment.showFooter();
            this.spinnerPlacasFragment.setTextFooter(this.getResources().getString(TextIds.footer_text));
        }
        this.onPushNewFragment(this.spinnerPlacasFragment, "FRAGMENT_MAIN_SPINNER_PLATES");
    }

    public void showPlates() {
        // Same as the spinner picker, minus the continue text; the instance is kept for reuse.
        if (this.placasFragment == null) {
            this.placasFragment = PlacasFragment.newInstance(this, this.getResources().getString(this.titleResId), this.productName);
            this.placasFragment.hideOtroVehiculo();
            this.placasFragment.showFooter();
            this.placasFragment.setTextFooter(this.getResources().getString(TextIds.footer_text));
        }
        this.onPushNewFragment(this.placasFragment, "FRAGMENT_MAIN_PLATES");
    }

    public void showOtroVehiculo() {
        // Created once and reused. validatePost calls eliminarFoco on it after car lookups, so it
        // must exist by then.
        if (this.otroVehiculoFragment == null) {
            this.otroVehiculoFragment = OtroVehiculoFragment.newInstance(this);
        }
        this.onPushNewFragment(this.otroVehiculoFragment, "FRAGMENT_OTRO_VEHICULO");
    }

    public void showSubidaArchivos(Bundle bundle) {
        // Each call creates a new upload fragment and replaces the reference. The image chooser,
        // trackEvent and the upload on claim success all use that reference.
        this.subidaArchivosFragment = ClaimsSubidaArchivosFragment.newInstance();
        this.subidaArchivosFragment.setArguments(bundle);
        GeneralCore.hideSoftKeyboard(this);
        this.onPushNewFragment(this.subidaArchivosFragment, "FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS");
    }

    public void showTercero(Bundle bundle) {
        // A new third-party step is created each time, with its arguments supplied by the caller.
        this.terceroFragment = ClaimsTerceroFragment.newInstance();
        this.terceroFragment.setArguments(bundle);
        GeneralCore.hideSoftKeyboard(this);
        this.onPushNewFragment(this.terceroFragment, "FRAGMENT_CLAIMS_TERCERO");
    }

    public void showImageSourceDialog() {
        // Pushed under the upload screen's tag, so back and every chooser option pop only this
        // chooser.
        this.imageSourceFragment = ImageSourceFragment.newInstance(this.imageSourceListener);
        GeneralCore.hideSoftKeyboard(this);
        this.onPushNewFragment(this.imageSourceFragment, "FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS");
    }

    @Subscribe
    public void validatePost(String action) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ClaimsMainActivity.this.loadingLayout.setVisibility(LinearLayout.GONE);
                switch (action) {

                    case "INSURANCE_AUTOS_CAR_SUCCESS":
                    case "INSURANCE_AUTOS_CAR_PLATE_COVERAGE_ASSIGNED":
                    case "INSURANCE_AUTOS_CAR_PLATE_PRIVATE_SERVICE":
                    case "INSURANCE_AUTOS_NON_LIGHT_CAR":
                    case "INSURANCE_AUTOS_CAR_PLATE_FREE_TRANSIT":
                        // The lookup replies re-read the stored list. An empty list counts as not
                        // found. Only the first item's notApplyService is compared with
                        // productName to detect a plate with no coverage for this product.
                        ClaimsMainActivity.this.policiesResponse = GeneralCore.getListAutosInsurance(ClaimsMainActivity.this.getBaseContext());
                        if (ClaimsMainActivity.this.policiesResponse.body.list != null) {
                            if (ClaimsMainActivity.this.policiesResponse.body.list.size() == 0) {
                                ClaimsMainActivity.this.showLoadingDelayed(0);
                                AppLogger.e("INSURANCE_AUTOS_CAR_SUCCESS SIZE 0");
                                ClaimsMainActivity.this.handleVehicleNotFound();
                            } else if (ClaimsMainActivity.this.policiesResponse.body.list.get(0).notApplyService.equals(ClaimsMainActivity.this.productName)) {
                                ClaimsMainActivity.this.showLoadingDelayed(0);
                                // Two entries are popped before the no-coverage dialog, so it
                                // replaces what they held.
                                ClaimsMainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                                ClaimsMainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                                ClaimsMainActivity.this.trackEvent("evt_Consult_another_vehicle", eventScreen, "Placa sin cobertura", "206");
                                ClaimsMainActivity.this.showCallDialog(ClaimsMainActivity.this.getResources().getString(R.string.msg_no_other_car_no_coverage_assigned), ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "",
                                        ClaimsMainActivity.this.getResources().getString(phoneStringRes), "ERROR_CONSULTA_OTRO_VEHICULO");
                            } else {
                                ClaimsMainActivity.this.trackEvent("evt_Consult_another_vehicle", eventScreen, "Consulta exitosa", "206");
                                // A successful lookup resets the guest attempt counter, so earlier
                                // misses no longer count toward the block.
                                TimeoutManager.verifyNamedTimer(0, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", ClaimsMainActivity.this.getBaseContext(), ConstantListCore.OTRO_VEHICULO_LIMIT);
                                ClaimsMainActivity.this.selectedVehicle = ClaimsMainActivity.this.policiesResponse.body.list.get(0);
                                ClaimsMainActivity.this.continueWithVehicle();
                            }
                        } else {
                            ClaimsMainActivity.this.showLoadingDelayed(0);
                            AppLogger.e("INSURANCE_AUTOS_CAR_SUCCESS LIST NULL");
                            ClaimsMainActivity.this.handleVehicleNotFound();
                        }
                        ClaimsMainActivity.this.otroVehiculoFragment.eliminarFoco();
                        break;
                    case "INSURANCE_AUTOS_LIST_ERROR":
                    case "INSURANCE_AUTOS_LIST_FAIL_GENERAL":
                        ClaimsMainActivity.this.showServiceError();
                        break;
                    case "INSURANCE_AUTOS_CAR_NO_RESULTS_FIND":
                    case "INSURANCE_AUTOS_CAR_FAIL":
                        // Removes two entries, then applies the same guest lockout or
                        // service-error handling as an empty result.
                        ClaimsMainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                        ClaimsMainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                        AppLogger.e("INSURANCE_AUTOS_CAR_NO_RESULTS_FIND - INSURANCE_AUTOS_CAR_FAIL");
                        ClaimsMainActivity.this.handleVehicleNotFound();
                        break;
                    case "INSURANCE_CLAIMS_LIST_ERROR":
                    case "INSURANCE_CLAIMS_ENEP_ERROR":
                        ClaimsMainActivity.this.showNoInternetError();
                        break;
                    case "INSURANCE_AUTOS_CREATEDOCUMENT_ERROR":
                    // Every document-upload outcome, including errors, leads to the same success
                    // message; only the file count changes its text.
                    case "INSURANCE_AUTOS_CREATEDOCUMENT_SUCCESS":
                    case "INSURANCE_AUTOS_CREATEDOCUMENT_FAIL":
                        ClaimsMainActivity.showClaimCreatedNavigation(ClaimsMainActivity.this);
                        break;
                    case "INSURANCE_AUTOS_CAR_ERROR":
                        ClaimsMainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                        ClaimsMainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                        AppLogger.e("LLEGUE AL REGISTRO DEL MENSAJE DE ERROR");
                        ClaimsMainActivity.this.screenName = "Llamada por consulta fallida otro vehículo";
                        ClaimsMainActivity.this.trackEvent("evt_Consult_another_vehicle", eventScreen, "Error conexión BD", "206");
                        ClaimsMainActivity.this.showCallDialog(ClaimsMainActivity.this.getResources().getString(R.string.msg_service_error_generic),
                                ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "",
                                ClaimsMainActivity.this.getResources().getString(phoneStringRes), "ERROR_CONSULTA_OTRO_VEHICULO");
                        break;
                    case "INSURANCE_CLAIMS_LIST_FAIL":
                    case "INSURANCE_CLAIMS_ENEP_FAIL":
                        ClaimsMainActivity.this.showRequestFailDialog();
                        break;
                    case "INSURANCE_CLAIMS_LIST_SUCCESS":
                        NewGetClaimResponse listClaims = GeneralCore.getListClaims(ClaimsMainActivity.this.getBaseContext());
                        // A null body leaves the old list and opens nothing; otherwise the claims
                        // are copied into a fresh list.
                        if (listClaims.getBody() != null) {
                            ClaimsMainActivity.this.claimsList = new ArrayList();
                            for (int i = 0; i < listClaims.getBody().getSiniestro().size(); ++i) {
                                ClaimsMainActivity.this.claimsList.add(listClaims.getBody().getSiniestro().get(i));
                            }
                            ClaimsMainActivity.this.showClaimsListFragment();
                        }
                        break;
                    case "INSURANCE_CLAIMS_ENEP_SUCCESS":
                        ClaimsMainActivity.this.showEnepStatus();
                        break;
                    case "INSURANCE_AUTOS_CREATECLAIM_ERROR":
                        ClaimsMainActivity.this.trackEvent("evt_Create_claim", eventScreen, "Solicitud de siniestro no creada, error técnico", "206");
                        ClaimsMainActivity.this.showCallDialog(ClaimsMainActivity.this.getResources().getString(R.string.msg_service_error_generic),
                                ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button), "",
                                ClaimsMainActivity.this.getResources().getString(phoneStringRes), "CLAIM_CREATE_ERROR_ID");
                        break;
                    case "INSURANCE_AUTOS_CREATECLAIM_FAIL":
                        ClaimsMainActivity.this.trackEvent("evt_Create_claim", eventScreen, "Solicitud de siniestro no creada, error de petición", "206");
                        ClaimsMainActivity.this.showCallDialog(ClaimsMainActivity.this.getResources().getString(R.string.msg_service_error_generic),
                                ClaimsMainActivity.this.getResources().getString(R.string.aceptar_dialog_button), "",
                                ClaimsMainActivity.this.getResources().getString(phoneStringRes), "CLAIM_CREATE_ERROR_ID");
                        break;
                    case "INSURANCE_AUTOS_CREATECLAIM_SUCCESS":
                        String lastClaimID = GeneralCore.getLastClaimID(ClaimsMainActivity.this.getBaseContext());
                        AppLogger.e("CLAIM ID: " + lastClaimID);
                        // With files attached, the upload starts and its outcome returns as a
                        // CREATEDOCUMENT action; without files, the success dialog opens at once.
                        // When the stored id is empty nothing navigates, but the event below is
                        // still reported.
                        if (!"".equals(lastClaimID)) {
                            if (ClaimsMainActivity.getSubidaArchivosFragment(ClaimsMainActivity.this).getFileCount() > 0) {
                                ClaimsMainActivity.getSubidaArchivosFragment(ClaimsMainActivity.this).uploadDocuments(lastClaimID);
                            } else {
                                ClaimsMainActivity.showClaimCreatedNavigation(ClaimsMainActivity.this);
                            }
                        }
                        ClaimsMainActivity.this.trackEvent("evt_Create_claim", eventScreen, "Creación solicitud de siniestro exitosa", "200");
                        break;
                    case "INSURANCE_AUTOS_LIST_SUCCESS":
                        // The pending-request flag is cleared as soon as any policy list reply is
                        // read.
                        ClaimsMainActivity.this.requestSent = false;
                        ClaimsMainActivity.this.policiesResponse = GeneralCore.getListAutosInsurance(ClaimsMainActivity.this.getBaseContext());
                        if (ClaimsMainActivity.this.policiesResponse.body.list != null) {
                            if (ClaimsMainActivity.this.policiesResponse.body.list.size() == 0) {
                                AppLogger.e("INSURANCE_AUTOS_LIST_SUCCESS - SIZE 0");
                                ClaimsMainActivity.this.handleVehicleNotFound();
                            } else {
                                // A non-empty list updates the current loading screen's two flags
                                // instead of navigating; the next step comes when that screen is
                                // closed.
                                ClaimsMainActivity.this.loadingFragment.swapParams(false, true);
                            }
                        } else {
                            AppLogger.e("INSURANCE_AUTOS_LIST_SUCCESS - LIST NULL");
                            ClaimsMainActivity.this.handleVehicleNotFound();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void openUrl(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

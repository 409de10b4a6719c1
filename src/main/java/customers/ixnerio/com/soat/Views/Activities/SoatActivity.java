/*
 * Hosts two SOAT flows, chosen by the "option" extra: policy download and renewal with payment.
 * The renewal flow also parses a quotation JSON passed in the intent. Fragments call public
 * methods such as startPolizaListRequest, openPolizaUrl and postPaymentSession. These show the
 * loading overlay and start requests through the view model. Results arrive as string events on an
 * Otto bus, and the activity stays registered to it from onResume to onPause. Each event goes to
 * handleResultEvent on the main thread, which hides the overlay and starts the next step or shows
 * a dialog. Flags such as downloadType and retryPending carry state between steps.
 */
package customers.ixnerio.com.soat.Views.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.Cotizacion;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.GetPolicyQuotationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.Propietario;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.BodyUpdate;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.PostSessionRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.UpdateNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Soat.BodyListPolizasResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Soat.Poliza;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.MessageRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.PersonalDataConditionsFragment;
import customers.ixnerio.com.core.Views.Fragments.TermsAndConditionsFragment;
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DownloadSoatEnum;
import customers.ixnerio.com.home.Util.ExitConfirmDialog;
import customers.ixnerio.com.soat.Views.Fragments.DownloadSoatFragment;
import customers.ixnerio.com.soat.Views.Fragments.ListaPolizasFragment;
import customers.ixnerio.com.soat.Views.Fragments.RenovacionSoatFragment;
import customers.ixnerio.com.soat.Views.Fragments.WebViewFragment;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.LayoutIds;
import resources.StringIds;
import app.resources2.ViewIds;

import analytics.events.AnalyticsEvents;

import app.dialog3.DialogHelper;

public class SoatActivity extends BaseActivity
        implements OnPushingNewFragmentListener {

    /**
     * Static, so values set through setPolizaCustomerId and setPolizaDocumentId are shared by
     * every instance and outlive a single activity; fetchPolizaList reads them.
     */
    private static String polizaCustomerId = "";
    private static String polizaDocumentId = "";

    /**
     * Of the toolbar callbacks, only the user-menu action does anything: it opens the exit
     * confirmation dialog.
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
        public void onInfoClick() {

        }

        @Override
        public void onUserMenuClick() {

            FragmentManager manager = getSupportFragmentManager();
            ExitConfirmDialog dialog = new ExitConfirmDialog();
            // Not cancelable, so back presses and outside touches cannot close it; the user must
            // pick one of its two buttons.
            dialog.setCancelable(false);
            dialog.show(manager, "ExitConfirmDialog");

        }
    };

    private String customerCode;
    /**
     * Set by requestIdFromSalt and read when ID_FROM_SALT_SUCCESS arrives, to choose between the
     * list request and the URL request.
     */
    private DownloadSoatEnum downloadType;
    /**
     * Set by showDownloadSoatFragment. The next list, URL or download failure clears it and shows
     * the retry message instead of the usual error. It is also passed to ListaPolizasFragment.
     */
    private boolean retryPending = false;
    private String polizaDocument;
    private String formNumber;
    /**
     * Base64-safe form of the chosen policy URL, stored by openPolizaUrl and sent once the salt
     * step succeeds.
     */
    private String encodedPolicyUrl;
    /**
     * Set when onResume finds no repository, so startPolizaListRequest registers on the bus before
     * its first request.
     */
    private boolean busRegisterPending = false;
    private String listaPolizasJson;
    private String urlPoliza;
    private String notificationId = "";
    private String notificationUid = "";
    private ToolbarFragment toolbarFragment;
    private String flowOption;
    private FirebaseAnalytics firebaseAnalytics;
    private LogedUserData loggedUserData;
    private LinearLayout loadingLayout;
    private Axa_ViewModel axaViewModel;

    /**
     * Starts as an empty instance in onCreate and is replaced by the parsed "info" extra in the
     * renewal flow; both payment methods read it.
     */
    private GetPolicyQuotationResponse quotationResponse;
    private String quotationInfo = "";

    private RenovacionSoatFragment renovacionFragment;

    /**
     * Called after GET_URL_POLIZA_SUCCESS. It reads the URL that GeneralCore stored and downloads
     * it with the document and the form number saved by openPolizaUrl.
     */
    private void startPolizaDownload() {
        loadingLayout.setVisibility(View.VISIBLE);
        urlPoliza = GeneralCore.getUrlPoliza(this);
        axaViewModel.downloadPoliza(urlPoliza, this, polizaDocument, formNumber);
    }

    /**
     * Turns a bus event into the next step of the flow. The overlay is hidden first, and branches
     * that start another request show it again.
     */
    private void handleResultEvent(String eventName) {
        loadingLayout.setVisibility(View.GONE);

        switch (eventName) {
            case "GET_LISTA_POLIZAS_SUCCESS":
                processListaPolizas();
                break;
            
            case "GET_URL_POLIZA_SUCCESS":
                startPolizaDownload();
                break;
            
            case "DOWNLOAD_POLIZA_SUCCESS":
                HashMap properties = new HashMap<>();
                properties.put(AnalyticsEvents.message, "Descarga de soat exitoso");
                AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", this, "DESCARGA SOAT", properties, loggedUserData);

                DialogHelper.show(this, this, "Tu SOAT se descargó exitosamente.", getResources().getString(R.string.aceptar_dialog_button), true, false);
                break;
            
            case "ID_FROM_SALT_SUCCESS":
                // The chain goes on to a second request, so the overlay that was just hidden is
                // shown again.
                loadingLayout.setVisibility(View.VISIBLE);
                
                // The type recorded by the most recent requestIdFromSalt call decides which
                // request follows the salt exchange.
                switch (downloadType) {
                    case POLICY_LIST:
                        axaViewModel.getListPolizas(customerCode, polizaDocument, this);
                        break;
                    
                    case POLICY_URL:
                        axaViewModel.getUrlPoliza(encodedPolicyUrl, this);
                        break;
                }
                break;
            
            case "POST_SESSION_SUCCESS":
                // The session GUID stored by GeneralCore; a null value becomes an empty string
                // before the web view URL is built.
                String sGuid = GeneralCore.getPostSession(this);
                openPaymentWebView(sGuid == null ? "" : sGuid);
                break;
            
            // Session and salt failures all end in the same technical-difficulties dialog, with no
            // retry handling.
            case "POST_SESSION_ERROR":
            case "POST_SESSION_FAIL":
            case "ID_FROM_SALT_FAIL":
            case "ID_FROM_SALT_ERROR":
                DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_technical_difficulties), getResources().getString(R.string.aceptar_dialog_button),false, true);
                break;
            
            // This list failure gets a no-documents message, unless a retry is pending. In that
            // case the flag is cleared and the retry message is shown once.
            case "GET_LISTA_POLIZAS_FAIL_3":
                if (retryPending) {
                    retryPending = false;
                    DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_retry_on_error),
                            getResources().getString(R.string.aceptar_dialog_button),false, false);
                } else {
                    DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_no_documents_available),
                            getResources().getString(R.string.aceptar_dialog_button),false, true);
                }
                break;
            
            // The other list, URL and download failures: the retry message once after
            // showDownloadSoatFragment, the general error otherwise.
            case "GET_LISTA_POLIZAS_FAIL":
            case "GET_URL_POLIZA_FAIL":
            case "DOWNLOAD_POLIZA_FAIL":
                if (retryPending) {
                    retryPending = false;
                    DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_retry_on_error),
                            getResources().getString(R.string.aceptar_dialog_button),false, false);
                } else {
                    DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_technical_difficulties),
                            getResources().getString(R.string.aceptar_dialog_button),false, true);
                }
                break;
            
            default:
                break;
        }
    }

    /**
     * Reads the list JSON stored by GeneralCore and turns body.Poliza into a list. Then it opens
     * the only policy directly or shows the list fragment.
     */
    private void processListaPolizas() {
        BodyListPolizasResponse polizaListResponse = new BodyListPolizasResponse();
        
        listaPolizasJson = GeneralCore.getListaPolizas(this);
        
        // A missing or empty stored response stops here with the error dialog.
        if (listaPolizasJson == null || listaPolizasJson.isEmpty()) {
            DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_technical_difficulties),
                    getResources().getString(R.string.aceptar_dialog_button),false, true);
            return;
        }
        
        JsonObject jsonObject = new Gson().fromJson(listaPolizasJson, JsonObject.class);
        boolean errorProtection = false;
        
        // "Poliza" may come as an array or as a single object
        if (!jsonObject.getAsJsonObject("body").has("Poliza")) {
            // A body without a "Poliza" key is treated as an error.
            errorProtection = true;
        } else if (jsonObject.getAsJsonObject("body").get("Poliza").isJsonArray()) {
            // Array form: each element is parsed separately into a Poliza.
            JsonArray jsonArray = jsonObject.getAsJsonObject("body").getAsJsonArray("Poliza");
            List<Poliza> polizas = new ArrayList<>();
            
            for (int i = 0; i < jsonArray.size(); i++) {
                Poliza poliza = new Gson().fromJson(jsonArray.get(i), Poliza.class);
                polizas.add(poliza);
            }
            polizaListResponse.setPolizas(polizas);
        } else if (jsonObject.getAsJsonObject("body").get("Poliza").isJsonObject()) {
            // Single-object form is wrapped in a one-element list, so both shapes go through the
            // same size check below.
            JsonObject jsonObj = jsonObject.getAsJsonObject("body").getAsJsonObject("Poliza");
            List<Poliza> polizas = new ArrayList<>();
            Poliza poliza = new Gson().fromJson(jsonObj, Poliza.class);
            polizas.add(poliza);
            polizaListResponse.setPolizas(polizas);
        } else {
            // "Poliza" present but neither array nor object, such as a JSON null or string, is
            // also an error.
            errorProtection = true;
        }
        
        if (errorProtection) {
            DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_technical_difficulties),
                    getResources().getString(R.string.aceptar_dialog_button),false, true);
            return;
        }
        
        // With exactly one policy the list screen is skipped, and its URL and form number go
        // straight to openPolizaUrl. Any other count, including an empty array, opens the list
        // fragment.
        if (polizaListResponse.getPolizas().size() == 1) {
            openPolizaUrl(
                    polizaListResponse.getPolizas().get(0).getUrl(),
                    polizaListResponse.getPolizas().get(0).getNoFormulario().toString()
            );
        } else {
            Fragment fragment = ListaPolizasFragment.newInstance(retryPending);
            onPushNewFragment(fragment, "ListaPolizasSoatFragment");
        }
    }

    /**
     * Only opens the web view when the quotation has a GUIDAthento. On server "P" the URL is the
     * payment prefix followed by sGuid. Otherwise the prefix stays empty and the URL is just the
     * GUID.
     */
    public void openPaymentWebView(String sGuid) {
        if (quotationResponse != null
                && quotationResponse.getBody() != null
                && quotationResponse.getBody().getCotizacion() != null
                && quotationResponse.getBody().getCotizacion().getGUIDAthento() != null) {
            
            String prefix = "";
            
            if (ConstantListCore.SERVIDOR_ENUSO.equals("P")) {
                prefix = "https://www.payments.example/pagosenlinea/PagoInicialD3?sGUID=";
            }
            
            String finalUrl = prefix + sGuid;
            Fragment fragment = WebViewFragment.newInstance(finalUrl);
            onPushNewFragment(fragment, "WebViewSoatFragment");
        }
    }

    // Requests a session id with an encrypted salt before fetching the policy list or URL
    public void requestIdFromSalt(DownloadSoatEnum downloadType) {
        // Stored before the request so the later ID_FROM_SALT_SUCCESS event knows which call to
        // make next.
        this.downloadType = downloadType;
        // The salt joins the unique id, the current timestamp and the MD5 of the unique id. The
        // hash sent alongside is SHA-256 of that salt followed by the unique id again.
        String rawSalt = GeneralCore.getUniqueId(this) + GeneralCore.getCurrentTimestamp() + GeneralCore.toMd5(GeneralCore.getUniqueId(this));
        String messageJson = new Gson().toJson(new MessageRequest(rawSalt, GeneralCore.getUniqueId(this)));
        String sha256Hash = GeneralCore.sha256(rawSalt + GeneralCore.getUniqueId(this));
        
        try {
            // Any of the listed encryption or JSON exceptions skips the request and shows the
            // technical-difficulties dialog instead.
            String encryptedMessage = GeneralCore.encryptWithPublicKey(messageJson, this);
            IDFromSaltRequest idFromSaltRequest = new IDFromSaltRequest(encryptedMessage);
            loadingLayout.setVisibility(View.VISIBLE);
            axaViewModel.getIDFromSalt(sha256Hash, GeneralCore.getUniqueId(this), idFromSaltRequest, this);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
            e.printStackTrace();
            DialogHelper.showWithCallOption(this, this, getString(StringIds.msg_technical_difficulties),
                    getResources().getString(R.string.aceptar_dialog_button),false, true);
        }
    }

    /**
     * The raw "info" extra. It stays empty outside the renewal flow and is null if that flow's
     * intent lacks the extra.
     */
    public String getQuotationInfo() {
        return quotationInfo;
    }

    /**
     * Entry point for the download flow. It registers on the bus if onResume could not. Then it
     * stores the customer and document and starts the salt exchange for the policy list.
     */
    public void startPolizaListRequest(String customerCode, String polizaDocument) {
        if (busRegisterPending) {
            busRegisterPending = false;
            if (App.getInstance().getRepository() != null) {
                App.getInstance().getRepository().getBus().register(this);
            }
        }
        this.polizaDocument = polizaDocument;
        this.customerCode = customerCode;
        loadingLayout.setVisibility(View.VISIBLE);
        requestIdFromSalt(DownloadSoatEnum.POLICY_LIST);
    }

    /**
     * Requests the list directly, without the salt step. It uses the static ids from the setters,
     * and polizaDocument is overwritten with the shared document id.
     */
    public void fetchPolizaList() {
        loadingLayout.setVisibility(View.VISIBLE);
        polizaDocument = polizaDocumentId;
        axaViewModel.getListPolizas(polizaCustomerId, polizaDocument, this);
    }

    public String getListaPolizasJson() {
        return listaPolizasJson;
    }

    public LogedUserData getLoggedUserData() {
        return loggedUserData;
    }

    /**
     * The form number is kept for the later download. The URL is encoded to base64-safe form
     * before the salt exchange, and that exchange ends in the URL request.
     */
    public void openPolizaUrl(String url, String formNumber) {
        loadingLayout.setVisibility(View.VISIBLE);
        this.formNumber = formNumber;
        encodedPolicyUrl = GeneralCore.stringToBase64Safe(url);
        requestIdFromSalt(DownloadSoatEnum.POLICY_URL);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * Pops every back stack entry, since a null name with the inclusive flag pops all of them. It
     * then pushes a retry instance of the download screen with retryPending set.
     */
    public void showDownloadSoatFragment() {
        Fragment fragment = DownloadSoatFragment.newRetryInstance();
        retryPending = true;
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        onPushNewFragment(fragment, "DownloadSoatFragment");
    }

    public void showPersonalDataConditions() {
        onPushNewFragment(PersonalDataConditionsFragment.newInstance(true), "PersonalDataConditionFragment");
    }

    public void showTermsAndConditions() {
        onPushNewFragment(TermsAndConditionsFragment.newInstance(true), "TermConditionFragment");
    }

    /**
     * Builds the payment session from the quotation and the logged user, then posts it. The
     * POST_SESSION events lead to openPaymentWebView. Without a cotizacion nothing is sent and no
     * event follows.
     */
    public void postPaymentSession() {
        AnalyticsEvents.tagEvent(firebaseAnalytics, "evt_General_visited_view", this, AnalyticsEvents.soatRenewalPayment, null, loggedUserData);
        
        Cotizacion cotizacion = (quotationResponse != null && quotationResponse.getBody() != null)
                ? quotationResponse.getBody().getCotizacion() : null;
        
        if (cotizacion != null) {
            PostSessionRequest postSessionRequest = new PostSessionRequest();
            Propietario propietario = cotizacion.getPropietario();

            if (propietario != null) {

                // Email and name fields are set only when the owner has a main contact with an
                // email.
                if (propietario.getContactoPrincipal() != null && propietario.getContactoPrincipal().getEmail() != null) {
                    postSessionRequest.setEmailCliente(propietario.getContactoPrincipal().getEmail().getEmail());
                    postSessionRequest.setSegundoNombre(loggedUserData.nombres);
                    postSessionRequest.setSegundoApellido("");
                    postSessionRequest.setPrimerApellido(loggedUserData.apellidos);
                    
                    if (propietario.getDatosBasicos().getNombreCompleto() != null) {
                        // The first name is the first space-separated token of the owner's full
                        // name: "Ana María Ruiz" gives "Ana".
                        String[] nombres = propietario.getDatosBasicos().getNombreCompleto().split(" ");
                        
                        if (nombres != null && nombres.length > 0) {
                            postSessionRequest.setPrimerNombre(nombres[0]);
                        }
                    } else {
                        // With no full name, the logged user's names are used as the first name.
                        postSessionRequest.setPrimerNombre(loggedUserData.nombres);
                    }
                }
            }

            // Formatted with exactly two decimals: 150000.5 becomes "150000.50". The decimal
            // separator is always a point.
            double valorTotal = Double.parseDouble(cotizacion.getValorTotalConDescuento());
            DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
            postSessionRequest.setValor(decimalFormat.format(valorTotal));
            postSessionRequest.setCodTarifa(cotizacion.getCodTarifa());
            // The numeric identification type is turned into a string by concatenation.
            postSessionRequest.setTipoDocumento("" + loggedUserData.tipoIdentificacion);
            
            // The tax value is the "iva" field of a JSON string saved under "IVA_RENOVACION". An
            // absent key gives an empty string, and an absent preference or invalid JSON is
            // caught, so iva also ends up empty.
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            String iva = sharedPreferences.getString("IVA_RENOVACION", "");
            String ivaJson = "";
            try {
                JSONObject jsonObject = new JSONObject(iva);
                ivaJson = jsonObject.optString("iva");
            } catch (Exception e) {
                ivaJson = "";
            }
            postSessionRequest.setIva(ivaJson);

            // The reference number is the notification UID from the renewal intent, or whatever
            // setNotificationUid stored last.
            postSessionRequest.setNumeroReferencia(notificationUid);
            postSessionRequest.setMoneda("Pesos");
            postSessionRequest.setPlaca(cotizacion.getVehiculo().getPlaca());
            postSessionRequest.setGuid(UUID.randomUUID().toString());
            postSessionRequest.setIdCompania("15");

            // The redirect depends on the server code: one URL for "P", another for "T" or "Q",
            // and an empty string for any other value.
            if (ConstantListCore.SERVIDOR_ENUSO.equals("P")) {
                postSessionRequest.setUrlRedirect("https://www.payments.example/pagosenlinea/PagoInicialD3?sGUID=");
            } else if (ConstantListCore.SERVIDOR_ENUSO.equals("T") || ConstantListCore.SERVIDOR_ENUSO.equals("Q")) {
                postSessionRequest.setUrlRedirect("http://test-payments.example:81/pagosenlinea/PagoInicialD3?sGUID=");
            } else {
                postSessionRequest.setUrlRedirect("");
            }

            // The document number is empty when the owner, its identification or the number inside
            // it is null.
            if (propietario == null || propietario.getIdentificacion() == null || propietario.getIdentificacion().getIdentificacion() == null) {
                postSessionRequest.setNumeroDocumento("");
            } else {
                postSessionRequest.setNumeroDocumento(propietario.getIdentificacion().getIdentificacion());
            }

            postSessionRequest.setReferencia("PAGONLINE_0");
            postSessionRequest.setFranquicia("");
            postSessionRequest.setIdPortalOrigen("3");
            postSessionRequest.setIdRamoCore("11");
            postSessionRequest.setIdCore("11");
            postSessionRequest.setFirma(cotizacion.getFirma());

            loadingLayout.setVisibility(View.VISIBLE);
            axaViewModel.postSession(postSessionRequest, this);
        }
    }

    /**
     * Writes the static field, so every instance and the next fetchPolizaList call see it.
     */
    public void setPolizaCustomerId(String customerId) {
        polizaCustomerId = customerId;
    }

    /**
     * Also static, and read by fetchPolizaList as the document to query.
     */
    public void setPolizaDocumentId(String documentId) {
        polizaDocumentId = documentId;
    }

    public void setNotificationUid(String uid) {
        notificationUid = uid;
    }

    /**
     * Marks the current notification as read. An empty or null notificationId is sent as 0. The
     * result events only set a flag in validateRequestResults and never reach handleResultEvent.
     */
    public void updateNotifications() {
        UpdateNotificationsRequest request = new UpdateNotificationsRequest();
        
        Header requestHeader = new Header();
        requestHeader.setXRqUID("829a92f6-1f38-49c5-a6b6-7acdbad661c8");
        requestHeader.setXDate("11/07/2019");
        requestHeader.setXChannel("app-android");
        requestHeader.setXName("app-android");
        request.setHeader(requestHeader);

        BodyUpdate body = new BodyUpdate();
        body.setRead(true);
        
        if (notificationId != null && !notificationId.isEmpty()) {
            body.setNotificationId(Integer.parseInt(notificationId));
        } else {
            body.setNotificationId(0);
        }
        
        // Asset and company ids are fixed at 2 for every update.
        body.setDigitalAssetId(2);
        body.setCompanyId(2);
        request.setBody(body);

        axaViewModel.updateNotifications(request, this);
    }

    /**
     * Every pushed fragment is added to the back stack, so the first screen is entry 1. Backing
     * out of it finishes the activity instead of leaving an empty container.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
            return;
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The quotation, analytics, user data and view model are set up before the extras are
        // read. Even an activity that finishes early has them.
        setContentView(LayoutIds.activity_soat);
        quotationResponse = new GetPolicyQuotationResponse();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loggedUserData = TimeoutManager.getUserName(this);
        axaViewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        // Without extras there is no flow option, so the activity closes at once.
        if (getIntent().getExtras() != null) {
            flowOption = getIntent().getExtras().getString("option");
        } else {
            finish();
            return;
        }

        // The toolbar fragment comes from the layout and is given toolbarAction, so its user-menu
        // button opens the exit dialog.
        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(ViewIds.toolbar_fragment);
        toolbarFragment.init(toolbarAction);
        toolbarFragment.setMenuIconText(getResources().getString(R.string.icon_close));
        loadingLayout = findViewById(ViewIds.loading_layout);
        // Consumes touches while the loading overlay is shown
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Only logged-in users start the session timer and have this screen saved as a recent
        // activity under their identification number.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().timer(0, this);
            loggedUserData = TimeoutManager.getUserName(this);
            GeneralCore.registerRecentActivity(
                    this,
                    "Descarga tu SOAT",
                    "soat",
                    loggedUserData.numeroIdentificacion
            );
        }

        // "download" opens the download screen and "renovacion" the renewal screen; any other
        // option finishes the activity.
        if (flowOption.equals("download")) {
            onPushNewFragment(DownloadSoatFragment.newInstance(), "DownloadSoatFragment");
        } else if (flowOption.equals("renovacion")) {
            renovacionFragment = RenovacionSoatFragment.newInstance();
            
            if (getIntent().getExtras() != null) {
                // Notification id and UID are kept for updateNotifications and for the payment
                // reference number.
                notificationId = getIntent().getExtras().getString("idNotificacion");
                notificationUid = getIntent().getExtras().getString("uidNotificacion");
                quotationInfo = getIntent().getExtras().getString("info");
                
                // Without an "info" extra the empty quotation created above stays in place.
                if (quotationInfo != null) {
                    Gson gson = new Gson();
                    quotationResponse = gson.fromJson(quotationInfo, GetPolicyQuotationResponse.class);
                }
            }
            onPushNewFragment(renovacionFragment, "RenovarSoatFragment");
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused means events posted in the background are not delivered to
        // this activity.
        if (App.getInstance().getRepository() != null) {
            App.getInstance().getRepository().getBus().unregister(this);
        }
    }

    @Override
    public void onPushNewFragment(Fragment newFragment, String TAG) {
        Log.d("SoatActivity", newFragment.getClass().getCanonicalName());
        
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(TAG)
                .replace(ViewIds.fragment_container, newFragment, TAG)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the repository is not ready yet, registration is put off until startPolizaListRequest
        // via busRegisterPending.
        if (App.getInstance().getRepository() != null) {
            App.getInstance().getRepository().getBus().register(this);
        } else {
            busRegisterPending = true;
        }
    }

    /**
     * Otto calls subscribers on the thread that posted the event. Flow events are therefore
     * re-posted to the main looper, because handleResultEvent changes views and shows dialogs.
     */
    @Subscribe
    public void validateRequestResults(final String event) {
        switch (event) {
            case "UPDATE_NOTIFICATIONS_SUCCESS":
            case "UPDATE_NOTIFICATIONS_FAIL":
            case "UPDATE_NOTIFICATIONS_ERROR":
                // Any outcome of the notification update, success or not, only saves a flag
                // through GeneralCore.
                GeneralCore.saveLlamadoGetNotifications(this, true);
                break;
                
            default:
                new Handler(Looper.getMainLooper()).post(() -> handleResultEvent(event));
                break;
        }
    }
}

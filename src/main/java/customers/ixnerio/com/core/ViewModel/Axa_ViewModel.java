/*
 * Starts screen-requested operations by forwarding each call to the Repository held by the App
 * singleton. These cover certificate storage, appointments, assistances, policies, registration
 * and OTP, notifications, authorizations, laboratory results and file uploads. Each method other
 * than setContext and getRepository first reads that repository again into the shared field. It
 * then either calls the repository directly, or wraps the call in a zero-argument
 * TokenOAuth2Interface lambda and hands that lambda, a string label, the context and the token
 * from AuthTokenUtil to repository.postToken. Apart from getCertificates and getRepository, no
 * method returns data, so results have to be read from the repository side.
 */
package customers.ixnerio.com.core.ViewModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Repository;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.CreateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest.FileCancelRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest.FileGetRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.ListAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.PoliciesRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest.RuleEngineRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.UpdateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.ChangePassword;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.CitasMedicasRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.PutAppointmentRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest.CreateClaimRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusRequest.GetStepStatusRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.LogInData;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.PostSessionRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.UpdateNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.CustomerRegister;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request.CustomerGetOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationSmsRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.ApplicationsUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.OtpCredentialsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.PostOtpVerifyRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.RegistarUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId.HistoricalAuthorizationsRequestId;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.HistoricalAuthorizationsRequestTd;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Views.Interfaces.TokenOAuth2Interface;
import customers.ixnerio.com.core.util.AuthTokenUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Extending androidx ViewModel lets an instance outlive activity recreation. It keeps no
 * observable state of its own: its two fields are the last repository reference and the last token
 * callback, and many calls overwrite them.
 */
public class Axa_ViewModel extends ViewModel {

    /**
     * Starts as null and is set only by the request methods, each of which reassigns it from
     * App.getInstance().getRepository() before using it. The lambdas read this field when they are
     * invoked, not when they are built, so they see whatever repository was stored last.
     */
    private Repository repository;

    /* La interfaz que va a permitir tener la referencia ViewModel hasta
     * que se haya cumplido el proceso Token y Oauth2 se puedan realizar en linea.
     */
    private TokenOAuth2Interface tokenOAuth2Interface;

    /**
     * Inserta un listado de certificados en la base de datos Room, guarda en la memoria
     * los certificados para su consulta offline
     * @param contributions
     */
    public void insertCertificates(List<Certificates> contributions){
        // The repository is fetched here instead of at construction, so the field is set before
        // use even when this is the first call on the ViewModel.
        repository = App.getInstance().getRepository();
        repository.insertCertificates(contributions);
    }

    /**
     * Returns whatever the repository's getCertificates yields, with no token step; nothing in
     * this method filters or copies the list.
     */
    public List<Certificates> getCertificates(){
        repository = App.getInstance().getRepository();
        return repository.getCertificates();
    }

    /**
     * Guarda en la sesion del usuario loggeado el nuevo token cuando es cambiado
     * a traves de los servicios
     * @param context
     */
    public void tokenAutorization(Context context){
        // Reads the current token from the context and passes it through the two-argument
        // postToken overload, which receives no callback or label, unlike the other postToken
        // calls in this class.
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();
        repository.postToken(context, claims);
    }

    /**
     * Entrega al repositorio las SharedPreferences
     * que a traves del viewmodel se pueden consumir datos.
     * @param prefs SharedPreferences
     */
    public void swapPrefs(SharedPreferences prefs){
        // Only forwards the given preferences to the repository's swapPreferences; this ViewModel
        // keeps no reference to them itself.
        repository = App.getInstance().getRepository();
        repository.swapPreferences(prefs);
    }

    /**
     * Metodo Set que obtiene el Context para tener referencia al controlador de las SharePreferences
     * @param context que es de MainActivity
     */
    public void setContext(Context context){
        // Stores the context on the App singleton only. Unlike the other methods it leaves the
        // repository field alone, so getRepository still returns null if this is the first call.
        App.getInstance().setContext(context);
    }

    /**
     * Creacion de la cita medica
     * @param createAppointmentRequest
     * @param context
     */
    public void postHL7PutAppointment(PutAppointmentRequest createAppointmentRequest, Context context){
        // Creating an appointment calls the repository directly, without the token step that
        // postHL7GetAppointments below goes through.
        repository = App.getInstance().getRepository();
        repository.postHL7PutAppointment(createAppointmentRequest, context);
    }

    /**
     * Listar citas medicas
     * @param  citasMedicasRequest
     * @param context
     */
    public void postHL7GetAppointments(CitasMedicasRequest citasMedicasRequest, Context context){
        // The token is read from the context before the repository is fetched. The two steps are
        // independent, so the methods that do them in the other order behave the same way.
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Wraps the listing call in a lambda instead of calling it now. The lambda is also stored
        // in tokenOAuth2Interface, replacing any callback an earlier method left there, and the
        // request itself happens only if postToken invokes it.
        tokenOAuth2Interface = () -> repository.postHL7GetAppointments(citasMedicasRequest,context);
        // The label string travels with the callback. getUrlPoliza uses the same label, so
        // whatever postToken does with it cannot tell the two callers apart.
        repository.postToken(tokenOAuth2Interface,"GET_URL_POLIZA_FAIL",context,claims);
    }

    /**
     * Cancels a file by calling the repository directly, with no token step.
     */
    public void postFileCancel(FileCancelRequest cancelRequest, Context context){
        repository = App.getInstance().getRepository();
        repository.postFileCancel(cancelRequest, context);
    }

    /**
     * Follows the same direct pattern as postFileCancel, for fetching a file.
     */
    public void postFileGet(FileGetRequest fileGetRequest, Context context){
        repository = App.getInstance().getRepository();
        repository.postFileGet(fileGetRequest, context);
    }

    public void postGetClaimStepStatus(GetStepStatusRequest request, Context context){
        repository = App.getInstance().getRepository();
    }

    /**
     * The request type is written fully qualified because the Claims GetStepStatusRequest is
     * already imported under the short name. Swapping the import would change which type
     * postGetClaimStepStatus accepts.
     */
    public void postGetStepStatus(customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.GetStepStatusRequest request, Context context){
        repository = App.getInstance().getRepository();
        repository.postGetStepStatus(request, context);
    }

    /**
     * Lista de asistencias
     * @param fileRequest
     * @param context
     */
    public void postListAssistances(ListAssistanceRequest fileRequest, Context context){
        // Listing assistances uses the direct path, while creating one below goes through
        // postToken.
        repository = App.getInstance().getRepository();
        repository.postListAssistances(fileRequest, context);
    }

    public void postCreateAssistance(CreateAssistanceRequest createAssistanceRequest, Context context){
        repository = App.getInstance().getRepository();

        // Here the callback is built before the token is read. The order does not matter because
        // neither the lambda nor getAuthToken depends on the other.
        tokenOAuth2Interface = () -> repository.postCreateAssistance(createAssistanceRequest,context);
        String claims = AuthTokenUtil.getAuthToken(context);
        repository.postToken(tokenOAuth2Interface,"INSURANCE_AUTOS_CREATEASSISTANCE_ERROR",context,claims);
    }

    /**
     * Forwards to repository.postRuleEngine, whose name differs from this method's, which matters
     * when searching for callers.
     */
    public void postRulesEngine(RuleEngineRequest rulesEngineRequest, Context context){
        repository = App.getInstance().getRepository();
        repository.postRuleEngine(rulesEngineRequest, context);
    }

    /**
     * postInsuranceList and postInsuranceItem take the same PoliciesRequest type and differ only
     * in which repository method receives it.
     */
    public void postInsuranceList(PoliciesRequest policiesRequest, Context context){
        repository = App.getInstance().getRepository();
        repository.postInsuranceList(policiesRequest, context);
    }

    public void postInsuranceItem(PoliciesRequest policiesRequest, Context context){
        repository = App.getInstance().getRepository();
        repository.postInsuranceItem(policiesRequest, context);
    }

    /**
     * CREA EL USUARIO
     * @param context
     * @param registarUserRequest
     */
    public void createNewUser(Context context, RegistarUserRequest registarUserRequest){
        // The lambda captures context and registarUserRequest, so both stay reachable for as long
        // as the callback is held, including through the tokenOAuth2Interface field.
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        tokenOAuth2Interface = () -> repository.createNewUser(context,registarUserRequest);
        repository.postToken(tokenOAuth2Interface,"POST_CREATE_NEW_USER_ERROR",context,claims);
    }

    /**
     * PATCH USER
     * @param context
     * @param registarUserRequest
     */
    public void updateUser(Context context, RegistarUserRequest registarUserRequest){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Takes the same RegistarUserRequest type as createNewUser but forwards it to
        // repository.patchUser.
        tokenOAuth2Interface = () -> repository.patchUser(context,registarUserRequest);
        repository.postToken(tokenOAuth2Interface,"PATCH_USER_ERROR ",context,claims);
    }
    /**
     * POST USER
     * @param context
     * @param applicationsUserRequest
     */
    public void applicationsUser(Context context, ApplicationsUserRequest applicationsUserRequest){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Sends an ApplicationsUserRequest under the same label as createNewUser,
        // "POST_CREATE_NEW_USER_ERROR".
        tokenOAuth2Interface = () -> repository.applicationsUser(context,applicationsUserRequest);
        repository.postToken(tokenOAuth2Interface,"POST_CREATE_NEW_USER_ERROR",context,claims);
    }

    /**
     * POST LISTA DOCUMENT TYPE
     * @param context
     * */
    public void listDocumentType(Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Takes no request body, so the lambda captures only the context. Six methods in this
        // class share its label, "POST_CREATEAUTHORIZATION_ERROR", so any change in how postToken
        // treats that label affects all of them.
        tokenOAuth2Interface = () -> repository.listDocumentType(context);
        repository.postToken(tokenOAuth2Interface,"POST_CREATEAUTHORIZATION_ERROR",context,claims);
    }

    /**
     * DELETE NOTIFICATIONS
     * @param context
     * @param idNotification
     */
    public void deleteNotification(String idNotification, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The notification id is passed as a String without any check here; an empty or null id
        // reaches the repository unchanged.
        tokenOAuth2Interface = () -> repository.deleteNotification(idNotification,context);
        repository.postToken(tokenOAuth2Interface,"DELETE_NOTIFICATION_ERROR",context,claims);
    }

    /**
     * GET METHOD DE ValidateAccount
     * @param numeroDocumento
     * @param context
     */
    public void getAccountValidation(String numeroDocumento, Context context) {
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Forwards to repository.getUserValidation, a different name from this method's, with the
        // document number exactly as given.
        tokenOAuth2Interface = () -> repository.getUserValidation(numeroDocumento,context);
        repository.postToken(tokenOAuth2Interface,"NuevoRegisro",context,claims);
    }

    /**
     * GET GetClients
     * @param context
     * @param numeroIdentificacion
     */
    public void getclients(Context context,String numeroIdentificacion, String tcLaboratorio){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Passes context, the identification number and tcLaboratorio in the same order they
        // arrive, with no checks.
        tokenOAuth2Interface = () -> repository.getClients(context,numeroIdentificacion,tcLaboratorio);
        repository.postToken(tokenOAuth2Interface,"POST_CREATEAUTHORIZATION_ERROR",context,claims);
    }

    /**
     * GET GetEnrollment
     * @param context
     * @param tipoDocumento
     * @param codigoLaboratorio
     */
    public void getEnrollment(Context context,String tipoDocumento, String codigoLaboratorio){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Has the same shape as getclients, but carries a document type and a laboratory code.
        tokenOAuth2Interface = () -> repository.getEnrollment(context,tipoDocumento,codigoLaboratorio);
        repository.postToken(tokenOAuth2Interface,"POST_CREATEAUTHORIZATION_ERROR",context,claims);
    }

    /**
     * GET AUTHORIZATION Type
     * @param context
     */
    public void getAuthorizationsTypes( Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Takes only the context, so the lambda captures nothing else.
        tokenOAuth2Interface = () -> repository.getAuthorizationsTypes(context);
        repository.postToken(tokenOAuth2Interface,"GET_AUTHORIZATIONSTYPES_ERROR",context,claims);
    }

    /**
     * GET BENEFICIARIES Laboratory Results
     * @param context
     * @param beneficiaryNumber
     */
    public void getBeneficiariesLaboratoryResults(String beneficiaryNumber, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The beneficiary number is captured as given and forwarded only when the callback runs.
        tokenOAuth2Interface = () -> repository.getBeneficiariesLaboratoryResults(beneficiaryNumber,context);
        repository.postToken(tokenOAuth2Interface,"GET_BENEFICIARIESLABORATORYRESULTS_ERROR",context,claims);
    }

    /**
     * POST BENEFICIARY Plans
     * @param context
     * @param beneficiaryPlansRequest
     */
    public void getBeneficiaryPlans(BeneficiaryPlansRequest beneficiaryPlansRequest, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The lambda captures the request object itself, so any change the caller makes to it
        // before the callback runs is what the repository receives.
        tokenOAuth2Interface = () -> repository.getBeneficiaryPlans(beneficiaryPlansRequest,context);
        repository.postToken(tokenOAuth2Interface,"GET_BENEFICIARYPLANS_ERROR",context,claims);
    }

    public void getCustomerData(String beneficiaryNumber, Context context, String phone){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The parameter order is beneficiary number, context, phone, and the repository call uses
        // exactly that order.
        tokenOAuth2Interface = () -> repository.getCustomerData(beneficiaryNumber,context,phone);
        repository.postToken(tokenOAuth2Interface,"GET_NOTIFICATIONS_FAIL",context,claims);
    }

    /**
     * Sends a request to validate the email of the user
     * @param email
     * @param context
     */
    public void getvalidateEmail(Context context,String email){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Context comes first here, unlike getCustomerData, and the email is forwarded unchanged.
        tokenOAuth2Interface = () -> repository.getvalidateEmail(context,email);
        repository.postToken(tokenOAuth2Interface,"GET_VAIDATE_CELULAR_FAIL",context,claims);
    }

    public void potsEnviarOTP(Context context,OtpCredentialsRequest otpCredentialsRequest,String email){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Carries both the credentials request and the email into the lambda, so both reach
        // potsEnviarOTP together.
        tokenOAuth2Interface = () -> repository.potsEnviarOTP(context,otpCredentialsRequest,email);
        repository.postToken(tokenOAuth2Interface,"POST_CREATEAUTHORIZATION_ERROR",context,claims);

    }

    public void postCustomerValidateOTP(CustomerValidateOTPRequest customerValidateOTPRequest,Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Five methods use the label "GET_NOTIFICATIONS_FAIL": this one, getCustomerData,
        // getCustomerCodeOTP, postCustomerRegister and getNotifications.
        tokenOAuth2Interface = () -> repository.postCustomerValidateOTP(customerValidateOTPRequest,context);
        repository.postToken(tokenOAuth2Interface,"GET_NOTIFICATIONS_FAIL",context,claims);
    }

    public void potsOTPVerify(Context context, PostOtpVerifyRequests postOtpVerifyRequests, String email){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Verification sends the request and the email together, as potsEnviarOTP does.
        tokenOAuth2Interface = () -> repository.potsOTPVerify(context,postOtpVerifyRequests,email);
        repository.postToken(tokenOAuth2Interface,"POTS_OTP_CRENTIALS_ERROR_INTENTOS_CELULAR",context,claims);
    }
    /**
     * Crea un siniestro
     * */
    public void postCreateClaim(CreateClaimRequest createClaimRequest, Context context){
        repository = App.getInstance().getRepository();
        // Creating a claim uses the direct path, with no token step.
        repository.postCreateClaim(createClaimRequest, context);
    }

    /**
     * GET  laboratory Results
     * @param context
     * @param numeroAfiliacion
     */
    public void getLaboratoryResults(String numeroAfiliacion, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The affiliation number is forwarded unchanged to getLaboratoryResults.
        tokenOAuth2Interface = () -> repository.getLaboratoryResults(numeroAfiliacion,context);
        repository.postToken(tokenOAuth2Interface,"GET_LABORATORYRESULTS_ERROR",context,claims);
    }

    /**
     * GET contributions
     * @param context
     */
    public void getContribution(String filterDate, Context context){
        repository = App.getInstance().getRepository();
        // Three certificate methods build the lambda before reading the token and share the
        // "POST_CERTIFICATION_ERROR" label: this one, getAffilliationCertificatePago and
        // getAffilliationCertificate.
        tokenOAuth2Interface = () -> repository.getContribution(filterDate,context);
        String claims = AuthTokenUtil.getAuthToken(context);
        repository.postToken(tokenOAuth2Interface,"POST_CERTIFICATION_ERROR",context,claims);
    }

    /**
     * @param filterDate
     * @param context
     */
    public void getAffilliationCertificatePago(String filterDate,  Context context){
        repository = App.getInstance().getRepository();
        // Differs from getContribution only in which repository method the lambda calls with the
        // same filterDate string.
        tokenOAuth2Interface = () -> repository.getAffilliationCertificatePago(filterDate,context);
        String claims = AuthTokenUtil.getAuthToken(context);
        repository.postToken(tokenOAuth2Interface,"POST_CERTIFICATION_ERROR",context,claims);
    }

    /**
     * Servicio Get certificate
     * @param laboratoryCode
     * @param context
     */
    public void getAffilliationCertificate(String laboratoryCode, Context context){
        repository = App.getInstance().getRepository();
        // Takes a laboratory code instead of a date, but keeps the order and label of the two
        // methods above.
        tokenOAuth2Interface = () -> repository.getAffilliationCertificate(laboratoryCode,context);
        String claims = AuthTokenUtil.getAuthToken(context);
        repository.postToken(tokenOAuth2Interface,"POST_CERTIFICATION_ERROR",context,claims);
    }

    /**
     *
     * @param filter
     * @param context
     */
    public void getClaimsList(String filter, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The filter string is forwarded as received; no default is applied here.
        tokenOAuth2Interface = () -> repository.getClaimsList(filter,context);
        repository.postToken(tokenOAuth2Interface,"GET_SINIESTRO",context,claims);
    }

    /**
     *
     * @param codigoPoliza
     * @param context
     * @param cabeceraAfectacion
     * @param idSlip
     */
    public void downloadPoliza(String codigoPoliza, Context context,String cabeceraAfectacion,String idSlip){
        repository = App.getInstance().getRepository();
        // Downloads directly, with no token step, passing the four values in their parameter
        // order.
        repository.downloadPoliza(codigoPoliza, context,cabeceraAfectacion,idSlip);
    }


    /**
     *
     * @param authorizationId
     * @param context
     */
    public void downloadAuthorization(String authorizationId, Context context){
        repository = App.getInstance().getRepository();
        String claims = AuthTokenUtil.getAuthToken(context);
        // Uses a separate postTokenDownloadAuth call that takes the authorization id instead of a
        // callback. No lambda is stored in tokenOAuth2Interface here, so the previous one stays in
        // the field.
        repository.postTokenDownloadAuth(authorizationId,context,claims);
    }

    /**
     *
     * @param getIDFromSaltRequest
     * @param context
     */
    public void getIDFromSalt(String encryptedMobilePhone,String signInChannel, IDFromSaltRequest getIDFromSaltRequest, Context context){
        repository = App.getInstance().getRepository();

        // The encrypted phone and sign-in channel are passed as separate strings next to the
        // request object, and the lambda captures all of them.
        tokenOAuth2Interface = () -> repository.getIDFromSalt(encryptedMobilePhone,signInChannel,getIDFromSaltRequest,context);
        String claims = AuthTokenUtil.getAuthToken(context);
        repository.postToken(tokenOAuth2Interface,"ID_FROM_SALT_FAIL",context,claims);
    }

    /**
     *
     * @param context
     */
    public void getListCities(Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Forwards to repository.getCitiesList, with only the context captured.
        tokenOAuth2Interface = () -> repository.getCitiesList(context);
        repository.postToken(tokenOAuth2Interface,"GET_CITIESLIST_ERROR",context,claims);
    }
    /**
     *
     * @param context
     * @param notificationRequest
     */
    public void registerDevicePushNotifications(PushNotificationsRequest notificationRequest, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Registers the device for push notifications through the token path, under the same
        // "ID_FROM_SALT_FAIL" label as getIDFromSalt.
        tokenOAuth2Interface = () -> repository.registerDevicePushNotifications(notificationRequest,context);
        repository.postToken(tokenOAuth2Interface,"ID_FROM_SALT_FAIL",context,claims);
    }

    /**
     *
     * @param customerGetOTPRequest
     * @param context
     * @param number
     * @param otp
     */
    public void getCustomerCodeOTP(CustomerGetOTPRequest customerGetOTPRequest,Context context, String number, boolean otp){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The boolean otp flag is captured together with the number and forwarded as it is; this
        // method does not branch on it.
        tokenOAuth2Interface = () -> repository.getCustomerCodeOTP(customerGetOTPRequest,context,number,otp);
        repository.postToken(tokenOAuth2Interface,"GET_NOTIFICATIONS_FAIL",context,claims);
    }

    public void getNewClaimStepStatus(String idInsur, String asstype, String nroContrato, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // idInsur, asstype and nroContrato are forwarded in that order, matching the repository
        // call.
        tokenOAuth2Interface = () -> repository.getNewClaimStepStatus(idInsur,asstype,nroContrato,context);
        repository.postToken(tokenOAuth2Interface,"GET_STEP_STATUS",context,claims);
    }
    /**
     *
     * @param customerRegister
     * @param context
     */
    public void postCustomerRegister(CustomerRegister customerRegister, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Registration goes through the token path, under the same label as the OTP customer
        // methods.
        tokenOAuth2Interface = () -> repository.postCustomerRegister(customerRegister,context);
        repository.postToken(tokenOAuth2Interface,"GET_NOTIFICATIONS_FAIL",context,claims);
    }

    public void postSession(PostSessionRequest postSessionRequest,Context context){
        repository = App.getInstance().getRepository();
        // Posts the session directly, without reading a token here.
        repository.postSession(postSessionRequest,context);
    }

    /**
     *
     * @param idAuthorization
     * @param context
     */
    public void getResultsHistorialsAuthorizationsId(HistoricalAuthorizationsRequestId idAuthorization, Context context){

        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();
        // The Id and Td history lookups use different request types and labels, but otherwise
        // follow the same token path.
        tokenOAuth2Interface = () -> repository.getResultsHistorialsAuthorizationsId(idAuthorization,context);
        repository.postToken(tokenOAuth2Interface,"GET_HISTORIALAUTORYRESULTS_ID_ERROR",context,claims);
    }

    public void getResultsHistorialsAuthorizationsTd(HistoricalAuthorizationsRequestTd historicalAuthorizationsRequestTd, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();
        tokenOAuth2Interface = () -> repository.getResultsHistorialsAuthorizationsTd(historicalAuthorizationsRequestTd,context);
        repository.postToken(tokenOAuth2Interface,"GET_HISTORIALAUTORYRESULTS_ERROR",context,claims);
    }

    /**
     * Method para hacer los laboratory Results
     * @param getLaboratoryResultsRequest
     * @param context
     */
    public void downloadLaboratoryResult(DownloadLaboratoryRequest getLaboratoryResultsRequest, Context context) {
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Forwards to repository.downloadLaboratoryResults, whose plural name differs from this
        // method's.
        tokenOAuth2Interface = () -> repository.downloadLaboratoryResults(getLaboratoryResultsRequest,context);
        repository.postToken(tokenOAuth2Interface,"DOWNLOAD_LABORATORYRESULTS_ERROR",context,claims);
    }

    /**
     * Method para hacer la creacion de Authorizations
     * @param createAuthorizationRequest
     */
    public void postCreateAuthorization(CreateAuthorizationRequest createAuthorizationRequest, Context context) {
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Creating an authorization goes through postToken, unlike postCreateDocument and
        // postAuthorizationFiles below, which upload directly.
        tokenOAuth2Interface = () -> repository.postCreateAuthorization(createAuthorizationRequest,context);
        repository.postToken(tokenOAuth2Interface,"POST_CREATEAUTHORIZATION_ERROR",context,claims);
    }

    /**
     * Method para subir un document a historial de la insurence.
     * @param body
     * @param file
     * @param context
     */
    public void postCreateDocument(List<Uri> body, String file, Context context) {
        repository = App.getInstance().getRepository();
        // The list of Uris and the file string go straight to the repository; nothing here checks
        // for an empty list.
        repository.postCreateDocument(body,file,context);
    }

    public void postAuthorizationFiles(List<Uri> body, Context context, RequestBody idRequest, String file) throws UnsupportedEncodingException {
        repository = App.getInstance().getRepository();
        // UnsupportedEncodingException is declared, so callers must catch or rethrow it. The
        // idRequest body is passed through untouched, in parameter order.
        repository.postAuthorizationFiles(body,context,idRequest,file);
    }

    /**
     * Verify Current Password
     */
    public void postAuthentication(LogInData loginData) {
        repository = App.getInstance().getRepository();
        // The only request method that takes no Context; the login data goes straight to the
        // repository.
        repository.postAuthentication(loginData);
    }

    /**Servicio Change Password*/
    public void postChangePassword(ChangePassword changePassword, Context context){
        repository = App.getInstance().getRepository();
        // Changing the password uses the direct path, not postToken.
        repository.postChangePassword(changePassword,context);
    }

    public void getvalidateCelular(Context context,String phone){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Phone validation runs through the token path, with the phone string unchanged.
        tokenOAuth2Interface = () -> repository.getvalidateCelular(context,phone);
        repository.postToken(tokenOAuth2Interface,"POTS_OTP_VERIFY_CELULAR_ERROR_EXPIRO",context,claims);
    }
    /**
     *
     * @param requests
     * @param context
     */
    public void notificationEmeil(Context context,NotificationRequests requests){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Calls repository.NotificationEmeil, whose name starts with a capital letter, as does
        // NotificationSms below.
        tokenOAuth2Interface = () -> repository.NotificationEmeil(context,requests);
        repository.postToken(tokenOAuth2Interface,"POST_NOTIFICATION_EMEIL_SUCCESS",context,claims);
    }

    public void notificationSMS(Context context, NotificationSmsRequests requests){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        tokenOAuth2Interface = () -> repository.NotificationSms(context,requests);
        repository.postToken(tokenOAuth2Interface,"POST_NOTIFICATION_SMS_ERROR",context,claims);
    }

    public void getNotifications(String StartDate,Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // StartDate is forwarded as given; this method does not parse or check it.
        tokenOAuth2Interface = () -> repository.getNotifications(StartDate,context);
        repository.postToken(tokenOAuth2Interface,"GET_NOTIFICATIONS_FAIL",context,claims);
    }

    public void updateNotifications(UpdateNotificationsRequest updateNotificationsRequest,Context context){
        repository = App.getInstance().getRepository();
        // Updating notifications is direct, while reading them above needs the token step.
        repository.updateNotifications(updateNotificationsRequest,context);
    }

    public Repository getRepository() {
        // Does not fetch from App itself. It returns the repository stored by the most recent
        // request method, or null if only setContext has run or nothing has run yet.
        return repository;
    }

    public void getListPolizas(String phone, String paramsPoliza, Context context){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // The phone and paramsPoliza strings are captured and forwarded in that order.
        tokenOAuth2Interface = () -> repository.getListPolizas(phone,paramsPoliza,context);
        repository.postToken(tokenOAuth2Interface,"GET_LISTA_POLIZAS_FAIL",context,claims);
    }

    public void getProductActivo(String numeroPoliza,Context context){

        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Forwards numeroPoliza to repository.getProduct, whose name differs from this method's.
        tokenOAuth2Interface = () -> repository.getProduct(numeroPoliza,context);
        repository.postToken(tokenOAuth2Interface,"GET_PRODUCT_FAIL",context,claims);
    }

    public void getUrlPoliza(String idInsurence,Context context){

        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Shares its label with postHL7GetAppointments.
        tokenOAuth2Interface = () -> repository.getUrlPoliza(idInsurence,context);
        repository.postToken(tokenOAuth2Interface,"GET_URL_POLIZA_FAIL",context,claims);
    }

    public void getPolicyQuotation(String phone,Context context){
        repository = App.getInstance().getRepository();
        // The quotation lookup is direct, without a token.
        repository.getPolicyQuotation(phone,context);
    }

    public void putUpdateAssistance(UpdateAssistanceRequest updateAssistanceRequest,Context context){
        repository = App.getInstance().getRepository();
        // Updating an assistance is a direct repository call.
        repository.putUpdateAssistance(updateAssistanceRequest,context);
    }

    public void getGetAssistanceById(String idAsistants,Context context){
        repository = App.getInstance().getRepository();
        // The lookup by id is also direct; the id string is not checked here.
        repository.getGetAssistanceById(idAsistants,context);
    }

    public void getEnrollmentTerminos(Context context, String tipoDcoumento,String nroDocumento){
        String claims = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();

        // Passes the document type and number to getEnrollmentTerminos. This is one of the six
        // methods labelled "POST_CREATEAUTHORIZATION_ERROR".
        tokenOAuth2Interface = () -> repository.getEnrollmentTerminos(context,tipoDcoumento,nroDocumento);
        repository.postToken(tokenOAuth2Interface,"POST_CREATEAUTHORIZATION_ERROR",context,claims);
    }
}

/*
 * Connects screens to the app-wide ServerRepository for login, OTP, HL7 appointment booking,
 * health card and medical directory calls, and for synchronous reads of lists cached in the
 * repository's local store. Each remote request follows one pattern: read the saved auth token
 * from the Context, refresh the repository reference from the App singleton, wrap the real call in
 * a TokenOAuth2Interface lambda that invokes a private retry helper, and pass that lambda, an
 * error key and the token to requestToken. The real remote call is made only when the repository
 * invokes that lambda. The local-store getters and a few direct calls skip the token step and call
 * the repository at once.
 */
package com.ixnerio.customers.ViewModel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.BasicDataRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInData;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidate;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.postValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.HealtCard.RequestHealtCard;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddAppointmentRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddPatientRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7BasicRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SpecialtybyLocationRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.FindDirectorySearch;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetCities;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetFilters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetInitialCharge;
import com.ixnerio.customers.Repository.Room.Entity.Reusables.DataUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.RecoveryPassword;
import com.ixnerio.customers.Views.Fragments.HealtCard.HealtCardBeneficiaryFragment;

import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request.CustomerGetOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Views.Interfaces.TokenOAuth2Interface;
import customers.ixnerio.com.core.util.AuthTokenUtil;

import app.customer.requests.ServerRepository;
import app.location.LocationLiveData;

import java.util.List;

/**
 * The only state kept here is the repository reference and the most recently built token callback.
 * The remote methods return nothing, so their outcomes are handled on the repository's side.
 */
public class Axa_ViewModel extends ViewModel {

    private String planKey = "Plan";
    /**
     * Type name that getServicesByCategory passes to getCategoriesByTypeAndParent to select
     * service categories under a parent id.
     */
    private String serviceKey = "Servicio";
    /**
     * Type name that getSpecialtiesById passes to the same local-store lookup to select specialty
     * categories.
     */
    private String specialtyKey = "Especialidad";

    // Re-issues the pending request once the token request has been handled
    private TokenOAuth2Interface tokenCallback;

    /**
     * Retry helpers like this run only from lambdas built in the public request methods. The
     * repository field is assigned just before each lambda is created, so it is already set when a
     * helper reads it. Each helper forwards its captured arguments unchanged to one repository
     * call.
     */
    private void retryContribution(String certificationNumber,Context context){
        repository.fetchContribution(certificationNumber,context);
    }

    //OTP
    private void retryRequestOtp(CustomerGetOTPRequest customerGetOTPRequest, Context context, String key, boolean isRecovery, String message){
        // The authorization string that requestOtp receives arrives here as key. isRecovery and
        // message pass through exactly as they were captured.
        repository.requestCustomerOtp(customerGetOTPRequest,context,key, isRecovery, message);
    }

    private void retryHeadquartersByName(String headquarterName,Context context){
        // Reached from retrieveHeadquarters, so the headquarter name ends up as the argument to
        // downloadDocument.
        repository.downloadDocument(headquarterName,context);
    }

    private void retryIdFromSalt(String document, String salt, IDFromSaltRequest idFromSalt,Context context){
        // All four values captured by requestIdFromSalt are sent unchanged to fetchIdFromSalt.
        repository.fetchIdFromSalt(document,salt,idFromSalt,context);
    }

    private void retrySchedules(HL7SchedulesRequest hl7SchedulesRequest,Context context){
        // Runs the slot lookup for the schedules request captured by requestSchedules.
        repository.getSlots(hl7SchedulesRequest,context);
    }

    private void retryProduct(String document,Context context){
        repository.fetchProduct(document,context);
    }

    private void retryCertificationYears(String document,Context context){
        repository.fetchCertificationYears(document,context);
    }

    private void retryAuthorization(Context context){
        // Carries no request data; the deferred call for requestAuthorization is fetchCities with
        // only the context.
        repository.fetchCities(context);
    }

    private void retryLogIn(LogInData logInData,String message,Context context){
        // message holds the requestType string that requestLogIn received.
        repository.login(logInData,message,context);
    }

    private void retryBasicData(BasicDataRequest basicDataRequest,Context context){
        repository.saveBasicData(basicDataRequest,context);
    }

    //Enviar agendamiento HL7

    private void retryAddPatient(HL7AddPatientRequest hl7AddPatientRequest,Context context){
        repository.addPatient(hl7AddPatientRequest,context);
    }

    private void retryHeadquartersBasic(HL7BasicRequest hl7BasicRequest,Context context){
        repository.fetchHeadquarters(hl7BasicRequest,context);
    }

    private void retryProfessionalError(Context context){
        // fetchProfessionals takes only the context, so nothing but the context travels with this
        // retry.
        repository.fetchProfessionals(context);
    }

    private void retryServiceType(Context context){
        // Like the professionals retry, this sends only the context.
        repository.fetchServiceTypes(context);
    }

    private void retrySpecialtyByLocation(HL7SpecialtybyLocationRequest hl7SpecialtybyLocationRequest,Context context){
        repository.fetchSpecialties(hl7SpecialtybyLocationRequest,context);
    }


    private void retryAddAppointment(HL7AddAppointmentRequest hl7AddAppointmentRequest,Context context){
        repository.addAppointment(hl7AddAppointmentRequest,context);
    }

    private void retryHealthCard(RequestHealtCard requestHealtCard, HealtCardBeneficiaryFragment base,Context context){
        // The fragment reference is captured by the lambda and handed to the repository together
        // with the request.
        repository.requestHealthCard(requestHealtCard,base, context);
    }

    // Directory
    private void retryInitialCharge(ObjectGetInitialCharge objectGetInitialCharge,Context context){
        // Sends the initial-charge request for the directory once the token step calls back.
        repository.fetchInitialCharge(objectGetInitialCharge,context);
    }

    private void retryCategories(ObjectGetFilters objectGetFilters,Context context){
        repository.fetchFilterCategories(objectGetFilters,context);
    }

    private void retryCities(ObjectGetCities objectGetCities,Context context){
        repository.fetchFilteredCities(objectGetCities,context);
    }

    private void retryPlaces(FindDirectorySearch findDirectorySearch,Context context){
        repository.searchPlaces(findDirectorySearch,context);
    }


    /**
     * Synchronous read from the local store with no token or network step. The raw List is typed
     * by whatever getSchedules returns, so callers must cast its elements.
     */
    public List getStoredAuthorizations() {
        List auths;
        repository = App.getInstance().getRepository();
        auths = repository.getLocalStore().getSchedules();
        return auths;
    }

    /**
     * Sends the OTP payload straight to the repository without loading a stored token or building
     * a callback.
     */
    public void validateOtp(OtpValidate validateOTPRequest){
        repository = App.getInstance().getRepository();
        repository.validateOtp(validateOTPRequest);
    }

    /**
     * Synchronous read of the beneficiaries currently held in the local store.
     */
    public List<Beneficiaries> getStoredBeneficiaries() {
        List<Beneficiaries> beneficiaries;
        repository = App.getInstance().getRepository();
        beneficiaries = repository.getLocalStore().getBeneficiaries();
        return beneficiaries;
    }

    /**
     * Also skips the token step; only the payload is passed, with no Context.
     */
    public void validateVersion(postValidateVersion postValidateVersion){
        repository = App.getInstance().getRepository();
        repository.validateVersion(postValidateVersion);
    }


    /**
     * This is the template for the token-gated requests below. The lambda captures the request
     * arguments but not loadedToken, so only requestToken ever sees the stored token.
     */
    public void requestOtp(CustomerGetOTPRequest customerGetOTPRequest, Context context, String authorization, boolean isRecovery,String message) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // Assigning the field before passing it means tokenCallback always holds the latest
        // request's lambda. A lambda already handed to requestToken keeps its own captured
        // arguments even after a later call overwrites the field.
        tokenCallback = () -> retryRequestOtp(customerGetOTPRequest,context,authorization,isRecovery,message);
        // The error key is fixed to GET_NOTIFICATIONS_FAIL whether isRecovery is true or false.
        repository.requestToken(tokenCallback,"GET_NOTIFICATIONS_FAIL",context,loadedToken);
    }

    public void retrieveHeadquarters(String headquarterName,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // The deferred call goes through retryHeadquartersByName, which issues downloadDocument
        // with this name.
        tokenCallback = () -> retryHeadquartersByName(headquarterName,context);
        repository.requestToken(tokenCallback,"POST_HEADQUARTERS_FAIL",context,loadedToken);
    }

    public void requestIdFromSalt(String headquarterName,String searchString,IDFromSaltRequest idFromSaltRequest,Context context) {
        repository = App.getInstance()
                .getRepository();
        // Here the lambda is built before the token is read. The order makes no difference,
        // because the lambda does not use the token.
        tokenCallback = () -> retryIdFromSalt(headquarterName,searchString,idFromSaltRequest,context);
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository.requestToken(tokenCallback,"ID_FROM_SALT_FAIL",context,loadedToken);
    }

    /**
     * Returns the repository's appDataSource field itself, so each caller observes the instance
     * the repository holds at that moment.
     */
    public LocationLiveData getDataSource(){
        repository = App.getInstance().getRepository();
        return repository.appDataSource;
    }

    public List getStoredHeadquarters() {
        List schedules;
        repository = App.getInstance().getRepository();

        // The result comes from the local store's getLogedUserData.
        schedules = repository.getLocalStore().getLogedUserData();
        return schedules;
    }

    public void requestSchedules(HL7SchedulesRequest hl7SchedulesRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // Schedules requests report failures under the same POST_HEADQUARTERS_FAIL key as the
        // headquarters requests.
        tokenCallback = () -> retrySchedules(hl7SchedulesRequest,context);
        repository.requestToken(tokenCallback,"POST_HEADQUARTERS_FAIL",context,loadedToken);
    }

    public List getStoredSchedules(boolean UpdateLoan) {
        List schedules;
        repository = App.getInstance().getRepository();
        // The result comes from getVisiblePlanCategories in the local store.
        schedules = repository.getLocalStore().getVisiblePlanCategories();
        return schedules;
    }


    public List getStoredServiceTypes() {
        List serviceTypes;
        repository = App.getInstance().getRepository();

        // The result comes from the local store's getPlaces.
        serviceTypes = repository.getLocalStore().getPlaces();
        return serviceTypes;
    }

    public void retrieveHeadquartersByName(String name,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // The lambda runs retryCertificationYears, so the given name is sent to
        // fetchCertificationYears.
        tokenCallback = () -> retryCertificationYears(name,context);
        repository.requestToken(tokenCallback,"POST_HEADQUARTERS_FAIL",context,loadedToken);
    }


    public void requestAuthorization(Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // Uses POST_CREATEAUTHORIZATION_ERROR as the error key; the deferred work is the
        // fetchCities call in retryAuthorization.
        tokenCallback = () -> retryAuthorization(context);
        repository.requestToken(tokenCallback,"POST_CREATEAUTHORIZATION_ERROR",context,loadedToken);
    }


    public void getContribution(String document,Context context) {
        repository = App.getInstance()
                .getRepository();
        // The token is read after the lambda is built, which has no effect on the request because
        // the lambda never reads the token.
        tokenCallback = () -> retryContribution(document,context);
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository.requestToken(tokenCallback,"POST_CERTIFICATION_ERROR",context,loadedToken);
    }

    public void getProductActivo(String document,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();
        // The document is captured and later sent to fetchProduct.
        tokenCallback = () -> retryProduct(document,context);
        repository.requestToken(tokenCallback,"GET_PRODUCT_FAIL",context,loadedToken);
    }

    public void requestLogIn(LogInData logInData,String requestType,Context context, boolean isUserExists,String key) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();
        // The caller picks the error key through key, and requestType reaches login as its message
        // argument.
        tokenCallback = () -> retryLogIn(logInData,requestType,context);
        repository.requestToken(tokenCallback,key,context,loadedToken);

    }

    public void requestBasicData(BasicDataRequest basicDataRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();
        // The basic-data request is saved through saveBasicData when the token step calls back.
        tokenCallback = () -> retryBasicData(basicDataRequest,context);
        repository.requestToken(tokenCallback,"POST_DATABASIC_FAIL",context,loadedToken);
    }


    /**
     * Uses the token the caller supplies instead of the stored one, and calls the repository
     * immediately without requestToken.
     */
    public void recoverPassword(RecoveryPassword recoverPassword,String token,Context context){
        repository = App.getInstance().getRepository();
        repository.changeRecoveryPassword(recoverPassword,token,context);
    }

    public void validateOtpRequest(CustomerValidateOTPRequest customerValidateOTPRequest, String authorization,Context context){
        repository = App.getInstance().getRepository();
        // The caller's authorization string goes straight to validateRecoveryOtp; no stored token
        // is loaded.
        repository.validateRecoveryOtp(customerValidateOTPRequest,authorization,context);
    }

    //Agendamiento HL7
    public void requestAddPatient(HL7AddPatientRequest hl7AddPatientRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // First step of the HL7 booking flow; the patient request is captured for addPatient.
        tokenCallback = () -> retryAddPatient(hl7AddPatientRequest,context);
        repository.requestToken(tokenCallback,"POST_ADDPATIENT_FAIL",context,loadedToken);
    }

    public void requestHeadquartersBasic(HL7BasicRequest hl7BasicRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // The HL7 basic request is captured and later sent to fetchHeadquarters.
        tokenCallback = () -> retryHeadquartersBasic(hl7BasicRequest,context);
        repository.requestToken(tokenCallback,"POST_HEADQUARTERS_FAIL",context,loadedToken);
    }

    public void reportProfessionalError(HL7BasicRequest hl7BasicRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // The lambda captures only the context, so the deferred call is
        // fetchProfessionals(context).
        tokenCallback = () -> retryProfessionalError(context);
        repository.requestToken(tokenCallback,"POST_PROFESIONAL_ERROR",context,loadedToken);
    }

    public void reportServiceTypeError(HL7BasicRequest hl7BasicRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // Same shape as the professionals request; the deferred call is
        // fetchServiceTypes(context).
        tokenCallback = () -> retryServiceType(context);
        repository.requestToken(tokenCallback,"POST_SERVICETYPE_ERROR",context,loadedToken);
    }

    public void requestSpecialtyByLocation(HL7SpecialtybyLocationRequest hl7SpecialtybyLocationRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        tokenCallback = () -> retrySpecialtyByLocation(hl7SpecialtybyLocationRequest,context);
        // Shares POST_SERVICETYPE_ERROR with reportServiceTypeError, so a failure here is reported
        // under the same key.
        repository.requestToken(tokenCallback,"POST_SERVICETYPE_ERROR",context,loadedToken);
    }

    public void requestAddAppointment(HL7AddAppointmentRequest hl7AddAppointmentRequest,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        tokenCallback = () -> retryAddAppointment(hl7AddAppointmentRequest,context);
        // Appointment creation reports failures under POST_ADDPATIENT_FAIL, the same key that
        // patient creation uses.
        repository.requestToken(tokenCallback,"POST_ADDPATIENT_FAIL",context,loadedToken);
    }


    public void requestHealthCard(RequestHealtCard requestHealtCard,HealtCardBeneficiaryFragment base,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance().getRepository();
        tokenCallback = () -> retryHealthCard(requestHealtCard,base,context);
        // Health card requests reuse the POST_DATABASIC_FAIL key from requestBasicData.
        repository.requestToken(tokenCallback,"POST_DATABASIC_FAIL",context,loadedToken);
    }

    //Directory APIs
    public void requestInitialCharge(ObjectGetInitialCharge objectGetInitialCharge,Context context,String error) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        tokenCallback = () -> retryInitialCharge(objectGetInitialCharge,context);
        // The error key comes from the caller, so each caller can report failures under its own
        // key.
        repository.requestToken(tokenCallback,error,context,loadedToken);
    }

    public void swapPrefs(SharedPreferences sharedPreferences){
        repository = App.getInstance()
                .getRepository();
        // Hands the given SharedPreferences to the repository through setPreferences; no token
        // step is involved.
        repository.setPreferences(sharedPreferences);
    }

    public List getServicesByCategory(ObjectGetFilters objectGetFilters,boolean UpdateLoan) {
        List services;
        repository = App.getInstance().getRepository();
        // Only the first entry of includeCategoryIds is used as the parent. For example, ids [12,
        // 40] return service categories for parent 12 only.
        services = repository.getLocalStore().getCategoriesByTypeAndParent(serviceKey,objectGetFilters.includeCategoryIds.get(0));
        return services;
    }

    public void savePhoneUser(PhoneUser user) {
        repository = App.getInstance().getRepository();
        // Saving a phone user is done by handing it to sendOtp.
        repository.sendOtp(user);
    }

    public void saveSession(String token,String guardianId,String userId,Context ctx) {
        repository = App.getInstance().getRepository();
        // Forwards token, guardianId and userId to changePassword with the given context, without
        // a token request.
        repository.changePassword(token,guardianId,userId,ctx);
    }

    public void requestFilteredServices(ObjectGetFilters objectGetFilters,boolean UpdateLoan,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // Despite the services wording, the deferred call is fetchFilterCategories with the filter
        // object.
        tokenCallback = () -> retryCategories(objectGetFilters,context);
        repository.requestToken(tokenCallback,"POST_CATEGORIES_ERROR",context,loadedToken);
    }

    public void clearData() {
        repository = App.getInstance().getRepository();
        // Delegates to clearLocalCache; the token callback field is left as it is.
        repository.clearLocalCache();
    }

    public List getSpecialtiesById(int categoryId) {
        List specialties;
        repository = App.getInstance().getRepository();
        // For example, categoryId 7 returns the entries that the local store matches for type
        // Especialidad and parent 7.
        specialties = repository.getLocalStore().getCategoriesByTypeAndParent(specialtyKey,categoryId);
        return specialties;
    }

    public void requestCities(ObjectGetCities objectGetCities, String error, Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // As with requestInitialCharge, the caller supplies the error key used when the city
        // request fails.
        tokenCallback = () -> retryCities(objectGetCities,context);
        repository.requestToken(tokenCallback,error,context,loadedToken);
    }

    public List getStoredPlaces() {
        List placeResponse;
        repository = App.getInstance().getRepository();

        // The result comes from getHealthCardPlans in the local store.
        placeResponse = repository.getLocalStore().getHealthCardPlans();
        return placeResponse;
    }

    public void saveUser(DataUser user){
        repository = App.getInstance().getRepository();
        // Passes the user to fetchConfigurations, skipping the token step.
        repository.fetchConfigurations(user);
    }

    public List getStoredServices() {
        List categories;
        repository = App.getInstance().getRepository();

        // The result comes from getPlaceCategories in the local store.
        categories = repository.getLocalStore().getPlaceCategories();
        return categories;
    }


    public void requestPlaces(FindDirectorySearch findDirectorySearch,Context context) {
        String loadedToken = AuthTokenUtil.getAuthToken(context);
        repository = App.getInstance()
                .getRepository();
        // The directory search object is captured and later sent to searchPlaces.
        tokenCallback = () -> retryPlaces(findDirectorySearch,context);
        repository.requestToken(tokenCallback,"POST_PLACES_FAIL",context,loadedToken);
    }

    public List getStoredStates() {
        List states;
        repository = App.getInstance().getRepository();

        // The result comes from the local store's getPhones.
        states = repository.getLocalStore().getPhones();
        return states;
    }
    /**
     * Declared last but reassigned from App.getInstance().getRepository() at the start of every
     * public method, so each call works with whatever repository the App holds at that moment.
     */
    private ServerRepository repository;

}

package customers.ixnerio.com.core.Repository.Api;

import com.google.gson.JsonObject;

import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.CreateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceResponse.CreateAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest.FileCancelRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelResponse.FileCancelResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest.FileGetRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse.FileGetResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse.GetAssistanceByIdResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.ListAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.ListAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.PoliciesRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest.RuleEngineRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse.RuleEngineResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.UpdateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceResponse.UpdateAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.ChangePassword;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.GetAppointmentsBodyResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.GetAppointmentsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.PutAppointmentRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest.CreateClaimRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimResponse.CreateClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateDocumentResponse.CreateDocumentResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimRequest.GetClaimRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetClaimResponse.GetClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusRequest.GetStepStatusRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.GetStepStatusResponse.GetStepStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.NewGetClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificados.ContributionDescargarCertificadoResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.ContributionResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.GetPolicyQuotationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.BeneficiariesLaboratoryResultsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults.LaboratoryResultsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.LogInData;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.ProductActiveResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.ResponseLogIn;
import customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration.userValidationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.DeleteNotificationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.PostSessionRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.GetNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.UpdateNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.UpdateNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.CustomerRegister;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response.CustomerRegisterResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse.CustomerAPIResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.CustomerGetOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response.CustomerValidateNewOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationSmsRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.ApplicationsUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.OtpCredentialsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.PostOtpVerifyRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.RegistarUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients.ClientsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.DocumentTypeResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.EnrollmentsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Notification.NotificationEmeilResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp.PostOtpCredentialsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp.PostOtpVerifyResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.CreateUserNew.RegisterNewUserResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.UpdateUserResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.validateEmail.ValidateEmailResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Soat.GetUrlPolizaSoatResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Token.PostTokenResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.UpdateUser.UpdateUserMovilRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.UpdateUser.UpdateUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes.AuthorizationsTypesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CitiesList.CitiesListResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.DownloadResults.DownloadAuthorizationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files.FilesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.HistoricalAuthorizationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface WebService {

    @FormUrlEncoded
    @POST("https://{urlPath}/oauth2/token")
    Call<PostTokenResponse> postToken(@Header("Authorization") String authorization, @Path("urlPath") String urlPath, @Field("grant_type") String grantType, @Field("username") String username);

    /**
     * customerId is percent-encoded by Retrofit before it is placed in the path, so "a/b" is sent
     * as a%2Fb. userValidation hits the same /policies path but skips this encoding.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/customers/{customerID}/policies")
    Call<ProductActiveResponse> getProduct(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Path("customerID") String customerId);

    /**
     * The path parameter is declared as URL but is bound by its annotation name urlPath, so it
     * fills the {urlPath} host just like the other methods.
     */
    @POST("https://{urlPath}/customerManagement/customersAPI/v4/customers/customer")
    Call<CustomerRegisterResponse> postRegister(@Header("Authorization") String token, @Path("urlPath") String URL, @Body CustomerRegister info);

    /**
     * Unlike most methods here, the body comes before the host parameter. Retrofit binds by
     * annotation, not by position, so the order only matters to callers.
     */
    @POST("https://{urlPath}/WSAutentica/api/Autenticacion/")
    Call<ResponseLogIn> postAuthentication(@Header("Authorization") String token, @Body LogInData logInData, @Path("urlPath") String urlPath);

    /**
     * Sends no Authorization header and expects a plain String result. Reading it needs a
     * converter registered on the client that can produce String.
     */
    @POST("https://{urlPath}/WsRDU/api/RegistroUsuarios/CambiarContrasena")
    Call<String> postChangePassword(@Path("urlPath") String urlPath, @Body ChangePassword info);

    @POST("https://{urlPath}/wssessiont/api/Session")
    Call<String> postSession(@Path("urlPath") String urlPath, @Body PostSessionRequest info);

    /**
     * Returns a parsed DownloadAuthorizationResponse rather than raw bytes. Compare downloadAuth,
     * which streams an arbitrary URL.
     */
    @GET("https://{urlPath}/documentManagement/documentsManagementApi/v1/documents/{idDocument}")
    Call<DownloadAuthorizationResponse> fileDownloadAuth(@Path("urlPath") String urlPath, @Path("idDocument") String idDocument, @Header("Authorization") String token);

    @Multipart
    @POST("https://{urlPath}/AttachmentApi/v1/Files")
    Call<FilesResponse> postAuthorizationFiles(@Part("Firma") RequestBody firma, @Part("data") RequestBody data, @Part MultipartBody.Part file, @Path("urlPath") String urlPath);

    /**
     * Despite its name this is a GET. The four query values go out as startDate, startEnd, count
     * and patient, and any that are null are left out of the URL.
     */
    @GET("https://{urlPath}/customerManagement/appointmentsAPI/v1/appointments")
    Call<GetAppointmentsBodyResponse> postGetAppointments(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Query("startDate") String startDate,@Query("startEnd") String startEnd,@Query("count") String count,@Query("patient") String patient);

    @GET
    Call<LaboratoryResultsResponse> getLaboratoryResults(@Header("Authorization") String token, @Url String url);

    /**
     * Same pattern as getLaboratoryResults. The caller supplies the complete URL, and only the
     * Authorization header is added here.
     */
    @GET
    Call<BeneficiariesLaboratoryResultsResponse> getBeneficiariesLaboratoryResults(@Header("Authorization") String token, @Url String url);

    /**
     * Sends the caller's Firma value as its own header next to Authorization, with the request
     * serialized as the JSON body.
     */
    @POST("https://{urlPath}/customerManagement/laboratoryResultsMobileAPI/v1/customers/clinicalresults")
    Call<DownloadLaboratoryResponse> downloadLaboratoryResults(@Header("Firma") String firma ,@Header("Authorization") String token, @Path("urlPath") String urlPath, @Body DownloadLaboratoryRequest request);

    @GET("https://{urlPath}/customerManagement/laboratoryResultsAPI/v1/customers/plans")
    Call<BeneficiaryPlansResponse> getBeneficiaryPlans(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Query("encode") String encode);



    /**
     * Carries no Authorization header. The host and body are the only inputs.
     */
    @POST(value = "https://{urlPath}/PolicyManagement/v1/Policies_Support/policies/car")
    Call<PoliciesResponse> postInsuranceList(@Body PoliciesRequest request, @Path("urlPath") String urlPath);

    /**
     * Has the same URL, body type and response type as postInsuranceList, so the two methods
     * produce identical requests for the same arguments.
     */
    @POST(value = "https://{urlPath}/PolicyManagement/v1/Policies_Support/policies/car")
    Call<PoliciesResponse> postInsuranceCar(@Body PoliciesRequest request, @Path("urlPath") String urlPath);

    /**
     * Declared as a POST to putAppointment and typed to return GetAppointmentsResponse, not
     * GetAppointmentsBodyResponse as the appointment listing does.
     */
    @POST(value = "https://{urlPath}/WsCitasMedicasRestHL7/api/putAppointment")
    Call<GetAppointmentsResponse> postPutAppointment(@Path("urlPath") String urlPath, @Body PutAppointmentRequest request);


    @POST("https://{urlPath}/ClaimManagement/Api/claim")
    Call<CreateClaimResponse> postCreateClaim(@Body CreateClaimRequest request, @Path("urlPath") String urlPath);

    /**
     * Authenticated with the caller's token, and the CreateAuthorizationRequest is serialized as
     * the JSON body.
     */
    @POST("https://{urlPath}/customerManagement/crmAPI/v1/crearCaso")
    Call<CreateAuthorizationResponse> postCreateAuthorization(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Body CreateAuthorizationRequest request);

    /**
     * Listing is done with a POST whose body carries the search criteria, and no Authorization
     * header is sent.
     */
    @POST("https://{urlPath}/assistanceManagement/v1/Assistances_Support/assistance/GetAssistance")
    Call<ListAssistanceResponse> postListAssistances(@Body ListAssistanceRequest request, @Path("urlPath") String urlPath);

    /**
     * asstId is path-encoded before being placed in the URL, so characters such as '/' cannot add
     * path segments.
     */
    @GET("https://{urlPath}/assistanceManagement/v1/Assistances_Support/assistance/{asstId}")
    Call<GetAssistanceByIdResponse> getGetAssistanceById(@Path("asstId") String asstId, @Path("urlPath") String urlPath);

    /**
     * Updates go through PUT on the collection path. The assistance being updated must be
     * identified inside the UpdateAssistanceRequest body, since the URL has no id.
     */
    @PUT("https://{urlPath}/assistanceManagement/v1/Assistances_Support/assistance")
    Call<UpdateAssistanceResponse> putUpdateAssistance(@Body UpdateAssistanceRequest request, @Path("urlPath") String urlPath);


    /**
     * FileGet and postFileCancel share the External_Assistances base and differ only in the final
     * segment and their body and response types.
     */
    @POST("https://{urlPath}/assistanceManagement/v1/External_Assistances/assistances/FileGet")
    Call<FileGetResponse> postFileGet(@Body FileGetRequest request, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/assistanceManagement/v1/External_Assistances/assistances/FileCancel")
    Call<FileCancelResponse> postFileCancel(@Body FileCancelRequest request, @Path("urlPath") String urlPath);

    /**
     * Posts the request to the rule engine's ASISTENCIAS Compute path. No Authorization header is
     * passed.
     */
    @POST("https://{urlPath}/QuoteRuleEngine/QRE/ASISTENCIAS/Compute")
    Call<RuleEngineResponse> postRuleEngine(@Body RuleEngineRequest request, @Path("urlPath") String urlPath);

    /**
     * Named get but sent as a POST, with the filter in the GetClaimRequest body.
     */
    @POST("https://{urlPath}/WsSiniestros/Api/getClaim")
    Call<GetClaimResponse> getClaimsList(@Body GetClaimRequest request, @Path("urlPath") String urlPath);

    /**
     * encoded = true puts the encoded value into the path exactly as given, so the caller must
     * already have percent-encoded it. A raw '/' would split the path into extra segments.
     * processId is a normal escaped query value.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/customers/{encoded}/claims")
    Call<NewGetClaimResponse> getNewClaimsList(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Path(value = "encoded",encoded = true) String encoded,  @Query("processId") String processId);

    /**
     * Hits the same customers/…/policies resource as getProduct but inserts the identifier
     * verbatim because of encoded = true. It parses the result as userValidationResponse.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/customers/{encoded}/policies")
    Call<userValidationResponse> userValidation(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Path(value = "encoded",encoded = true) String encoded);

    /**
     * Claim step status is read from a separate host path, and the request is matched by external
     * id through the body.
     */
    @POST(value = "https://{urlPath}/WsGetStepStatus/Api/obtenerPasoEstadoPorIdExterno")
    Call<GetStepStatusResponse> postGetClaimStepStatus(@Body GetStepStatusRequest request, @Path("urlPath") String urlPath);

    /**
     * Uses fully qualified types because the Claims GetStepStatusRequest and GetStepStatusResponse
     * are already imported under the same simple names. Without this the two would clash at
     * compile time.
     */
    @POST(value = "https://{urlPath}/EventNotificationApi/Api/getStepStatus")
    Call<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse.GetStepStatusResponse> postGetStepStatus(@Body customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.GetStepStatusRequest request, @Path("urlPath") String urlPath);


    /**
     * Each element of files becomes its own multipart part, so an empty list sends only the
     * Context and ClaimId parts. Context and ClaimId are named parts built from the given
     * RequestBody values.
     */
    @Multipart
    @POST(value = "https://{urlPath}/ClaimManagement/Api/claim/CreateDocument")
    Call<CreateDocumentResponse> postDocumentClaim(@Part List<MultipartBody.Part> files, @Part("Context")  RequestBody context, @Part("ClaimId")  RequestBody claimId,  @Path("urlPath") String urlPath);

    /**
     * The notificationId is path-encoded and the request carries no body, as DELETE allows.
     */
    @DELETE("https://{urlPath}/utilityManagement/notificationsAPI/v2/notifications/{notificationId}")
    Call<DeleteNotificationResponse> deleteNotification(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Path("notificationId") String notificationId);


    /**
     * Uses the v2 customers API, while the other customer calls here use v1 or v4. The customerId
     * is path-encoded.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v2/customers/{customerID}/notifications")
    Call<GetNotificationsResponse> getNotifications(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Path("customerID") String customerId);

    /**
     * Updates notifications through a different host path than the one that lists or deletes them,
     * and without an Authorization header.
     */
    @POST(value = "https://{urlPath}/EventNotificationApi/api/updateNotification")
    Call<UpdateNotificationsResponse> updateNotifications(@Path("urlPath") String urlPath, @Body UpdateNotificationsRequest request);


    /**
     * Despite the get name this is a POST. The IDFromSaltRequest body is what the server uses to
     * produce the returned identifier.
     */
    @POST(value = "https://{urlPath}/customerManagement/dataProtectionAPI/v1/Salt")
    Call<IDFromSaltResponse> getIDFromSalt(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Body IDFromSaltRequest request);

    /**
     * encoded = true on the query means the value is appended as given. If it contains '=' or '%',
     * the caller must have escaped them already, or the server will read a different value.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/certificates")
    Call<ContributionResponse> getContribution(@Header("Authorization") String token, @Path("urlPath") String urlPath,  @Query(value = "encode",encoded = true) String encode);

    /**
     * Retrofit appends the four query parameters in declaration order. Any null argument is
     * dropped, so a call with only processId set produces ?processId=… alone.
     */
    @GET(value = "https://{urlPath}/utilityManagement/notificationsAPI/v3/notifications")
    Call<NewGetStatusResponse> getStepStatusResponse(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Query("processId") String processId, @Query("externalId") String externalId, @Query("identification") String identification, @Query("identificationType") String identificationType);

    //Seguro obligatorio - Parte 1 - Consulta de listado de seguros

    @GET("https://{urlPath}/policyManagement/emissionsMobileAPI/v1/soatEmissions")
    Call<JsonObject> getListaPolizas(@Header("Firma") String firma, @Header("Authorization") String token, @Path("urlPath") String urlPath, @Query("NoDocumento") String noDocumento, @Query("NoPlaca") String noPlaca);
    //Seguro obligatorio - Parte 2

    @GET
    Call<GetUrlPolizaSoatResponse> getUrlPoliza(@Header("Firma") String firma, @Header("Authorization") String token, @Url String url);
    //Seguro obligatorio - Parte 2.1

    @GET
    @Streaming
    Call<ResponseBody> downloadPoliza(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadAuth(@Url String url);

    /**
     * Registers the device through the mobile notifications API. Firma and Authorization are both
     * supplied by the caller.
     */
    @POST(value = "https://{urlPath}/utilityManagement/notificationsMobileAPI/v2/devices")
    Call<PushNotificationsResponse> registerDevicePushNotifications(@Header("Firma") String firma,@Header("Authorization") String token, @Path("urlPath") String urlPath, @Body PushNotificationsRequest request);

    /**
     * Same token endpoint as postToken but sends only grant_type as a form field. The header
     * parameter is declared last, which does not affect how Retrofit builds the request.
     */
    @FormUrlEncoded
    @POST(value = "https://{urlPath}/oauth2/token")
    Call<PostTokenResponse> tokenDownloadAuth(@Path("urlPath") String urlPath, @Field("grant_type") String grantType, @Header("Authorization") String authorization);

    /**
     * The parameter order here is urlPath then token, the reverse of most list calls. Callers must
     * pass arguments in the declared order.
     */
    @GET(value = "https://{urlPath}/utilityManagement/listsAPI/v1/lists/AUTHENTICATE/listDocumentType")
    Call<DocumentTypeResponse> listDocumentType(@Path("urlPath") String urlPath, @Header("Authorization") String token);


    /**
     * Fetches the authorization-type list from the lists API under the medicalAuthorization group.
     */
    @GET(value = "https://{urlPath}/utilityManagement/listsAPI/v1/lists/medicalAuthorization/listAuthorizationType")
    Call<AuthorizationsTypesResponse> getAuthorizationsTypes(@Header("Authorization") String token, @Path("urlPath") String urlPath);


    /**
     * Shares the lists API and medicalAuthorization group with getAuthorizationsTypes and differs
     * only in the final list name.
     */
    @GET(value = "https://{urlPath}/utilityManagement/listsAPI/v1/lists/medicalAuthorization/listCities")
    Call<CitiesListResponse> getCitiesList(@Header("Authorization") String token, @Path("urlPath") String urlPath);

    /**
     * Here encode is sent as an HTTP header, not a query parameter. Its value is placed on the
     * header unescaped, so it must not contain line breaks.
     */
    @GET(value = "https://{urlPath}/customerManagement/crmAPI/v1/consultarCaso")
    Call<HistoricalAuthorizationsResponse> getResultsHistorialsAuthorizations(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Header("encode") String encode);

    /**
     * Sends no Authorization header. The only inputs are the host and the encode header.
     */
    @GET("https://{urlPath}/soatPoliciesAPI/v1/policyQuotation")
    Call<GetPolicyQuotationResponse> getPolicyQuotation(@Path("urlPath") String urlPath,@Header("encode") String encode );

    @POST("https://{urlPath}/customerManagement/customersAPI/v1/affiliationCertified")
        Call<ContributionDescargarCertificadoResponse> getAffilliationCertificate(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Query(value = "encode",encoded = true) String encode);

    /**
     * Identical in shape to getAffilliationCertificate and differs only in the paymentsCertified
     * path segment. Both parse ContributionDescargarCertificadoResponse.
     */
    @POST("https://{urlPath}/customerManagement/customersAPI/v1/paymentsCertified")
        Call<ContributionDescargarCertificadoResponse> getAffilliationCertificatePago(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Query(value = "encode",encoded = true) String encode);

    /**
     * customerId goes into the path with encoding. customerType and contactInformationId are
     * optional query values that are omitted when null.
     */
    @GET(value = "https://{urlPath}/customerManagement/customersAPI/v4/customers/{customerID}/get-otp")
    Call<CustomerGetOTPResponse> getCustomerCodeOTP(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Path("customerID") String customerId, @Query("customerType") String customerType, @Query("contactInformationId") String contactInformationId);


    /**
     * The Authorization header parameter is followed by the customer id and then the host, an
     * order that differs from getCustomerCodeOTP. Callers must match this declared order.
     */
    @GET(value = "https://{urlPath}/customerManagement/customersAPI/v4/customers/{customerID}/contactInformation")
    Call<CustomerAPIResponse> getCustomerData(@Header("Authorization") String token, @Path("customerID") String customerId,@Path("urlPath") String urlPath, @Query("customerType") String customerType, @Query("channel") String channel);

    /**
     * Posts to the same otpcredentials/verify endpoint as postOtpVerify but with a different
     * request type and response type. Which one to use depends on the model the caller holds.
     */
    @POST(value = "https://{urlPath}/customerManagement/dataProtectionAPI/v1/otpcredentials/verify")
    Call<CustomerValidateNewOTPResponse> postCustomerValidateOTP(@Header("Authorization") String token, @Path("urlPath") String urlPath, @Body CustomerValidateOTPRequest info);

    /**
     * Both document segments are path-encoded separately, so for example type CC and number 123
     * yield …/clients/CC/123.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/clients/{idDocument}/{numeroDocument}")
    Call<ClientsResponse> getClients(@Path("urlPath") String urlPath, @Header("Authorization") String token, @Path("idDocument") String idDocument, @Path("numeroDocument") String numeroDocument);

    /**
     * Same two-segment document addressing as getClients, but against the thirdPartyEnrollmentAPI
     * enrollments resource.
     */
    @GET("https://{urlPath}/customerManagement/thirdPartyEnrollmentAPI/v1/enrollments/{idDocument}/{numeroDocument}")
    Call<EnrollmentsResponse> getEnrollment(@Path("urlPath") String urlPath, @Header("Authorization") String token, @Path("idDocument") String idDocument, @Path("numeroDocument") String numeroDocument);

    /**
     * Validates a mobile number placed directly in the path. The result is parsed as
     * ValidateEmailResponse, the same type used for email validation.
     */
    @GET("https://{urlPath}/customerManagement/thirdPartyEnrollmentAPI/v1/enrollment/validation/{celular}")
    Call<ValidateEmailResponse> getvalidateCeular(@Path("urlPath") String urlPath, @Header("Authorization") String token, @Path("celular") String celular);

    /**
     * Passes correo as a query value, which Retrofit escapes, so '@' and '+' in an address are
     * encoded rather than sent raw.
     */
    @GET("https://{urlPath}/customerManagement/thirdPartyEnrollmentAPI/v1/enrollments/validation")
    Call<ValidateEmailResponse> getvalidateEmail(@Path("urlPath") String urlPath, @Header("Authorization") String token, @Query("correo") String correo);

    /**
     * Posts the data-treatment application to the v4 agreements API. The response reuses
     * RegisterNewUserResponse.
     */
    @POST("https://{urlPath}/customerManagement/customersAPI/v4/agreements/datatreatment/applications")
    Call<RegisterNewUserResponse> registerNewApplications(@Path("urlPath") String urlPath,@Header("Authorization") String token, @Body ApplicationsUserRequest applicationsUserRequest);

    /**
     * registerNewUser (POST) and patchUser (PATCH) send the same RegistarUserRequest to the same
     * enrollments path. Only the HTTP method and the response type differ.
     */
    @POST("https://{urlPath}/customerManagement/thirdPartyEnrollmentAPI/v1/enrollments")
    Call<RegisterNewUserResponse> registerNewUser(@Path("urlPath") String urlPath,@Header("Authorization") String token, @Body RegistarUserRequest registarUserRequest);

    @PATCH("https://{urlPath}/customerManagement/thirdPartyEnrollmentAPI/v1/enrollments")
    Call<UpdateUserResponse> patchUser(@Path("urlPath") String urlPath,@Header("Authorization") String token, @Body RegistarUserRequest registarUserRequest);

    /**
     * Email data updates use UpdateUserRequest, while patchDataUpdateMobile uses
     * UpdateUserMovilRequest on the parallel mobile path. Both return UpdateUserResponse.
     */
    @PATCH("https://{urlPath}/customerManagement/thirdPartyEnrollmentAPI/v1/dataupdate/process/email")
    Call<UpdateUserResponse> patchDataUpdate(@Path("urlPath") String urlPath,@Header("Authorization") String token, @Body UpdateUserRequest updateUserRequest);

    @PATCH("https://{urlPath}/customerManagement/thirdPartyEnrollmentAPI/v1/dataupdate/process/mobile")
    Call<UpdateUserResponse> patchDataUpdateMobile(@Path("urlPath") String urlPath,@Header("Authorization") String token, @Body UpdateUserMovilRequest updateUserRequest);

    /**
     * The caller's Canal value is sent as a header alongside Authorization. Email and SMS
     * notifications share this shape and the NotificationEmeilResponse type.
     */
    @POST("https://{urlPath}/utilityManagement/notificationsAPI/v4/onlinemails")
    Call<NotificationEmeilResponse> postNotification(@Path("urlPath") String urlPath, @Header("Authorization") String token, @Header("Canal") String canal, @Body NotificationRequests request);

    /**
     * Same as postNotification but posts NotificationSmsRequests to the onlinesms path.
     */
    @POST("https://{urlPath}/utilityManagement/notificationsAPI/v4/onlinesms")
    Call<NotificationEmeilResponse> postNotificationSms(@Path("urlPath") String urlPath, @Header("Authorization") String token, @Header("Canal") String canal, @Body NotificationSmsRequests request);

    /**
     * Creates an assistance through the mobile API, sending both the Firma and Authorization
     * headers, unlike the older assistance calls above.
     */
    @POST("https://{urlPath}/customerManagement/assistancesMobileAPI/v1/assistances")
    Call<CreateAssistanceResponse> postCreateAssistance(@Header("Firma") String firma, @Header("Authorization") String token, @Body CreateAssistanceRequest request, @Path("urlPath") String urlPath);

    /**
     * Verifies an OTP with PostOtpVerifyRequests. postOtpcredentials, on the parent otpcredentials
     * path, is the call that requests the credential in the first place.
     */
    @POST("https://{urlPath}/customerManagement/dataProtectionAPI/v1/otpcredentials/verify")
    Call<PostOtpVerifyResponse> postOtpVerify(@Path("urlPath") String urlPath,@Header("Authorization") String token, @Body PostOtpVerifyRequests Info);

    /**
     * Both OTP methods take the host first and then the token, and both send their request object
     * as the JSON body.
     */
    @POST("https://{urlPath}/customerManagement/dataProtectionAPI/v1/otpcredentials")
    Call<PostOtpCredentialsResponse> postOtpcredentials(@Path("urlPath") String urlPath,@Header("Authorization") String token, @Body OtpCredentialsRequest Info);


}

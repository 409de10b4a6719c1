/*
 * Declares the Retrofit HTTP endpoints a customer mobile client uses for login, one-time codes,
 * version checks, customer and policy data, medical appointments, directory searches and
 * certificates. Retrofit builds an implementation of the interface, and each method returns a Call
 * that sends nothing until the caller runs execute or enqueue. Most paths are absolute https URLs
 * whose host comes from the urlPath argument, so one Retrofit instance can reach several hosts,
 * and its base URL matters only for the relative and @Url endpoints. The methods share no state,
 * and a Call object can be executed only once.
 */
package app.network;

import com.ixnerio.customers.Repository.Room.Entity.Autentication.GenerateOtpResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.InitialCharge.InitialChargeResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInData;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse.ResponseLogIn;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidate;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidateResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.postValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.responseValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.Carnet.CarnetResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.ContributionResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.DescargarPdf.DescargarPdfResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.YearCertificationResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Appointment;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.AssignAppointment;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.BeneficiariesResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.ConfigGetAgenda;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.CreatePatient;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Exams;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.GetAgenda;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.GetConfiguration;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentResponse.HL7AddAppointmentResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientResponse.HL7AddPatientResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSchedules.HL7GetSchedulesResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.GetSlots.HL7GetSlotsResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddAppointmentRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddPatientRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SlotsRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Locations.LocationsResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewGetSlots.NewGetSlotsResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty.NewResponseSpecialtyByLocationTwo;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners.PractitionersResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.ServiceType.ServiceTypeResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.FindDirectoryFilters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.FindDirectorySearch;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetCities;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetFilters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetInitialCharge;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponseFilters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponseGetCities;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponsePlaces;
import com.ixnerio.customers.Repository.Room.Entity.NewAppoitments.NewCitiesResponse;
import com.ixnerio.customers.Repository.Room.Entity.Reusables.DataUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordGetDataResponse;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordResponse;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.RecoveryPassword;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.User;

import customers.ixnerio.com.core.Repository.Room.Entity.Login.ProductActiveResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.CustomerGetOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response.CustomerValidateOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.DocumentTypeResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Token.PostTokenResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CustomerApi {

    /**
     * The Firma and Authorization values go out exactly as passed, so any scheme prefix must
     * already be part of the string. LogInData is serialized by whichever converter is registered
     * on the Retrofit instance.
     */
    @POST("https://{urlPath}/securityManagement/authenticationMobileAPI/v1/authentication")
    Call<ResponseLogIn> postAuthentication(@Header("Firma") String firma, @Header("Authorization") String basic, @Body LogInData object, @Path("urlPath") String urlPath);

    /**
     * No Authorization header is sent here; the request carries only the PhoneUser body.
     */
    @POST("https://{urlPath}/WsOTPAutenticacion/api/GetCodeOTP")
    Call<GenerateOtpResponse> postOtp(@Body PhoneUser object, @Path("urlPath") String urlPath);

    /**
     * This method and postCustomerValidateOTP below hit the same URL. They differ only in how the
     * request body is serialized and how the reply is mapped, so choose the one whose request and
     * response types match the caller's model.
     */
    @POST("https://{urlPath}/WsOTPAutenticacion/api/ValidateCodeOTP")
    Call<OtpValidateResponse> postValidateOtp(@Body OtpValidate object, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/WsOTPAutenticacion/api/ValidateCodeOTP")
    Call<CustomerValidateOTPResponse> postCustomerValidateOTP(@Path("urlPath") String urlPath, @Body CustomerValidateOTPRequest object);

    /**
     * The body and response types use lower-case class names. Keep them as they are, because they
     * are the imported types.
     */
    @POST("https://{urlPath}/WsOTPAutenticacion/api/ValidateOsVersion")
    Call<responseValidateVersion> postValidateVersion(@Body postValidateVersion object, @Path("urlPath") String urlPath);

    /**
     * Here the path argument comes before the body, the reverse of neighbouring methods. That has
     * no effect on the request that gets built.
     */
    @POST("https://{urlPath}/WsRDU/api/RegistroUsuarios/OlvidoContrasena")
    Call<ChangePasswordResponse> postRecoveryPassword(@Path("urlPath") String urlPath, @Body RecoveryPassword object);

    /**
     * Both placeholders are replaced in the template: urlPath sets the host, and customerID
     * becomes a path segment that Retrofit percent-encodes because encoded is left false.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/customers/{customerID}/policies")
    Call<ProductActiveResponse> getProduct(@Header("Authorization") String bearer, @Path("urlPath") String urlPath, @Path("customerID") String customerID);

    /**
     * Despite its name, this method issues a GET and sends no body. The customer reference travels
     * only in the path.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/customers/{customerEncoded}/beneficiariesCD")
    Call<BeneficiariesResponse> postBasicData(@Header("Authorization") String bearer, @Path("urlPath") String urlPath, @Path("customerEncoded") String customerEncoded);

    /**
     * Like postBasicData, this is a GET whose only input besides the bearer header is the
     * customerEncoded path segment.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/digitalCards/{customerEncoded}")
    Call<CarnetResponse>postHealtCard(@Header("Authorization") String bearer, @Path("urlPath") String urlPath, @Path("customerEncoded") String customerEncoded);

    @GET
    Call<List<Exams>> getExams(@Url String url);

    /**
     * The WsCitasMedicasRest endpoints send no Authorization header, only the JSON body.
     */
    @POST("https://{urlPath}/WsCitasMedicasRest/api/ObtenerAgendas")
    Call<GetAgenda> postRefreshAgendas(@Body ConfigGetAgenda object, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/WsDirectorio/api/findDirectory")
    Call<ResponsePlaces> postPlacesByFilters(@Body FindDirectoryFilters object, @Path("urlPath") String urlPath);

    /**
     * Assigning an appointment returns the same GetAgenda type as postRefreshAgendas, so callers
     * can handle both replies the same way.
     */
    @POST("https://{urlPath}/WsCitasMedicasRest/api/AsignarCitas")
    Call<GetAgenda> postAssignAppointment(@Body AssignAppointment object, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/WsCitasMedicasRest/api/GetConfiguracion")
    Call<GetConfiguration> postConfigurations(@Body DataUser object, @Path("urlPath") String urlPath);

    /**
     * A raw OkHttp ResponseBody skips the converter, and the caller must read or close it to
     * release the connection.
     */
    @POST("https://{urlPath}/WsCitasMedicasRest/api/CrearPacientes")
    Call<ResponseBody> postCreatePatient(@Body CreatePatient object, @Path("urlPath") String urlPath);

    @FormUrlEncoded
    @POST("https://{urlPath}/oauth2/token")
    Call<PostTokenResponse> postToken(@Header("Authorization") String bearer, @Path("urlPath") String urlPath, @Field("grant_type") String grantType, @Field("username") String username);

    /**
     * @Patch para actualizar un campo especifico de un servicio
     */
    @PATCH("/products/{id}")
    Call<ResponseBody> patchActivity(@Path("id") String id, @Body Appointment user);

    /**
     * @GET para realizar los logout
     */
    @GET("/logout")
    Call<ResponseBody> getLogout();

    /**
     * As with getExams, the caller passes the full address. The reply is expected to be a JSON
     * array that maps to a list of User.
     */
    @GET
    Call<List<User>> getLogin(@Url String url);

    /**
     * Patient creation sends both a Firma header and an Authorization header, the same pair that
     * postAuthentication and postHL7addAppointment use.
     */
    @POST("https://{urlPath}/customerManagement/appointmentsMobileAPI/v1/patients")
    Call<HL7AddPatientResponse> postHL7AddPatient(@Header("Firma") String firma, @Header("Authorization") String authorization, @Body HL7AddPatientRequest createPatient, @Path("urlPath") String urlPath);

    /**
     * This is a GET on the appointmentsMobileAPI cities resource, while postFilterCities posts to
     * the directoriesAPI cities resource. The two return different response types.
     */
    @GET("https://{urlPath}/customerManagement/appointmentsMobileAPI/v1/cities")
    Call<NewCitiesResponse>getCities(@Header("Authorization") String authorization, @Path("urlPath") String urlPath);

    /**
     * The directoriesAPI calls all POST a JSON body and require the Authorization header.
     */
    @POST("https://{urlPath}/customerManagement/directoriesAPI/v1/filters")
    Call<ResponseFilters> postFilterCategories(@Header("Authorization") String authorization, @Body ObjectGetFilters getFilters, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/customerManagement/directoriesAPI/v1/cities")
    Call<ResponseGetCities> postFilterCities(@Header("Authorization") String authorization, @Body ObjectGetCities getCities, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/customerManagement/directoriesAPI/v1/directories")
    Call<ResponsePlaces>postPlacesBysearch(@Header("Authorization") String authorization,@Body FindDirectorySearch searchDirectory, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/customerManagement/directoriesAPI/v1/charges")
    Call<InitialChargeResponse>postInitialCharge(@Header("Authorization") String authorization, @Body ObjectGetInitialCharge getInitialCharge, @Path("urlPath") String urlPath);

    //Customer
    @GET("https://{urlPath}/customerManagement/customersAPI/v4/customers/{customerID}/get-otp")
    Call<CustomerGetOTPResponse>getCustomerCodeOTP(@Header("Authorization") String authorization, @Path("urlPath") String urlPath, @Path("customerID") String customerID, @Query("customerType") String customerType, @Query("contactInformationId") String contactInformationId);

    /**
     * Unlike most methods, the Authorization header comes after urlPath here. The list name sits
     * fixed in the path.
     */
    @GET("https://{urlPath}/utilityManagement/listsAPI/v1/lists/AUTHENTICATE/listDocumentType")
    Call<DocumentTypeResponse>listDocumentType(@Path("urlPath") String urlPath, @Header("Authorization") String authorization);

    @GET("https://{urlPath}/customerManagement/appointmentsAPI/v1/locations")
    Call<LocationsResponse> postHL7Locations(@Header("Authorization") String authorization, @Path("urlPath") String urlPath);

    /**
     * Because count, page and cityId are primitive ints, they are always sent. For example, count
     * 10, page 0 and cityId 5 produce ?count=10&page=0&cityId=5, and a zero is never omitted.
     */
    @GET("https://{urlPath}/customerManagement/appointmentsAPI/v1/specialities")
    Call<NewResponseSpecialtyByLocationTwo> postHL7Specialty(@Header("Authorization") String authorization, @Path("urlPath") String urlPath,@Query("count") int count, @Query("page") int page, @Query("cityId") int cityId);

    @GET("https://{urlPath}/customerManagement/appointmentsAPI/v1/serviceTypes")
    Call<ServiceTypeResponse> postHL7ServiceType(@Header("Authorization") String authorization, @Path("urlPath") String urlPath,@Query("count") int count);

    /**
     * Only the practitioners query among these GETs also sends the Firma header.
     */
    @GET("https://{urlPath}/customerManagement/appointmentsAPI/v1/practitioners")
    Call<PractitionersResponse> postHL7Professional(@Header("Firma") String firma, @Header("Authorization") String authorization, @Path("urlPath") String urlPath, @Query("count") int count);

    /**
     * The WsCitasMedicasRestHL7 schedule and slot queries send no Authorization header.
     */
    @POST("https://{urlPath}/WsCitasMedicasRestHL7/api/getSchedules")
    Call<HL7GetSchedulesResponse> postHL7GetSchedules(@Body HL7SchedulesRequest object, @Path("urlPath") String urlPath);

    @POST("https://{urlPath}/WsCitasMedicasRestHL7/api/getSlots")
    Call<HL7GetSlotsResponse> postHL7GetSlots(@Body HL7SlotsRequest object, @Path("urlPath") String urlPath);

    /**
     * Booking goes to appointmentsAPI, while patient creation in postHL7AddPatient goes to
     * appointmentsMobileAPI. Each needs its own Firma and Authorization values.
     */
    @POST("https://{urlPath}/customerManagement/appointmentsAPI/v1/appointments")
    Call<HL7AddAppointmentResponse> postHL7addAppointment(@Header("Firma") String firma, @Header("Authorization") String authorization, @Body HL7AddAppointmentRequest object, @Path("urlPath") String urlPath);

    /**
     * With encoded set to true, Retrofit inserts the encode value without percent-encoding it. The
     * caller must escape reserved characters such as &, = or + itself, or the query string will
     * split or change meaning.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/certificates/withholdings")
    Call<DescargarPdfResponse> getDocument(@Header("Authorization") String authorization,  @Path("urlPath") String urlPath, @Query(value = "encode",encoded = true) String encode);

    /**
     * This query uses the same pre-encoded rule as getDocument, with the same requirement to
     * escape reserved characters first.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/certificates")
    Call<ContributionResponse> getContribution(@Header("Authorization") String authorization,  @Path("urlPath") String urlPath, @Query(value = "encode",encoded = true) String encode);

    /**
     * This one follows the same pre-encoded rule for its encode value.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/certificates/healthYears")
    Call<YearCertificationResponse> getYearCertification(@Header("Authorization") String authorization,  @Path("urlPath") String urlPath, @Query(value = "encode",encoded = true) String encode);


    /**
     * No Authorization header is sent. The boolean flag is written as "true" or "false" in the
     * query string.
     */
    @GET("https://{urlPath}/customerManagement/customersAPI/v1/customer")
    Call<ChangePasswordGetDataResponse>getChangePassword(@Path(value = "urlPath") String urlPath, @Query("customerId") String customerId, @Query("customerType") String customerType, @Query("flag") boolean flag);

    /**
     * The String query parameters are dropped when null, but count is always sent. Parameter names
     * are passed to the server exactly as written, including startEnd.
     */
    @GET("https://{urlPath}/customerManagement/appointmentsAPI/v1/slots")
    Call<NewGetSlotsResponse> getNewSlots(@Header("Authorization") String authorization, @Path("urlPath") String urlPath, @Query("location") String location, @Query("specialty") String specialty, @Query("practitioner") String practitioner, @Query("startDate") String startDate, @Query("startEnd") String startEnd, @Query("count") int count);

    //dataProtectionAPI
    @POST("https://{urlPath}/customerManagement/dataProtectionAPI/v1/Salt")
    Call<IDFromSaltResponse> getIDFromSalt(@Header("Authorization") String authorization, @Path("urlPath") String urlPath, @Body IDFromSaltRequest idFromSaltRequest);



}

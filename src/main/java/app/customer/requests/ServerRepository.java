/*
 * Wraps the app's remote calls. Each public method reads a server URL from Connections or
 * SharedPreferences, enqueues a Retrofit call on api, and turns the answer into an event on the
 * Otto bus: usually a string event name, sometimes a BusMessage or a response object. Heavier
 * parsing and the CustomerDao writes made here run inside executor tasks, and data kept through
 * the General and GeneralCore helpers is cleared and then rewritten. Subscribers learn outcomes
 * only from bus events, so the event names are the contract with the screens. The helper classes
 * OtpCallback, SlotsCallback and their tasks reach the bus and executor through busOf and
 * executorOf, and SlotsResponseTask fills mResults.
 */
package app.customer.requests;

import android.app.Application;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.BasicDataRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.GenerateOtpResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.Firma;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.InitialCharge.InitialChargeResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInData;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInResponse.ResponseLogIn;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidate;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.OtpValidateResponse;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.busValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.postValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.responseValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.Carnet.CarnetResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.ContributionResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.DescargarPdf.DescargarPdfResponse;
import com.ixnerio.customers.Repository.Room.Entity.Certification.YearCertificationData;
import com.ixnerio.customers.Repository.Room.Entity.Certification.YearCertificationResponse;
import com.ixnerio.customers.Repository.Room.Entity.HealtCard.RequestHealtCard;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.AssignAppointment;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.BeneficiariesResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.GetAgenda;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.GetConfiguration;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentResponse.HL7AddAppointmentResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientResponse.HL7AddPatientResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddAppointmentRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddPatientRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7BasicRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SpecialtybyLocationRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Locations.LocationsResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty.Location;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty.NewResponseSpecialtyByLocationTwo;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty.Practitioner;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.NewSpecialty.Resource;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.PractitionerLocationLink;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Practitioners.PractitionersResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.ServiceType.ServiceTypeResponse;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7PractitionersBySpeciality;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceType;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7ServiceTypeBySpeciality;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Categories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.CategoriesSubs;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.FindDirectorySearch;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetCities;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetFilters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetInitialCharge;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlaceCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlanCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponseFilters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponseGetCities;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponsePlaces;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponsePostCities;
import com.ixnerio.customers.Repository.Room.Entity.NewAppoitments.CityEntry;
import com.ixnerio.customers.Repository.Room.Entity.NewAppoitments.NewCitiesResponse;
import com.ixnerio.customers.Repository.Room.Entity.Reusables.DataUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordResponse;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordGetDataResponse;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.RecoveryPassword;
import com.ixnerio.customers.Views.Fragments.HealtCard.HealtCardBeneficiaryFragment;
import com.ixnerio.customers.Views.Util.BusMessage;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.IconTarget;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import app.customers.dao.CustomerDao;
import app.network.CustomerApi;
import app.location.LocationLiveData;
import logging.AppLogger;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.ProductActiveResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request.CustomerGetOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response.CustomerValidateOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Token.PostTokenResponse;
import customers.ixnerio.com.core.Views.Interfaces.TokenOAuth2Interface;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ServerRepository {

    /**
     * Otto bus for every outcome. Otto runs subscribers on the thread that posts, so events posted
     * from executor tasks reach them off the main thread. A Bus built with Otto's default
     * main-thread enforcer would reject those posts.
     */
    private Bus bus;
    /**
     * Worker for parsing and CustomerDao writes: AppExecutors' diskIO executor in the first
     * constructor, the injected one in the second.
     */
    private Executor executor;
    /**
     * Free agendas from the last successful slot answer. SlotsResponseTask clears and refills this
     * same list object on the executor, then saves it through General.saveHL7Agendas.
     */
    public List<HL7Agendas> mResults = new ArrayList<>();

    /**
     * Light constructor: sets only the bus and a diskIO executor built on a named thread factory.
     * api, localStore, preferences and gson stay null, so the network methods need the other
     * constructor.
     */
    public ServerRepository(Application application, Bus parambus ){

        this.bus = parambus;
        AppExecutors executors = new AppExecutors(new AxaThreadFactory("ServerRepository-Agent") );
        this.executor = executors.diskIO();

    }

    /**
     * Package-level accessors let OtpCallback, SlotsCallback and their tasks post on this bus and
     * run work on this executor.
     */
    static Bus busOf(ServerRepository repository) {
        return repository.bus;
    }

    static Executor executorOf(ServerRepository repository) {
        return repository.executor;
    }



	private CustomerApi api;
	private CustomerDao localStore;
	/**
	 * Source of the SERVIDOR_CERTIFICADO and SERVIDOR_NO_CERTIFICADO URLs, each with a constant
	 * fallback; setPreferences can replace it.
	 */
	private SharedPreferences preferences;
	/**
	 * Serializer for request payloads and stored answers; only the second constructor sets it.
	 */
	private Gson gson;
	public String servidor, selectedCity;
	/**
	 * Written as categoryTypeId on every PlaceCategories row savePlaces builds; a change affects
	 * later saves only.
	 */
	public int PlaceCategoryTypeId=9;
	public AssignAppointment appointmentAssignment = new AssignAppointment();
	/**
	 * addAppointment writes its failure text into Resultado of the agenda held by the repository
	 * that App returns, and subscribers read it after POST_ADDAPPOINTMENT_FAIL.
	 */
	public GetAgenda agenda = new GetAgenda();
	public LatLng location;
	public boolean active = true;
	public LocationLiveData appDataSource;
	public List items = new ArrayList();
	public List results = new ArrayList();
	public String otpMessage;

	/**
	 * Full constructor. It wires every dependency, sets servidor to the default constant, and
	 * creates the Gson instance.
	 */
	public ServerRepository(LocationLiveData source, Bus bus, CustomerApi customerApi, CustomerDao localStore, Executor executor, SharedPreferences preferences) {
		gson = new Gson();
		appDataSource = source;
		api = customerApi;
		this.localStore = localStore;
		this.executor = executor;
		this.preferences = preferences;
		this.bus = bus;
		servidor = ConstantListCore.SERVIDOR_DEFAULT;
		// Registered last, once every field is set, so subscriber methods on this object see a
		// complete instance.
		bus.register(this);
	}

	/**
	 * Parses date with Joda's DateTime constructor, which accepts ISO-8601 text, and prints a
	 * 12-hour clock with the AM/PM marker in the default zone and locale. An instant at 14:05:09
	 * local time prints as 02:05:09 PM.
	 */
	public static String formatTime(String date) {
		String time = DateTimeFormat.forPattern("hh:mm:ss a").print(new DateTime(date));
		AppLogger.e(time);
		return time;
	}

	/**
	 * Builds the text from integer parts. The whole part comes from truncation, and the fraction
	 * is value times 10^decimals, truncated, modulo the factor. For 2.35 and 1 decimal: factor 10,
	 * whole part 2, and 23 % 10 = 3, giving "2.3"; digits are truncated, not rounded.
	 */
	static String formatDecimal(float value, int decimals) {
		int factor = (int) Math.pow(10.0, decimals);
		return (int) value + "." + (int) Math.abs(value * factor) % factor;
	}

	/**
	 * Three bands by meters. Under 1000 prints whole meters (850.7 gives "850 m"). Under 10000
	 * prints kilometres with one truncated decimal (2350 gives "2.3 km"). Anything larger prints
	 * whole kilometres (12500 gives "12 km").
	 */
	public static String formatDistance(float meters) {
		if (meters < 1000.0F) {
			return (int) meters + " m";
		}
		if (meters < 10000.0F) {
			return formatDecimal(meters / 1000.0F, 1) + " km";
		}
		return (int) (meters / 1000.0F) + " km";
	}

	/**
	 * Formats today as yyyy-MM-dd, reparses that text with Joda so the time of day is dropped,
	 * adds days and formats again. A negative days value goes back in time, and the result follows
	 * the default locale and time zone.
	 */
	public static String formatDateAfterDays(int days) {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String today = format.format(Calendar.getInstance().getTime());
		AppLogger.log("Fecha " + today);
		String result = format.format(new DateTime(today).plusDays(days).toDate());
		AppLogger.log("Fecha + 30 " + result);
		return result;
	}

	/**
	 * Same computation as formatDateAfterDays, then parses the text back, returning a Date at
	 * local midnight of the target day.
	 */
	public static Date getDateAfterDays(int days) throws ParseException {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String today = format.format(Calendar.getInstance().getTime());
		AppLogger.log("Fecha " + today);
		String result = format.format(new DateTime(today).plusDays(days).toDate());
		AppLogger.log("Fecha + 30 " + result);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(result);
	}

	/**
	 * Asks the gateway for the years a certificate can be requested for, and keeps at most the
	 * last two in the YearCertificationData singleton before posting
	 * POST_CERTIFICATION_YEAR_SUCCESS. A non-2xx status, a missing body or a missing inner body
	 * posts POST_CERTIFICATION_YEAR_FAIL without touching the singleton.
	 */
	public void fetchCertificationYears(String id, Context context) {
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.getYearCertification(GeneralCore.getTRequest(context), serverApiGateway, id).enqueue(new Callback<YearCertificationResponse>() {
			@Override
			public void onResponse(Call<YearCertificationResponse> call, final Response<YearCertificationResponse> response) {
				if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
					executor.execute(new Runnable() {
						@Override
						public void run() {
							if (response.body().getBody() != null) {
								ArrayList<Integer> listaa = response.body().getBody().getYears();
								// Keeps the tail of the list. With four years, the entries at
								// indices 2 and 3 are kept in that order; with one year, that year
								// alone. An empty list stores an empty list yet still posts
								// success.
								int ultimoIndex = listaa.size();
								ArrayList<Integer> aux = new ArrayList<>();
								if (ultimoIndex >= 2) {
									aux.add(listaa.get(ultimoIndex - 2));
									aux.add(listaa.get(ultimoIndex - 1));
								} else if (ultimoIndex == 1) {
									aux.add(listaa.get(0));
								}

								// The singleton is filled before the post so subscribers read the
								// new years.
								YearCertificationData.getInstance().setYears(aux);
								AppLogger.e("POST_CERTIFICATION_YEAR_SUCCESS " + response.message());
								bus.post("POST_CERTIFICATION_YEAR_SUCCESS");
							} else if (response.body().getBody().getBinary() != null) {
								AppLogger.e("Received binary data: " + response.body().getBody().getBinary());
								YearCertificationData.getInstance().setYears(new ArrayList<>());
								bus.post("POST_YEAR_CERTIFICATION_ERROR_BINARIO Binary data received");
							} else {
								AppLogger.e("POST_CERTIFICATION_YEAR_FAIL " + response.message());
								bus.post("POST_CERTIFICATION_YEAR_FAIL");
							}
						}
					});
				} else {
					AppLogger.e("POST_CERTIFICATION_YEAR_FAIL " + response.message());
					bus.post("POST_CERTIFICATION_YEAR_FAIL");
				}
			}
			@Override
			public void onFailure(Call call, Throwable t) {
				// POST_CERTIFICATION_YEAR_ERROR is posted in every case; the HttpException branch
				// only decides what is logged, reading the error body text when there is one.
				if (t instanceof HttpException) {
					Response<?> response = ((HttpException) t).response();
					if (response != null && response.errorBody() != null) {
						try {
							// errorBody().string() consumes the body stream, so it can be read
							// only this once.
							String errorBody = response.errorBody().string();
							AppLogger.e("POST_CERTIFICATION_YEAR_ERROR " + errorBody);
						} catch (IOException e) {
							AppLogger.e("POST_CERTIFICATION_YEAR_ERROR Error reading error body: " + e.getMessage());
						}
					} else {
						AppLogger.e("POST_CERTIFICATION_YEAR_ERROR Response or errorBody is null");
					}
				} else {
					AppLogger.e("POST_CERTIFICATION_YEAR_ERROR " + t.getMessage());
				}
				bus.post("POST_CERTIFICATION_YEAR_ERROR");
				call.cancel();
			}
		});

	}

	/**
	 * Authenticates with the login data, the value of GeneralCore.getFirmaFromSalt and the request
	 * token. On state 0 it replaces the locally stored logged user. customerIdWithId is split into
	 * the document type and number that fill the stored row.
	 */
	public void login(final LogInData logInData, final String customerIdWithId, final Context context) {
		String idtype = "";
		String id = "";

		// substring(3) drops the first three characters, so "NIT900" gives type "NIT" and number
		// "900". A null id gives empty strings for both.
		if (customerIdWithId != null && customerIdWithId.contains("NIT")) {
			idtype = "NIT";
			id = customerIdWithId.substring(3);
		} else {
			if (customerIdWithId == null)
			{
				idtype = "";
				id = "";
			}
			else
			{
				// Any other id is split after two characters ("AB123" gives "AB" and "123"). An id
				// shorter than two characters makes substring throw
				// StringIndexOutOfBoundsException before the request is sent.
				idtype = customerIdWithId.substring(0, 2);
				id = customerIdWithId.substring(2);
			}
		}
		// Final copies so the callback and the worker task can capture them.
		final String documentType = idtype;
		final String idNumber = id;

		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		//API firma from salt
		api.postAuthentication(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), logInData, serverApiGateway).enqueue(new Callback<ResponseLogIn>() {
			@Override
			public void onResponse(Call<ResponseLogIn> call, final Response<ResponseLogIn> response) {
				// The HTTP status is not checked. Any answer with a body, an inner body and an
				// identification number goes to the worker, and anything else posts
				// POST_AUTH_FAIL.
				if (response.body() != null && response.body().getBody() != null && response.body().getBody().getNumeroIdentificacion() != null) {
					executor.execute(new Runnable() {
						@Override
						public void run() {
							// getEstado picks the event: 0 stores the user and posts LOGIN_OK, 1
							// posts POST_AUTH_LOCKED, 5 posts POST_AUTH_PASSWD, and every other
							// value posts POST_AUTH_FAIL. Only state 0 writes anything.
							if (response.body().getBody().getEstado() == 0) {
								// The old row is deleted first so the store holds just this user
								// after the insert.
								localStore.deleteLogedUserData();
								LogedUserData userData = new LogedUserData();

								userData.apellidos = response.body().getBody().getApellidos() != null ? response.body().getBody().getApellidos() : "";
								userData.correoElectronico = response.body().getBody().getCorreoElectronico();
								userData.celular = response.body().getBody().getCelular();
								if (response.body().getBody().getFechaNacimiento() != null) {
									userData.fechaNacimiento = response.body().getBody().getFechaNacimiento();
								}
								String upperCaseId = customerIdWithId != null ? customerIdWithId.toUpperCase() : "";
								// The server's user name is upper-cased. Without one, the
								// upper-cased customerIdWithId is used, or "" when that is null.
								userData.nombreUsuario = (response.body().getBody().getNombreUsuario()) != null ? response.body().getBody().getNombreUsuario().toUpperCase() : upperCaseId;
								userData.nombres = response.body().getBody().getNombres() != null ? response.body().getBody().getNombres() : "";
								String lastId = response.body().getBody().getNumeroIdentificacion() != null ? response.body().getBody().getNumeroIdentificacion() : idNumber;
								// A numeric identification goes through Long.valueOf, which drops
								// leading zeros, so "000123" is stored as "123"; non-numeric
								// values are stored as received.
								userData.numeroIdentificacion = String.valueOf(GeneralCore.isNumeric(lastId) ? Long.valueOf(lastId) : response.body().getBody().getNumeroIdentificacion());
								userData.tipoIdentificacion = documentType;
								userData.telefono = response.body().getBody().getTelefono();
								if (response.body().getBody().getCodigoDepartamento() != null) {
									userData.codigoDepartamento = response.body().getBody().getCodigoDepartamento();
								}
								if (response.body().getBody().getCodigoCiudad() != null) {
									userData.codigoCiudad = response.body().getBody().getCodigoCiudad();
								}
								if (response.body().getBody().getDireccion() != null) {
									userData.direccion = response.body().getBody().getDireccion();
								}
								if (response.body().getBody().getContrasena() != null) {
									userData.contrasena = response.body().getBody().getContrasena();
								}
								userData.estado = response.body().getBody().getEstado();
								userData.fechaUltimoIngreso = response.body().getBody().getFechaUltimoIngreso();
								userData.iPUltimoIngreso = response.body().getBody().getiPUltimoIngreso();
								List<LogedUserData> list = new ArrayList<>();
								list.add(userData);
								// TimeoutManager gets the user and the login before the row is
								// inserted and before LOGIN_OK is posted, so subscribers find both
								// the session and the stored row.
								TimeoutManager.setUserName(context,userData);
								TimeoutManager.loginUser(context);
								localStore.insertLogedUserData(list);
								bus.post("LOGIN_OK");
								AppLogger.e("LOGIN_OK");

							} else if (response.body().getBody().getEstado() == 1) {
								bus.post("POST_AUTH_LOCKED");
							} else if (response.body().getBody().getEstado() == 5) {
								bus.post("POST_AUTH_PASSWD");
							} else {
								bus.post("POST_AUTH_FAIL");
							}
						}
					});
				} else {
					AppLogger.e("Fail post autenticacion " + response.message());
					bus.post("POST_AUTH_FAIL");
				}
			}

			@Override
			public void onFailure(Call<ResponseLogIn> call, Throwable t) {
				// A transport failure posts POST_AUTH_ERROR, distinct from the POST_AUTH_FAIL of a
				// rejected answer.
				AppLogger.e("POST ERROR AUTH " + t.getMessage());
				bus.post("POST_AUTH_ERROR");

			}
		});
	}

	/**
	 * Sends the basic data as base64 of its Gson JSON. It replaces the stored beneficiaries with
	 * the deduplicated list from the answer and posts DATABASIC_OK, or POST_DATABASIC_FAIL when
	 * the body or inner body is missing.
	 */
	public void saveBasicData(BasicDataRequest basicDataRequest, Context context) {
		String base64=GeneralCore.stringToBase64Safe(gson.toJson(basicDataRequest));
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.postBasicData(GeneralCore.getTRequest(context), serverApiGateway, base64).enqueue(new Callback<BeneficiariesResponse>() {

			@Override
			public void onResponse(Call<BeneficiariesResponse> call, final Response<BeneficiariesResponse> response) {
				if (response.body() != null && response.body().getBody() != null) {
					// A null beneficiary list becomes an empty one, so the loop below runs over
					// nothing.
					List<Beneficiaries> listaCompleta = response.body().getBody().getBeneficiaries() != null ? response.body().getBody().getBeneficiaries() : new ArrayList<Beneficiaries>();
					Set<String> clavesVistas = new HashSet<>();
					final List<Beneficiaries> listaSinDuplicados = new ArrayList<>();
					for (Beneficiaries item : listaCompleta) {
						// The key is Identificacion followed by nombreUsuario. The first item with
						// a key wins and order is kept, so two entries with the same
						// identification and user name become one.
						String clave = item.Identificacion + item.nombreUsuario;
						if (!clavesVistas.contains(clave)) {
							listaSinDuplicados.add(item);
							clavesVistas.add(clave);
						}
					}
					// Deduplication runs on the callback thread; only the database work goes to
					// the executor.
					executor.execute(new Runnable() {
						@Override
						public void run() {
							// The delete runs even when the answer has no beneficiaries, which
							// leaves the table empty and still posts DATABASIC_OK.
							localStore.deleteBeneficiaries();
							if (response.body().getBody().getBeneficiaries() != null) {
								localStore.insertBeneficiaries(listaSinDuplicados);
							}

							bus.post("DATABASIC_OK");
							AppLogger.e("DATABASIC_OK");
							AppLogger.e("DATABASIC_OK: Se guardaron "+listaSinDuplicados.size()+" beneficiarios únicos.");
						}
					});
				} else {
					AppLogger.e("Fail post autenticacion " + response.message());
					bus.post("POST_DATABASIC_FAIL");
				}
			}

			@Override
			public void onFailure(Call<BeneficiariesResponse> call, Throwable t) {
				AppLogger.e("POST ERROR DATA BASIC " + t.getMessage());
				bus.post("POST_DATABASIC_ERROR");

			}
		});
	}

	/**
	 * Validates the OTP of the flow named by opcionflujo. A 2xx answer with a body is classified
	 * by its response message on the executor; other answers and failures post directly on the
	 * callback thread.
	 */
	public void validateRecoveryOtp(CustomerValidateOTPRequest customerValidateOTPRequest, String opcionflujo, Context context) {
		// The certified server URL comes from preferences, with the constant as fallback when the
		// key is absent.
		String servidorUrlCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

		api.postCustomerValidateOTP(servidorUrlCertificado, customerValidateOTPRequest).enqueue(new Callback<CustomerValidateOTPResponse>() {
			@Override
			public void onResponse(Call<CustomerValidateOTPResponse> call, final Response<CustomerValidateOTPResponse> response) {

				if (response.isSuccessful()) {

					if (response.body() != null) {
						// The message is tested with contains in a fixed order: success, wrong
						// token, used token, expired token, and the first match wins. A null
						// message skips every match and lands in the final error branch.
						executor.execute(new Runnable() {
							@Override
							public void run() {
								//AQUI DEBEMOS VALIDAR SI ESTAMOS EN EL FLUJO RECORDAR CONTRASEÑA O EL FLUJO DESBLOQUEAR USUARIO
								if (response.body().getResponseMessage() != null && response.body().getResponseMessage().contains("Transacción Exitosa")) {
									// An opcionflujo other than the two compared names posts
									// nothing in this task.
									if (opcionflujo.equals("recordar_contraseña")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_SUCCESS" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_SUCCESS");
										Log.e("recordar_contraseña", opcionflujo);
									} else if (opcionflujo.equals("desbloquear_usuario")) {
										AppLogger.e("UNLOCK_ACCOUNT_VALIDATEOTP_SUCCESS" + response.message());
										bus.post("UNLOCK_ACCOUNT_VALIDATEOTP_SUCCESS");
										Log.e("desbloquear_usuario", opcionflujo);
									}
								} else if (response.body().getResponseMessage() != null && response.body().getResponseMessage().contains("El token es incorrecto")) {
									if (opcionflujo.equals("recordar_contraseña")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_INCORRECT_CODE" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_INCORRECT_CODE");
									} else if (opcionflujo.equals("desbloquear_usuario")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_INCORRECT_CODE" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_INCORRECT_CODE");
									}
								} else if (response.body().getResponseMessage() != null && response.body().getResponseMessage().contains("El token ya fue usado")) {
									if (opcionflujo.equals("recordar_contraseña")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_CODE_USED" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_CODE_USED");
									} else if (opcionflujo.equals("desbloquear_usuario")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_CODE_USED" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_CODE_USED");
									}
								} else if (response.body().getResponseMessage() != null && response.body().getResponseMessage().contains("El token expiró.")) {
									if (opcionflujo.equals("recordar_contraseña")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_TOKEN_EXPI" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_TOKEN_EXPI");
									} else if (opcionflujo.equals("desbloquear_usuario")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_TOKEN_EXPI" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_TOKEN_EXPI");
									}
								}
								else {
									if (opcionflujo.equals("recordar_contraseña")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_ERROR" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_ERROR");
									} else if (opcionflujo.equals("desbloquear_usuario")) {
										AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_ERROR" + response.message());
										bus.post("RECOVERY_PASSWORD_VALIDATEOTP_ERROR");
									}
								}
							}
						});

					} else {
						if (opcionflujo.equals("recordar_contraseña")) {
							AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_FAIL" + response.toString());
							bus.post("RECOVERY_PASSWORD_VALIDATEOTP_FAIL");
						} else if (opcionflujo.equals("desbloquear_usuario")) {
							AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_FAIL" + response.message());
							bus.post("RECOVERY_PASSWORD_VALIDATEOTP_FAIL");
						}

					}
				} else {
					// Non-2xx answers ignore the flow: 500 gets its own event name, and every
					// other status gets the FAIL event.
					if (response.code() != 500) {
						AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_FAIL" + response.toString());
						bus.post("RECOVERY_PASSWORD_VALIDATEOTP_FAIL");
					} else {
						AppLogger.e("RECOVERY_PASSWORDR_VALIDATEOTP_500" + response.toString());
						bus.post("RECOVERY_PASSWORDR_VALIDATEOTP_500");
					}
				}
			}

			@Override
			public void onFailure(Call<CustomerValidateOTPResponse> call, Throwable t) {
				// A transport failure posts the same FAIL event as a non-500 error status.
				AppLogger.e("RECOVERY_PASSWORD_VALIDATEOTP_FAIL" + t.getMessage());
				bus.post("RECOVERY_PASSWORD_VALIDATEOTP_FAIL");
			}
		});

	}

	/**
	 * Registers the patient with the signature and request-token headers. The inner body code
	 * alone decides the event, with no executor step.
	 */
	public void addPatient(HL7AddPatientRequest hl7AddPatientRequest, Context context) {


		String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.postHL7AddPatient(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), hl7AddPatientRequest, serverApiGateway).enqueue(new Callback<HL7AddPatientResponse>() {

			@Override
			public void onResponse(Call<HL7AddPatientResponse> call, final Response<HL7AddPatientResponse> response) {
				if (response.body() != null) {

					// Inner body codes 200 and 409 both count as success, so an answer carrying
					// 409 still posts POST_ADDPATIENT_SUCCES.
					if (response.body().getBody() != null && (response.body().getBody().getCode() == 200 || response.body().getBody().getCode() == 409)) {
						AppLogger.e("POST_ADDPATIENT_SUCCES: " + response.body().getBody().getMessage());
						bus.post("POST_ADDPATIENT_SUCCES");
					} else {
						// The log prefers the body message and falls back to the HTTP message when
						// the inner body is missing.
						AppLogger.e("POST_ADDPATIENT_FAIL: " + (response.body().getBody() != null ? response.body().getBody().getMessage() : response.message()));
						bus.post("POST_ADDPATIENT_FAIL");
						call.cancel();
					}
				} else {
					AppLogger.e("POST_ADDPATIENT_FAIL: " + response.message());
					bus.post("POST_ADDPATIENT_FAIL");
					call.cancel();
				}
			}

			@Override
			public void onFailure(Call<HL7AddPatientResponse> call, Throwable t) {
				AppLogger.e("POST_ADDPATIENT_ERROR: " + t.getMessage());
				bus.post("POST_ADDPATIENT_ERROR");
				call.cancel();
			}
		});
	}

	/**
	 * Fetches slots for the location, specialty, practitioner and date range in the request.
	 */
	public void getSlots(final HL7SchedulesRequest hl7ScheduleRequest, Context context) {

		String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		// The fixed 2000 is the same value fetchProfessionals and fetchServiceTypes send. The
		// request object travels into SlotsCallback because the parse needs its specialty.
		api.getNewSlots(
				GeneralCore.getTRequest(context), serverApiGateway, hl7ScheduleRequest.location, hl7ScheduleRequest.specialty, hl7ScheduleRequest.practitioner, hl7ScheduleRequest.startDate, hl7ScheduleRequest.startEnd, 2000
		).enqueue(new SlotsCallback(this, context, hl7ScheduleRequest));

	}

	/**
	 * Downloads the location list, replaces the stored locations through General, and posts
	 * POST_HEADQUARTERS_SUCCESS.
	 */
	public void fetchHeadquarters(HL7BasicRequest headquarterRequest, Context context) {

		String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.postHL7Locations(GeneralCore.getTRequest(context), serverApiGateway).enqueue(new Callback<LocationsResponse>() {
			@Override
			public void onResponse(Call<LocationsResponse> call, final Response<LocationsResponse> response) {
				if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
					executor.execute(new Runnable() {
						@Override
						public void run() {
							// Only a message equal to "OK" continues. Any other value, including a
							// different case, posts POST_HEADQUARTERS_FAIL and leaves the stored
							// locations alone.
							if (response.body().getBody().message.equals("OK")) {
								// Removal happens before the result is checked, so an "OK" answer
								// without entries clears the stored locations and still posts
								// FAIL.
								General.removeLocations(context);
								if (response.body().getBody().result != null && response.body().getBody().result.entry != null) {
									ArrayList<HL7Locations> listHL7locations = new ArrayList<>();
									System.out.println("******");
									for (int i = 0; i < response.body().getBody().result.entry.size(); i++) {
										HL7Locations hl7Locations = new HL7Locations();
										// Location ids must parse as int; a non-numeric id throws
										// inside the task and no event is posted.
										hl7Locations.idLocation = Integer.parseInt(response.body().getBody().result.entry.get(i).resource.id);
										hl7Locations.nameLocation = response.body().getBody().result.entry.get(i).resource.name;

										listHL7locations.add(hl7Locations);
										// get(i) is the item just added, since the list grows by
										// one per iteration.
										System.out.println("SEDE:: " + new Gson().toJson(listHL7locations.get(i)));
									}
									System.out.println("******");
									General.saveLocations(context, listHL7locations);
									bus.post("POST_HEADQUARTERS_SUCCESS");
								} else {
									bus.post("POST_HEADQUARTERS_FAIL");
								}
							} else {
								bus.post("POST_HEADQUARTERS_FAIL");
							}
						}
					});
				} else {
					AppLogger.e("error post exams " + response.message());
					bus.post("POST_HEADQUARTERS_FAIL");
				}
			}

			@Override
			public void onFailure(Call<LocationsResponse> call, Throwable t) {
				AppLogger.e("POST_HEADQUARTERS_ERROR " + t.getMessage());
				bus.post("POST_HEADQUARTERS_ERROR");
				call.cancel();
			}
		});

	}

	/**
	 * Downloads practitioners and replaces the stored list through General. The list is built
	 * completely before anything is removed.
	 */
	public void fetchProfessionals(final Context context) {

		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		final int optionServide = 2000;
		api.postHL7Professional(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), serverApiGateway, optionServide).enqueue(new Callback<PractitionersResponse>() {
			@Override
			public void onResponse(Call<PractitionersResponse> call, final Response<PractitionersResponse> response) {
				if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
					executor.execute(new Runnable() {
						@Override
						public void run() {
							if (response.body().getBody().message.equals("OK") && (response.body().getBody().result != null) && (response.body().getBody().result.entry != null)) {
								ArrayList<HL7Practitioners> listHL7Practitioners = new ArrayList<>();
								for (int i = 0; i < response.body().getBody().result.entry.size(); i++) {
									HL7Practitioners hl7Practitioners = new HL7Practitioners();
									// Each practitioner takes the first identifier and the first
									// name, so both lists must be non-empty.
									hl7Practitioners.idPractitioner = response.body().getBody().result.entry.get(i).resource.id;
									hl7Practitioners.fullUrl = response.body().getBody().result.entry.get(i).fullUrl;
									hl7Practitioners.documentNumber = response.body().getBody().result.entry.get(i).resource.identifier.get(0).value;
									hl7Practitioners.documentType = response.body().getBody().result.entry.get(i).resource.identifier.get(0).id;
									hl7Practitioners.namePractitioner = response.body().getBody().result.entry.get(i).resource.name.get(0).text;

									listHL7Practitioners.add(hl7Practitioners);
								}
								// Because removal comes after the loop, an exception while mapping
								// leaves the previous list in place.
								General.removePractitioners(context);
								General.savePractitioners(context, listHL7Practitioners);
								AppLogger.e("PRACTITIONERS OK");
								bus.post("POST_PROFESIONAL_SUCCES");
							} else {
								bus.post("POST_PROFESIONAL_FAIL");
							}
						}
					});
				} else {
					AppLogger.e("error post exams " + response.message());
					bus.post("POST_PROFESIONAL_FAIL");
				}
			}

			@Override
			public void onFailure(Call<PractitionersResponse> call, Throwable t) {
				AppLogger.e("POST_PROFESIONAL_ERROR " + t.getMessage());
				bus.post("POST_PROFESIONAL_ERROR");
				call.cancel();
			}
		});


	}

	/**
	 * Same pattern as fetchProfessionals for service types: map first, then remove and save, then
	 * post.
	 */
	public void fetchServiceTypes(final Context context) {

		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		final int optionServide = 2000;

		api.postHL7ServiceType(GeneralCore.getTRequest(context), serverApiGateway, optionServide).enqueue(new Callback<ServiceTypeResponse>() {
			@Override
			public void onResponse(Call<ServiceTypeResponse> call, final Response<ServiceTypeResponse> response) {
				if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
					executor.execute(new Runnable() {
						@Override
						public void run() {
							if (response.body().getBody().message.equals("OK") && (response.body().getBody().result != null) && (response.body().getBody().result.entry != null)) {
								ArrayList<HL7ServiceType> listHL7ServiceType = new ArrayList<>();
								for (int i = 0; i < response.body().getBody().result.entry.size(); i++) {
									HL7ServiceType hl7ServiceType = new HL7ServiceType();
									// Integer.valueOf needs a numeric id; a non-numeric one throws
									// inside the task and no event is posted.
									hl7ServiceType.idServiceType = Integer.valueOf(response.body().getBody().result.entry.get(i).resource.id);
									hl7ServiceType.nameServiceType = response.body().getBody().result.entry.get(i).resource.display;

									listHL7ServiceType.add(hl7ServiceType);
								}
								General.removeServiceTypes(context);
								General.saveServiceTypes(context, listHL7ServiceType);
								bus.post("POST_SERVICETYPE_SUCCES");
							} else {
								bus.post("POST_SERVICETYPE_FAIL");
							}
						}
					});


				} else {
					AppLogger.e("error post exams " + response.message());
					bus.post("POST_SERVICETYPE_FAIL");
				}
			}

			@Override
			public void onFailure(Call<ServiceTypeResponse> call, Throwable t) {
				AppLogger.e("POST_SERVICETYPE_ERROR " + t.getMessage());
				bus.post("POST_SERVICETYPE_ERROR");
				call.cancel();
			}
		});

	}

	/**
	 * Loads the specialities offered at hl7Specialty.location and derives several sets of rows
	 * from them: specialities, practitioners by speciality, service types by speciality, and
	 * distinct practitioner-location links. All of them are stored through General.
	 */
	public void fetchSpecialties(final HL7SpecialtybyLocationRequest hl7Specialty, final Context context) {
		final int optionIdServicio = 1;
		final int OptionServiceNumber = 2000;

		// Same preference key as the other certified calls, but with a different fallback constant
		// when the key is absent.
		String servidorUrlCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO);

		api.postHL7Specialty(GeneralCore.getTRequest(context), servidorUrlCertificado, OptionServiceNumber, optionIdServicio, hl7Specialty.location).enqueue(new Callback<NewResponseSpecialtyByLocationTwo>() {
			@Override
			public void onResponse(Call<NewResponseSpecialtyByLocationTwo> call, final Response<NewResponseSpecialtyByLocationTwo> response) {
				if (response.body() != null) {
					// These three stores are emptied on the callback thread as soon as a body
					// arrives, before the task checks the answer. A rejected answer therefore
					// leaves them empty.
					General.removeSpecialities(context);
					General.removeSpecialistsBySpeciality(context);
					General.removeServiceTypesBySpeciality(context);
					executor.execute(new Runnable() {
						@Override
						public void run() {
							ArrayList<HL7Specialities> listHL7Specialities = new ArrayList<>();
							ArrayList<HL7PractitionersBySpeciality> listHL7PractitionersBySpeciality = new ArrayList<>();
							ArrayList<HL7ServiceTypeBySpeciality> listHL7ServiceTypeBySpeciality = new ArrayList<>();
							ArrayList<PractitionerLocationLink> links = new ArrayList<>();

							// Once a result exists, getEntry must be non-null, since its size is
							// read directly.
							if (response.isSuccessful() && response.body().getBody() != null && (response.body().getBody().getResult() != null)) {
								for (int i = 0; i < response.body().getBody().getResult().getEntry().size(); i++) {
									int flag = 0;
									List<Location> locations = response.body().getBody().getResult().getEntry().get(i).getResource().getLocation();
									if (locations != null) {
										// any listed location marks the speciality as available
										for (Location location : locations) { 
											flag = 1;
										}
									}

									Resource resource = response.body().getBody().getResult().getEntry().get(i).getResource();
									// Every practitioner is paired with every location of the same
									// entry, so two practitioners and three locations give six
									// links. Pairs where either reference is null are skipped.
									if (resource != null && resource.getPractitioner() != null && resource.getLocation() != null) {
										for (Practitioner practitioner : resource.getPractitioner()) { 
											String practitionerRef = practitioner.getReference(); 
											for (Location locationItem : resource.getLocation()) { 
												String locationRef = locationItem.getReference();
												if (practitionerRef != null && locationRef != null) {
													links.add(new PractitionerLocationLink(practitionerRef, locationRef));
												}
											}
										}
									}
									
									// Only entries with at least one location become a speciality
									// with its practitioner and service-type rows.
									if (flag != 0) {
										HL7Specialities hl7Specialities = new HL7Specialities();
										hl7Specialities.idSpeciality = Integer.valueOf(response.body().getBody().getResult().getEntry().get(i).getResource().getId());
										// The display text is lower-cased before
										// General.capitalizeWords, so the stored casing comes from
										// that helper rather than from the server.
										hl7Specialities.nameSpeciality = General.capitalizeWords(response.body().getBody().getResult().getEntry().get(i).getResource().getDisplay().toLowerCase());
										listHL7Specialities.add(hl7Specialities);

										if (response.body().getBody().getResult().getEntry().get(i).getResource().getPractitioner() != null) {
											for (int j = 0; j < response.body().getBody().getResult().getEntry().get(i).getResource().getPractitioner().size(); j++) {
												HL7PractitionersBySpeciality hl7PractitionersBySpeciality = new HL7PractitionersBySpeciality();
												hl7PractitionersBySpeciality.idPractitioner = response.body().getBody().getResult().getEntry().get(i).getResource().getPractitioner().get(j).getReference();
												// Every row repeats the entry's numeric id as
												// idSpeciality, while the practitioner reference is
												// stored as given.
												hl7PractitionersBySpeciality.idSpeciality = Integer.valueOf(response.body().getBody().getResult().getEntry().get(i).getResource().getId());
												listHL7PractitionersBySpeciality.add(hl7PractitionersBySpeciality);
											}
										}

										if (response.body().getBody().getResult().getEntry().get(i).getResource().getServiceType() != null) {
											for (int j = 0; j < response.body().getBody().getResult().getEntry().get(i).getResource().getServiceType().size(); j++) {
												HL7ServiceTypeBySpeciality hl7ServiceTypeBySpeciality = new HL7ServiceTypeBySpeciality();
												hl7ServiceTypeBySpeciality.idServiceType = response.body().getBody().getResult().getEntry().get(i).getResource().getServiceType().get(j).getReference();
												hl7ServiceTypeBySpeciality.idSpeciality = Integer.valueOf(response.body().getBody().getResult().getEntry().get(i).getResource().getId());
												listHL7ServiceTypeBySpeciality.add(hl7ServiceTypeBySpeciality);
											}
										}
									}
								}


								// Only the specialities are sorted, by name ignoring case; the
								// by-speciality rows stay in answer order.
								Collections.sort(listHL7Specialities, new Comparator<HL7Specialities>() {
									@Override
									public int compare(HL7Specialities o1, HL7Specialities o2) {
										return o1.nameSpeciality.compareToIgnoreCase(o2.nameSpeciality);
									}
								});

								General.saveSpecialistsBySpeciality(context, listHL7PractitionersBySpeciality);
								General.saveServiceTypesBySpeciality(context, listHL7ServiceTypeBySpeciality);
								// Removed again right before saving, so the store holds only this
								// answer's sorted list.
								General.removeSpecialities(context);

								General.saveSpecialities(context, listHL7Specialities);
								
								// The set drops links that PractitionerLocationLink's equals and
								// hashCode treat as equal. Because a HashSet has no fixed
								// iteration order, the saved order is not the answer order.
								Set<PractitionerLocationLink> uniqueLinks = new HashSet<>(links);
								General.savePractitionerLocations(context, new ArrayList<>(uniqueLinks));

								Log.e("especialidades", "especialidades: " + listHL7Specialities);
								Log.e("especialistas", "especialistas: " + listHL7PractitionersBySpeciality);
								Log.e("servicios", "servicios: " + listHL7ServiceTypeBySpeciality);
								
								bus.post("POST_SPECIALTY_SUCCESS");
							} else {
								bus.post("POST_SPECIALTY_FAIL");
							}
						}
					});

				} else {
					AppLogger.e("error post exams " + response.message());
					bus.post("POST_SPECIALTY_FAIL");
				}
			}

			@Override
			public void onFailure(Call<NewResponseSpecialtyByLocationTwo> call, Throwable t) {
				AppLogger.e("POST_SPECIALTY_ERROR " + t.getMessage());
				bus.post("POST_SPECIALTY_ERROR");
				call.cancel();
			}
		});
	}

	/**
	 * Books the appointment. Only an inner body code of 200 posts POST_ADDAPPOINTMENT_SUCCES, and
	 * every other outcome goes through the failure branch below.
	 */
	public void addAppointment(HL7AddAppointmentRequest hl7AddAppointmentRequest, Context context) {

		String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.postHL7addAppointment(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), hl7AddAppointmentRequest, serverApiGateway).enqueue(new Callback<HL7AddAppointmentResponse>() {

			@Override
			public void onResponse(Call<HL7AddAppointmentResponse> call, final Response<HL7AddAppointmentResponse> response) {
				// Starts as an error and is cleared only on code 200.
				final Boolean[] errorCitas = {true}; 
				if (response.body() != null) {

					if (response.body().getBody() != null && response.body().getBody().getCode() == 200) {
						bus.post("POST_ADDAPPOINTMENT_SUCCES");
						errorCitas[0] = false;
					}
				} else {
					AppLogger.e("Response body is null.");
				}
				if (errorCitas[0]) {
					AppLogger.e("POST_ADDAPPOINTMENT_FAIL: " + response.message());
					if (response.body() != null) {
						// Failure cases are checked in order. If the inner body is present and the
						// status text lacks the duplicate-hour phrase, FAIL is posted with the
						// body message. If the phrase is present, FAIL_CITA_YA_AGENDAD is posted.
						// Otherwise FAIL is posted with the status description. The error header
						// chain is read in every case.
						if (response.body().getBody() != null && !response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc().contains("Ya cuenta con una cita para la hora que seleccionó")) {
							// The text goes into the agenda of the repository held by App, and is
							// set before the post so subscribers can show it.
							GetAgenda getAgenda = App.getInstance().getRepository().agenda;
							getAgenda.Resultado = response.body().getBody().getMessage();
							bus.post("POST_ADDAPPOINTMENT_FAIL");
						} else if (response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc().contains("Ya cuenta con una cita para la hora que seleccionó")) {
							bus.post("POST_ADDAPPOINTMENT_FAIL_CITA_YA_AGENDAD");
						} else {
							GetAgenda getAgenda = App.getInstance().getRepository().agenda;
							getAgenda.Resultado = response.body().getMsgRsHdr().getError().getStatus().getStatusDesc();
							bus.post("POST_ADDAPPOINTMENT_FAIL");
						}
					} else {
						// An answer with no body at all posts the plain FAIL event and sets no
						// message.
						bus.post("POST_ADDAPPOINTMENT_FAIL");
					}
					call.cancel();
				}
			}

			@Override
			public void onFailure(Call<HL7AddAppointmentResponse> call, Throwable t) {
				AppLogger.e("POST_ADDAPPOINTMENT_ERROR: " + t.getMessage());
				bus.post("POST_ADDAPPOINTMENT_ERROR");
				call.cancel();
			}
		});
	}

	/**
	 * Requests a health card for the given data and stores the returned URL; the event depends on
	 * the result text.
	 */
	public void requestHealthCard(final RequestHealtCard basicData, HealtCardBeneficiaryFragment fragment, final Context context) {

		String basicRequest = gson.toJson(basicData);
		// The request is sent as URL-safe base64 of its Gson JSON.
		String encodeBasicRequest = GeneralCore.stringToBase64UrlSafe(basicRequest, context);

		String servidorUrlCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO);
		api.postHealtCard(GeneralCore.getTRequest(context), servidorUrlCertificado, encodeBasicRequest).enqueue(new Callback<CarnetResponse>() {

			@Override
			public void onResponse(Call<CarnetResponse> call, final Response<CarnetResponse> response) {
				if (response.isSuccessful()) {
					if (response.body() != null) {
						executor.execute(new Runnable() {
							@Override
							public void run() {
								CarnetResponse carnetResponse = response.body();
								if (carnetResponse.getBody() != null) {
									String result = carnetResponse.getBody().getResult();
									if (result != null) {
										// A result containing the no-data phrase posts
										// POST_HEALTCARD_FAIL before any URL check.
										if (result.contains("No se encontraron datos básicos")) {
											bus.post("POST_HEALTCARD_FAIL");
										} else {
											// A result that parses as a URL is saved and posts
											// HEALTCARD_OK. Text that does not parse posts
											// HEALTCARD_URL_FOUND and is not saved.
											if (checkUrl(result)) {
												GeneralCore.saveURLCarnetResults(context, result);
												bus.post("HEALTCARD_OK");
											} else {
												bus.post("HEALTCARD_URL_FOUND");
											}
										}
									} else {
										bus.post("POST_HEALTCARD_FAIL");
									}
								} else {
									bus.post("POST_HEALTCARD_FAIL");
								}
							}
						});
					} else {
						AppLogger.e("Fail post autenticacion " + response.message());
						bus.post("POST_HEALTCARD_FAIL");
					}
				} else {
					bus.post("POST_HEALTCARD_FAIL");
				}
			}

			@Override
			public void onFailure(Call<CarnetResponse> call, Throwable t) {
				AppLogger.e("POST HEALTCARD ERROR: " + t.getMessage());
				bus.post("POST_HEALTCARD_ERROR");
			}
		});
	}

	/**
	 * Downloads plan categories and places. It replaces the stored plan categories, preloads their
	 * icons, and stores the places through savePlaces before posting POST_INITIAL_CHARGE_SUCCESS.
	 */
	public void fetchInitialCharge(final ObjectGetInitialCharge initialCharge, final Context context) {

		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.postInitialCharge(GeneralCore.getTRequest(context), initialCharge, serverApiGateway).enqueue(new Callback<InitialChargeResponse>() {
			@Override
			public void onResponse(Call<InitialChargeResponse> call, final Response<InitialChargeResponse> response) {
				if (response.isSuccessful() && response.body() != null) {
					executor.execute(new Runnable() {
						@Override
						public void run() {

							// Deleted before the code check, so a body with a code other than 200
							// leaves plan categories empty and posts FAIL.
							localStore.deletePlanCategories();
							if (response.body().getBody() != null && response.body().getBody().code == 200) {
								if (response.body().getBody() != null) {
									List<PlanCategories> listfull = new ArrayList<>();
									if (response.body().getBody().result.categories != null) {
										for (int i = 0; i < response.body().getBody().result.categories.size(); i++) {
											PlanCategories mCategories = new PlanCategories();
											mCategories.id = response.body().getBody().result.categories.get(i).id;
											mCategories.categoryTypeId = response.body().getBody().result.categories.get(i).categoryTypeId;
											mCategories.name = response.body().getBody().result.categories.get(i).name;
											mCategories.categoryType = response.body().getBody().result.categories.get(i).categoryType;
											mCategories.level = response.body().getBody().result.categories.get(i).level;
											mCategories.tooltip = response.body().getBody().result.categories.get(i).tooltip;
											// The .svg suffix is swapped for .png, so "icon.svg"
											// becomes "icon.png"; replace changes every occurrence
											// in the string.
											mCategories.icon = response.body().getBody().result.categories.get(i).icon.replace(".svg", ".png");
											mCategories.visible = response.body().getBody().result.categories.get(i).visible;
											mCategories.order = response.body().getBody().result.categories.get(i).order;
											mCategories.color = response.body().getBody().result.categories.get(i).color;
											mCategories.parentCategoryId = 0;

											listfull.add(mCategories);


											// Captures the icon string for the main-thread
											// Runnable below.
											final String icon = mCategories.icon;

											// Picasso's into() must be called on the main thread,
											// so each load is posted to the main looper. The
											// worker does not wait for the loads to finish.
											new Handler(Looper.getMainLooper()).post(new Runnable() {
												@Override
												public void run() {
													Picasso.get()
														.load(icon)
														.into(new IconTarget(icon, context));
												}
											});
										}

										localStore.insertPlanCategories(listfull);
									}

									if (response.body().getBody().result.places != null) {
										// savePlaces runs synchronously here, so
										// POST_PLACES_RESULT is posted before
										// POST_INITIAL_CHARGE_SUCCESS.
										savePlaces(response.body().getBody().result.places);
									}
									bus.post("POST_INITIAL_CHARGE_SUCCESS");
								}
							} else {
								AppLogger.e("error post initialCharge " + response.message());
								bus.post("POST_INITIAL_CHARGE_FAIL");
							}
						}
					});

				} else {
					AppLogger.e("error post initialCharge " + response.message());
					bus.post("POST_INITIAL_CHARGE_FAIL");
				}

			}

			@Override
			public void onFailure(Call<InitialChargeResponse> call, Throwable t) {
				AppLogger.e("error post initialCharge " + t.toString());
				bus.post("POST_INITIAL_CHARGE_FAIL");
			}
		});
	}

	/**
	 * Requests an OTP for the phone, stores the returned number locally on success, and posts a
	 * BusMessage carrying the answer.
	 */
	public void sendOtp(PhoneUser phoneUser) {
		// Mutates the caller's object: "123" becomes "##123", and passing the same object again
		// gives "####123".
		phoneUser.phoneNumber = "##" + phoneUser.phoneNumber;
		String server = preferences.getString("SERVIDOR_NO_CERTIFICADO", ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS);
		api.postOtp(phoneUser, server).enqueue(new Callback<GenerateOtpResponse>() {
			@Override
			public void onResponse(Call<GenerateOtpResponse> call, final Response<GenerateOtpResponse> response) {
				if (response.body() != null) {
					// responseCode 0 counts as success; any other code posts POST_OTP_FAIL with
					// the whole answer.
					if (response.body().responseCode == 0) {
						// The insert is queued while the success event is posted at once, so
						// subscribers can run before the phone row exists.
						executor.execute(new Runnable() {
							@Override
							public void run() {
								PhoneUser newUser = new PhoneUser();
								// The stored number is the one in the answer, not the prefixed
								// input.
								newUser.phoneNumber = response.body().phoneNumber;
								localStore.insertPhoneUser(newUser);
							}
						});
						bus.post(new BusMessage("POST_OTP_SUCCESS", response.body()));
					} else {
						AppLogger.e("error post OTP " + response.body().respondeMessage);
						bus.post(new BusMessage("POST_OTP_FAIL", response.body()));
					}
				} else {
					AppLogger.e("error post OTP " + response.message());
					bus.post(new BusMessage("POST_OTP_ERROR", response.message()));
				}
			}

			@Override
			public void onFailure(Call<GenerateOtpResponse> call, Throwable t) {

				bus.post(new BusMessage("POST_OTP_ERROR", t.getMessage()));
				AppLogger.e(t.getMessage());
			}
		});
	}

	/**
	 * Sets the new recovery password and posts an event named for the flow and the message text.
	 * An opcionFlujo other than the two compared names posts nothing in any branch.
	 */
	public void changeRecoveryPassword(RecoveryPassword password, String opcionFlujo, Context context) {
		String servidorUrlCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

		api.postRecoveryPassword(servidorUrlCertificado, password).enqueue(new Callback<ChangePasswordResponse>() {
			@Override
			public void onResponse(Call<ChangePasswordResponse> call, final Response<ChangePasswordResponse> response) {

				// Success needs a 2xx status, a body and a message; otherwise the flow's
				// CHANGE_PASSWORD_FAIL is posted.
				if (response.isSuccessful() && response.body() != null && response.body().getMessage() != null) {
					if (opcionFlujo.equals("recordar_contraseña")) {
						Log.e("recordar_contraseña",opcionFlujo);
						// The message is matched with contains. The updated phrase wins, then the
						// invalid-OTP phrase, and any other text posts the flow's FAIL.
						if(response.body().getMessage().contains("Contraseña Actualizada")){
							AppLogger.e("RECOVERY_PASSWORD_CHANGE_PASSWORD_SUCCESS" + response.body());
							bus.post("RECOVERY_PASSWORD_CHANGE_PASSWORD_SUCCESS");
						} else if (response.body().getMessage().contains("Código Otp no valido")) {
							AppLogger.e("RECOVERY_PASSWORD_CHANGE_PASSWORD_OTP_INVALID" + response.body());
							bus.post("RECOVERY_PASSWORD_CHANGE_PASSWORD_OTP_INVALID");
						} else {
							AppLogger.e("RECOVERY_PASSWORD_CHANGE_PASSWORD_FAIL" + response.body());
							bus.post("RECOVERY_PASSWORD_CHANGE_PASSWORD_FAIL");
						}
					} else if (opcionFlujo.equals("desbloquear_usuario")) {
						Log.e("desbloquear_usuario",opcionFlujo);
						if(response.body().getMessage().contains("Contraseña Actualizada")){
							AppLogger.e("UNLOCK_ACCOUNT_CHANGE_PASSWORD_SUCCESS" + response.body());
							bus.post("UNLOCK_ACCOUNT_CHANGE_PASSWORD_SUCCESS");
						} else if (response.body().getMessage().contains("Código Otp no valido")) {
							AppLogger.e("UNLOCK_ACCOUNT_CHANGE_PASSWORD_OTP_INVALID" + response.body());
							bus.post("UNLOCK_ACCOUNT_CHANGE_PASSWORD_OTP_INVALID");
						} else {
							AppLogger.e("UNLOCK_ACCOUNT_CHANGE_PASSWORD_FAIL" + response.body());
							bus.post("UNLOCK_ACCOUNT_CHANGE_PASSWORD_FAIL");
						}
					}
				} else if (opcionFlujo.equals("recordar_contraseña")) {
					AppLogger.e("RECOVERY_PASSWORD_CHANGE_PASSWORD_FAIL" + response.message());
					bus.post("RECOVERY_PASSWORD_CHANGE_PASSWORD_FAIL");
				} else if (opcionFlujo.equals("desbloquear_usuario")) {
					AppLogger.e("UNLOCK_ACCOUNT_CHANGE_PASSWORD_FAIL" + response.message());
					bus.post("UNLOCK_ACCOUNT_CHANGE_PASSWORD_FAIL");
				}

			}

			@Override
			public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
				// Transport failures post the same FAIL event as a rejected answer in each flow.
				if (opcionFlujo.equals("recordar_contraseña")) {
					Log.e("recordar_contraseña",opcionFlujo);
					AppLogger.e("RECOVERY_PASSWORD_CHANGE_PASSWORD_FAIL" + t.getMessage());
					bus.post("RECOVERY_PASSWORD_CHANGE_PASSWORD_FAIL");
				} else if (opcionFlujo.equals("desbloquear_usuario")) {
					AppLogger.e("UNLOCK_ACCOUNT_CHANGE_PASSWORD_FAIL" + t.getMessage());
					bus.post("UNLOCK_ACCOUNT_CHANGE_PASSWORD_FAIL");
				}
			}
		});
	}



	/**
	 * Downloads the filter category tree and inserts it into the local store as a flat list of at
	 * most three levels.
	 */
	public void fetchFilterCategories(final ObjectGetFilters getFilters, final Context context) {

		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
		api.postFilterCategories(GeneralCore.getTRequest(context), getFilters, serverApiGateway).enqueue(new Callback<ResponseFilters>() {

			@Override
			public void onResponse(Call<ResponseFilters> call, final Response<ResponseFilters> response) {

				if (response.body() != null) {
					if (response.body().getBody() != null && response.body().getBody().result != null) {
						// An absent category list posts POST_CATEGORIES_FAIL; an empty one still
						// runs the task, inserts nothing and posts success.
						if (response.body().getBody().result.categories != null) {
							executor.execute(new Runnable() {
								@Override
								public void run() {

									List<Categories> list = new ArrayList<>();
									for (int i = 0; i < response.body().getBody().result.categories.size(); i++) {

										// The answer's own icon is rewritten too, so the replace
										// on the next line finds no .svg left and yields the same
										// value.
										response.body().getBody().result.categories.get(i).icon = response.body().getBody().result.categories.get(i).icon.replace(".svg", ".png");

										Categories mCategories = new Categories();
										mCategories.id = response.body().getBody().result.categories.get(i).id;
										mCategories.name = response.body().getBody().result.categories.get(i).name;
										mCategories.categoryType = response.body().getBody().result.categories.get(i).categoryType;
										mCategories.level = response.body().getBody().result.categories.get(i).level;
										mCategories.tooltip = response.body().getBody().result.categories.get(i).tooltip;
										mCategories.icon = response.body().getBody().result.categories.get(i).icon.replace(".svg", ".png");
										mCategories.visible = response.body().getBody().result.categories.get(i).visible;
										mCategories.order = response.body().getBody().result.categories.get(i).order;
										mCategories.color = response.body().getBody().result.categories.get(i).color;
										// Levels are linked by parentCategoryId: a top category
										// gets 0, its children get the top id, and grandchildren
										// get the child id. Top 10 with child 11 and grandchild 12
										// yields rows (10, 0), (11, 10) and (12, 11).
										mCategories.parentCategoryId = 0;

										list.add(mCategories);
										int idParent = response.body().getBody().result.categories.get(i).id;

										// subCategories must be non-null at every level, since
										// size() is called on it.
										if (response.body().getBody().result.categories.get(i).subCategories.size() > 0) {
											for (int j = 0; j < response.body().getBody().result.categories.get(i).subCategories.size(); j++) {

												response.body().getBody().result.categories.get(i).subCategories.get(j).icon = response.body().getBody().result.categories.get(i).subCategories.get(j).icon.replace(".svg", ".png");

												Categories mCategoriesSub1 = new Categories();
												mCategoriesSub1.id = response.body().getBody().result.categories.get(i).subCategories.get(j).id;
												mCategoriesSub1.name = response.body().getBody().result.categories.get(i).subCategories.get(j).name;
												mCategoriesSub1.categoryType = response.body().getBody().result.categories.get(i).subCategories.get(j).categoryType;
												mCategoriesSub1.level = response.body().getBody().result.categories.get(i).subCategories.get(j).level;
												mCategoriesSub1.tooltip = response.body().getBody().result.categories.get(i).subCategories.get(j).tooltip;
												mCategoriesSub1.icon = response.body().getBody().result.categories.get(i).subCategories.get(j).icon.replace(".svg", ".png");
												mCategoriesSub1.visible = response.body().getBody().result.categories.get(i).subCategories.get(j).visible;
												mCategoriesSub1.order = response.body().getBody().result.categories.get(i).subCategories.get(j).order;
												mCategoriesSub1.color = response.body().getBody().result.categories.get(i).subCategories.get(j).color;
												mCategoriesSub1.parentCategoryId = idParent;

												list.add(mCategoriesSub1);
												int idParent1 = response.body().getBody().result.categories.get(i).subCategories.get(j).id;

												if (response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.size() > 0) {
													for (int k = 0; k < response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.size(); k++) {

														response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).icon = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).icon.replace(".svg", ".png");

														Categories mCategoriesSub2 = new Categories();
														mCategoriesSub2.id = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).id;
														mCategoriesSub2.name = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).name;
														mCategoriesSub2.categoryType = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).categoryType;
														mCategoriesSub2.level = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).level;
														mCategoriesSub2.tooltip = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).tooltip;
														mCategoriesSub2.icon = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).icon.replace(".svg", ".png");
														mCategoriesSub2.visible = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).visible;
														mCategoriesSub2.order = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).order;
														mCategoriesSub2.color = response.body().getBody().result.categories.get(i).subCategories.get(j).subCategories.get(k).color;
														mCategoriesSub2.parentCategoryId = idParent1;

														list.add(mCategoriesSub2);
													}
												}
											}
										}
									}

									// Rows are inserted without a prior delete here; in this
									// class, clearCategories is queued from fetchConfigurations.
									localStore.insertCategories(list);
									bus.post("POST_CATEGORIES_SUCCESS");
								}
							});

						} else {
							AppLogger.e("error post categories " + response.message());
							bus.post("POST_CATEGORIES_FAIL");
						}
					} else {
						AppLogger.e("error post categories " + response.message());
						bus.post("POST_CATEGORIES_FAIL");
					}
				} else {
					AppLogger.e("error post categories " + response.message());
					bus.post("POST_CATEGORIES_FAIL");
				}
			}

			@Override
			public void onFailure(Call<ResponseFilters> call, Throwable t) {
				AppLogger.e("POST ERROR CATEGORIES " + t.getMessage());
				bus.post("POST_CATEGORIES_ERROR");
			}
		});
	}

	/**
	 * Looks up cities for the filters and posts a ResponsePostCities object, not a string,
	 * straight from the callback thread.
	 */
	public void fetchFilteredCities(final ObjectGetCities objectGetCities, final Context context) {

		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.postFilterCities(GeneralCore.getTRequest(context), objectGetCities, serverApiGateway).enqueue(new Callback<ResponseGetCities>() {
			@Override
			public void onResponse(Call<ResponseGetCities> call, final Response<ResponseGetCities> response) {
				if (response.body() != null && response.body().getBodyResponseGetCities() != null) {
					ResponsePostCities responsePostCities = new ResponsePostCities();
					// A missing result still posts POST_CITIES_SUCCESS, with listCities left as
					// the object was created.
					if (response.body().getBodyResponseGetCities().result != null)
						responsePostCities.listCities = response.body().getBodyResponseGetCities().result.cities;

					responsePostCities.message = "POST_CITIES_SUCCESS";
					bus.post(responsePostCities);
				} else {
					ResponsePostCities responsePostCities = new ResponsePostCities();
					responsePostCities.message = "POST_CITIES_FAIL";
					bus.post(responsePostCities);
				}
			}

			@Override
			public void onFailure(Call<ResponseGetCities> call, Throwable t) {
				AppLogger.e("POST_CITIES_ERROR" + t.getMessage());
				ResponsePostCities responsePostCities = new ResponsePostCities();
				responsePostCities.message = "POST_CITIES_ERROR";
				bus.post(responsePostCities);
				call.cancel();
			}
		});
	}

	/**
	 * Downloads the exam configuration and stores exams, their professionals, headquarters and
	 * exam types. Each child row is tagged with its exam id before POST_EXAMS_OK is posted.
	 */
	public void fetchConfigurations(DataUser dataUser) {

		String server = preferences.getString("SERVIDOR_NO_CERTIFICADO", ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS);
		api.postConfigurations(dataUser, server).enqueue(new Callback<GetConfiguration>() {
			@Override
			public void onResponse(Call<GetConfiguration> call, final Response<GetConfiguration> response) {
				if (response.body() != null) {
					// Each clear call queues its own delete before the insert task is queued. The
					// deletes finish first only if the executor runs tasks one at a time in order.
					clearSpecialties();
					clearPractitioners();
					clearCategories();
					clearServiceTypes();
					executor.execute(new Runnable() {
						@Override
						public void run() {

							localStore.insertExams(response.body().examenes);

							for (int i = 0; i < response.body().examenes.size(); i++) {
								for (int j = 0; j < response.body().examenes.get(i).profecionales.size(); j++) {
									response.body().examenes.get(i).profecionales.get(j).idExamen = response.body().examenes.get(i).idExamen;
									// The professional id is the exam id plus the trimmed
									// identification parsed as an int, so exam 3 and
									// identification " 1005 " give 1008. An identification that
									// does not fit an int throws inside the task, and no event is
									// posted.
									response.body().examenes.get(i).profecionales.get(j).id = response.body().examenes.get(i).profecionales.get(j).idExamen + Integer.parseInt(response.body().examenes.get(i).profecionales.get(j).identificacion.trim());

								}

								localStore.insertProfessionals(response.body().examenes.get(i).profecionales);

							}

							// Headquarters and exam types get the exam id in separate passes over
							// the same list, and each group is inserted per exam.
							for (int i = 0; i < response.body().examenes.size(); i++) {
								for (int j = 0; j < response.body().examenes.get(i).sedes.size(); j++) {
									response.body().examenes.get(i).sedes.get(j).idExamen = response.body().examenes.get(i).idExamen;
								}
								localStore.insertHeadQuarters(response.body().examenes.get(i).sedes);
							}

							for (int i = 0; i < response.body().examenes.size(); i++) {
								for (int j = 0; j < response.body().examenes.get(i).tiposDeExamenes.size(); j++) {
									response.body().examenes.get(i).tiposDeExamenes.get(j).id_examen = response.body().examenes.get(i).idExamen;
								}
								localStore.insertTypesExams(response.body().examenes.get(i).tiposDeExamenes);
							}
							bus.post("POST_EXAMS_OK");
						}
					});
				} else {
					AppLogger.e("error post exams " + response.message());
					bus.post("POST_EXAMS_FAIL");
				}
			}

			@Override
			public void onFailure(Call<GetConfiguration> call, Throwable t) {
				AppLogger.e("POST ERROR EXAMENES " + t.getMessage());
				bus.post("POST_EXAMS_FAIL");
				call.cancel();
			}
		});
	}

	/**
	 * Searches directory places, keeps the visible ones in answer order, and replaces the stored
	 * places through savePlaces.
	 */
	public void searchPlaces(FindDirectorySearch findDirectorySearch, final Context context) {

		// Queued on the executor and not awaited, so the schedules are gone before the answer is
		// handled only if the executor keeps order.
		clearSchedules();

		String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.postPlacesBysearch(GeneralCore.getTRequest(context), findDirectorySearch, serverApiGateway).enqueue(new Callback<ResponsePlaces>() {
			@Override
			public void onResponse(Call<ResponsePlaces> call, final Response<ResponsePlaces> response) {
				
				// A missing or empty place list posts POST_PLACES_EMPTY, and no worker task is
				// started.
				if (response.body() != null && response.body().getBodyResponsePlaces() != null && response.body().getBodyResponsePlaces().result != null && response.body().getBodyResponsePlaces().result.places != null && response.body().getBodyResponsePlaces().result.places.size() > 0) {
					executor.execute(new Runnable() {
						@Override
						public void run() {
							AppLogger.e(response.body() + "");
							if (response.body().getBodyResponsePlaces().result.places != null) {
								List<Places> listFullPlaces = new ArrayList<>();
								for (int i = 0; i < response.body().getBodyResponsePlaces().result.places.size(); i++) {
									// placeOrder is the index in the full answer before filtering.
									// With an invisible first place and a visible second one, the
									// saved place has order 1.
									response.body().getBodyResponsePlaces().result.places.get(i).placeOrder = i;
									if (response.body().getBodyResponsePlaces().result.places.get(i).visible)
										listFullPlaces.add(response.body().getBodyResponsePlaces().result.places.get(i));
								}

								// When no place is visible, nothing is stored and no event is
								// posted.
								if (listFullPlaces.size() > 0) {
									try {
										Thread.sleep(200L);
									} catch (InterruptedException e) {
										System.err.format("IOException: %s%n", e);
									}
									savePlaces(listFullPlaces);
								}

								call.cancel();
							}
						}
					});

					// The worker stores the places and posts POST_PLACES_RESULT (savePlaces).
					call.cancel();
				} else {
					AppLogger.e("error post centros medicos " + response.message());
					bus.post("POST_PLACES_EMPTY");
					call.cancel();
				}
			}

			@Override
			public void onFailure(Call<ResponsePlaces> call, Throwable t) {
				AppLogger.e("POST ERROR PLACES " + t.getMessage());
				bus.post("POST_PLACES_FAIL");
				call.cancel();
			}
		});
	}

	/**
	 * Fetches an OAuth2 access token and stores it with GeneralCore.saveTRequest. Success calls
	 * back through tokenInterface; failure posts the caller's messageToEmmit.
	 */
	public void requestToken(final TokenOAuth2Interface tokenInterface, final String messageToEmmit, final Context context, String auth) {
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
		// The stored token is emptied before the call, so gateway calls made while this request is
		// pending read an empty value.
		GeneralCore.saveTRequest(context, "");
		// The grant type and user token come from string resources; auth is passed as given.
		api.postToken(auth, serverApiGateway, context.getString(R.string.g_type), context.getString(R.string.u_token)).enqueue(new Callback<PostTokenResponse>() {

			@Override
			public void onResponse(Call<PostTokenResponse> call, Response<PostTokenResponse> response) {

				if (response.isSuccessful() && response.body() != null && response.body().getAccessToken() != null) {
					GeneralCore.saveTRequest(context, response.body().getAccessToken());
					// Success posts nothing on the bus; the caller learns of it only through
					// finishCall.
					tokenInterface.finishCall();
				} else {
					AppLogger.e(messageToEmmit + " TOKEN " + response.message());
					// Failure empties the token again and posts the caller-chosen event name.
					GeneralCore.saveTRequest(context, "");
					bus.post(messageToEmmit);
				}
			}

			@Override
			public void onFailure(Call<PostTokenResponse> call, Throwable t) {
				AppLogger.e(messageToEmmit + " TOKEN " + t.getMessage());
				GeneralCore.saveTRequest(context, "");
				bus.post(messageToEmmit);
			}
		});
	}

	/**
	 * Validates a registration OTP against the non-certified server. responseCode 0 posts
	 * VALIDATE_OTP_SUCCESS and another code posts VALIDATE_OTP_FAIL, each carrying the answer. A
	 * missing body or a failure posts VALIDATE_OTP_ERROR with a text.
	 */
	public void validateOtp(OtpValidate otpValidate) {

		String server = preferences.getString("SERVIDOR_NO_CERTIFICADO", ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS);

		api.postValidateOtp(otpValidate, server).enqueue(new Callback<OtpValidateResponse>() {
			@Override
			public void onResponse(Call<OtpValidateResponse> call, Response<OtpValidateResponse> response) {
				if (response.body() != null) {
					if (response.body().responseCode == 0) {
						bus.post(new BusMessage("VALIDATE_OTP_SUCCESS", response.body()));
					} else {
						bus.post(new BusMessage("VALIDATE_OTP_FAIL", response.body()));
					}
				} else {
					bus.post(new BusMessage("VALIDATE_OTP_ERROR", response.message()));
				}
			}

			@Override
			public void onFailure(Call<OtpValidateResponse> call, Throwable t) {
				bus.post(new BusMessage("VALIDATE_OTP_ERROR", t.toString()));
			}
		});
	}

	/**
	 * Checks the app version against the certified server and posts a busValidateVersion object
	 * whose responseCode field carries the outcome.
	 */
	public void validateVersion(postValidateVersion validateVersion) {

		String server = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

		api.postValidateVersion(validateVersion, server).enqueue(new Callback<responseValidateVersion>() {
			@Override
			public void onResponse(Call<responseValidateVersion> call, Response<responseValidateVersion> response) {
				if (response.body() != null) {
					busValidateVersion bus1 = new busValidateVersion();
					if (response.body().ResponseCode == 0) {
						bus1.responseCode = "VERSION_VALIDATE_SUCCES";
					} else {
						bus1.responseCode = "VERSION_VALIDATE_FAIL";
					}
					// The answer is attached on both success and fail, so subscribers can read its
					// details either way.
					bus1.response = response.body();
					bus.post(bus1);
				} else {
					AppLogger.e("VERSION_VALIDATE_FAIL " + response.message());
					busValidateVersion bus1 = new busValidateVersion();
					bus1.responseCode = "VERSION_VALIDATE_FAIL";
					// Without a body, only the HTTP message is attached.
					bus1.message = response.message();
					bus.post(bus1);
				}
			}

			@Override
			public void onFailure(Call<responseValidateVersion> call, Throwable t) {
				AppLogger.e("VERSION_VALIDATE_ERROR " + t.getMessage());

				busValidateVersion bus2 = new busValidateVersion();
				bus2.responseCode = "VERSION_VALIDATE_ERROR";
				bus2.message = t.getMessage();
				bus.post(bus2);
			}
		});
	}

	/**
	 * Changes where later calls read their server URLs; requests already enqueued keep the URL
	 * they were built with.
	 */
	public void setPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/**
	 * Replaces the stored places with listFullPlaces and their phones, schedules and flattened
	 * categories, then posts POST_PLACES_RESULT. It does database work directly, and both callers
	 * here invoke it from executor tasks.
	 */
	public void savePlaces(List<Places> listFullPlaces) {
		ArrayList listFullSchedules = new ArrayList<>();
		ArrayList listFullPhoneNumbers = new ArrayList<>();
		ArrayList<PlaceCategories> listFullCategories = new ArrayList<>();
		// Runs on a worker already: the old places go before the new ones are inserted (clearPlaces
		// would delete on another thread, racing with the insert below).
		localStore.deletePlaces();
		for (int i = 0; i < listFullPlaces.size(); i++) {
			Places mPlaces = listFullPlaces.get(i);
			// phoneNumbers, schedules and categories must be non-null lists on each place, as must
			// each category's subCategories, since size() is called on them.
			if (mPlaces.phoneNumbers.size() > 0) {
				listFullPhoneNumbers.addAll(mPlaces.phoneNumbers);
			}
			if (mPlaces.schedules.size() > 0) {
				for (int j = 0; j < mPlaces.schedules.size(); j++) {
					// Each schedule is tagged with its place's id before being collected.
					mPlaces.schedules.get(j).placeId = mPlaces.placeId;
				}
				listFullSchedules.addAll(mPlaces.schedules);
			}
			if (mPlaces.categories.size() > 0) {
				for (int k = 0; k < mPlaces.categories.size(); k++) {
					CategoriesSubs catFather = mPlaces.categories.get(k);
					PlaceCategories catToUpperLevel = new PlaceCategories();
					catToUpperLevel.id = catFather.id;
					catToUpperLevel.categoryType = catFather.categoryType;
					// All three levels get PlaceCategoryTypeId as type and the place id as parent,
					// unlike fetchFilterCategories, where the parent is the category above. Place
					// 40 with category 5 and subcategory 6 gives two rows, both with parent 40.
					catToUpperLevel.categoryTypeId = PlaceCategoryTypeId;
					catToUpperLevel.name = catFather.name;
					catToUpperLevel.level = catFather.level;
					catToUpperLevel.tooltip = catFather.tooltip;
					catToUpperLevel.icon = catFather.icon.replace(".svg", ".png");
					catToUpperLevel.visible = catFather.visible;
					catToUpperLevel.order = catFather.order;
					catToUpperLevel.color = catFather.color;
					catToUpperLevel.parentCategoryId = mPlaces.placeId;
					// Only the top-level row carries the place's email.
					catToUpperLevel.emailCategory = mPlaces.email;
					listFullCategories.add(catToUpperLevel);
					for (int l = 0; l < catFather.subCategories.size(); l++) {
						CategoriesSubs catChild = catFather.subCategories.get(l);
						PlaceCategories catToUpperLevel2 = new PlaceCategories();
						catToUpperLevel2.id = catChild.id;
						catToUpperLevel2.categoryType = catChild.categoryType;
						catToUpperLevel2.categoryTypeId = PlaceCategoryTypeId;
						catToUpperLevel2.name = catChild.name;
						catToUpperLevel2.level = catChild.level;
						catToUpperLevel2.tooltip = catChild.tooltip;
						catToUpperLevel2.icon = catChild.icon.replace(".svg", ".png");
						catToUpperLevel2.visible = catChild.visible;
						catToUpperLevel2.order = catChild.order;
						catToUpperLevel2.color = catChild.color;
						catToUpperLevel2.parentCategoryId = mPlaces.placeId;
						listFullCategories.add(catToUpperLevel2);

						for (int m = 0; m < catChild.subCategories.size(); m++) {
							CategoriesSubs catChild2 = catChild.subCategories.get(m);
							PlaceCategories catToUpperLevel3 = new PlaceCategories();
							catToUpperLevel3.id = catChild2.id;
							catToUpperLevel3.categoryType = catChild2.categoryType;
							catToUpperLevel3.categoryTypeId = PlaceCategoryTypeId;
							catToUpperLevel3.name = catChild2.name;
							catToUpperLevel3.level = catChild2.level;
							catToUpperLevel3.tooltip = catChild2.tooltip;
							catToUpperLevel3.icon = catChild2.icon.replace(".svg", ".png");
							catToUpperLevel3.visible = catChild2.visible;
							catToUpperLevel3.order = catChild2.order;
							catToUpperLevel3.color = catChild2.color;
							catToUpperLevel3.parentCategoryId = mPlaces.placeId;
							listFullCategories.add(catToUpperLevel3);
						}

					}
				}
			}
		}

		// Places go in first, then phones, schedules and categories, and the event is posted only
		// after all four inserts.
		localStore.insertPlaces(listFullPlaces);
		localStore.insertPhones(listFullPhoneNumbers);
		localStore.insertSchedules(listFullSchedules);
		localStore.insertPlaceCategories(listFullCategories);
		bus.post("POST_PLACES_RESULT");
	}

	/**
	 * Asks the certified server to change the password, using the base64 of getChangePassword as
	 * the token. It stores the whole answer in shared preferences and posts a flow-specific event.
	 */
	public void changePassword(String getChangePassword, String newPassword, final String opcionFlujo, Context context) {
		AppLogger.e("object getChangePassword: " + getChangePassword);
		AppLogger.e("Tipo de opcion flujo : " + opcionFlujo);
		String servidorUrlCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
		String encodedValue = General.encodeBase64(getChangePassword);
		// A null encoding is sent as an empty token.
		String token = encodedValue != null ? encodedValue : "";
		api.getChangePassword(servidorUrlCertificado, token, newPassword, true).enqueue(new Callback<ChangePasswordGetDataResponse>() {
			@Override
			public void onResponse(Call<ChangePasswordGetDataResponse> call, Response<ChangePasswordGetDataResponse> response) {
				if (response.isSuccessful()) {
					if (response.body() != null) {
						// The answer is stored as JSON in MyPrefsFile before the event is posted.
						// apply updates memory at once and writes to disk later, so readers after
						// the event see the value.
						SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("OFUSC_DATA_RECOVERY_PASS_PREF", gson.toJson(response.body()));
						editor.apply();
						if (opcionFlujo.equals("recordar_contraseña")) {
							AppLogger.e("RECOVERY_PASSWORD_SUCCESS" + response.body());
							bus.post("RECOVERY_PASSWORD_SUCCESS");
						} else if (opcionFlujo.equals("desbloquear_usuario")) {
							AppLogger.e("ONLOCK_ACCOUNT_SUCCESS" + response.body());
							bus.post("ONLOCK_ACCOUNT_SUCCESS");
						}
					} else {
						if (opcionFlujo.equals("recordar_contraseña")) {
							AppLogger.e("RECOVERY_PASSWORD_FAIL" + response.body());
							bus.post("RECOVERY_PASSWORD_FAIL");
						} else if (opcionFlujo.equals("desbloquear_usuario")) {
							AppLogger.e("ONLOCK_ACCOUNT_FAIL" + response.body());
							bus.post("ONLOCK_ACCOUNT_FAIL");
						}
					}
				} else {
					// A non-2xx status posts the same FAIL event as an empty body, and an unknown
					// flow posts nothing.
					if (opcionFlujo.equals("recordar_contraseña")) {
						AppLogger.e("RECOVERY_PASSWORD_FAIL" + response.body());
						bus.post("RECOVERY_PASSWORD_FAIL");
					} else if (opcionFlujo.equals("desbloquear_usuario")) {
						AppLogger.e("ONLOCK_ACCOUNT_FAIL" + response.body());
						bus.post("ONLOCK_ACCOUNT_FAIL");
					}
				}
			}

			@Override
			public void onFailure(Call<ChangePasswordGetDataResponse> call, Throwable t) {
				if (opcionFlujo.equals("recordar_contraseña")) {
					AppLogger.e("RECOVERY_PASSWORD_FAIL" + t.getMessage());
					bus.post("RECOVERY_PASSWORD_FAIL");
				} else if (opcionFlujo.equals("desbloquear_usuario")) {
					AppLogger.e("ONLOCK_ACCOUNT_FAIL" + t.getMessage());
					bus.post("ONLOCK_ACCOUNT_FAIL");
				}
			}
		});
	}

	/**
	 * Each clear method queues one delete on the executor and returns at once; no event signals
	 * when it has run.
	 */
	public void clearPlaces() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				localStore.deletePlaces();
			}
		});
	}

	public void clearCategories() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				localStore.deleteCategories();
			}
		});
	}

	public void clearSpecialties() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				localStore.deleteSpecilities();
			}
		});
	}

	public void clearSchedules() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				localStore.deleteSchedules();
			}
		});
	}

	public void clearPractitioners() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				localStore.deleteHl7Practitioners();
			}
		});
	}

	public void clearServiceTypes() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				localStore.deleteServiceTypes();
			}
		});
	}

	/**
	 * Drops beneficiaries and the logged user together in one task, beneficiaries first.
	 */
	public void clearLocalCache() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				localStore.deleteBeneficiaries();
				localStore.deleteLogedUserData();
			}
		});
	}

	public CustomerDao getLocalStore() {
		return localStore;
	}

	public Bus getEventBus() {
		return bus;
	}

	/**
	 * Checks syntax only, through java.net.URL, and fetches nothing. Text with a known protocol
	 * such as http parses, while text without a protocol throws MalformedURLException and yields
	 * false.
	 */
	private boolean checkUrl(String url) {
		try {
			new URL(url);
			return true;
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/**
	 * Downloads the city list and stores it as Gson JSON through GeneralCore; the events are
	 * getCitiesSuccess and getCitiesFail.
	 */
	public void fetchCities(Context context) {
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
		final String tRequest = GeneralCore.getTRequest(context);
		api.getCities(tRequest, serverApiGateway)
			.enqueue(new Callback<NewCitiesResponse>() {
				@Override
				public void onResponse(Call<NewCitiesResponse> call, Response<NewCitiesResponse> response) {
					if (response.isSuccessful() && response.body() != null) {
						// Parsing and storing move to the executor; the lambda captures response
						// and context.
						executor.execute(() -> handleCities(response, context));
					} else {
						AppLogger.e("Error al obtener la lista de ciudades: " + response.message());
						bus.post("getCitiesFail");
					}
				}

				// Helper of the anonymous callback, run on the executor. Any missing level or an
				// empty entry list posts getCitiesFail without touching the stored list.
				private void handleCities(Response<NewCitiesResponse> response, Context context) {

					if (response.body().getBody() != null) {
							if (response.body().getBody().getResult() != null) {
								List<CityEntry> cityEntries = response.body().getBody().getResult().getEntry();
								if (cityEntries != null && !cityEntries.isEmpty()) {
									String body = new Gson().toJson(cityEntries);
									// The old list is cleared only once a non-empty replacement is
									// ready.
									GeneralCore.clearCitiesList(context);
									GeneralCore.saveNewCitiesList(context, body);
									bus.post("getCitiesSuccess");
								} else {
									bus.post("getCitiesFail");
								}
							} else {
								bus.post("getCitiesFail");
							}
					} else {
						bus.post("getCitiesFail");
					}
				}

				@Override
				public void onFailure(Call<NewCitiesResponse> call, Throwable t) {
					AppLogger.e("Fallo al obtener la lista de ciudades: " + t.getMessage());
					bus.post("getCitiesFail");
				}
			});
	}

	/**
	 * Fetches the contribution certificate for id and stores the whole answer as JSON on the
	 * callback thread, without the executor.
	 */
	public void fetchContribution(final String id, final Context context) {
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.getContribution(GeneralCore.getTRequest(context), serverApiGateway, id).enqueue(new Callback<ContributionResponse>() {

			@Override
			public void onResponse(Call<ContributionResponse> call, final Response<ContributionResponse> response) {

				// The HTTP status is not checked; a body with an inner body is enough.
				if (response.body() != null && response.body().getBody() != null) {
					String body = new Gson().toJson(response.body());
					GeneralCore.saveCertification(context, body);

					AppLogger.e("POST_CERIFICATION_SUCCESS ");
					AppLogger.e("POST_CERIFICATION_SUCCESS " + response.message());
					Log.d("EventBus", "Repo posteando en bus: " + bus.toString());
					bus.post("POST_CERIFICATION_SUCCESS");
				
				} else { 

					Log.d("EventBus", "Repo posteando en bus: " + bus.toString());
					AppLogger.e("POST_CERTIFICATION_FAIL " + response.message());
					bus.post("POST_CERTIFICATION_FAIL");
				}
			}

			@Override
			public void onFailure(Call<ContributionResponse> call, Throwable t) {
				AppLogger.e("POST_CERTIFICATION_ERROR " + t.getMessage());
				bus.post("POST_CERTIFICATION_ERROR");
				call.cancel();
			}
		});
	}

	/**
	 * Starts the customer OTP request. opcionFlujo is sent to the server, opcionFlujoAux picks the
	 * event names in OtpCallback, and isCalling decides whether any event is posted.
	 */
	public void requestCustomerOtp(CustomerGetOTPRequest customerGetOTPRequest, final Context context, String opcionFlujo, final boolean isCalling, final String opcionFlujoAux) {
		String servidorUrlCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO);

		// The customer id and contact point are read from the request object.
		api.getCustomerCodeOTP(GeneralCore.getTRequest(context), servidorUrlCertificado, customerGetOTPRequest.getCustomerID(), opcionFlujo, customerGetOTPRequest.getContactPoint()).enqueue(new OtpCallback(this, isCalling, opcionFlujoAux));
	}


	/**
	 * Downloads the document with idDocument and saves its result list through GeneralCore under
	 * the fixed name Retefuente.
	 */
	public void downloadDocument(final String idDocument, final Context context) {
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
		api.getDocument(GeneralCore.getTRequest(context), serverApiGateway, idDocument).enqueue(new Callback<DescargarPdfResponse>() {

			@Override
			public void onResponse(Call<DescargarPdfResponse> call, Response<DescargarPdfResponse> response) {
				// Exactly 200 is required; any other status, including other 2xx codes, posts
				// POST_DESCARGA_DOCUEMENTO_FAIL.
				if (response.code() == 200) {
					if (response.body() != null && response.body().getBody() != null) {
						// An empty result list posts FAIL. The saved text is the list's toString,
						// not a joined value.
						if (response.body() != null && !response.body().getBody().getResultList().isEmpty()) {
							String body = response.body().getBody().getResultList().toString();
							String fileName = "Retefuente";
							GeneralCore.saveLaboratoryResult(body, fileName, context, true);
							AppLogger.e(" POST_DESCARGA_DOCUEMENTO_SUCCESS ");
							AppLogger.e(" POST_DESCARGA_DOCUEMENTO_SUCCESS " + response.message());
							bus.post(" POST_DESCARGA_DOCUEMENTO_SUCCESS");
						} else {
							AppLogger.e("POST_DESCARGA_DOCUEMENTO_FAIL " + response.message());
							bus.post("POST_DESCARGA_DOCUEMENTO_FAIL");
						}
					} else {
						AppLogger.e("POST_DESCARGA_DOCUEMENTO_FAIL " + response.message());
						bus.post("POST_DESCARGA_DOCUEMENTO_FAIL");
					}
				} else {
					AppLogger.e("POST_DESCARGA_DOCUEMENTO_FAIL " + response.message());
					bus.post("POST_DESCARGA_DOCUEMENTO_FAIL");
				}
			}

			@Override
			public void onFailure(Call<DescargarPdfResponse> call, Throwable t) {
				AppLogger.e("POST_DESCARGA_DOCUEMENTO_ERROR " + t.getMessage());
				bus.post("POST_DESCARGA_DOCUEMENTO_ERROR");
				call.cancel();
			}
		});
	}

	/**
	 * Gets an id for the salt request and builds a Firma from it with resource and hash. It
	 * encrypts the Firma's JSON with the public key and stores the result through GeneralCore
	 * before posting ID_FROM_SALT_SUCCESS.
	 */
	public void fetchIdFromSalt(final String hash, final String resource, IDFromSaltRequest obj, final Context context) {
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

		api.getIDFromSalt(GeneralCore.getTRequest(context), serverApiGateway, obj).enqueue(new Callback<IDFromSaltResponse>() {
			@Override
			public void onResponse(Call<IDFromSaltResponse> call, final Response<IDFromSaltResponse> multi) {
				if (multi.isSuccessful() && multi.body() != null && multi.body().getBody() != null) {
					IDFromSaltRequest req = new IDFromSaltRequest();
					String id = multi.body().getBody().getId();
					if (id != null) {
						Firma firma = new Firma();
						firma.setId(id);
						firma.setResource(resource);
						firma.setHash(hash);
						// Gson escapes characters such as <, > and = by default;
						// disableHtmlEscaping keeps them literal in the JSON that is encrypted.
						Gson g = new GsonBuilder().disableHtmlEscaping().create();
						req.setMessage(g.toJson(firma));
						try {
							// Encryption happens before the clear, so an exception here leaves the
							// previously stored value untouched.
							String encrypted = GeneralCore.encryptWithPublicKey(g.toJson(firma), context);
							GeneralCore.clearFirmaFromSalt(context);
							GeneralCore.saveFirmaFromSalt(context, encrypted);
							bus.post("ID_FROM_SALT_SUCCESS");
						} catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
							e.printStackTrace();
							AppLogger.e("ID_FROM_SALT_FAIL" + multi.body());
							bus.post("ID_FROM_SALT_FAIL");
						}

					} else {
						AppLogger.e("ID_FROM_SALT_FAIL ID is null");
						bus.post("ID_FROM_SALT_FAIL");
					}
				} else {

					AppLogger.e("ID_FROM_SALT_FAIL" + multi.body());
					bus.post("ID_FROM_SALT_FAIL");
				}
			}

			@Override
			public void onFailure(Call<IDFromSaltResponse> call, Throwable t) {
				AppLogger.e("ID_FROM_SALT_ERROR" + t.getMessage());
				bus.post("ID_FROM_SALT_ERROR");
			}
		});
	}

	/**
	 * Loads the active products for the base64 of xCustomerCode and keeps them through
	 * GeneralCore; every outcome clears the stored list first.
	 */
	public void fetchProduct(String xCustomerCode, final Context context) {
		AppLogger.e("getProduct: ", xCustomerCode);
		final String serverApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
		api.getProduct(GeneralCore.getTRequest(context), serverApiGateway, GeneralCore.stringToBase64Safe(xCustomerCode)).enqueue(new Callback<ProductActiveResponse>() {

			@Override
			public void onResponse(Call<ProductActiveResponse> call, final Response<ProductActiveResponse> response) {
				if (response.isSuccessful() && response.body().getBody() != null) {

					// Clearing and then saving replaces the stored products with the whole answer
					// as JSON.
					GeneralCore.clearProductActiveList(context);
					GeneralCore.saveProductActiveList(context, new Gson().toJson(response.body()));

					AppLogger.e("GET_PRODUCT_SUCCESS " + response.message());
					bus.post("GET_PRODUCT_SUCCESS");

					// Each outcome is posted twice, as a plain string and as a BusMessage with the
					// same name, so subscribers of either type are notified.
					bus.post(new BusMessage("GET_PRODUCT_SUCCESS", response.body()));
				} else {
					GeneralCore.clearProductActiveList(context);

					AppLogger.e("GET_PRODUCT_FAIL " + response.message());
					bus.post("GET_PRODUCT_FAIL");

					bus.post(new BusMessage("GET_PRODUCT_FAIL", response.body()));
				}
			}

			@Override
			public void onFailure(Call<ProductActiveResponse> call, Throwable t) {
				// Failures clear the stored products too, so a failed refresh leaves none.
				GeneralCore.clearProductActiveList(context);
				AppLogger.e("GET_PRODUCT_FAIL " + t.getMessage());
				bus.post("GET_PRODUCT_FAIL");
				bus.post(new BusMessage("GET_PRODUCT_FAIL", t.getMessage()));
			}
		});
	}
}

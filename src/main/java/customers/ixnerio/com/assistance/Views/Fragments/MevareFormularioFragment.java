/*
 * Runs a multi-step roadside-assistance form inside MevareActivity. The user picks an assistance
 * type and a category, answers the option block that type reveals, and has those answers sent to a
 * rules engine through the view model; then fills in addresses and contact data and submits a
 * create-assistance request. Views and adapters are bound in onCreateView by cargarObjetos and
 * then setupRecyclerViews, and checkbox and radio changes feed the update*Button methods that
 * enable or disable the step buttons. Submission has two phases: submitAssistanceRequest stores
 * the built request in createRequest and calls requestIdFromSalt, and the stored request is posted
 * only when the bus later delivers ID_FROM_SALT_SUCCESS. The bus subscription is live only between
 * onResume and onPause, and every dialog button comes back through dialogListener, keyed by popup
 * id.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.assistance.Views.Activities.MevareActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.CreateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.QuestionsArray;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest.InputData;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest.Properties;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest.RuleEngineRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.MessageRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Adapter.CheckBoxAdapter;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Interfaces.CheckBoxInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.CustomCheckBox;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.UbicacionesListCore;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import logging.AppLogger;

import x8.ViewIds;
import x8.LayoutIds;
import x8.StringIds;

import analytics.events.AnalyticsEvents;
import analytics.events.ServiceOptions;

/*
 *      Descripcion: Es el Fragment donde se diligencia el formulario de Asistencia para Autos Particulares
 */

public class MevareFormularioFragment extends Fragment implements View.OnClickListener, TextWatcherInterface, DialogLoadingInterface,
		View.OnFocusChangeListener, View.OnTouchListener, CheckBoxInterface, RadioGroup.OnCheckedChangeListener {

	/**
	 * Host callback set in onAttach and cleared in onDetach; attaching to a host that does not
	 * implement the interface throws.
	 */
	private OnPushingNewFragmentListener pushFragmentListener;

	private Axa_ViewModel viewModel;

	private RadioGroup categoryRadioGroup;
	/**
	 * selectAssistanceTypeLayout hides all four of these and then shows at most one, remembering
	 * it in selectedOptionLayout.
	 */
	private LinearLayout layoutOption0, layoutOption1, layoutOption2, layoutOption3;

	private LinearLayout originAddressLayout, destinationAddressLayout, detailsLayout, destinationDetailsLayout, passengerDetailsLayout;
	/**
	 * selectedOptionLayout is compared by identity in buildRuleProperties to choose which answer
	 * block goes into the rules request. While it is still null, only the base property and the
	 * category property are built.
	 */
	private LinearLayout extrasLayout, selectedOptionLayout;

	private EditText originEditText, destinationEditText, originComplementEditText, destinationComplementEditText, nameEditText, lastNameEditText, phoneEditText, otherPhoneEditText;
	private TextView originErrorLabel, destinationErrorLabel, originComplementErrorLabel, destinationComplementErrorLabel, nameErrorLabel, lastNameErrorLabel, phoneErrorLabel, otherPhoneErrorLabel, passengerErrorLabel;

	private TextWatcher originWatcher, originComplementWatcher, destinationWatcher, destinationComplementWatcher, nameWatcher, lastNameWatcher, phoneWatcher, otherPhoneWatcher;
	private Button continueButton, cancelButton, firstStepButton, rulesButton, fuelCostButton, thirdStepButton;

	private RecyclerView assistanceTypeRecycler, optionsRecycler1, optionsRecycler2, optionsRecycler3, optionsRecycler4;
	private ArrayList assistanceTypes;
	private ArrayList optionsList;
	/**
	 * All four option adapters are filled from the same optionsList. buildRuleProperties reads
	 * adapters 1 to 3 when layoutOption1 is shown, and adapter 4 when layoutOption0 is shown.
	 */
	private CheckBoxAdapter assistanceTypeAdapter, optionsAdapter1, optionsAdapter2, optionsAdapter3, optionsAdapter4;
	private RecyclerView.LayoutManager layoutManager;

	//Datos que se deberan obtener y enviar a esta clase
	private Address originLocation;
	private Address destinationLocation;
	private String originAddressText = "";
	/**
	 * Refreshed on every validarEstadoCampos call; submitAssistanceRequest reads this cached value
	 * rather than the EditText, so the comment it sends reflects the last validation.
	 */
	private String otherPhoneText = "";
	private String destinationAddressText = "";
	private RadioGroup fuelTypeRadioGroup, yesNoRadioGroup;
	/**
	 * Null until the first submission, which sets it to the current time; later submissions from
	 * the same fragment reuse that same instant.
	 */
	private Calendar serviceCalendar;
	private List currentVehicle;
	/**
	 * Built by submitAssistanceRequest and held until the bus reports ID_FROM_SALT_SUCCESS; a new
	 * submission replaces it before the next ID request starts.
	 */
	private CreateAssistanceRequest createRequest;
	/**
	 * Read from the fragment arguments and may be null, in which case submitAssistanceRequest
	 * falls back to the logged-in user's identification.
	 */
	private String docType;
	private String docNumber;
	private LogedUserData userData;
	/**
	 * cargarObjetos sets campo "19" and "18" with the value "NO"; the public setters change only
	 * the value, and both objects are appended to every submitted question list.
	 */
	private QuestionsArray question19Answer = new QuestionsArray();
	private QuestionsArray question18Answer = new QuestionsArray();

	/**
	 * True while the spinner's next selection callback is an automatic one, so that callback does
	 * not show the required-field error; resetForm sets it back to true.
	 */
	private boolean selectionPending = true;

	private AppCompatSpinner passengerSpinner;
	private SpinnerAdapter passengerSpinnerAdapter;

	private ScrollView mainScrollView;

	/**
	 * Time of the last click onClick accepted, taken from elapsedRealtime so it is unaffected by
	 * wall-clock changes.
	 */
	private long lastClickTime = 0;

	/**
	 * Constructor
	 */
	public MevareFormularioFragment() {
	}

	/**
	 * Crea una instancia del fragmento de Formulario de Asistencia Autos Particulares
	 *
	 * @return Una nueva instancia del fragmento de Formulario de Asistencia Autos Particulares.
	 */
	public static MevareFormularioFragment newInstance() {
		// The fragment comes back with no arguments; callers must attach a Bundle with the
		// document parameters before the view is created, because cargarObjetos reads them with
		// getArguments().
		MevareFormularioFragment fragment = new MevareFormularioFragment();

		return fragment;
	}

	/**
	 * OnCreate del fragemento
	 *
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs at error level through AppLogger so the creation trace shows up whatever log filter
		// is set.
		AppLogger.e("FRAGMENT_MEVARE_FORMULARIO - CREATE");
	}

	/**
	 * OnCreateView - Boot
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Infla el layout para este fragemento
		View v = inflater.inflate(LayoutIds.layout_core_fragment_formulario_mevare, container, false);
		// cargarObjetos must run first: setupRecyclerViews uses the recycler fields it finds. The
		// spinner listener set there uses the option adapters, which exist once onCreateView has
		// returned.
		cargarObjetos(v);
		setupRecyclerViews();
		return v;
	}

	/**
	 * The three create-assistance results all lead to finishWithCancel(). The fuel cost confirmation follows the
	 * same path as the rules button.
	 */
	private DialogWindowInterface dialogListener = new DialogWindowInterface() {
		@Override
		public void onDialogButtonClicked(DialogButtonType buttonType, String popupId, String extraValue) {
			// Ids not listed here, such as NO_INTERNET_ID or the missing-fields popup, fall
			// through with no action, so those dialogs just close.
			switch (popupId) {
				case "INSURANCE_AUTOS_CREATEASSISTANCE_SUCCESS":
				case "INSURANCE_AUTOS_CREATEASSISTANCE_FAIL":
				case "INSURANCE_AUTOS_CREATEASSISTANCE_ERROR":
					((MevareActivity) requireActivity()).finishWithCancel();
					break;
				case "INSURANCE_ASSISTANCE_MEVARE_SERVICE_FUEL_COST":
					// Only the positive button continues to the rules request; cancelling leaves
					// the form as it was.
					if (buttonType.equals(DialogButtonType.POSITIVE)) {
						((MevareActivity) requireActivity()).setContainerVisible(true);
						requestRulesEngine();
					}
					break;
			}
			// Kept outside the switch because this id is a string resource read at run time, which
			// a Java case label cannot be; on a positive answer the same string is passed to
			// realizarLlamada.
			if (popupId.equals(getResources().getString(StringIds.assistance_mevare_call_popup)) && buttonType == DialogButtonType.POSITIVE) {
				GeneralCore.realizarLlamada(popupId, getContext());
			}
		}
	};

	/**
	 * Carga los objetos
	 *
	 * @param view View al cual se le sacaran los objetos a cargar
	 */
	private void cargarObjetos(View view) {

		//Obtiene el View Model
		viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

		//Obtiene los datos del usuario Logeado
		userData = TimeoutManager.getUserName(getContext());

		//Obtiene el vehículo actual
		currentVehicle = GeneralCore.getCurrentVehicle(getContext());

		//Obtiene los datos requeridos
		docType = getArguments().getString("ASSISTANCE_PARAM_TIPDOC");
		// Either value may be absent from the arguments; submitAssistanceRequest decides from
		// docType alone whether these or the user data are used.
		docNumber = getArguments().getString("ASSISTANCE_PARAM_NUMDOC");

		originAddressLayout = view.findViewById(ViewIds.originAddressLayout);
		destinationAddressLayout = view.findViewById(ViewIds.destinationAddressLayout);

		originEditText = view.findViewById(ViewIds.originEdit);
		originErrorLabel = view.findViewById(ViewIds.originErrorLabel);

		originComplementEditText = view.findViewById(ViewIds.originComplementEdit);
		originComplementErrorLabel = view.findViewById(ViewIds.originComplementErrorLabel);

		destinationEditText = view.findViewById(ViewIds.destinationEdit);
		destinationErrorLabel = view.findViewById(ViewIds.destinationErrorLabel);

		destinationComplementEditText = view.findViewById(ViewIds.destinationComplementEdit);
		destinationComplementErrorLabel = view.findViewById(ViewIds.destinationComplementErrorLabel);

		optionsRecycler1 = view.findViewById(ViewIds.optionsRecycler1);
		optionsRecycler2 = view.findViewById(ViewIds.optionsRecycler2);
		optionsRecycler3 = view.findViewById(ViewIds.optionsRecycler3);

		optionsRecycler4 = view.findViewById(ViewIds.optionsRecycler4);

		assistanceTypeRecycler = view.findViewById(ViewIds.assistanceTypeRecycler);

		nameEditText = view.findViewById(ViewIds.assistance_nombre_edit);
		nameErrorLabel = view.findViewById(ViewIds.nameErrorLabel);
		lastNameEditText = view.findViewById(ViewIds.assistance_apellido_edit);
		lastNameErrorLabel = view.findViewById(ViewIds.lastNameErrorLabel);

		phoneEditText = view.findViewById(ViewIds.assistance_phone_edit);
		otherPhoneEditText = view.findViewById(ViewIds.assistance_other_phone_edit);

		phoneErrorLabel = view.findViewById(ViewIds.phoneErrorLabel);
		otherPhoneErrorLabel = view.findViewById(ViewIds.otherPhoneErrorLabel);

		continueButton = view.findViewById(ViewIds.continueButton);

		// The remaining buttons and the address layouts also route to onClick, which tells them
		// apart by view id.
		continueButton.setOnClickListener(MevareFormularioFragment.this);

		//Obtiene el layout que permite configurar la cantidad de pasajeros
		passengerDetailsLayout = view.findViewById(ViewIds.passengerDetailsLayout);

		// Set before the listener is attached, so the first automatic selection after setAdapter
		// skips validateItem.
		selectionPending = true;

		passengerSpinner = view.findViewById(ViewIds.passengerSpinner);
		passengerErrorLabel = view.findViewById(ViewIds.passengerErrorLabel);
		passengerSpinnerAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList(), passengerErrorLabel, getResources().getString(R.string.error_requiered));
		passengerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// The index equals the passenger count for 1 to 4; index 0 is the "Selecciona"
				// placeholder.
				passengerSpinnerAdapter.setSelectedItem(i);
				// Only index 1 (one passenger) reveals passengerDetailsLayout; any other index
				// clears optionsAdapter1 and hides the layout.
				if (i == 1) {
					passengerDetailsLayout.setVisibility(View.VISIBLE);
				} else {
					clearAdapterSelection(optionsAdapter1);
					passengerDetailsLayout.setVisibility(View.GONE);
				}
				// Skipped for the automatic first callback, so the error label stays hidden until
				// the user really picks an entry.
				if (!selectionPending) {
					passengerSpinnerAdapter.validateItem(true);
				}
				// Every change of passenger count clears the answers in adapters 1 to 3, so they
				// must be answered again before isRulesStepValid can pass.
				clearOptionSelections();
				selectionPending = false;
				updateRulesButton();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Index 0 is the placeholder and indices 1 to 4 are counts; buildRuleProperties sends the
		// chosen index as the value of property "6", for example "3" for three passengers.
		ArrayList itemList = new ArrayList<String>();
		itemList.add("Selecciona");
		itemList.add("1");
		itemList.add("2");
		itemList.add("3");
		itemList.add("4");
		passengerSpinnerAdapter.setItemList(itemList);
		passengerSpinner.setAdapter(passengerSpinnerAdapter);

		cancelButton = view.findViewById(ViewIds.cancelButton);
		cancelButton.setOnClickListener(MevareFormularioFragment.this);

		firstStepButton = view.findViewById(ViewIds.firstStepButton);
		firstStepButton.setOnClickListener(this);

		rulesButton = view.findViewById(ViewIds.rulesButton);
		rulesButton.setOnClickListener(this);

		fuelCostButton = view.findViewById(ViewIds.fuelCostButton);
		fuelCostButton.setOnClickListener(this);

		thirdStepButton = view.findViewById(ViewIds.thirdStepButton);
		thirdStepButton.setOnClickListener(this);

		extrasLayout = view.findViewById(ViewIds.extrasLayout);

		categoryRadioGroup = view.findViewById(ViewIds.categoryRadioGroup);
		categoryRadioGroup.setOnCheckedChangeListener(this);

		fuelTypeRadioGroup = view.findViewById(ViewIds.fuelTypeRadioGroup);
		fuelTypeRadioGroup.setOnCheckedChangeListener(this);

		yesNoRadioGroup = view.findViewById(ViewIds.yesNoRadioGroup);
		yesNoRadioGroup.setOnCheckedChangeListener(this);

		layoutOption1 = view.findViewById(ViewIds.option1Layout);
		layoutOption2 = view.findViewById(ViewIds.option2Layout);
		layoutOption0 = view.findViewById(ViewIds.option0Layout);
		layoutOption3 = view.findViewById(ViewIds.option3Layout);

		detailsLayout = view.findViewById(ViewIds.detailsLayout);
		destinationDetailsLayout = view.findViewById(ViewIds.destinationDetailsLayout);

		mainScrollView = view.findViewById(ViewIds.mainLayout);

		originAddressLayout.setOnClickListener(this);
		destinationAddressLayout.setOnClickListener(this);

		// Required field with TYPE_NULL input, so no keyboard opens. Its text arrives only through
		// loadLocationsFromActivity, and a tap goes to onClick, which calls openPlaceSearch.
		originWatcher = new TextWatcher(getContext(), originEditText, this, originErrorLabel, null, null);
		originWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
		originEditText.addTextChangedListener(originWatcher);
		originEditText.setInputType(InputType.TYPE_NULL);

		originEditText.setOnClickListener(this);
		originEditText.setOnFocusChangeListener(this);
		originEditText.setOnTouchListener(this);

		// Destination starts out required; showDestinationFields later switches this on or off
		// according to the answer to question 19.
		destinationWatcher = new TextWatcher(getContext(), destinationEditText, this, destinationErrorLabel, null, null);
		destinationWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
		destinationEditText.addTextChangedListener(destinationWatcher);
		destinationEditText.setInputType(InputType.TYPE_NULL);

		destinationEditText.setOnClickListener(this);
		destinationEditText.setOnFocusChangeListener(this);

		// No rules are set on the complement watchers, and validarEstadoCampos does not read them,
		// so these fields never block Continue.
		originComplementWatcher = new TextWatcher(getContext(), originComplementEditText, this, originComplementErrorLabel, null, null);
		originComplementEditText.addTextChangedListener(originComplementWatcher);

		destinationComplementWatcher = new TextWatcher(getContext(), destinationComplementEditText, this, destinationComplementErrorLabel, null, null);
		destinationComplementEditText.addTextChangedListener(destinationComplementWatcher);

		// The name and last name each need at least 3 characters in addition to being non-empty.
		nameWatcher = new TextWatcher(getContext(), nameEditText, this, nameErrorLabel, null, null);
		nameWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
		nameWatcher.setLongitudMinima(3, getResources().getString(R.string.error_longmin));
		nameEditText.addTextChangedListener(nameWatcher);

		lastNameWatcher = new TextWatcher(getContext(), lastNameEditText, this, lastNameErrorLabel, null, null);
		lastNameWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
		lastNameWatcher.setLongitudMinima(3, getResources().getString(R.string.error_longmin));
		lastNameEditText.addTextChangedListener(lastNameWatcher);

		phoneWatcher = new TextWatcher(getContext(), phoneEditText, this, phoneErrorLabel, null, null);
		phoneWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
		// The "##" placeholder in the length message is replaced with 10, matching the minimum
		// length set here.
		phoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
		phoneEditText.addTextChangedListener(phoneWatcher);

		// The optional phone has a 10-character minimum but is not required; validarEstadoCampos
		// counts its error only when the field is not empty.
		otherPhoneWatcher = new TextWatcher(getContext(), otherPhoneEditText, this, otherPhoneErrorLabel, null, null);
		otherPhoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
		otherPhoneEditText.addTextChangedListener(otherPhoneWatcher);

		question19Answer.setCampo("19");
		question19Answer.setValor("NO");

		question18Answer.setCampo("18");
		question18Answer.setValor("NO");

		GeneralCore.hideSoftKeyboard(getActivity());
		// Runs last because prefilling calls the watchers' validar, which needs the watchers
		// created above.
		prefillUserData();
	}


	/**
	 * Pre-llena los campos con información del usuario
	 */
	private void prefillUserData() {
		if (userData != null) {
			// Names that contain any digit are not prefilled; for example "Ana" is copied but
			// "Ana2" leaves the field empty.
			if (!userData.nombres.equals("") && !userData.nombres.matches(".*\\d+.*")) {
				nameEditText.setText(userData.nombres);
				if (!userData.nombres.equals("")) {
					nameWatcher.validar(true);
				}
			}
			if (!userData.apellidos.equals("") && !userData.apellidos.matches(".*\\d+.*")) {
				lastNameEditText.setText(userData.apellidos);
				if (!userData.apellidos.equals("")) {
					lastNameWatcher.validar(true);
				}
			}
			if (userData.telefono != null && !userData.telefono.equals("")) {
				// Only a phone of exactly 10 characters is copied; any other length leaves the
				// field empty.
				if (userData.telefono.length() == 10) {
					phoneEditText.setText(userData.telefono);
				}
			}
		}
		// A non-empty value from getPhoneRegistry overrides any phone taken from the user data.
		if (!GeneralCore.getPhoneRegistry(getContext()).equals("")) {
			phoneEditText.setText(GeneralCore.getPhoneRegistry(getContext()));
		}
	}

	/**
	 * Rebuilt on each requestRulesEngine call. submitAssistanceRequest turns this last-built list
	 * into questions, so it reflects the answers as they were at the last rules request.
	 */
	private ArrayList<Properties> ruleProperties;

	/**
	 * Property "1" is always "true"; the category radio adds one of "3", "4" or "5"; then the
	 * shown option layout adds its block. Example: cuatroRadio, layout 1 and spinner index 2 give
	 * 1=true, 4=true, 6=2.
	 */
	private void buildRuleProperties() {
		ruleProperties = new ArrayList<>();
		Properties props = new Properties();
		props.setName("1");
		props.setValue("true");
		ruleProperties.add(props);
		if (categoryRadioGroup.getCheckedRadioButtonId() == ViewIds.eleRadio) {
			Properties props2 = new Properties();
			props2.setName("3");
			props2.setValue("true");
			ruleProperties.add(props2);
		} else if (categoryRadioGroup.getCheckedRadioButtonId() == ViewIds.cuatroRadio) {
			Properties props2 = new Properties();
			props2.setName("4");
			props2.setValue("true");
			ruleProperties.add(props2);
		} else if (categoryRadioGroup.getCheckedRadioButtonId() == ViewIds.moviilRadio) {
			Properties props2 = new Properties();
			props2.setName("5");
			props2.setValue("true");
			ruleProperties.add(props2);
		}
		if (selectedOptionLayout == layoutOption1) {
			Properties props7 = new Properties();
			props7.setName("6");
			props7.setValue("" + passengerSpinnerAdapter.getSelectedItem());
			ruleProperties.add(props7);
			// The extra answers 7, 8 and 9 are added only for index 1. In each, index 0 selected
			// in the matching adapter gives "true" and any other index gives "false".
			if (passengerSpinnerAdapter.getSelectedItem() == 1) {
				Properties props0 = new Properties();
				props0.setName("7");
				// get(0) needs a selection in each of adapters 1 to 3; isRulesStepValid requires
				// all three before rulesButton leads here with one passenger.
				if (optionsAdapter1.getItemsSelected().get(0) == 0) {
					props0.setValue("true");
				} else {
					props0.setValue("false");
				}
				Properties props1 = new Properties();
				props1.setName("8");
				if (optionsAdapter2.getItemsSelected().get(0) == 0) {
					props1.setValue("true");
				} else {
					props1.setValue("false");
				}
				Properties props3 = new Properties();
				props3.setName("9");
				if (optionsAdapter3.getItemsSelected().get(0) == 0) {
					props3.setValue("true");
				} else {
					props3.setValue("false");
				}
				ruleProperties.add(props0);
				ruleProperties.add(props1);
				ruleProperties.add(props3);
			}
		} else if (selectedOptionLayout == layoutOption0) {
			// Yes gives 10=true and 11=false, No gives the reverse, and neither checked gives both
			// false; the third-step button requires a check before it reaches this point.
			Properties props8 = new Properties();
			props8.setName("10");
			if (yesNoRadioGroup.getCheckedRadioButtonId() == ViewIds.yesRadio) {
				props8.setValue("true");
			} else {
				props8.setValue("false");
			}
			Properties props9 = new Properties();
			props9.setName("11");
			if (yesNoRadioGroup.getCheckedRadioButtonId() == ViewIds.noRadio) {
				props9.setValue("true");
			} else {
				props9.setValue("false");
			}
			Properties props10 = new Properties();
			props10.setName("12");
			if (optionsAdapter4.getItemsSelected().get(0) == 0) {
				props10.setValue("true");
			} else {
				props10.setValue("false");
			}
			ruleProperties.add(props8);
			ruleProperties.add(props9);
			ruleProperties.add(props10);
		} else if (selectedOptionLayout == layoutOption2) {
			Properties props11 = new Properties();
			props11.setName("13");
			// A value is set only when one of the three fuel radios is checked; the fuel-cost
			// button requires a checked radio before its dialog can lead here.
			if (fuelTypeRadioGroup.getCheckedRadioButtonId() == ViewIds.corriente) {
				props11.setValue("Corriente");
			}
			if (fuelTypeRadioGroup.getCheckedRadioButtonId() == ViewIds.diesel) {
				props11.setValue("Diesel");
			}
			if (fuelTypeRadioGroup.getCheckedRadioButtonId() == ViewIds.extra) {
				props11.setValue("Extra");
			}
			ruleProperties.add(props11);
		}
	}

	/**
	 * Index 0 shows layoutOption0, 1 shows layoutOption1 and 2 shows layoutOption2. Any other
	 * index leaves all four hidden and selectedOptionLayout unchanged; isFirstStepValid turns
	 * index 3 away before onClick calls this.
	 */
	private void selectAssistanceTypeLayout() {
		layoutOption1.setVisibility(View.GONE);
		layoutOption3.setVisibility(View.GONE);
		layoutOption2.setVisibility(View.GONE);
		layoutOption0.setVisibility(View.GONE);
		switch (assistanceTypeAdapter.getItemsSelected().get(0)) {
			case 0:
				layoutOption0.setVisibility(View.VISIBLE);
				selectedOptionLayout = layoutOption0;
				break;
			case 1:
				layoutOption1.setVisibility(View.VISIBLE);
				selectedOptionLayout = layoutOption1;
				break;
			case 2:
				layoutOption2.setVisibility(View.VISIBLE);
				selectedOptionLayout = layoutOption2;
				break;
		}
	}

	/**
	 * Valida el estado de los campos
	 * Si los campos estan bien diligenciados anima el boton para cambiar de estado del boton
	 *
	 * @param fromEnter
	 */
	private void validarEstadoCampos(boolean fromEnter) {
		// All six watchers are revalidated on every call, so each error label is refreshed even
		// when only one field changed.
		originWatcher.validar(fromEnter);
		destinationWatcher.validar(fromEnter);
		nameWatcher.validar(fromEnter);
		lastNameWatcher.validar(fromEnter);
		phoneWatcher.validar(fromEnter);

		otherPhoneText = otherPhoneEditText.getText().toString();
		otherPhoneWatcher.validar(fromEnter);

		// An error on the optional phone counts only when that field has text; for example "12345"
		// disables Continue but an empty field does not.
		if (originWatcher.getConError() || destinationWatcher.getConError() ||
				nameWatcher.getConError() || lastNameWatcher.getConError() || phoneWatcher.getConError() || (otherPhoneWatcher.getConError() && !otherPhoneText.equals(""))) {
			GeneralCore.cambiarEstadoButton(getContext(), continueButton, false);
		} else {
			GeneralCore.cambiarEstadoButton(getContext(), continueButton, true);

		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement OnPushingNewFragmentListener; any other context throws
		// at attach time.
		if (context instanceof OnPushingNewFragmentListener) {
			pushFragmentListener = (OnPushingNewFragmentListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		pushFragmentListener = null;
	}

	/**
	 * Only the exact value "SI" is treated as yes, by showDestinationFields and
	 * submitAssistanceRequest; any other value acts as no.
	 */
	public void setQuestion19Answer(String question19Answer) {
		this.question19Answer.setValor(question19Answer);
	}

	/**
	 * Pulls both Address objects and their labels from the activity; the destination text is set
	 * even when no destination is required.
	 */
	public void loadLocationsFromActivity() {
		originLocation = ((MevareActivity) requireActivity()).getPickupAddress();
		originAddressText = ((MevareActivity) requireActivity()).getPickupText();
		originEditText.setText(originAddressText);
		destinationLocation = ((MevareActivity) requireActivity()).getDropAddress();
		destinationAddressText = ((MevareActivity) requireActivity()).getDropText();
		destinationEditText.setText(destinationAddressText);
	}

	/**
	 * Each update*Button method enables its button exactly when the matching is* predicate holds,
	 * so button state and click checks stay in step.
	 */
	public void updateThirdStepButton() {
		if (isThirdStepComplete()) {
			GeneralCore.cambiarEstadoButton(getContext(), thirdStepButton, true);
		} else {
			GeneralCore.cambiarEstadoButton(getContext(), thirdStepButton, false);
		}
	}

	public void updateFuelCostButton() {
		if (isFuelTypeSelected()) {
			GeneralCore.cambiarEstadoButton(getContext(), fuelCostButton, true);
		} else {
			GeneralCore.cambiarEstadoButton(getContext(), fuelCostButton, false);
		}
	}

	public void updateRulesButton() {
		if (isRulesStepValid()) {
			GeneralCore.cambiarEstadoButton(getContext(), rulesButton, true);
		} else {
			GeneralCore.cambiarEstadoButton(getContext(), rulesButton, false);
		}
	}

	public void updateFirstStepButton() {
		if (isFirstStepValid()) {
			GeneralCore.cambiarEstadoButton(getContext(), firstStepButton, true);
		} else {
			GeneralCore.cambiarEstadoButton(getContext(), firstStepButton, false);
		}
	}

	/**
	 * Null-safe, so it can run before setupRecyclerViews has built the adapters; it removes only
	 * the first entry of getItemsSelected and then redraws the list.
	 */
	public void clearAdapterSelection(CheckBoxAdapter adapter) {
		if (adapter != null) {
			if (adapter.hasItemSelected()) {
				adapter.removeSeleccion(adapter.getItemsSelected().get(0));
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * selectionPending is set before the adapter is attached again, so the selection callback that
	 * follows does not show the required error.
	 */
	public void resetForm() {
		clearOptionSelections();
		clearAdapterSelection(optionsAdapter4);
		yesNoRadioGroup.clearCheck();
		fuelTypeRadioGroup.clearCheck();
		selectionPending = true;

		passengerSpinnerAdapter.setSelectedItem(0);
		passengerSpinnerAdapter.validateItem(false);
		AppLogger.e("Limpie el formulario de checks");
		passengerSpinner.setAdapter(passengerSpinnerAdapter);
	}

	/**
	 * Clears adapters 2, 3 and 1 but not adapter 4; resetForm clears that one separately.
	 */
	public void clearOptionSelections() {
		clearAdapterSelection(optionsAdapter2);
		clearAdapterSelection(optionsAdapter3);
		clearAdapterSelection(optionsAdapter1);
	}

	/**
	 * The salt joins the device unique id, the current timestamp and the MD5 of the id. The header
	 * hash is the SHA-256 of the salt followed by the id, and the message is encrypted with the
	 * public key before the view model sends it.
	 */
	public void requestIdFromSalt() {
		String salt = GeneralCore.getUniqueId(getContext()) + GeneralCore.getCurrentTimestamp() + GeneralCore.toMd5(GeneralCore.getUniqueId(getContext()));
		MessageRequest messageRequest = new MessageRequest(salt, GeneralCore.getUniqueId(getContext()));
		String hash = GeneralCore.sha256(salt + GeneralCore.getUniqueId(getContext()));
		try {
			IDFromSaltRequest idFromSaltRequest = new IDFromSaltRequest(GeneralCore.encryptWithPublicKey(new Gson().toJson(messageRequest), getContext()));
			viewModel.getIDFromSalt(hash, GeneralCore.getUniqueId(getContext()), idFromSaltRequest, getContext());
		} catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
			e.printStackTrace();

			GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Bus results are delivered only while resumed. Making extrasLayout visible again on every
		// resume undoes the hiding done by CHECK_COMBUSTIBLE.
		App.getInstance().getRepository().getBus().register(this);

		extrasLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		App.getInstance().getRepository().getBus().unregister(this);
	}

	@Override
	public void onTextChange(EditText v) {
		// Each text change revalidates every field with fromEnter false and refreshes the Continue
		// button.
		validarEstadoCampos(false);
	}

	@Override
	public void onDialogLoadingCloseClicked() {

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() != ViewIds.originEdit) {
			v.getId();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() != ViewIds.originEdit) {
			v.getId();
		}
		// Returning false leaves the touch unconsumed, so the EditText still receives its normal
		// click.
		return false;
	}

	@Override
	public void onCheckClick(int callbackId, CustomCheckBox customCheckBox) {
		// Every checkbox change refreshes all three step buttons, because each of them depends on
		// a different adapter; callbackId is not used.
		updateFirstStepButton();
		updateRulesButton();
		updateThirdStepButton();
		// The CHECK_OTROS box starts a call using the call-popup string and records the call in
		// analytics.
		if ("CHECK_OTROS".equals(customCheckBox.idCheck)) {
			GeneralCore.realizarLlamada(getResources().getString(StringIds.assistance_mevare_call_popup), getContext());
			((MevareActivity) requireActivity()).tagCallLine(AnalyticsEvents.assistanceStranded, getResources().getString(StringIds.assistance_mevare_call_popup), AnalyticsEvents.assistanceCallStrandedOther);
		}
		if ("CHECK_COMBUSTIBLE".equals(customCheckBox.idCheck)) {
			extrasLayout.setVisibility(View.GONE);
			// check() fires onCheckedChanged when the selection changes, which in turn refreshes
			// the first-step button.
			categoryRadioGroup.check(ViewIds.eleRadio);
		}
	}

	//Evento llamado cuando cambia la selección de un RadioGroup
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One listener serves three groups; the group id chooses which step button is recomputed.
		if (group.getId() == ViewIds.categoryRadioGroup) {
			updateFirstStepButton();
		}
		if (group.getId() == ViewIds.fuelTypeRadioGroup) {
			updateFuelCostButton();
		}
		if (group.getId() == ViewIds.yesNoRadioGroup) {
			updateThirdStepButton();
		}
	}

	@Override
	public void onClick(View view) {
		// Debounce of one second: after an accepted tap at 5000 ms, a tap at 5600 ms is ignored
		// and one at 6100 ms is handled.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}

		// Submission requires the five required watchers to be free of errors; the optional phone
		// affects only the button state.
		if (view.getId() == ViewIds.continueButton) {
			validarEstadoCampos(true);

			if (!originWatcher.getConError() && !destinationWatcher.getConError() &&
					!nameWatcher.getConError() && !lastNameWatcher.getConError() && !phoneWatcher.getConError()) {
				GeneralCore.hideSoftKeyboard(getActivity());
				submitAssistanceRequest();
			}
		}

		// Both address rows go to openAddressPicker with false, whichever row was tapped.
		if (view.getId() == ViewIds.originAddressLayout || view.getId() == ViewIds.destinationAddressLayout) {
			GeneralCore.hideSoftKeyboard(getActivity());
			openAddressPicker(Boolean.FALSE);
		}

		// Tapping either address EditText goes to the activity's location permission request.
		if (view.getId() == ViewIds.originEdit || view.getId() == ViewIds.destinationEdit) {
			openPlaceSearch();
		}


		if (view.getId() == ViewIds.cancelButton) {
			((MevareActivity) requireActivity()).tagCancelForm(AnalyticsEvents.assistanceStranded);
			((MevareActivity) requireActivity()).finishWithCancel();
		}

		if (view.getId() == ViewIds.firstStepButton) { //Siguiente del primer paso
			if (isFirstStepValid()) {
				selectAssistanceTypeLayout();
			} else {
				GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.assistance_mevare_faltan_campos), "INSURANCE_ASSISTANCE_MEVARE_FALTAN_CAMPOS", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
			}
		}

		// When the check fails, a spinner still on the placeholder gets its inline error;
		// otherwise the missing-fields dialog is shown.
		if (view.getId() == ViewIds.rulesButton) { //Evaluar reglas comerciales
			if (isRulesStepValid()) {
				((MevareActivity) requireActivity()).setContainerVisible(true);
				requestRulesEngine();
			} else {
				AppLogger.e("Opción seleccionada: " + passengerSpinnerAdapter.getSelectedItem());
				if (passengerSpinnerAdapter.getSelectedItem() == 0) {
					passengerSpinnerAdapter.validateItem(true);
				} else {
					GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.assistance_mevare_faltan_campos), "INSURANCE_ASSISTANCE_MEVARE_FALTAN_CAMPOS", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
				}
			}
		}

		// This only asks for confirmation; the rules request runs from dialogListener when the
		// positive button is pressed.
		if (view.getId() == ViewIds.fuelCostButton) { //Ver costo combustible
			if (isFuelTypeSelected()) {
			GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.assistance_mevare_costo_combustible), "INSURANCE_ASSISTANCE_MEVARE_SERVICE_FUEL_COST", getResources().getString(R.string.aceptar_dialog_button), getResources().getString(R.string.cancel_dialog_button), dialogListener, false, null);
			} else {
				GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.assistance_mevare_faltan_campos), "INSURANCE_ASSISTANCE_MEVARE_FALTAN_CAMPOS", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
			}
		}

		if (view.getId() == ViewIds.thirdStepButton) { //Siguiente de cuarto paso
			if (isThirdStepComplete()) {
				((MevareActivity) requireActivity()).setContainerVisible(true);
				requestRulesEngine();

			} else {
				GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.assistance_mevare_faltan_campos), "INSURANCE_ASSISTANCE_MEVARE_FALTAN_CAMPOS", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
			}
		}


		// Updated only for clicks that got past the debounce, so ignored taps do not extend the
		// waiting window.
		lastClickTime = SystemClock.elapsedRealtime();
	}

	public boolean isFirstStepValid() {
		// Needs an assistance type and a category; type index 3 never passes, so that choice
		// cannot open an option layout.
		return (assistanceTypeAdapter.hasItemSelected() && categoryRadioGroup.getCheckedRadioButtonId() != -1 &&
				assistanceTypeAdapter.getItemsSelected().get(0) != 3);
	}

	public boolean isRulesStepValid() {
		// Java's && binds tighter than ||. Index 1 needs all three answers, any index above 1
		// passes on its own, and index 0 fails through the final check.
		return ((optionsAdapter1.hasItemSelected() && optionsAdapter2.hasItemSelected() && optionsAdapter3.hasItemSelected() &&
				passengerSpinnerAdapter.getSelectedItem() == 1 || passengerSpinnerAdapter.getSelectedItem() > 1) && passengerSpinnerAdapter.getSelectedItem() != 0);
	}

	public boolean isThirdStepComplete() {
		// Requires both a yes/no choice and an answer in adapter 4.
		return (yesNoRadioGroup.getCheckedRadioButtonId() != -1 && optionsAdapter4.hasItemSelected());
	}

	public boolean isFuelTypeSelected() {
		// getCheckedRadioButtonId returns -1 when no radio in the group is checked.
		if (fuelTypeRadioGroup.getCheckedRadioButtonId() != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Delegates to the activity; the address fields are filled later through
	 * loadLocationsFromActivity.
	 */
	public void openPlaceSearch() {
		((MevareActivity) requireActivity()).requestLocationPermission();
	}

	//Suscripción a Bus de mensajes
	@Subscribe
	public void resultCreateAssistance(String result) {
		// The callback is moved onto the UI thread before dialogs or view-model calls; result
		// strings not listed below are ignored.
		MevareFormularioFragment.this.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (result) {
					case "ID_FROM_SALT_FAIL":
					case "ID_FROM_SALT_ERROR":
						GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
						break;
					case "ID_FROM_SALT_SUCCESS":
						// Posts the request stored by submitAssistanceRequest, so a success
						// reaching this point before any submission would send null.
						viewModel.postCreateAssistance(createRequest, getContext());
						break;
				}
			}
		});
	}

	/**
	 * All option layouts are hidden and the details section is shown, scrolled to the top.
	 */
	public void showDestinationFields() {
		layoutOption1.setVisibility(View.GONE);
		layoutOption3.setVisibility(View.GONE);
		layoutOption2.setVisibility(View.GONE);
		layoutOption0.setVisibility(View.GONE);
		detailsLayout.setVisibility(View.VISIBLE);
		mainScrollView.smoothScrollTo(0, 0);
		// With "SI" the destination becomes required again; the error state is cleared and the
		// watcher reattached before the destination section and the activity's second-address mode
		// are turned on.
		if ("SI".equals(question19Answer.getValor())) {
			destinationWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
			destinationWatcher.setConError(false);
			destinationWatcher.initEstado();
			destinationEditText.addTextChangedListener(destinationWatcher);

			destinationDetailsLayout.setVisibility(View.VISIBLE);
			((MevareActivity) requireActivity()).setSecondAddressMode(true);
		} else {
			// Otherwise the destination is optional, its watcher is detached so edits no longer
			// trigger validation, and its section is hidden.
			destinationWatcher.setValidaObligatorio(false, getResources().getString(R.string.error_requiered));
			destinationEditText.removeTextChangedListener(destinationWatcher);

			destinationDetailsLayout.setVisibility(View.GONE);
			((MevareActivity) requireActivity()).setSecondAddressMode(false);
		}
		// The form reset clears the option answers and the passenger choice whichever branch ran.
		resetForm();
	}

	/**
	 * isDestination is not read here; the activity just shows its closable loading screen with the
	 * background message.
	 */
	public void openAddressPicker(Boolean isDestination) {
		((MevareActivity) requireActivity()).showCloseLoading(null, "", "", getResources().getString(StringIds.assistance_mevare_background_message));
	}

	/**
	 * Each RecyclerView gets its own LinearLayoutManager because a layout manager can serve only
	 * one RecyclerView; the layoutManager field ends up holding the last one.
	 */
	public void setupRecyclerViews() {

		assistanceTypes = new ArrayList();
		assistanceTypes.addAll(ServiceOptions.buildVehicleCheckBoxes(getContext()));
		// The assistance-type list is vertical, while the four yes/no lists below are horizontal.
		assistanceTypeAdapter = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, false, 1, 4);
		assistanceTypeAdapter.swapChecks(assistanceTypes);

		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		assistanceTypeRecycler.setLayoutManager(layoutManager);
		assistanceTypeRecycler.setAdapter(assistanceTypeAdapter);
		assistanceTypeRecycler.setHasFixedSize(true);

		optionsList = new ArrayList();
		optionsList.addAll(ServiceOptions.buildYesNoCheckBoxes(getContext()));

		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		optionsAdapter1 = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, false, 1, 2);
		optionsAdapter1.swapChecks(optionsList);
		optionsRecycler1.setLayoutManager(layoutManager);
		optionsRecycler1.setAdapter(optionsAdapter1);
		optionsRecycler1.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		optionsAdapter2 = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, false, 1, 2);
		optionsAdapter2.swapChecks(optionsList);
		optionsRecycler2.setLayoutManager(layoutManager);
		optionsRecycler2.setAdapter(optionsAdapter2);
		optionsRecycler2.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		optionsAdapter3 = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, false, 1, 2);
		optionsAdapter3.swapChecks(optionsList);
		optionsRecycler3.setLayoutManager(layoutManager);
		optionsRecycler3.setAdapter(optionsAdapter3);
		optionsRecycler3.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		optionsAdapter4 = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, false, 1, 2);
		optionsAdapter4.swapChecks(optionsList);
		optionsRecycler4.setLayoutManager(layoutManager);
		optionsRecycler4.setAdapter(optionsAdapter4);
		optionsRecycler4.setHasFixedSize(true);
	}

	/**
	 * The request is built only when a network is available. Otherwise setContainerVisible(false) runs before the
	 * no-internet dialog is shown.
	 */
	public void requestRulesEngine() {
		// The product, context and schema strings are fixed; buildRuleProperties runs here, so
		// ruleProperties is rebuilt from the current answers on each request.
		if (GeneralCore.isNetworkAvailable(getContext())) {
			RuleEngineRequest ruleEngineRequest = new RuleEngineRequest();
			ruleEngineRequest.productsToQuote = new String[]{"PYME_EMPRESARIAL"};
			ruleEngineRequest.context = "DPW";
			buildRuleProperties();
			InputData inputData = new InputData();
			inputData.schemaName = "GVPYME";
			inputData.properties = ruleProperties;
			ruleEngineRequest.inputData = inputData;
			Context c = getContext();
			viewModel.postRulesEngine(ruleEngineRequest, c);
		} else {
			((MevareActivity) requireActivity()).setContainerVisible(false);
			GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
		}
	}

	/**
	 * Index 0 gives the road label, 1 the mechanic label and any other index the fuel label; a
	 * selection must exist when this is called.
	 */
	public String getAssistanceTypeLabel() {
		String label = "";
		switch (assistanceTypeAdapter.getItemsSelected().get(0)) {
			case 0:
				label = getResources().getString(StringIds.assistance_vial);
				break;
			case 1:
				label = getResources().getString(StringIds.assistance_mecanico);
				break;
			default:
				label = getResources().getString(StringIds.assistance_combustible);
				break;
		}
		return label;
	}

	/**
	 * Builds the full request, then starts the ID request; the create call itself happens later in
	 * resultCreateAssistance.
	 */
	public void submitAssistanceRequest() {
		if (GeneralCore.isNetworkAvailable(getContext())) {
			((MevareActivity) requireActivity()).showLoadingDialog(getResources().getString(StringIds.assistance_mevare_background_message));
			// Each submission gets a fresh UUID as its request id in the header.
			String random = UUID.randomUUID().toString();
			createRequest = new CreateAssistanceRequest();
			Header header = new Header();
			header.xRqUID = random;
			header.xDate = GeneralCore.getCurrentDateStringAMD();
			header.xChannel = "app-android";
			header.xName = "app-android";
			createRequest.setHeader(header);
			Body createBody = new Body();
			createBody.setServiceTypeId("3");
			createBody.setIsProgrammed("false");
			// El número de documento solo se toma de los argumentos cuando también viene el tipo
			String autoRealDocType = docType != null ? docType : userData.tipoIdentificacion;
			String autoRealDocNumber = docType != null ? docNumber : userData.numeroIdentificacion;
			// "NI" becomes "NIT", and "PA" anywhere in the type becomes "PS"; for example "PA"
			// turns into "PS" while "CC" is unchanged.
			createBody.setDocumentType((autoRealDocType.equals("NI") ? autoRealDocType.replace("NI", "NIT") : autoRealDocType).replace("PA", "PS"));
			createBody.setDocument(autoRealDocNumber);
			// Without a current vehicle the vehicle and policy fields are left unset.
			if (currentVehicle != null) {
				createBody.setVehiclePlate(currentVehicle.carPlate);
				createBody.setPolicyNumber(currentVehicle.policyNumber.toString());
				createBody.setCarBrand(currentVehicle.carBrand);
				createBody.setCarModel(currentVehicle.carModel);
				createBody.setCarYear(currentVehicle.carYear);
				createBody.setCarColor(currentVehicle.carColour);
				createBody.setCarChassis(currentVehicle.carChassis);
				createBody.setPolicyStartDate(currentVehicle.startDateValidity);
				createBody.setPolicyEndDate(currentVehicle.finalDateValidity);
				createBody.setVehicleType(currentVehicle.carType);
				createBody.setCoverageType(currentVehicle.assistanceType);
			}
			createBody.setDeviceCellPhone(GeneralCore.getPhoneNumber(getContext(), getActivity()));
			// Origin data is sent only when an origin Address exists. Department and city are
			// resolved from the typed text together with the Address's admin area and locality,
			// and apostrophes are removed from the address.
			if (originLocation != null) {
				String originDepartment = UbicacionesListCore.getInstance(getContext()).getDepartamento(originEditText.getText().toString(), originLocation.getAdminArea());
				String originCity = UbicacionesListCore.getInstance(getContext()).getCiudad(originEditText.getText().toString(), originLocation.getLocality());

				createBody.setOriginDepartment(originDepartment);
				createBody.setOriginCity(originCity);
				createBody.setOriginAddress(originEditText.getText().toString().replace("'", ""));
				if (!originComplementEditText.getText().toString().equals("")) {
					createBody.setOriginComplement(originComplementEditText.getText().toString());
				}
				createBody.setOriginLatitude(String.valueOf(originLocation.getLatitude()));
				createBody.setOriginLongitude(String.valueOf(originLocation.getLongitude()));
			}
			// Destination data is sent only when question 19 is "SI" and a destination Address
			// exists.
			if ("SI".equals(question19Answer.getValor()) && destinationLocation != null) {
				String departmento = UbicacionesListCore.getInstance(getContext()).getDepartamento(destinationEditText.getText().toString(), destinationLocation.getAdminArea());
				String ciudad = UbicacionesListCore.getInstance(getContext()).getCiudad(destinationEditText.getText().toString(), destinationLocation.getLocality());
				createBody.setDestinationDepartment(departmento);
				createBody.setDestinationCity(ciudad);
				createBody.setDestinationAddress(destinationEditText.getText().toString().replace("'", ""));
				if (!destinationComplementEditText.getText().toString().equals("")) {
					createBody.setDestinationComplement(destinationComplementEditText.getText().toString());
				}
				createBody.setDestinationLatitude(String.valueOf(destinationLocation.getLatitude()));
				createBody.setDestinationLongitude(String.valueOf(destinationLocation.getLongitude()));
			}
			if (serviceCalendar == null) {
				serviceCalendar = Calendar.getInstance();
			}
			// The date uses day/month/four-digit year and the time a 24-hour clock, both from
			// serviceCalendar.
			SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			createBody.setServiceDate(dateformat.format(serviceCalendar.getTime()));
			SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm", Locale.getDefault());
			createBody.setServiceTime(timeformat.format(serviceCalendar.getTime()));

			createBody.setContactName(nameEditText.getText().toString());
			createBody.setContactLastname(lastNameEditText.getText().toString());
			createBody.setContactPhone(phoneEditText.getText().toString());
			// "NA" is sent when there is no user data or its e-mail is empty.
			String userEmail = userData != null && !userData.correoElectronico.equals("") ? userData.correoElectronico : "NA";
			createBody.setContactEmail(userEmail);
			if (!otherPhoneText.equals("") && otherPhoneText != null) {
				createBody.setComments("Otro teléfono: " + otherPhoneText);
			}
			// Questions come from the last ruleProperties, with the answers to 19 and 18 appended
			// in that order.
			questionList = Properties.getQuestionArray(ruleProperties);
			questionList.add(question19Answer);
			questionList.add(question18Answer);
			createBody.setQuestionsArray(questionList);
			createRequest.setBody(createBody);
			// The entered phone is stored through GeneralCore before the ID request starts.
			GeneralCore.setFormPhone(getContext(), phoneEditText.getText().toString());
			// Called last, so createRequest is complete before any success result can post it.
			requestIdFromSalt();
		} else {
			GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
		}
	}

	/**
	 * Sets only the value of question 18; its campo stays "18" as set in cargarObjetos.
	 */
	public void setQuestion18Answer(String question18Answer) {
		this.question18Answer.setValor(question18Answer);
	}

	/**
	 * Rebuilt on each submission from ruleProperties and sent as the request body's question
	 * array.
	 */
	private java.util.List questionList;
}

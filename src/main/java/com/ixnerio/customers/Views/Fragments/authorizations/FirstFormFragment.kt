/*
 * Collects the first step of an authorization request: a beneficiary, one of that person's plans,
 * an authorization type, a city, institution, medical center, cellphone, email and an observation.
 * It then hands an AuthorizationInfo to AuthorizationsActivity.openSecondStep. onCreateView binds
 * the views, attaches TextWatcher validators and starts three view-model requests for
 * beneficiaries, cities and authorization types. Results come back as string messages on the
 * repository bus, which is registered only between onResume and onPause. validateRequestResults
 * handles each message on the main thread: it reads the cached JSON through GeneralCore, parses it
 * with Gson and calls the matching show method. Choosing a beneficiary starts a fourth request for
 * that person's plans, and all four requests share the activity's loadingView.
 */
package com.ixnerio.customers.Views.Fragments.authorizations

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ItemIds
import app.resources.LayoutIds
import app.resources.StringResources

import com.ixnerio.customers.Repository.Room.Entity.authorizations.AuthorizationInfo
import com.ixnerio.customers.Repository.Room.Entity.authorizations.OptionsSelectorList
import com.ixnerio.customers.Repository.Room.Entity.authorizations.OptionsSelectorObject
import com.ixnerio.customers.Views.Activities.Private.AuthorizationsActivity
import com.ixnerio.customers.Views.Adapters.authorizations.AuthInfoDescriptionAdapter
import com.ixnerio.customers.Views.Adapters.authorizations.OptionsSelectorAdapter
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.BeneficiariesLaboratoryResultsResponse
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.Beneficiario
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes.AuthorizationsTypes
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes.AuthorizationsTypesResponse
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CitiesList.CitiesList
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CitiesList.CitiesListResponse
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.TomadorCiudad
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.TomadorDepartamento
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.NotRequireAuthInfo
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansRequest
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansResponse
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.PlanesReponse
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface
import customers.ixnerio.com.core.util.ConstantListCore
import customers.ixnerio.com.core.util.DialogUtil
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.LoadingView
import customers.ixnerio.com.core.util.PopupInfo
import customers.ixnerio.com.core.util.PopupInfoII
import customers.ixnerio.com.core.util.TextWatcher
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.core.util.animations.AnimationsUtils
import customers.ixnerio.com.core.util.enums.DialogButtonType

import logging.AppLogger

import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

/**
 * Implements TextWatcherInterface so that every TextWatcher built in onCreateView calls back
 * onTextChange on each edit. That callback re-runs silent validation, which enables or disables
 * the continue button.
 */
class FirstFormFragment : Fragment(), TextWatcherInterface {

    /**
     * Read from the fragment arguments in onCreate under ARG_PARAM1 and ARG_PARAM2.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Not owned by this fragment. onCreateView takes it from AuthorizationsActivity, so
     * showLoading and hideLoading here act on the activity's single loading overlay. Any load
     * method called before that assignment would fail on the uninitialized lateinit.
     */
    lateinit var loadingView: LoadingView
    private var scrollView: ScrollView? = null
    private lateinit var mView: View
    private var tvUserLabel: TextView? = null
    private var constraintUser: ConstraintLayout? = null
    private var spinnerUser: AppCompatSpinner? = null
    private var rvPlans: RecyclerView? = null
    private lateinit var etInstitution: EditText
    private lateinit var etMedicalCenter: EditText
    private lateinit var etCellphone: EditText
    private lateinit var etEmail: EditText
    private lateinit var etObservacion: EditText

    private var layoutBeneficiary: LinearLayout? = null
    private var tvBeneficiaryName: TextView? = null
    private var tvBeneficiaryDoc: TextView? = null

    private var userSpinnerAdapter: SpinnerAdapter? = null
    private var rvAuthTypes: RecyclerView? = null

    private var tvAuthTypeLabel: TextView? = null
    private var tvCityLabel: TextView? = null
    private var acTvCity: AutoCompleteTextView? = null
    private var tvCityError: TextView? = null
    private var btnContinue: Button? = null

    private lateinit var piInfoCiudad: PopupInfo

    private var cityWatcher: TextWatcher? = null
    private var cellWatcher: TextWatcher? = null
    private var emailWatcher: TextWatcher? = null
    private var observationWatcher: TextWatcher? = null

    private var citySpinnerAdapter: SpinnerAdapter? = null

    private lateinit var infoCell: PopupInfo
    private lateinit var infoEmail: PopupInfo
    private lateinit var infoTypeAuthorizacion: PopupInfoII

    private var authorizationInfo: AuthorizationInfo? = null

    private lateinit var model: Axa_ViewModel
    private lateinit var loggedUser: LogedUserData

    /**
     * The spinner list for beneficiaries. Index 0 is always a placeholder prompt, so spinner
     * position p maps to beneficiary index p - 1 in beneficiariesResponse.
     */
    private var beneficiaryNames: MutableList<String> = mutableListOf()
    /**
     * Holds the chosen beneficiary as "identificacion-tipo", for example "123-cc". It stays null
     * until a beneficiary is picked or auto-selected, and submitForm uses that null to detect a
     * missing user.
     */
    private var selectedUserDoc: String? = null
    private var cityNames: MutableList<String>? = null

    /**
     * Parsed responses, kept between the bus callback and the show method. beneficiariesResponse
     * is also read later by the spinner listener to find the chosen beneficiary.
     */
    private var beneficiariesResponse: BeneficiariesLaboratoryResultsResponse? = null
    private var plansResponse: BeneficiaryPlansResponse? = null
    private var citiesResponse: CitiesListResponse? = null
    private var authTypesResponse: AuthorizationsTypesResponse? = null

    /**
     * Built up by submitForm from the city field's text and attached to authorizationInfo.city,
     * with the department nested inside the city.
     */
    private var tomadorCiudad: TomadorCiudad? = TomadorCiudad()
    private var tomadorDepartamento: TomadorDepartamento? = TomadorDepartamento()

    private var firstLoad = true

    /**
     * Handles the single button of dialogs shown with GeneralCore.showDialog. It finishes the
     * activity only when the dialog id is one of the three FAIL keys. Dialogs shown with an empty
     * id leave the form open.
     */
    private val dialogListener =
        DialogWindowInterface { requester: DialogButtonType?, idRequester: String?, params: String? ->
            idRequester?.let { id ->
                when (id) {
                    "GET_AUTHORIZATIONSTYPES_FAIL",
                    "GET_CITIESLIST_FAIL",
                    "GET_BENEFICIARIESLABORATORYRESULTS_FAIL" -> requireActivity().finish()
                }
            }
        }

    /**
     * Checks the inputs in a fixed order: the beneficiary first, then the plan selection, then the
     * authorization type, then the text fields. The first missing selection scrolls toward its
     * list and shows an explanatory dialog. Only when every check passes is a new
     * AuthorizationInfo built and passed to the activity's second step. Nothing is built on
     * failure, so getAuthorizationInfo keeps its previous value.
     */
    private fun submitForm() {

        GeneralCore.hideSoftKeyboard(activity)

        if (selectedUserDoc != null) {
            // The adapters are set only after the plans or types responses arrive, so a null
            // adapter counts the same as having no selection.
            if (rvPlans != null && rvPlans?.adapter != null && (rvPlans?.adapter as OptionsSelectorAdapter).getSelectedOption() != null) {
                if (rvAuthTypes != null && rvAuthTypes!!.adapter != null && (rvAuthTypes!!.adapter as OptionsSelectorAdapter).getSelectedOption() != null) {
                    // Passing true makes the watchers run in the mode that shows messages before
                    // their conError flags are read below. The observation watcher is not
                    // re-validated here, so its flag is whatever its own listener last set.
                    validarEstadoCampos(true)
                    if (!cellWatcher!!.conError && !emailWatcher!!.conError && !cityWatcher!!.conError && !observationWatcher!!.conError) {
                        hidePopups()
                        GeneralCore.hideKeyboardFromView(requireView())

                        // Splits the city text on commas: the part before the first comma is the
                        // city, and the trimmed second part is the department. For example, "Town,
                        // Region" gives nombre "Town" and departamento "Region".
                        tomadorCiudad?.nombre = acTvCity?.text.toString().split(",").get(0)
                        tomadorDepartamento?.nombre =
                            acTvCity?.text?.split(",")?.get(1)?.trim()
                        tomadorCiudad?.departamento = tomadorDepartamento

                        // Reverses the "identificacion-tipo" format built when a beneficiary is
                        // chosen. For example, "123-cc" gives userDoc "123" and userDocType "cc".
                        val beneficiaryData = selectedUserDoc!!.split("-")

                        authorizationInfo = AuthorizationInfo()
                        authorizationInfo!!.userDoc = beneficiaryData[0]
                        authorizationInfo!!.userDocType = beneficiaryData[1]
                        authorizationInfo!!.userName =
                            tvBeneficiaryName!!.text.toString().trim()

                        // The selected plan and type are recovered from the OptionsSelectorAdapter
                        // of each list. The !! relies on the selection checks above having passed.
                        authorizationInfo!!.selectedPlan =
                            (rvPlans?.adapter as OptionsSelectorAdapter).getSelectedOption()!!.name
                        authorizationInfo!!.selectedAType =
                            (rvAuthTypes!!.adapter as OptionsSelectorAdapter).getSelectedOption()!!.name
                        authorizationInfo!!.idAType =
                            (rvAuthTypes!!.adapter as OptionsSelectorAdapter).getSelectedOption()!!.value
                        authorizationInfo!!.medicalCenter =
                            etMedicalCenter.text.toString().trim()
                        authorizationInfo!!.city = tomadorCiudad
                        authorizationInfo!!.institution =
                            etInstitution.text.toString().trim()
                        authorizationInfo!!.cellphone =
                            etCellphone.text.toString().trim()
                        authorizationInfo!!.email =
                            etEmail.text.toString().trim()
                        authorizationInfo!!.observacion =
                            etObservacion.text.toString().trim()

                        (activity as AuthorizationsActivity).openSecondStep(authorizationInfo!!)
                    }
                } else {
                    // Brings the authorization-type list into view before the dialog, using the
                    // list's y position.
                    scrollView!!.scrollTo(0, rvAuthTypes!!.y.toInt())
                    GeneralCore.showDialog(
                        context,
                        activity,
                        resources.getString(R.string.authorizations_select_atype),
                        "",
                        resources.getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        null
                    )
                }
            } else {
                // Scrolls to the plans list when a beneficiary exists but no plan is selected.
                scrollView!!.scrollTo(0, rvPlans?.y?.toInt()!!)
                GeneralCore.showDialog(
                    context,
                    activity,
                    resources.getString(StringResources.authorizations_select_plan),
                    "",
                    resources.getString(R.string.aceptar_dialog_button),
                    "",
                    dialogListener,
                    false,
                    null
                )
            }
        } else {
            // With no beneficiary chosen, the view is also scrolled to the plans list's position.
            scrollView!!.scrollTo(0, rvPlans?.y?.toInt()!!)
            GeneralCore.showDialog(
                context,
                activity,
                resources.getString(StringResources.authorizations_select_user),
                "",
                resources.getString(R.string.aceptar_dialog_button),
                "",
                dialogListener,
                false,
                null
            )
        }
    }

    /**
     * Closes all four info popups. It is used by the focus handlers and before submitting, so no
     * popup stays open over the form.
     */
    private fun hidePopups() {
        infoCell.hideInfo()
        infoEmail.hideInfo()
        piInfoCiudad.hideInfo()
        infoTypeAuthorizacion.hideInfo()
    }

    /**
     * The result arrives later as a GET_AUTHORIZATIONSTYPES_* bus message. The success branch does
     * not hide the loading overlay.
     */
    private fun loadAuthorizationsTypes() {
        //Carga el listado con los tipos de autorizaciones
        loadingView.showLoading()
        model.getAuthorizationsTypes(context)
    }

    /**
     * Builds the beneficiaries query from the logged user. The document type text is matched
     * case-insensitively against ConstantListCore.typesDocuments to get its numeric id, or 0 if
     * none matches. The result is "numeroIdentificacion-id" and is passed through
     * GeneralCore.encryptWithPublicKeyURL before the request.
     */
    private fun loadBeneficiariesLaboratoryResults() {
        //Carga el listado de beneficiarios
        loadingView.showLoading()

        var tipoId = 0
        for (docType in ConstantListCore.typesDocuments) {
            if (docType.param.equals(loggedUser.tipoIdentificacion, ignoreCase = true)) {
                tipoId = docType.id
                break
            }
        }

        // For example, a user number of 123 whose type matches the entry with id 1 gives "123-1".
        val req = loggedUser.numeroIdentificacion + "-" + tipoId
        val encryptedReq = GeneralCore.encryptWithPublicKeyURL(req, requireActivity())

        model.getBeneficiariesLaboratoryResults(
            encryptedReq,
            context
        )
    }

    /**
     * Converts the two-letter beneficiary type into the type name the plans request carries, then
     * asks the view model for that person's plans. A code not listed leaves request.tipo as the
     * request object set it.
     */
    private fun requestBeneficiaryPlans(identificacion: String, tipo: String) {
        loadingView.showLoading()

        val request = BeneficiaryPlansRequest()
        when (tipo) {
            "cc" -> request.tipo = "CedulaDeCiudadania"
            "ce" -> request.tipo = "CedulaDeExtranjeria"
            "ms" -> request.tipo = "MenorSinIdentificar"
            "ps" -> request.tipo = "Pasaporte"
            "rc" -> request.tipo = "RegistroCivil"
            "ti" -> request.tipo = "TarjetaDeIdentidad"
            "pt" -> request.tipo = "PermisoPorProteccionTemporal"
        }

        request.identificacion = identificacion

        model.getBeneficiaryPlans(
            request,
            requireContext()
        )
    }

    private fun loadCities() {
        loadingView.showLoading()
        model.getListCities(context)
    }

    /**
     * Maps a server icon code to the icon-font string resource shown on an option row. Any code
     * not listed falls back to the authorizations icon, so the lookup never fails.
     */
    private fun getIconText(iconCode: String): String {
        return when (iconCode) {
            "E946" -> getString(R.string.icon_247)
            "E970" -> getString(R.string.icon_autorizaciones)
            "E990" -> getString(R.string.icon_health_cross)
            "E9A0" -> getString(R.string.icon_hospital)
            "E9A1" -> getString(R.string.icon_stretcher)
            else -> getString(R.string.icon_autorizaciones)
        }
    }

    /**
     * Turns the first list of the authorization-types response into selectable rows. Each row uses
     * the item's value as its label and its key as an icon code. If the body or its list is
     * missing, a retry/exit dialog is shown instead: retry reloads the types, and exit finishes
     * the activity.
     */
    private fun showAuthorizationsTypes() {
        //Muestra el listado con los tipos de autorizaciones
        if (authTypesResponse != null && authTypesResponse!!.getBody() != null) {
            if (authTypesResponse!!.getBody().lists != null && authTypesResponse!!.getBody().lists[0].listResults != null) {
                val authorizationsTypesDB: List<AuthorizationsTypes> = authTypesResponse!!.getBody().lists[0].listResults
                val authorizationsTypesList: OptionsSelectorList = OptionsSelectorList()
                for (i in authorizationsTypesDB.indices) {
                    authorizationsTypesList.addObject(
                        OptionsSelectorObject(
                            authorizationsTypesDB[i].value,
                            getIconText(authorizationsTypesDB[i].key),
                            false,
                            ""
                        )
                    )
                }

                val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                rvAuthTypes!!.layoutManager = layoutManager
                // Installing a new adapter replaces any earlier list and clears any previous
                // selection.
                rvAuthTypes!!.setHasFixedSize(true)

                rvAuthTypes!!.adapter =
                    OptionsSelectorAdapter(
                        authorizationsTypesList
                    )

            } else {
                DialogUtil.newInstance()
                    .setsContent(getString(StringResources.generic_error))
                    .setsBtn1(getString(R.string.reintentar))
                    .setsBtn2(getString(StringResources.exit_button))
                    .setClickBtn1(View.OnClickListener { response: View? -> onAuthTypesRetryClick(response) })
                    .setClickBtn2(View.OnClickListener { e: View? -> onPlansExitClick(e) })
                    .show(parentFragmentManager, "Dialog")
            }
        } else {
            DialogUtil.newInstance()
                .setsContent(getString(StringResources.generic_error))
                .setsBtn1(getString(R.string.reintentar))
                .setsBtn2(getString(StringResources.exit_button))
                .setClickBtn1(View.OnClickListener { response: View? -> onAuthTypesRetryClick(response) })
                .setClickBtn2(View.OnClickListener { e: View? -> onAuthTypesExitClick(e) })
                .show(parentFragmentManager, "Dialog")
        }
    }

    private fun onPlansRetryClick(response: View?) {
        loadBeneficiariesLaboratoryResults()
    }

    private fun onPlansExitClick(e: View?) {
        requireActivity().finish()
    }

    private fun onAuthTypesRetryClick(response: View?) {
        loadAuthorizationsTypes()
    }

    private fun onAuthTypesExitClick(e: View?) {
        requireActivity().finish()
    }

    /**
     * Refills the user spinner from the beneficiaries response, always starting with the
     * placeholder entry. With exactly one beneficiary, the spinner is hidden, that person is
     * selected automatically and their plans are requested. In that case the loading overlay stays
     * up until the plans callback hides it. With several beneficiaries, the overlay is hidden and
     * the user chooses.
     */
    private fun showBeneficiaries() {
        //Muestra el listado con los beneficiarios
        beneficiaryNames = mutableListOf("Selecciona un usuario")

        if (beneficiariesResponse != null && beneficiariesResponse!!.getBody() != null) {
            if (beneficiariesResponse!!.getBody().beneficiarios != null && beneficiariesResponse!!.getBody().beneficiarios.beneficiario != null) {
                val beneficiarios: MutableList<Beneficiario> =
                    beneficiariesResponse!!.getBody().beneficiarios.beneficiario

                for (i in beneficiarios.indices) {
                    beneficiaryNames.add(
                        GeneralCore.capitalizeFirstLetterEachString(
                            beneficiarios[i].nombresPersona
                        )
                    )
                }
                userSpinnerAdapter!!.setItemList(beneficiaryNames)
                spinnerUser!!.adapter = userSpinnerAdapter

                // Auto-selection sets selectedUserDoc and the name label the same way the spinner
                // listener does, so submitForm treats both paths alike.
                if (beneficiarios.size == 1) {
                    constraintUser!!.visibility = View.GONE
                    tvUserLabel!!.visibility = View.GONE
                    layoutBeneficiary!!.visibility = View.VISIBLE

                    val beneficiario = beneficiarios[0]
                    tvBeneficiaryName!!.text =
                        GeneralCore.capitalizeFirstLetterEachString(beneficiario.nombresPersona)
                    tvBeneficiaryDoc!!.text = String.format(
                        "%s %s",
                        beneficiario.tipo.uppercase(Locale.getDefault()),
                        beneficiario.identificacion
                    )
                    selectedUserDoc = beneficiario.identificacion + "-" + beneficiario.tipo
                    requestBeneficiaryPlans(beneficiario.identificacion, beneficiario.tipo)
                } else {
                    loadingView.hideLoading()
                }
            } else {
                // The body exists but holds no beneficiary list, so the only option offered is to
                // leave the activity.
                DialogUtil.newInstance()
                    .setsContent(getString(R.string.authorizations_no_beneficiaries))
                    .setsBtn1(getString(StringResources.exit_button))
                    .setClickBtn1(View.OnClickListener { e: View? -> onBeneficiariesExitClick(e) })
                    .show(parentFragmentManager, "Dialog")
            }
        } else {
            // No body at all is treated as a generic error: retry reloads the beneficiaries, and
            // exit finishes the activity.
            DialogUtil.newInstance()
                .setsContent(getString(StringResources.generic_error))
                .setsBtn1(getString(R.string.reintentar))
                .setsBtn2(getString(StringResources.exit_button))
                .setClickBtn1(View.OnClickListener { response: View? -> onBeneficiariesRetryClick(response) })
                .setClickBtn2(View.OnClickListener { e: View? -> onBeneficiariesExitClick2(e) })
                .show(parentFragmentManager, "Dialog")
        }
    }

    private fun onBeneficiariesExitClick(e: View?) {
        requireActivity().finish()
    }

    private fun onBeneficiariesRetryClick(response: View?) {
        loadBeneficiariesLaboratoryResults()
    }

    private fun onBeneficiariesExitClick2(e: View?) {
        requireActivity().finish()
    }

    /**
     * Fills the plans list from the current plansResponse, with each plan name as the label and
     * its icon code mapped through getIconText. A null or empty list only logs and leaves any
     * previously shown plans in place.
     */
    private fun showPlans() {
        //Muestra el listado con los planes de un beneficiario
        val planesReponses: MutableList<PlanesReponse>? = plansResponse?.body?.planes

        if (planesReponses != null && !planesReponses.isEmpty()) {
            val planList: OptionsSelectorList = OptionsSelectorList()
            for (i in planesReponses.indices) {
                planList.addObject(
                    OptionsSelectorObject(
                        planesReponses[i].nombrePlan,
                        getIconText(planesReponses[i].numeroIcono),
                        false, ""
                    )
                )
            }

            val layoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rvPlans?.layoutManager = layoutManager
            rvPlans?.setHasFixedSize(true)

            rvPlans?.adapter =
                OptionsSelectorAdapter(
                    planList
                )
        } else {
            AppLogger.log("No hay planes para mostrar")
        }
    }

    /**
     * Rebuilds the city suggestions from the first list of the response, each capitalized per
     * word. The city watcher is also given a sorted copy of the same names, so the field is
     * accepted only when its text is one of them. A missing body or list shows a retry/exit
     * dialog.
     */
    private fun showCities() {
        //Muestra el listado con las ciudades
        cityNames = mutableListOf()

        if (citiesResponse != null && citiesResponse!!.getBody() != null) {
            if (citiesResponse!!.getBody().lists != null && citiesResponse!!.getBody().lists[0].listResults != null) {
                val citiesListDB: MutableList<CitiesList> = citiesResponse!!.getBody().lists[0].listResults

                for (i in citiesListDB.indices) {
                    cityNames!!.add(
                        GeneralCore.capitalizeFirstLetterEachString(
                            citiesListDB[i].value
                        )
                    )
                }

                val cityListAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                    requireActivity(),
                    R.layout.layout_core_item_spinner_gray,
                    cityNames!!
                )
                acTvCity?.setAdapter(cityListAdapter)

                // Copies the names into an array and sorts it in natural String order. The adapter
                // above keeps the unsorted list, so only the validation copy is sorted.
                var cityArray = arrayOf<String>()
                for (cityName in cityNames!!) {
                    cityArray = cityArray.plus(cityName)
                }
                Arrays.sort(cityArray)

                cityWatcher!!.setValidaSeleccion(true, cityArray, "Selecciona una ciudad válida")

            } else {
                DialogUtil.newInstance()
                    .setsContent(getString(StringResources.generic_error))
                    .setsBtn1(getString(R.string.reintentar))
                    .setsBtn2(getString(StringResources.exit_button))
                    .setClickBtn1(View.OnClickListener { response: View? -> onCitiesRetryClick(response) })
                    .setClickBtn2(View.OnClickListener { e: View? -> onCitiesExitClick(e) })
                    .show(parentFragmentManager, "Dialog")
            }
        } else {
            DialogUtil.newInstance()
                .setsContent(getString(StringResources.generic_error))
                .setsBtn1(getString(R.string.reintentar))
                .setsBtn2(getString(StringResources.exit_button))
                .setClickBtn1(View.OnClickListener { response: View? -> onCitiesRetryClick2(response) })
                .setClickBtn2(View.OnClickListener { e: View? -> onCitiesExitClick2(e) })
                .show(parentFragmentManager, "Dialog")
        }
    }

    private fun onCitiesRetryClick(response: View?) {
        loadCities()
    }

    private fun onCitiesExitClick(e: View?) {
        requireActivity().finish()
    }

    private fun onCitiesRetryClick2(response: View?) {
        loadCities()
    }

    private fun onCitiesExitClick2(e: View?) {
        requireActivity().finish()
    }

    /**
     * Stops the parent ScrollView from taking the gesture, so the multi-line observation field can
     * scroll its own text. Returning false lets the EditText still handle the touch normally.
     */
    private fun onObservationTouch(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    /**
     * Each toggle flips its own popup and closes some of the others, so usually only one
     * explanation is visible at a time.
     */
    private fun toggleCellInfo(view: View) {
        infoCell.changeVisibility()
        infoEmail.hideInfo()
        piInfoCiudad.hideInfo()
    }

    private fun toggleEmailInfo(view: View) {
        infoEmail.changeVisibility()
        infoCell.hideInfo()
        piInfoCiudad.hideInfo()
    }

    private fun toggleAuthTypeInfo(view: View) {
        infoTypeAuthorizacion.changeVisibility()
        infoCell.hideInfo()
        piInfoCiudad.hideInfo()
    }

    private fun toggleCityInfo(view: View) {
        piInfoCiudad.changeVisibility()
        infoCell.hideInfo()
        infoEmail.hideInfo()
    }

    private fun finishActivity(e: View) {
        requireActivity().finish()
    }

    /**
     * Rotates the header icon 180 degrees and shows or hides the list of cases that need no
     * authorization. Each tap reverses the previous state.
     */
    private fun toggleNotRequireAuthList(tvIcon: TextView, rvNotRequireAuth: RecyclerView, rlContent: RelativeLayout, response: View) {
        AnimationsUtils.rotateView(tvIcon, 180f)
        AnimationsUtils.changeListVisibility(rvNotRequireAuth, rlContent)
    }

    private fun onSubmitClick(e: View) {
        submitForm()
    }

    /**
     * Bound to the email field. The IME "done" action, or IME_NULL from a hardware enter key,
     * submits the form. Returning true consumes every editor action, including ones that do not
     * submit.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
            GeneralCore.hideSoftKeyboard(activity)
            submitForm()
        }
        return true
    }

    /**
     * These focus handlers ignore hasFocus, so popups close both when a field gains focus and when
     * it loses it.
     */
    private fun onInstitutionFocusChange(v: View, hasFocus: Boolean) {
        hidePopups()
    }

    private fun onMedicalCenterFocusChange(v: View, hasFocus: Boolean) {
        hidePopups()
    }

    private fun onCellphoneFocusChange(v: View, hasFocus: Boolean) {
        hidePopups()
    }

    private fun onEmailFocusChange(v: View, hasFocus: Boolean) {
        hidePopups()
    }

    /**
     * Otto delivers bus messages on the thread that posted them, so the work is posted to the main
     * looper before any view is touched. Success messages read the stored JSON through
     * GeneralCore, parse it, and call the matching show method. Failure messages show a one-button
     * dialog whose id decides, through dialogListener, whether accepting it finishes the activity.
     */
    @Subscribe
    fun validateRequestResults(msj: String) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable {
            when (msj) {
                "GET_BENEFICIARIESLABORATORYRESULTS_SUCCESS" -> {
                    loadingView.hideLoading()
                    val beneficiarios: String? = GeneralCore.getBeneficiariesLaboratoryResults(activity)
                    val gson: Gson = Gson()
                    beneficiariesResponse = gson.fromJson(beneficiarios, BeneficiariesLaboratoryResultsResponse::class.java)
                    showBeneficiaries()
                }
                "GET_BENEFICIARYPLANS_SUCCESS" -> {
                    loadingView.hideLoading()
                    val plans: String? = GeneralCore.getBeneficiaryPlans(context)
                    val gsonPlans: Gson = Gson()
                    plansResponse = gsonPlans.fromJson<BeneficiaryPlansResponse?>(plans, BeneficiaryPlansResponse::class.java)
                    showPlans()
                }
                "GET_CITIESLIST_SUCCESS" -> {
                    val cities: String? = GeneralCore.getCitiesList(activity)
                    val gsonCities: Gson = Gson()
                    citiesResponse = gsonCities.fromJson(cities, CitiesListResponse::class.java)
                    showCities()
                }
                "GET_AUTHORIZATIONSTYPES_SUCCESS" -> {
                    val autorizacionesTypes: String? = GeneralCore.getAuthorizationsTypes(activity)
                    val gsonAuthTypes: Gson = Gson()
                    authTypesResponse = gsonAuthTypes.fromJson(autorizacionesTypes, AuthorizationsTypesResponse::class.java)
                    showAuthorizationsTypes()
                }
                "GET_BENEFICIARIESLABORATORYRESULTS_ERROR", "GET_BENEFICIARIESLABORATORYRESULTS_FAIL" -> {
                    loadingView.hideLoading()
                    GeneralCore.showDialog(
                        context,
                        activity,
                        resources.getString(R.string.authorizations_error_beneficiaries),
                        "GET_BENEFICIARIESLABORATORYRESULTS_FAIL",
                        resources.getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        null
                    )
                }
                "GET_BENEFICIARYPLANS_ERROR", "GET_BENEFICIARYPLANS_FAIL" -> {
                    loadingView.hideLoading()
                    GeneralCore.showDialog(
                        context,
                        activity,
                        resources.getString(R.string.authorizations_error_consult),
                        "GET_AUTHORIZATIONSTYPES_FAIL",
                        resources.getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        null
                    )
                }
                "GET_AUTHORIZATIONSTYPES_ERROR", "GET_AUTHORIZATIONSTYPES_FAIL" -> {
                    loadingView.hideLoading()
                    GeneralCore.showDialog(
                        context,
                        activity,
                        resources.getString(R.string.authorizations_error_consult),
                        "GET_AUTHORIZATIONSTYPES_FAIL",
                        resources.getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        null
                    )
                }
                "GET_BENEFICIARYPLANS_DATA" -> {
                    // The button handler does nothing, so the form stays open with its current
                    // state.
                    loadingView.hideLoading()
                    DialogUtil.newInstance()
                        .setsContent(getString(R.string.authorizations_no_beneficiaries))
                        .setsBtn1(getString(R.string.aceptar_dialog_button))
                        .setClickBtn1(View.OnClickListener { e: View? -> onEmptyClick(e) })
                        .show(parentFragmentManager, "Dialog")
                }
                "GET_CITIESLIST_ERROR", "GET_CITIESLIST_FAIL" -> {
                    loadingView.hideLoading()
                    GeneralCore.showDialog(
                        context,
                        activity,
                        resources.getString(R.string.authorizations_error_consult),
                        "GET_AUTHORIZATIONSTYPES_FAIL",
                        resources.getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        null
                    )
                }
            }
        })
    }

    private fun onEmptyClick(e: View?) {
    }

    /**
     * Re-validates the cellphone, email and city watchers and enables the continue button only if
     * none of them reports an error. The flag is forwarded to each watcher's validar. Typing calls
     * this with false, and submitForm calls it with true.
     */
    private fun validarEstadoCampos(mostrarMensaje: Boolean) {
        cellWatcher!!.validar(mostrarMensaje)
        emailWatcher!!.validar(mostrarMensaje)
        cityWatcher!!.validar(mostrarMensaje)

        if (!cellWatcher!!.conError && !emailWatcher!!.conError && !cityWatcher!!.conError) {
            GeneralCore.cambiarEstadoButton(context, btnContinue, true)
        } else {
            GeneralCore.cambiarEstadoButton(context, btnContinue, false)
        }
    }

    /**
     * Returns the data from the last successful submit, or null if the form has not been
     * submitted.
     */
    fun getAuthorizationInfo(): AuthorizationInfo? {
        return authorizationInfo
    }

    /**
     * Reads the optional factory arguments, which may be absent when the fragment is created
     * without newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            param1 = getArguments()?.getString(ARG_PARAM1)
            param2 = getArguments()?.getString(ARG_PARAM2)
        }

        GeneralCore.hideSoftKeyboard(activity)
    }

    /**
     * Binds every view and wires validation and listeners, then starts the beneficiaries, cities
     * and authorization-type requests. The order matters: the watchers, loadingView, loggedUser,
     * model and userSpinnerAdapter must all exist before the load calls and the bus callbacks that
     * use them. The activity is cast to AuthorizationsActivity, so this fragment must be hosted
     * there.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(LayoutIds.fragment_authorizations_first_form, container, false)
        mView = view

        scrollView = view.findViewById<ScrollView?>(ItemIds.scrollView)
        tvUserLabel = view.findViewById<TextView>(ItemIds.tvUserLabel)
        constraintUser = view.findViewById<ConstraintLayout>(ItemIds.constraintUser)
        spinnerUser = view.findViewById<AppCompatSpinner?>(ItemIds.spinnerUser)
        layoutBeneficiary = view.findViewById<LinearLayout>(ItemIds.layoutBeneficiary)
        tvBeneficiaryName = view.findViewById<TextView>(ItemIds.tvBeneficiaryName)
        tvBeneficiaryDoc = view.findViewById<TextView>(ItemIds.tvBeneficiaryDoc)
        rvPlans = view.findViewById<RecyclerView?>(ItemIds.rvPlans)
        rvAuthTypes = view.findViewById<RecyclerView?>(ItemIds.rvAuthTypes)
        infoCell = view.findViewById<PopupInfo>(ItemIds.infoCell)
        infoEmail = view.findViewById<PopupInfo>(ItemIds.infoEmail)
        infoTypeAuthorizacion = view.findViewById<PopupInfoII>(ItemIds.infoTypeAuthorizacion)
        tvAuthTypeLabel = view.findViewById<TextView>(ItemIds.tvAuthTypeLabel)
        tvCityLabel = view.findViewById<TextView>(ItemIds.tvCityLabel)
        acTvCity = view.findViewById<AutoCompleteTextView?>(ItemIds.acTvCity)
        tvCityError = view.findViewById<TextView>(ItemIds.tvCityError)
        btnContinue = view.findViewById<Button?>(ItemIds.btnContinue)

        piInfoCiudad = view.findViewById<PopupInfo>(ItemIds.piInfoCiudad)

        val infoNoTitular = view.findViewById<RecyclerView>(ItemIds.recyclerViewInformation)
        val btnBack = view.findViewById<TextView>(ItemIds.tvBack)
        val tvAuthorizationDescriptionTitle = view.findViewById<TextView>(ItemIds.tvAuthorizationDescriptionTitle)
        val noTitularLayout = view.findViewById<LinearLayout>(ItemIds.noTitularHeader)
        val tvNoTitularIcon = view.findViewById<TextView>(ItemIds.tvNoTitularIcon)
        val tvCellIcon = view.findViewById<TextView>(ItemIds.tvCellIcon)
        val tvEmailIcon = view.findViewById<TextView>(ItemIds.tvEmailIcon)
        val tvAuthorizationInfoIcon = view.findViewById<TextView>(ItemIds.tvAuthorizationInfoIcon)
        val rlInformationNoTitular = view.findViewById<RelativeLayout>(ItemIds.rlInformationNoTitular)
        etInstitution = view.findViewById<EditText>(ItemIds.etInstitution)
        etMedicalCenter = view.findViewById<EditText>(ItemIds.etMedicalCenter)
        etCellphone = view.findViewById<EditText>(ItemIds.etCellphone)
        val tvCellphoneError = view.findViewById<TextView>(ItemIds.tvCellphoneError)
        etEmail = view.findViewById<EditText>(ItemIds.etEmail)
        val tvEmailError = view.findViewById<TextView>(ItemIds.tvEmailError)
        etObservacion = view.findViewById<EditText>(ItemIds.etObservacion)
        val tvObservacionError = view.findViewById<TextView>(ItemIds.tvObservacionError)
        val tvObservacion = view.findViewById<TextView>(ItemIds.tvObservacion)

        val tvInfoCity = view.findViewById<TextView>(ItemIds.tvInfoCity)

        // Cellphone rule set: required, at least 10 characters, and the first character must be
        // "3".
        cellWatcher = TextWatcher(context, etCellphone, this, tvCellphoneError, null, null)
        cellWatcher!!.setValidaObligatorio(true, resources.getString(R.string.error_requiered))
        cellWatcher!!.setLongitudMinima(10, resources.getString(R.string.error_minlen).replace("##", "10"))
        cellWatcher!!.setStartingNumber(1, "3", "El número de celular debe empezar por 3")
        etCellphone.addTextChangedListener(cellWatcher)

        emailWatcher = TextWatcher(context, etEmail, this, tvEmailError, null, null)
        emailWatcher!!.setValidaObligatorio(true, resources.getString(R.string.error_requiered))
        emailWatcher!!.setValidaEmail(true, "El formato del correo no es válido")
        etEmail.addTextChangedListener(emailWatcher)

        // The city field starts with only the required rule. The valid-choice rule is added by
        // showCities once the list arrives.
        cityWatcher = TextWatcher(context, acTvCity, this, tvCityError, null, null)
        cityWatcher!!.setValidaObligatorio(true, resources.getString(R.string.error_requiered))
        acTvCity?.addTextChangedListener(cityWatcher)

        // The observation watcher also gets the label and the field itself, in addition to its
        // error view. It is required and capped at 400 characters.
        observationWatcher = TextWatcher(context, etObservacion, this, tvObservacion, tvObservacionError, etObservacion)
        observationWatcher!!.setValidaObligatorio(true, "La observación es obligatoria")
        observationWatcher!!.setLongitudMaxima(400, "Carácteres restantes: 400")
        etObservacion.addTextChangedListener(observationWatcher)

        etObservacion.movementMethod = ScrollingMovementMethod()
        etObservacion.setOnTouchListener { v: View, event: MotionEvent -> this.onObservationTouch(v, event) }

        infoNoTitular.layoutManager = GridLayoutManager(activity, 1)
        val noTitularInfo: NotRequireAuthInfo = GeneralCore.getNotRequireAuthInfo(requireContext())
        val authorizationsActivity = activity as AuthorizationsActivity
        // Rows of the information list open their description through the hosting activity's
        // openDescription.
        infoNoTitular.adapter = AuthInfoDescriptionAdapter(noTitularInfo, authorizationsActivity::openDescription)

        infoNoTitular.setHasFixedSize(true)

        val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL)
        infoNoTitular.addItemDecoration(dividerItemDecoration)

        loadingView = (activity as AuthorizationsActivity).loadingView

        // Gives each info popup the same circular transition, animated inside the fragment's
        // container.
        infoCell.setTransitionManager(container, AnimationsUtils.getCircularTransition(infoCell, 600, 1))
        infoEmail.setTransitionManager(container, AnimationsUtils.getCircularTransition(infoEmail, 600, 1))
        piInfoCiudad.setTransitionManager(container, AnimationsUtils.getCircularTransition(piInfoCiudad, 600, 1))
        infoTypeAuthorizacion.setTransitionManager(container, AnimationsUtils.getCircularTransition(infoTypeAuthorizacion, 600, 1))

        //Set description texts

        var spannedText = GeneralCore.getSpannedText(getString(StringResources.authorizations_description_title))
        tvAuthorizationDescriptionTitle.text = spannedText
        val icon = getString(R.string.icon_volver)
        val btnBackText= String.format("%s %s", icon, getString(StringResources.back_button_text))
        btnBack.text = btnBackText
        btnBack.setOnClickListener { e: View -> finishActivity(e) }

        userSpinnerAdapter = SpinnerAdapter(
            activity, R.layout.layout_core_item_spinner_gray, ArrayList<String?>(),
            null,
            resources.getString(R.string.error_requiered)
        )

        //spinner values
        val items: MutableList<String?> = ArrayList<String?>()
        // A one-item placeholder list shown until showBeneficiaries replaces it with the real
        // names.
        items.add("Selecciona el usuario")

        loggedUser = TimeoutManager.getUserName(context)
        model = ViewModelProvider(this).get(Axa_ViewModel::class.java)

        userSpinnerAdapter!!.setItemList(items)
        spinnerUser!!.adapter = userSpinnerAdapter

        // Picking a real entry (position above 0) resets the spinner to its placeholder and
        // records the zero-based choice on the adapter. It then shows that beneficiary's name and
        // document, stores "identificacion-tipo" and requests their plans. Position 0 is the
        // prompt and is ignored.
        spinnerUser!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    spinnerUser!!.setSelection(0)
                    GeneralCore.hideSoftKeyboard(activity)
                    userSpinnerAdapter!!.setSelectedItem(position - 1)
                    //Muestra la informacion de un x beneficiario

                    val beneficiary: Beneficiario = beneficiariesResponse!!.getBody().beneficiarios.beneficiario[position - 1]

                    tvBeneficiaryName!!.text =
                        GeneralCore.capitalizeFirstLetterEachString(
                            beneficiary.nombresPersona
                        )
                    tvBeneficiaryDoc!!.text = String.format(
                        "%s %s",
                        beneficiary.tipo.uppercase(Locale.US),
                        beneficiary.identificacion
                    )
                    selectedUserDoc = beneficiary.identificacion + "-" + beneficiary.tipo
                    requestBeneficiaryPlans(beneficiary.identificacion, beneficiary.tipo)
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }


        loadBeneficiariesLaboratoryResults()

        firstLoad = true


        // Prepared with a placeholder item like the user spinner. The city field itself uses the
        // ArrayAdapter built in showCities.
        citySpinnerAdapter = SpinnerAdapter(
            activity, R.layout.layout_core_item_spinner_gray, ArrayList<String?>(),
            null,
            resources.getString(R.string.error_requiered)
        )

        //spinner values
        val cityItems: MutableList<String?> = ArrayList<String?>()
        cityItems.add("Selecciona una ciudad")
        citySpinnerAdapter!!.setItemList(cityItems)


        loadCities()

        noTitularLayout.setOnClickListener { e: View -> toggleNotRequireAuthList(tvNoTitularIcon, infoNoTitular, rlInformationNoTitular, e) }


        btnContinue!!.setOnClickListener { e: View -> onSubmitClick(e) }
        etEmail.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? -> this.onEditorAction(v, actionId, event) }

        etInstitution.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean -> this.onInstitutionFocusChange(v, hasFocus) }
        etMedicalCenter.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            this.onMedicalCenterFocusChange(
                v,
                hasFocus
            )
        }
        etCellphone.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean -> this.onCellphoneFocusChange(v, hasFocus) }
        etEmail.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean -> this.onEmailFocusChange(v, hasFocus) }

        tvCellIcon.setOnClickListener { view: View -> toggleCellInfo(view) }
        tvEmailIcon.setOnClickListener { view: View -> toggleEmailInfo(view) }
        tvAuthorizationInfoIcon.setOnClickListener { view: View -> toggleAuthTypeInfo(view) }
        tvInfoCity.setOnClickListener { view: View -> toggleCityInfo(view) }

        // The last of the three initial requests. All three share the loading overlay, and their
        // replies can arrive in any order.
        loadAuthorizationsTypes()
        return mView
    }

    /**
     * Unregistering on pause means bus messages posted while the fragment is not resumed are not
     * delivered to validateRequestResults.
     */
    override fun onPause() {
        super.onPause()
        if (App.getInstance().getRepository() != null) {
            App.getInstance().getRepository().getBus().unregister(this)
        }
    }

    /**
     * Registers on every resume, pairing with the unregister in onPause so the fragment is
     * registered at most once at a time.
     */
    override fun onResume() {
        super.onResume()
        if (App.getInstance().getRepository() != null) {
            App.getInstance().getRepository().getBus().register(this)
        }
    }

    /**
     * Called by the watchers on every edit. It runs validation without messages, only to keep the
     * continue button's state current.
     */
    override fun onTextChange(et: EditText?) {
        validarEstadoCampos(false)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        private const val NO_PLAN_DIALOG_KEY = "DLG_NO_SELECTED_PLAN"
        private const val NO_ATYPE_DIALOG_KEY = "DLG_NO_SELECTED_ATYPE"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FirstFormFragment.
         */
        fun newInstance(param1: String?, param2: String?): FirstFormFragment {
            // Stores both values in the arguments Bundle, where onCreate reads them back.
            val fragment = FirstFormFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}

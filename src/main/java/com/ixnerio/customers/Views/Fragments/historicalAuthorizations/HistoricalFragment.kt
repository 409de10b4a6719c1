/*
 * Shows the logged-in user's beneficiaries and, for the chosen one, a filterable list of past
 * authorizations. onCreateView wires the views and calls loadBeneficiaries. That asks the view
 * model for beneficiaries. Results come back as string messages on the app's event bus.
 * validateRequestResults moves each message to the main thread and handleResponse acts on it. A
 * beneficiary response fills the spinner, or picks the only beneficiary. A choice calls
 * requestHistoricalAuthorizations, whose success message builds the list adapter. The bus is
 * registered only between onResume and onPause, so messages posted at other times are not handled
 * here.
 */
package com.ixnerio.customers.Views.Fragments.historicalAuthorizations

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ItemIds
import app.resources.LayoutIds
import app.resources.StringResources

import com.ixnerio.customers.Views.Activities.Private.HistoricalAuthorizationsActivity
import com.ixnerio.customers.Views.Adapters.historicalAuthorizations.HistoricalAuthorizationsAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.BeneficiariesLaboratoryResultsResponse
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.Beneficiario
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.TypesDocuments
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.HistoricalAuthorizationsResponse
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.BodyRequestTd
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.CasoAsociado
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.HeaderRequestTd
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.HistoricalAuthorizationsRequestTd
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.Identificacion
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.Tomador
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface
import com.ixnerio.customers.Repository.Actions.AppActions
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository
import customers.ixnerio.com.core.util.ConstantListCore
import customers.ixnerio.com.core.util.DialogUtil
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.LoadingView
import customers.ixnerio.com.core.util.SessionTimeOut
import android.text.TextWatcher
import customers.ixnerio.com.core.util.TimeoutManager

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class HistoricalFragment: Fragment() {

    /**
     * These keys must equal the literals newInstance writes into the arguments bundle, or onCreate
     * reads null for both parameters.
     */
    private val firstParamKey = "param1"
    private val secondParamKey = "param2"

    private var firstParam: String? = null
    private var secondParam: String? = null

    private lateinit var rootView: View
    private lateinit var headerText: TextView
    private lateinit var beneficiaryLabel: TextView
    private lateinit var spinnerContainer: ConstraintLayout
    private lateinit var beneficiarySpinner: AppCompatSpinner

    private lateinit var singleBeneficiaryLayout: LinearLayout
    private lateinit var beneficiaryNameView: TextView
    private lateinit var beneficiaryDocumentView: TextView

    private lateinit var spinnerAdapter: SpinnerAdapter
    private lateinit var loggedUser: LogedUserData
    private lateinit var viewModel: Axa_ViewModel
    private var beneficiaryNames: MutableList<String>? = null
    private var beneficiariesResponse: BeneficiariesLaboratoryResultsResponse? = null
    private var beneficiaryKey: String? = null

    private var initialized = true
    private var pendingQuery = ""
    /**
     * The tags that handleResponse passes to GeneralCore.showDialog are among these strings.
     * Matching one ends the host activity, so a failed beneficiary or history load closes the
     * screen. Any other tag does nothing.
     */
    private val dialogCallback = DialogWindowInterface { _, msj, _ ->
        when (msj) {
            "GET_HISTORIALAUTORYRESULTS_FAIL",
            "GET_BENEFICIARIESLABORATORYRESULTS_FAIL",
            "GET_CITIESLIST_FAIL" -> requireActivity().finish()
        }
    }

    private lateinit var searchField: EditText
    private lateinit var filterButton: Button

    /**
     * Set by the spinner handler or by the single-beneficiary path in populateBeneficiaries.
     * requestHistoricalAuthorizations reads its type and number to build the request.
     */
    private var selectedBeneficiary: Beneficiario? = null

    private var authorizationsResponse: HistoricalAuthorizationsResponse? = null

    private var authorizationsAdapter: HistoricalAuthorizationsAdapter? = null
    private var authorizationCases: MutableList<*>? = null

    private var filterContainer: LinearLayout? = null
    private var analytics: FirebaseAnalytics? = null

    /**
     * Flipped on each accepted editor action. The search filter therefore runs only while this is
     * true.
     */
    private var searchEnabled = true
    /**
     * Given to SessionTimeOut in onCreateView, only when a user is logged in.
     */
    private var menuCallback: OnMenuContentAction? = AppActions.getInstance()
    /**
     * Taken from the host activity in onCreateView, so the spinner is shared with the activity
     * rather than owned by this fragment.
     */
    lateinit var loadingView: LoadingView
    private lateinit var recyclerView: RecyclerView

    companion object Factory {

        /**
         * Stores both strings under "param1" and "param2". These must match firstParamKey and
         * secondParamKey, which onCreate uses to read them back.
         */
        fun newInstance(param1: String?, param2: String?): HistoricalFragment {
            val fragment = HistoricalFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Handles each bus message by its exact text. Messages not listed are ignored. Every listed
     * case except the first hides the loading view.
     */
    private fun handleResponse(msj: String) {
        when (msj) {
            "GET_HISTORIALAUTORYRESULTS_ID_SUCCESS" -> {
                val fragment = DetailsAuthorizationFragment()
                fragment.bindAuthorizationData()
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
                    dialogCallback,
                    false,
                    null
                )
            }

            "GET_BENEFICIARIESLABORATORYRESULTS_SUCCESS" -> {
                // The message carries no data. The JSON is read back through GeneralCore from the
                // activity and parsed here before the spinner is filled.
                loadingView.hideLoading()
                val responseJson =
                    GeneralCore.getBeneficiariesLaboratoryResults(activity)
                beneficiariesResponse = Gson().fromJson(
                    responseJson,
                    BeneficiariesLaboratoryResultsResponse::class.java
                )
                // populateBeneficiaries may start the history request itself when there is exactly
                // one beneficiary.
                populateBeneficiaries()
            }

            "GET_HISTORIALAUTORYRESULTS_SUCCESS" -> {
                // Like the beneficiary case, the payload is fetched through GeneralCore rather
                // than taken from the message.
                val jsonResponse = GeneralCore.getHistoricalAuthorizations(context)
                authorizationsResponse = Gson().fromJson(
                    jsonResponse,
                    HistoricalAuthorizationsResponse::class.java
                )

                // A response missing any level down to caso only stops the loading view. No dialog
                // is shown and no list is built.
                if (authorizationsResponse?.body?.casos?.caso == null) {
                    loadingView.hideLoading()
                    return
                }

                authorizationCases = authorizationsResponse!!.body.casos.caso as MutableList<*>?
                if (authorizationCases?.isEmpty() == true) {
                    // An empty but present case list shows an informative dialog instead of
                    // building the list.
                    loadingView.hideLoading()
                    DialogUtil.newInstance().showInformativeDialogWithContentAndOneButtonNoAction(
                        getString(StringResources.emptyHistoryMessage),
                        getString(StringResources.dialogButtonText),
                        activity?.supportFragmentManager
                    )
                    return
                }

                loadingView.hideLoading()
                // The adapter and list are configured only when at least one beneficiary was
                // loaded. Item taps are routed to the host activity's showDetailsAuthorizations,
                // so the host must be a HistoricalAuthorizationsActivity.
                if (beneficiariesResponse!!.body.beneficiarios.beneficiario.size >= 1) {
                    recyclerView.setLayoutManager(GridLayoutManager(activity, 1))
                    val historicalActivity = activity as HistoricalAuthorizationsActivity
                    authorizationsAdapter =
                        HistoricalAuthorizationsAdapter(historicalActivity::showDetailsAuthorizations)
                    authorizationsAdapter?.attach(this, viewModel)
                    recyclerView.adapter = authorizationsAdapter
                    context?.let { authorizationsAdapter?.initContext(it) }
                    recyclerView.setHasFixedSize(true)
                    // The 0 passed here is DividerItemDecoration's horizontal orientation
                    // constant.
                    recyclerView.addItemDecoration(DividerItemDecoration(activity, 0))
                }
            }

            "GET_HISTORIALAUTORYRESULTS_ID_ERROR",
            "GET_HISTORIALAUTORYRESULTS_FAIL",
            "GET_HISTORIALAUTORYRESULTS_ID_FAIL",
            "GET_HISTORIALAUTORYRESULTS_ERROR" -> {
                loadingView.hideLoading()
                GeneralCore.showDialog(
                    requireContext(), requireActivity(),
                    resources.getString(R.string.authorizations_error_consult),
                    "GET_HISTORIALAUTORYRESULTS_FAIL",
                    resources.getString(R.string.aceptar_dialog_button),
                    "", dialogCallback, false, null
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parameters are copied only when arguments were supplied. Without them both stay
        // null.
        arguments?.let {
            firstParam = it.getString(firstParamKey)
            secondParam = it.getString(secondParamKey)
        }
        GeneralCore.hideSoftKeyboard(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        GeneralCore.hideSoftKeyboard(activity)
        rootView = inflater.inflate(LayoutIds.fragmentHistorical, container, false)
        headerText = rootView.findViewById(ItemIds.backTitle)
        beneficiaryLabel = rootView.findViewById(ItemIds.beneficiaryLabel)
        spinnerContainer = rootView.findViewById(ItemIds.spinnerContainer)
        beneficiarySpinner = rootView.findViewById(ItemIds.beneficiarySpinner)
        singleBeneficiaryLayout = rootView.findViewById(ItemIds.singleBeneficiaryLayout)
        beneficiaryNameView = rootView.findViewById(ItemIds.beneficiaryName)
        beneficiaryDocumentView = rootView.findViewById(ItemIds.beneficiaryDocument)
        filterButton = rootView.findViewById(ItemIds.filterButton)
        // Must run before loadBeneficiaries, which shows this loading view. The cast fails if the
        // fragment is hosted by any other activity.
        loadingView = (activity as HistoricalAuthorizationsActivity).loadingView
        searchField = rootView.findViewById(ItemIds.searchField)
        filterContainer = rootView.findViewById(ItemIds.filterContainer)
        recyclerView = rootView.findViewById(ItemIds.historicalList)
        headerText.text =
            String.format("%s %s", getString(R.string.icon_volver), getString(StringResources.historicalTitle))
        headerText.setOnClickListener {
            requireActivity().finish()
        }
        // This empty list is replaced below by spinnerItems, so the spinner first shows only the
        // placeholder entry.
        val newArrayList = ArrayList<String>()
        spinnerAdapter = SpinnerAdapter(
            activity,
            R.layout.layout_core_item_spinner_gray,
            newArrayList,
            null,
            resources.getString(R.string.error_requiered)
        )
        val spinnerItems = ArrayList<String>()
        spinnerItems.add("Selecciona el usuario")
        // loggedUser and viewModel must both be set before loadBeneficiaries runs below, because
        // it reads the user's identification and calls the view model.
        loggedUser = TimeoutManager.getUserName(context)
        analytics = context?.let { FirebaseAnalytics.getInstance(it) }
        viewModel = ViewModelProvider(this).get(
            Axa_ViewModel::class.java
        )
        spinnerAdapter.setItemList(spinnerItems)
        beneficiarySpinner.adapter = spinnerAdapter
        beneficiarySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                selected: Int,
                id: Long
            ) {
                // Position 0 is the placeholder, so selecting it does nothing. Position n maps to
                // beneficiary n-1: choosing position 2 picks the second beneficiary, at index 1.
                if (selected > 0) {
                    // Resetting the spinner to the placeholder means picking the same beneficiary
                    // again still fires a new selection. The adapter keeps the real choice through
                    // setSelectedItem.
                    beneficiarySpinner.setSelection(0)
                    GeneralCore.hideSoftKeyboard(getActivity())
                    val beneficiaryIndex = selected - 1
                    spinnerAdapter.setSelectedItem(beneficiaryIndex)
                    val beneficiary = beneficiariesResponse!!
                        .body
                        .beneficiarios
                        .beneficiario[beneficiaryIndex]
                    beneficiaryNameView.text = beneficiary.nombresPersona
                    beneficiaryDocumentView.text = String.format(
                        "%s %s",
                        beneficiary.tipo.uppercase(Locale.US),
                        beneficiary.identificacion
                    )
                    // Builds a key of the form "<identificacion>-<tipo>", for example "12345-cc".
                    beneficiaryKey = "${beneficiary.identificacion}-${beneficiary.tipo}"
                    selectedBeneficiary = beneficiary
                    // Each real selection starts a new history request for that beneficiary.
                    requestHistoricalAuthorizations()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The session timer runs only for a logged-in user, with the shared menu callback as its
        // origin.
        if (TimeoutManager.isLogedUser(context)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback)
            SessionTimeOut.getInstance().timer(0, context)
        }
        loadBeneficiaries()
        initialized = true
        // Each tap asks the adapter for more items. See updateFilterVisibility for how the filter
        // container reacts.
        filterButton.setOnClickListener { updateFilterVisibility() }
        searchField.setSingleLine()
        searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Clearing the field resets the adapter filter to an empty query. Non-empty text is
            // applied only from the editor action below.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.length == 0) {
                    authorizationsAdapter?.filter?.filter("")
                }
            }
        })
        // The search is applied on every other editor action
        searchField.setOnEditorActionListener { actionView, actionId, _ ->
            if (actionId == 0 || actionId == 6) {
                if (searchEnabled) {
                    GeneralCore.hideSoftKeyboard(activity)
                    authorizationsAdapter?.filter?.filter(searchField.text.toString())
                }
                searchEnabled = !searchEnabled
            }
            true
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here stops bus messages reaching the fragment once it is paused. onResume
        // registers it again.
        if (App.getInstance().repository != null) {
            App.getInstance().repository.bus.unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (App.getInstance().repository != null) {
            App.getInstance().repository.bus.register(this)
        }
    }

    /**
     * Matches the user's identification type against typesDocuments, ignoring case, and uses the
     * first match's id. If nothing matches the id falls back to 0, giving for example "123456-0".
     * The string "<numeroIdentificacion>-<id>" is encrypted and sent through the view model. The
     * loading view stays up until handleResponse gets the result.
     */
    private fun loadBeneficiaries() {
        loadingView.showLoading()
        // This repository instance is never read afterwards in this method.
        val repository = DocumentTypeRepository(DocumentTypeContainer.instanceDocumentType)
        val documentTypes = ConstantListCore.typesDocuments
        var selectedDocType: TypesDocuments? = null
        for (document in documentTypes) {
            if (document.param.equals(loggedUser.tipoIdentificacion, true)) {
                selectedDocType = document
                break
            }
        }
        val docId = selectedDocType?.id ?: 0
        val credentials = GeneralCore.encryptWithPublicKeyURL(
            "${loggedUser.numeroIdentificacion}-${docId}",
            requireActivity()
        )
        viewModel.getBeneficiariesLaboratoryResults(credentials, requireContext())
    }

    /**
     * Rebuilds the spinner entries as a placeholder plus one capitalized name per beneficiary, in
     * response order, so spinner position n matches beneficiary n-1. A missing body offers a retry
     * that calls loadBeneficiaries again, or a close. A missing beneficiary list offers only a
     * close. Both of these paths return without hiding the loading view.
     */
    private fun populateBeneficiaries() {
        beneficiaryNames = java.util.ArrayList()
        beneficiaryNames!!.add("Selecciona un usuario")
        if (beneficiariesResponse?.body == null) {
            DialogUtil.newInstance().setsContent(getString(StringResources.beneficiariesRetryMessage))
                .setsBtn1(getString(R.string.reintentar)).setsBtn2(getString(StringResources.closeButtonText))
                .setClickBtn1 { loadBeneficiaries() }
                .setClickBtn2 { requireActivity().finish() }
                .show(parentFragmentManager, "Dialog")
            return
        }
        if (beneficiariesResponse!!.body.beneficiarios?.beneficiario == null) {
            DialogUtil.newInstance()
                .setsContent(getString(R.string.authorizations_no_beneficiaries))
                .setsBtn1(getString(StringResources.closeButtonText)).setClickBtn1 { requireActivity().finish() }
                .show(parentFragmentManager, "Dialog")
            return
        }
        GeneralCore.hideSoftKeyboard(activity)
        val beneficiaries =
            beneficiariesResponse!!.body.beneficiarios.beneficiario
        for (beneficiary in beneficiaries) {
            beneficiaryNames!!.add(
                GeneralCore.capitalizeFirstLetterEachString(beneficiary.nombresPersona)
            )
        }
        spinnerAdapter.setItemList(beneficiaryNames)
        beneficiarySpinner.adapter = spinnerAdapter
        // With exactly one beneficiary the spinner and its label are hidden and that person is
        // selected directly. The loading view is left up because the history request starts at
        // once.
        if (beneficiaries.size == 1) {
            spinnerContainer.visibility = View.GONE
            beneficiaryLabel.visibility = View.GONE
            GeneralCore.hideSoftKeyboard(activity)
            singleBeneficiaryLayout.visibility = View.VISIBLE
            val beneficiary = beneficiaries[0]
            beneficiaryNameView.text = GeneralCore.capitalizeFirstLetterEachString(
                beneficiary.nombresPersona
            )
            beneficiaryDocumentView.text = String.format(
                "%s %s",
                beneficiary.tipo.uppercase(Locale.getDefault()),
                beneficiary.identificacion
            )
            beneficiaryKey = "${beneficiary.identificacion}-${beneficiary.tipo}"
            selectedBeneficiary = beneficiary
            requestHistoricalAuthorizations()
        } else {
            // With several beneficiaries, or an empty list, loading ends and the user must pick
            // from the spinner.
            loadingView.hideLoading()
        }
    }

    /**
     * Does nothing until the list adapter exists. Otherwise the adapter's loadMore result with 4
     * decides the filter container's visibility: true shows it, false hides it.
     */
    private fun updateFilterVisibility() {
        authorizationsAdapter?.let {
            val hasMore = it.loadMore(4)
            filterContainer?.visibility = if (hasMore)
                View.VISIBLE
            else
                View.GONE
        }
    }

    /**
     * Shows the same empty-history dialog as handleResponse uses for an empty case list.
     */
    fun showInfoDialog() {
        DialogUtil.newInstance().showInformativeDialogWithContentAndOneButtonNoAction(
            getString(StringResources.emptyHistoryMessage),
            getString(StringResources.dialogButtonText),
            activity?.supportFragmentManager
        )
    }

    /**
     * Builds the history request for selectedBeneficiary and sends it through the view model. The
     * reply arrives later as a bus message.
     */
    fun requestHistoricalAuthorizations() {
        loadingView.showLoading()
        // ZZ prints the zone offset with a colon, for example "-05:00", after milliseconds.
        val dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
        val request = HistoricalAuthorizationsRequestTd()
        request.header = HeaderRequestTd()
        request.body = BodyRequestTd()
        request.header.canal = "CareCoordination"
        // Both correlation and transaction ids are fixed literals, identical on every request.
        request.header.idCorrelacionConsumidor = "38836fa1-6b85-418f-92b3-55dd80fd80e3"
        request.header.idTransaccion = "c3eadd4e-6268-45bb-b977-baf4d558946d"
        request.header.peticionFecha = dateFormatter.print(DateTime.now())
        request.header.usuario = "CareCoordination"
        val tomador = Tomador()
        tomador.casoAsociado = CasoAsociado()
        tomador.casoAsociado.beneficiario =
            customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.Beneficiario()
        tomador.casoAsociado.beneficiario.identificacion = Identificacion()
        // The comparisons below are exact and case-sensitive. For example "cc" becomes
        // "CedulaDeCiudadania". Any other value, "CC" included, or a null selection leaves
        // tipoIdentificacion unset.
        val type = selectedBeneficiary?.tipo
        if (type == "cc") {
            tomador.casoAsociado.beneficiario.identificacion.tipoIdentificacion =
                "CedulaDeCiudadania"
        }
        if (type == "ce") {
            tomador.casoAsociado.beneficiario.identificacion.tipoIdentificacion =
                "CedulaDeExtranjeria"
        }
        if (type == "ms") {
            tomador.casoAsociado.beneficiario.identificacion.tipoIdentificacion =
                "MenorSinIdentificar"
        }
        if (type == "ps") {
            tomador.casoAsociado.beneficiario.identificacion.tipoIdentificacion = "Pasaporte"
        }
        if (type == "rc") {
            tomador.casoAsociado.beneficiario.identificacion.tipoIdentificacion = "RegistroCivil"
        }
        if (type == "ti") {
            tomador.casoAsociado.beneficiario.identificacion.tipoIdentificacion =
                "TarjetaDeIdentidad"
        }
        if (type == "pt") {
            tomador.casoAsociado.beneficiario.identificacion.tipoIdentificacion =
                "PermisoPorProteccionTemporal"
        }
        // Null when no beneficiary is selected, since the safe call yields null.
        tomador.casoAsociado.beneficiario.identificacion.identificacion =
            selectedBeneficiary?.identificacion
        request.body.simple = 0
        request.body.tomador = tomador
        viewModel.getResultsHistorialsAuthorizationsTd(request, context)
    }

    /**
     * The bus delivers by parameter type, so any String posted while this fragment is registered
     * arrives here, not only the messages handleResponse knows.
     */
    @Subscribe
    fun validateRequestResults(msj: String) {
        // Whatever thread posts the message, handleResponse runs on the main thread, which its
        // view and dialog changes need.
        Handler(Looper.getMainLooper()).post { handleResponse(msj) }
    }
}

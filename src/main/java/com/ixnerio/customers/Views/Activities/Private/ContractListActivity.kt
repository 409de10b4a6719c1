/*
 * Lets a logged-in user pick one of their contracts to generate a payment or affiliation
 * certificate. Choosing a product in the spinner builds an encoded request and hands it to the
 * view model. The answer comes back as a String message on the app's event bus. That message is
 * moved to the main thread, where the stored certification JSON is parsed into the contract list.
 * The list is held in `contracts`, and every change, whether new data or new search text, is
 * redrawn through `filterContracts`, which narrows it by the search text before giving it to the
 * adapter.
 */
package com.ixnerio.customers.Views.Activities.Private

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ItemIds
import app.resources.LayoutIds

import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.Certificate
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.ContributionResponse
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Activities.BaseActivity
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.util.FirebaseTagsCore
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.home.Util.ExitCertificadosConfirmDialog

import app.ui.adapters.CertificateAdapter
import app.dialog2.ActionCallback
import com.ixnerio.customers.Repository.Room.Entity.Certification.TypesProduct

import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

class ContractListActivity : BaseActivity(), CertificateAdapter.OnContractSelectedListener, ActionCallback {

    /**
     * Created with the activity but never registered or used anywhere in this class.
     */
    private val connectReceiver = ConnectBroadcastReceiver()
    /**
     * Obtained in onCreate before any listener can fire, so `requestContracts` can always reach
     * it.
     */
    private lateinit var viewModel: Axa_ViewModel
    private lateinit var contractAdapter: CertificateAdapter
    /**
     * Read once in onCreate; if it is null the activity finishes before views and listeners are
     * set up, so later `!!` uses in `requestContracts` only run with a user present.
     */
    private var logedUser: LogedUserData? = null

    // Variables para mantener el estado
    private var selectedProduct: Int = -1
    /**
     * Full, unfiltered result of the last request; the adapter only ever receives a filtered copy,
     * so the search text can change without losing data.
     */
    private var contracts: List<Certificate> = emptyList() // <-- La "fuente de verdad"
    private var isActive = true

    private lateinit var analytics: FirebaseAnalytics
    
    private lateinit var btnClose: ImageView
    private lateinit var btnBack: ImageView
    private lateinit var rvContracts: RecyclerView
    private lateinit var spinnerProduct: Spinner
    private lateinit var etSearchContract: EditText
    private lateinit var linearProgress: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvInstruction: TextView
    private lateinit var tvBeneficiarios: TextView

    /**
     * Passed to `SessionTimeOut` so the session timer has a menu callback to report back to.
     */
    private var menuCallback: OnMenuContentAction? = AppActions.getInstance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizes the window when the keyboard opens, so the list stays usable while typing in the
        // search box.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(LayoutIds.contract_list_activity)

        viewModel = ViewModelProvider(this)[Axa_ViewModel::class.java]

        analytics = FirebaseAnalytics.getInstance(this)
        logedUser = TimeoutManager.getUserName(this)
        // Checked before the session and user checks; an intent carrying the close flag ends the
        // activity right away.
        closeIfRequested(intent)

        // The timer and its callback are only set up for a logged-in session.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback)
            SessionTimeOut.getInstance().timer(0, this)
        }

        if (logedUser == null) {
            Toast.makeText(this, "Error fatal: No se pudo obtener el usuario.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // `bindViews` must run before `setupHeader` and the setup calls below, because they all
        // use the lateinit views.
        bindViews()
        setupHeader()


        setupRecyclerView()
        setupSpinner()
        setupListeners()

        // Carga inicial de datos (lista vacía)
        clearContracts()
    }

    private fun closeIfRequested(intent: Intent?) {
        // The `== true` comparison treats a null intent the same as a missing or false flag.
        if (intent?.getBooleanExtra("EXTRA_CLOSE_CONTRACT_LIST", false) == true) {
            finish()
            // Clears the flag after finishing, so the same intent is not read as a close request a
            // second time.
            intent.removeExtra("EXTRA_CLOSE_CONTRACT_LIST")
        }
    }

    private fun setupHeader() {
        // Any value other than "PAYMENTS", including a missing extra, falls through to the
        // affiliation texts and event.
        val certificateType = intent.getStringExtra("CERTIFICATE_TYPE")

        if ("PAYMENTS" == certificateType) {
            tvTitle.setText("Certificado de pagos")
            tvInstruction.setText("Elige el contrato para el cual deseas generar el certificado de pagos")
            // Recent activity is only recorded for a logged-in session, but the analytics event is
            // logged in both cases.
            if (TimeoutManager.isLogedUser(this)) {
                GeneralCore.registerRecentActivity(this, "Certificado de pagos", "Salud",  logedUser?.numeroIdentificacion)
            }
            val bundle = Bundle()
            bundle.putString(AnalyticsTracker.EVENT_PARAM_KEY, AnalyticsTracker.EVENT_PARAM_VALUE)
            bundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME)
            analytics.logEvent("evt_certificado_pago", bundle)
            // The beneficiaries note is only visible for payment certificates; the affiliation
            // branch hides it.
            tvBeneficiarios.visibility = View.VISIBLE
        } else {
            tvTitle.setText("Certificado afiliación")
            tvInstruction.setText("Elige el contrato para el cual deseas generar el certificado de afiliación")
            tvBeneficiarios.visibility = View.GONE
            if (TimeoutManager.isLogedUser(this)) {
                GeneralCore.registerRecentActivity(this, "Certificado afiliación", "Salud",  logedUser?.numeroIdentificacion)
            }
            val bundle = Bundle()
            bundle.putString(AnalyticsTracker.EVENT_PARAM_KEY, AnalyticsTracker.EVENT_PARAM_VALUE)
            bundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME)
            analytics.logEvent("evt_certificado_afiliaccion", bundle)
        }
    }

    /**
     * Order matches the spinner positions: position 0 is the placeholder with id -1, which
     * `requestContracts` treats as "no product". Ids 2 and 3 are sent as the request's Product
     * value.
     */
    private fun buildProductTypes(): ArrayList<TypesProduct> {
        return arrayListOf(
            TypesProduct(-1, "Buscar por código o plan"),
            TypesProduct(2, "Medicina Prepagada"),
            TypesProduct(3, "Póliza de Salud / Dental")
        )
    }
    
    private fun bindViews() {
        btnBack = findViewById(ItemIds.btnBack)
        btnClose = findViewById(ItemIds.btnClose)
        rvContracts = findViewById(ItemIds.rvContracts)
        linearProgress = findViewById(ItemIds.linearProgress)
        tvTitle = findViewById(ItemIds.tvTitle)
        tvInstruction = findViewById(ItemIds.tvInstruction)
        spinnerProduct = findViewById(ItemIds.spinnerProduct)
        etSearchContract = findViewById(ItemIds.etSearchContract)
        tvBeneficiarios = findViewById(ItemIds.tvBeneficiarios)
    }
    
    private fun setupListeners() {
        btnBack.setOnClickListener { onBackClicked() }
        btnClose.setOnClickListener { onCloseClicked() }

        // Every keystroke re-filters the list already in memory; typing never starts a new
        // request.
        etSearchContract.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onSearchTextChanged()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Listener para el Spinner
        spinnerProduct.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each spinner item is a TypesProduct, so the cast holds; the id is stored before
                // `onProductChanged` reads it. For example, picking "Medicina Prepagada" stores 2.
                val product = parent?.getItemAtPosition(position) as TypesProduct
                setSelectedProduct(product.id)
                onProductChanged()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupSpinner() {
        val productList = buildProductTypes()
        // The ArrayAdapter shows each TypesProduct by its toString, so that class decides the
        // visible label.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, productList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerProduct.adapter = adapter
    }
    
    private fun setupRecyclerView() {
        val certificateType = intent.getStringExtra("CERTIFICATE_TYPE")
        // Starts with an empty list and gets the certificate type; this activity is the selection
        // listener that opens the detail screen.
        contractAdapter = CertificateAdapter(this, listOf(), this, certificateType)
        rvContracts.layoutManager = LinearLayoutManager(this)
        rvContracts.adapter = contractAdapter
    }

    private fun onSearchTextChanged() {
        filterContracts()
    }

    private fun onProductChanged() {
        requestContracts()
    }

    // --- ACCIONES DE BOTONES ---
    private fun onBackClicked() {
        finish()
    }

    private fun onCloseClicked() {
        // Asks for confirmation instead of finishing directly; the dialog is given this activity
        // as its callback, and `onComplete` is what finishes.
        showExitDialog()
    }

    // --- SETTERS ---
    private fun setSelectedProduct(productId: Int) {
        selectedProduct = productId
    }

    private fun showExitDialog() {
        val exitDialog: DialogFragment = ExitCertificadosConfirmDialog.newInstance(this)
        // Not cancelable, so the dialog can only be dismissed through its own buttons.
        exitDialog.setCancelable(false)
        exitDialog.show(supportFragmentManager, "ExitConfirmDialog")
    }

    private fun setLoading(isLoading: Boolean) {
        // Only `requestContracts` turns the progress on; the dispatcher branches turn it off
        // again.
        linearProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun clearContracts() {
        contracts = listOf() // Vacía la fuente de datos
        filterContracts() // Actualiza la UI
    }

    private fun requestContracts() {
        // The placeholder entry empties the list locally and makes no network call.
        if (selectedProduct == -1) {
            this.contracts = listOf()
            filterContracts()
            return
        }
        
        // The taxable year is always the current calendar year on the device.
        val taxableYear = Calendar.getInstance().get(Calendar.YEAR).toString()
        val identityClient = logedUser!!.numeroIdentificacion
        val documentType = logedUser!!.tipoIdentificacion
        val jsonReq = JSONObject()
        
        try {
            jsonReq.put("documentType", documentType)
            jsonReq.put("IdentityClient", identityClient)
            jsonReq.put("taxableYear", taxableYear)
            jsonReq.put("Product", selectedProduct)
        } catch (e: JSONException) {  
            e.printStackTrace()
            Toast.makeText(this, "Error al crear la solicitud", Toast.LENGTH_SHORT).show()
            return
        }

        val jsonString = jsonReq.toString()
        // The JSON string is sent URL-safe Base64 encoded, not as plain JSON.
        val base64one = GeneralCore.stringToBase64UrlSafe(jsonString,  this)
        
        Log.d("ContractList", "Llamando al servicio con: "  + jsonString)
        setLoading(true)
        // No result is returned here; the answer arrives later through `validatePost`, and only
        // while the activity is registered on the bus.
        viewModel.getContribution(base64one,  this)
    }

    override fun onContractSelected(contract: Certificate) {
        val certificateType = intent.getStringExtra("CERTIFICATE_TYPE")
        // The same CERTIFICATE_TYPE rule as the header decides the screen: "PAYMENTS" opens the
        // payment certificate, anything else opens affiliation.
        val targetActivity = if ("PAYMENTS" == certificateType) PaymentCertificateActivity::class.java else CertificationAffiliationActivity::class.java

        val intent = Intent(this,  targetActivity)
        intent.putExtra("CONTRACT_CODE", contract.ContractCode)
        intent.putExtra("PLAN_NAME", contract.PlanName)
        intent.putExtra("START_DATE", contract.StartDate)
        intent.putExtra("ANNUITY_DATE", contract.AnnuityDate)
        intent.putExtra("STATE", contract.State)

        // Counted over the full `contracts` list, not the filtered one, and ignoring case. For
        // example, three contracts with one in state "cancelado" give 2.
        val count = this.contracts.count { !it.State.equals("Cancelado", ignoreCase = true) }
        intent.putExtra("ACTIVE_CONTRACT_COUNT", count)

        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        GeneralCore.hideSoftKeyboard(this)
        if (App.getInstance().repository != null) {
            // Registration here and unregistration in onPause tie bus delivery to the resumed
            // state; replies posted while paused do not reach this activity.
            App.getInstance().repository.bus.register(this@ContractListActivity)
            Log.d("EventBus",  "Bus Registrado: "  + App.getInstance().repository.bus)
            Log.d(
                "EventBus",
                "Actividad registrada en bus: "  + App.getInstance().repository.bus
            )
        }
    }

    override fun onPause() {
        super.onPause()
        GeneralCore.hideSoftKeyboard(this)
        // Same null check as onResume, so both calls are skipped together when the repository is
        // missing.
        if (App.getInstance().repository != null) {
            App.getInstance().repository.bus.unregister(this@ContractListActivity)
        }
    }

    /**
     * Called through ActionCallback; this activity passes itself to the exit dialog.
     */
    override fun onComplete() {
        finish()
    }

    @Subscribe
    fun validatePost(msj: String) {
        Log.d("EventBus", "validatePost INVOCADO con: $msj")
        Handler(Looper.getMainLooper()).post(createEventBusDispatcher(msj, this))
    }

    // --- Función de filtrado (centralizada) ---
    private fun filterContracts() {
        val searchText = etSearchContract.text.toString()

        // Matching ignores case and looks at either field. For example, the search "oro" keeps a
        // contract whose PlanName is "Plan Oro". Empty text shows every contract.
        val filteredList = if (searchText.isNotEmpty()) {
            // Usamos la variable de instancia "this.contracts" (que tiene los datos). Filtra por código o plan
            contracts.filter { contract ->
                contract.ContractCode.contains(searchText, true)
                        || contract.PlanName.contains(searchText, true)
            }
        } else {

            contracts
        }

        contractAdapter.updateContracts(filteredList)
    }

    private fun parseCertification() {
        try {
            val jsonCertification = GeneralCore.getCertification(this)

            // Returns before touching `contracts`, so the list on screen stays as it was.
            if (jsonCertification.isNullOrEmpty()) {
                Log.e("ContractList", "dataCertification: getCertification devolvió null o vacío" )
                // No actualizamos la UI si la fuente de datos es inválida
                return
            }

            val certificationResponse = Gson().fromJson(
                jsonCertification,
                ContributionResponse::class.java
            )

            // A response missing its body or its Certificates list empties the list instead of
            // keeping old data.
            if (certificationResponse != null && certificationResponse.body != null && certificationResponse.body.Certificates != null) {
                this.contracts = certificationResponse.body.Certificates

                filterContracts()

            } else {
                Log.w("ContractList", "dataCertification: JSON parseado no contiene la lista" )
                this.contracts = listOf()
                filterContracts()
            }
        } catch (e: Exception) {

            Log.e("ContractList", "Error al parsear JSON en dataCertification",  e)
            Toast.makeText(this, "Error al procesar la respuesta", Toast.LENGTH_SHORT).show()
            this.contracts = listOf()
            filterContracts()
        }
    }

    private fun createEventBusDispatcher(
        msj: String,
        owner: ContractListActivity
    ) = Runnable {
        Log.d("EventBus", "Handler ejecutando en Hilo Principal para: $msj")
        // Messages that match no branch do nothing; the progress bar stays as it is.
        when (msj) {
            "POST_CERIFICATION_SUCCESS" -> {
                Log.d("ContractList", "Respuesta recibida: POST_CERTIFICATION_SUCCESS")

                // The progress bar is hidden before parsing, so it also disappears when parsing
                // fails.
                setLoading(false)
                parseCertification()
            }

            "POST_CERTIFICATION_FAIL" -> {
                Log.w("ContractList", "Respuesta recibida: POST_CERTIFICATION_FAIL")

                setLoading(false)
                Toast.makeText(this,  "No se encontraron certificados",
                    Toast.LENGTH_SHORT
                ).show()
                // A failure clears contracts from an earlier product selection, so they are not
                // shown as if they belonged to this one.
                this@ContractListActivity.contracts = listOf()
                filterContracts()
            }

            "POST_HEADQUARTERS_FAIL" -> {
                Log.e(
                    "ContractList",
                    "Respuesta recibida: ¡ERROR DE TOKEN! (POST_HEADQUARTERS_FAIL)"
                )
                // The token error hides the progress bar but leaves the current list unchanged.
                setLoading(false)
                Toast.makeText(this,  "Error de autenticación de token",
                    Toast.LENGTH_SHORT
                ).show()
            }

            "POST_CERTIFICATION_ERROR" -> {
                Log.e("ContractList", "Respuesta recibida: POST_CERTIFICATION_ERROR")

                setLoading(false)
                Toast.makeText(this,  "Error de red al consultar certificados",
                    Toast.LENGTH_SHORT
                ).show()
                // A network error clears the list in the same way as a failed certification
                // response.
                this@ContractListActivity.contracts = listOf()
                filterContracts()
            }
        }
    }
}

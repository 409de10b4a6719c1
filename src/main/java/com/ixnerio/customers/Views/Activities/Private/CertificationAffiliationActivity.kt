/*
 * Lets a logged-in user request an affiliation certificate PDF for one contract passed in through
 * the Intent, then saves and opens it. onCreate binds the views and builds a Certificate from
 * Intent extras. When the beneficiary-premium flag is off, the user must pick a yes/no premium
 * option before the download button is enabled. startDownload builds a JSON request on a
 * background thread, encodes it through GeneralCore and hands it to a view model on the main
 * thread. The outcome arrives as a string event on a bus that is registered in onResume and
 * unregistered in onPause. On success the response is parsed, the Base64 PDF is written under
 * filesDir, a success dialog is shown, and the file is opened 1.5 seconds later.
 */
package com.ixnerio.customers.Views.Activities.Private

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import app.dialog2.ActionCallback
import app.dialog2.MenuOptions
import app.resources.ItemIds
import app.resources.LayoutIds
import app.strings.StringIds

import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.Certificate
import com.ixnerio.customers.Views.Util.SuccessDialogFragment
import com.ixnerio.customers.Views.Util.SuccessDialogListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificados.ContributionDescargarCertificadoResponse
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Activities.BaseActivity
import customers.ixnerio.com.core.util.ConstantListCore
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.home.Util.ExitCertificadosConfirmDialog
import customers.ixnerio.com.home.Views.Activities.HomeActivity

import java.io.File
import java.io.FileOutputStream

import org.json.JSONObject

/**
 * Both callbacks, onComplete from ActionCallback and onSuccessDialogAccepted from
 * SuccessDialogListener, leave this screen for HomeActivity with the activities above it cleared.
 */
class CertificationAffiliationActivity : BaseActivity(), ActionCallback, SuccessDialogListener {

    // UI
    private lateinit var btnAtras: ImageView
    private lateinit var btnClose: ImageView
    private lateinit var tvSelectedContractDetails: TextView
    private lateinit var cardChangeContract: CardView
    private lateinit var tvAvailableContractsBadge: TextView
    private lateinit var tvAvailableContractsSubtitle: TextView
    private lateinit var cardPrimaSi: CardView
    private lateinit var cardPrimaNo: CardView
    private lateinit var checkboxPrimaSi: CheckBox
    private lateinit var checkboxPrimaNo: CheckBox
    private lateinit var btnDownload: FrameLayout
    private lateinit var linearProgress: LinearLayout

    // Datos de Contrato y Usuario
    private var logedUser: LogedUserData? = null
    private lateinit var tvLabelPrima: TextView
    /**
     * Read once in onCreate from GeneralCore. When it is true, the SI/NO premium options are
     * hidden, no choice is needed, and the request always sends value 1. When it is false, the
     * user must choose.
     */
    private var showPrimaBeneficiary = false

    // Estados locales
    private var premiumSelection: PremiumSelection? = null
    private val hostActivity: Activity? = HomeActivity.hostActivity

    private lateinit var axaViewModel: Axa_ViewModel
    private lateinit var customerViewModel: com.ixnerio.customers.ViewModel.Axa_ViewModel
    /**
     * Built in bindContractData. Only its ContractCode is read later, as contractNumber in the
     * request JSON.
     */
    private var certificate: Certificate? = null
    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityCertificationAffiliation)

        // Two view model classes share the simple name Axa_ViewModel. This core one sends the
        // certificate request. The one in the customers package supplies storedBeneficiaries.
        axaViewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
        customerViewModel = ViewModelProvider(this).get(com.ixnerio.customers.ViewModel.Axa_ViewModel::class.java)
        analytics = FirebaseAnalytics.getInstance(this)
        // May be null. In that case the request uses identification id 1, members 0, and omits
        // numberIdentification.
        logedUser = TimeoutManager.getUserName(this)

        // Obtener flag de "prima por beneficiario"
        showPrimaBeneficiary = GeneralCore.obtenerMostarPrimaBeneficiario(this)

        // Order matters. Views must be bound before bindContractData and setListeners use them.
        // updatePremiumCheckboxes runs last because it also sets the download button's initial
        // enabled state through updateButtonsState.
        bindViews()
        bindContractData()
        setListeners()
        updatePrimaVisibility()
        updatePremiumCheckboxes()
    }

    /* ---------------------------- UI ---------------------------- */

    private fun bindViews() {
        btnAtras = findViewById(ItemIds.btnAtras)
        btnClose = findViewById(ItemIds.btnClose)
        tvSelectedContractDetails = findViewById(ItemIds.tvSelectedContractDetails)
        cardChangeContract = findViewById(ItemIds.cardChangeContract)
        tvAvailableContractsBadge = findViewById(ItemIds.tvAvailableContractsBadge)
        tvAvailableContractsSubtitle = findViewById(ItemIds.tvAvailableContractsSubtitle)
        tvLabelPrima = findViewById(ItemIds.tvLabelPrima)
        cardPrimaSi = findViewById(ItemIds.cardPrimaSi)
        cardPrimaNo = findViewById(ItemIds.cardPrimaNo)
        checkboxPrimaSi = findViewById(ItemIds.checkboxPrimaSi)
        checkboxPrimaNo = findViewById(ItemIds.checkboxPrimaNo)
        btnDownload = findViewById(ItemIds.btnDownload)
        linearProgress = findViewById(ItemIds.linearProgress)
    }

    private fun bindContractData() {
        // Obtenemos los datos pasados por el Intent
        val contractCode = intent.getStringExtra("CONTRACT_CODE") ?: "N/A"
        val planName = intent.getStringExtra("PLAN_NAME") ?: "N/A"
        val state = intent.getStringExtra("STATE") ?: "N/A"
        val startDate = intent.getStringExtra("START_DATE") ?: "N/A"
        val annuityDate = intent.getStringExtra("ANNUITY_DATE") ?: "N/A"

        // Creamos el objeto Certificate para el JSON
        certificate = Certificate(
            AnnuityDate = annuityDate,
            ContractCode = contractCode,
            Id = 1,
            PlanName = planName,
            StartDate = startDate,
            State = state,
            productType = 1
        )

        // Mostrar en la UI
        tvSelectedContractDetails.text = "$contractCode - $planName"

        // The count only drives the badge and subtitle. For example, 1 gives "1 contrato
        // disponible", while 0 or 3 give the plural form.
        val activeContractsCount = intent.getIntExtra("ACTIVE_CONTRACT_COUNT", 0)
        tvAvailableContractsBadge.text = activeContractsCount.toString()

        val subtitleText = if (activeContractsCount == 1) {
            "$activeContractsCount contrato disponible"
        } else {
            "$activeContractsCount contratos disponibles"
        }
        tvAvailableContractsSubtitle.text = subtitleText
    }

    private fun openPdf(file: File) {
        try {
            // The authority is the package name plus ".provider". It must match a declared
            // FileProvider whose paths cover the folder used by savePdfToFolder; otherwise
            // getUriForFile throws and the catch shows a toast.
            val uri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".provider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // The read grant lets the chosen viewer open this app-private file. NO_HISTORY
                // keeps the viewer out of the back stack once the user leaves it.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            }

            val chooser = Intent.createChooser(intent, "Abrir Certificado")

            // Intentar abrir
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(chooser)
            } else {
                Toast.makeText(this, "No tienes una aplicación para abrir PDFs", Toast.LENGTH_LONG).show()
            }

        } catch (e: Exception) {
            Log.e("Certificate", "Error al abrir el PDF", e)
            Toast.makeText(this, "No se pudo abrir el archivo", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called only for the SUCCESS bus event. It reads the response through
     * GeneralCore.getCertificationAfiliacion rather than from the event itself. Every exit path
     * hides the loading bar.
     */
    private fun processCertificateResponse() {
        try {
            // 1. Recuperamos el String de la respuesta
            val jsonResponseStr = GeneralCore.getCertificationAfiliacion(this)

            if (jsonResponseStr.isNullOrEmpty()) {
                showLoading(false)
                Toast.makeText(this, "Error: Respuesta vacía.", Toast.LENGTH_SHORT).show()
                return
            }

            // 2. Parseamos al Modelo
            val responseModel = Gson().fromJson(
                jsonResponseStr,
                ContributionDescargarCertificadoResponse::class.java
            )

            // 3. Extraemos los datos del modelo
            val productoInfo = responseModel?.body?.results?.producto

            // A missing producto or an empty pdfGenerate both fall to the "not in the response"
            // toast. A parse failure from Gson reaches the outer catch instead.
            if (productoInfo != null && !productoInfo.pdfGenerate.isNullOrEmpty()) {

                val base64String = productoInfo.pdfGenerate

                // A. Obtener Nombre: Usamos productoInfo.nomArchivo (o un fallback si viene null)
                val rawFileName = productoInfo.nomArchivo ?: "CertificadoAfiliacion.pdf"
                // The check is case-sensitive. For example, "cert" becomes "cert.pdf", and
                // "cert.PDF" becomes "cert.PDF.pdf".
                val fileName = if (!rawFileName.endsWith(".pdf")) "$rawFileName.pdf" else rawFileName

                // B. Decodificar
                val pdfBytes = Base64.decode(base64String, Base64.DEFAULT)

                // C. Guardar en carpeta específica
                val savedFile = savePdfToFolder(pdfBytes, fileName)

                // D. Ocultar Loading y Mostrar Dialogo
                showLoading(false)

                // A null result means savePdfToFolder caught an exception. In that case no dialog
                // is shown and nothing is opened.
                if (savedFile != null) {
                    showSuccessDialog()

                    // E. Abrir el PDF automáticamente después de 1.5s
                    Handler(Looper.getMainLooper()).postDelayed({
                        openPdf(savedFile)
                    }, 1500)
                } else {
                    Toast.makeText(this, "Error al guardar el archivo.", Toast.LENGTH_SHORT).show()
                }

            } else {
                showLoading(false)
                Toast.makeText(this, "El documento PDF no vino en la respuesta.", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showLoading(false)
            Toast.makeText(this, "Error al procesar el PDF.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun savePdfToFolder(pdfBytes: ByteArray, fileName: String): File? {
        return try {
            val folderName = ConstantListCore.HEALTH_AXA_FOLDER
            // The folder constant is appended directly to the filesDir path with no separator
            // added, so any separator has to come from the constant itself.
            val folderPath = "${filesDir.absolutePath}$folderName"

            val directory = File(folderPath)
            if (!directory.exists()) {
                // The result of mkdirs is not checked. If the folder still does not exist,
                // FileOutputStream throws, and the catch returns null.
                directory.mkdirs()
            }

            val pdfFile = File(directory, fileName)

            // append=false overwrites any earlier file with the same name. Repeated downloads of
            // one contract replace the old PDF.
            val outputStream = FileOutputStream(pdfFile, false)
            outputStream.write(pdfBytes)
            outputStream.flush()
            outputStream.close()

            Log.d("Certificate", "PDF guardado en carpeta SALUD: ${pdfFile.absolutePath}")
            pdfFile

        } catch (e: Exception) {
            Log.e("Certificate", "Error guardando en carpeta SALUD", e)
            null
        }
    }

    private fun setListeners() {
        btnAtras.setOnClickListener { finish() }
        btnClose.setOnClickListener { showExitDialog() }

        // Changing the contract only closes this screen, returning to whichever screen started it
        // with different extras.
        cardChangeContract.setOnClickListener {
            finish()
        }

        // Solo configura clic en SI/NO si las opciones de prima están visibles
        if (!showPrimaBeneficiary) {
            cardPrimaSi.setOnClickListener {
                premiumSelection = PremiumSelection.SI
                updatePremiumCheckboxes()
            }
            cardPrimaNo.setOnClickListener {
                premiumSelection = PremiumSelection.NO
                updatePremiumCheckboxes()
            }
        }

        btnDownload.setOnClickListener {
            // This guard uses the isEnabled value set by updateButtonsState, so a tap while the
            // button is disabled starts nothing.
            if (btnDownload.isEnabled) {
                startDownload()
            }
        }
    }

    private fun updatePrimaVisibility() {
        Log.d("mostrar botones", "Mostrar botones : " + showPrimaBeneficiary)
        // Visibility is the inverse of the flag: true hides the label and both cards, false shows
        // them.
        if (showPrimaBeneficiary) {
            tvLabelPrima.visibility = View.GONE
            cardPrimaSi.visibility = View.GONE
            cardPrimaNo.visibility = View.GONE
        } else {
            tvLabelPrima.visibility = View.VISIBLE
            cardPrimaSi.visibility = View.VISIBLE
            cardPrimaNo.visibility = View.VISIBLE
        }
    }

    private fun updatePremiumCheckboxes() {
        // Both boxes are derived from the one selection value, so at most one is checked, and
        // neither is checked while the selection is null.
        checkboxPrimaSi.isChecked = (premiumSelection == PremiumSelection.SI)
        checkboxPrimaNo.isChecked = (premiumSelection == PremiumSelection.NO)
        updateButtonsState()
    }

    private fun updateButtonsState() {
        // Si showPrimaBeneficiary es true, el botón se habilita (el usuario no tiene que elegir prima)
        // Si es false, el usuario DEBE haber seleccionado SI o NO en premiumSelection
        val isEnabled = showPrimaBeneficiary || premiumSelection != null

        btnDownload.isEnabled = isEnabled
        btnDownload.alpha = if (isEnabled) 1.0f else 0.5f
    }

    private fun showExitDialog() {
        val dialog = ExitCertificadosConfirmDialog.newInstance(this)
        // Not cancelable, so the user must answer the dialog with one of its own buttons.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "ExitConfirmDialog")
    }

    private fun showLoading(isLoading: Boolean) {
        linearProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /* ---------------------------- API & RESPUESTA ---------------------------- */

    private fun startDownload() {
        showLoading(true)

        // Beneficiary lookup and JSON building run on a plain background thread. Only the view
        // model call is posted back to the main looper.
        Thread {
            // --- LÓGICA ---

            // 1. Buscar al Beneficiario actual
            val storedBeneficiaries = customerViewModel.storedBeneficiaries
            val currentUserBeneficiary = if (logedUser != null && storedBeneficiaries != null) {
                // Picks the first stored beneficiary whose Identificacion equals the logged user's
                // number, ignoring case. The result is null if there is no user, no list, or no
                // match.
                storedBeneficiaries.find { it.Identificacion.equals(logedUser?.numeroIdentificacion, ignoreCase = true) }
            } else null

            // 2. Determinar 'members' (1 = Principal, 0 = Beneficiario)
            val membersVal = if (currentUserBeneficiary != null) {
                // For example, TipoPersona "Asegurado Principal" gives 1. Any other type, or no
                // matching beneficiary, gives 0.
                if ("ASEGURADO PRINCIPAL".equals(currentUserBeneficiary.TipoPersona, ignoreCase = true)) 1 else 0
            } else 0

            // 3. Determinar 'value' (1 = Incluye Prima, 0 = No)
            val showPrima = showPrimaBeneficiary
            // For example, with the flag false and NO chosen, the value is 0. With the flag true,
            // the value is 1 whatever the selection.
            val premiumVal = if (showPrima || premiumSelection == PremiumSelection.SI) 1 else 0

            // 4. Obtener el id del tipo de documento
            val idTypeId = logedUser?.let { user ->
                ConstantListCore.typesDocuments
                    .firstOrNull { it.param.equals(user.tipoIdentificacion, ignoreCase = true) }
                    ?.id ?: 1
            } ?: 1

            val jsonObj = JSONObject().apply {
                try {
                    put("procType", 3)
                    put("identificationId", idTypeId)
                    // JSONObject.put with a null value removes the key, so a null logedUser leaves
                    // numberIdentification out of the JSON entirely.
                    put("numberIdentification", logedUser?.numeroIdentificacion)
                    put("contractNumber", certificate?.ContractCode)
                    put("members", membersVal) // Entero directo (0 o 1)
                    put("value", premiumVal)   // Entero directo (0 o 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val jsonString = jsonObj.toString()

            // Codificar
            val base64Json = GeneralCore.stringToBase64Urlregistre(jsonString, this)

            Log.d("Download", "JSON Generado: $jsonString")

            // Enviar
            Handler(Looper.getMainLooper()).post {
                // The result does not come back from this call. It arrives later as a string
                // through onEvent.
                axaViewModel.getAffilliationCertificate(base64Json, this)
            }
        }.start()
    }

    /**
     * Otto delivers every String posted on the bus while this activity is registered. Strings
     * other than the three handled cases are ignored. Each case is posted to the main looper so
     * views are touched on the UI thread.
     */
    @Subscribe
    fun onEvent(msj: String) {
        Handler(Looper.getMainLooper()).post {
            when (msj) {
                "POST_DESCARGAR_CERTIFICADO_FAIL" -> {
                    showLoading(false)
                    MenuOptions.showMessageDialog(this, this, getString(StringIds.certificateDownloadFailed), resources.getString(R.string.aceptar_dialog_button), false, false, false)
                }
                "POST_DESCARGAR_CERTIFICADO_ERROR" -> {
                    showLoading(false)
                    MenuOptions.showMessageDialog(this, this, "Esta consulta solo está habilitada si usted es contratante de un plan de salud.", resources.getString(R.string.aceptar_dialog_button), false, false, false)
                }
                "POST_DESCARGAR_CERTIFICADO_SUCCESS" -> {
                    Log.d("Certificate", "¡Éxito! Procesando PDF...")
                    processCertificateResponse()
                }
            }
        }
    }

    private fun showSuccessDialog() {
        SuccessDialogFragment.newInstance(
            "Certificado descargado",
            "Los archivos tienen clave de seguridad (es el número de documento del usuario a quien solicita el certificado)."
        ).show(supportFragmentManager, "SuccessDialog")
    }

    /* ---------------------------- Navegación ---------------------------- */

    fun goHome() {
        // CLEAR_TOP with NEW_TASK brings an existing HomeActivity forward and drops activities
        // above it. finish then also closes this screen.
        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    /* ---------------------------- Eventos Callback ---------------------------- */

    override fun onSuccessDialogAccepted() {
        // This repeats goHome's navigation, so both dialog outcomes end at HomeActivity the same
        // way.
        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        GeneralCore.hideSoftKeyboard(this)
        // Unregistering here pairs with the registration in onResume. A result posted while the
        // screen is paused is not handled here, and the loading bar stays as it was.
        if (App.getInstance().repository != null) {
            App.getInstance().repository!!.bus.unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        GeneralCore.hideSoftKeyboard(this)
        // Registering on every resume is what lets onEvent receive the download results. If the
        // repository is null, both registration and unregistration are skipped.
        if (App.getInstance().repository != null) {
            App.getInstance().repository!!.bus.register(this)
            Log.d("EventBus", "Bus Registrado descargar certificado: " + App.getInstance().repository!!.bus)
        }
    }

    /**
     * ActionCallback completion sends the user home through goHome.
     */
    override fun onComplete() {
        goHome()
    }
}

/**
 * Used only while the premium options are visible. SI maps to request value 1 and NO to 0.
 */
private enum class PremiumSelection { SI, NO }

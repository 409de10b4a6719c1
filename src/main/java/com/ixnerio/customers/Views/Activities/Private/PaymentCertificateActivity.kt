/*
 * Lets the user pick a period for a payment certificate on one contract, then downloads it as a
 * PDF. onCreate reads the contract details from intent extras and builds the views. It starts on
 * the annual tab with no annual choice, so the download button stays disabled until a card or a
 * month is picked. Every change of selection runs through updateSectionVisibility and
 * updateDownloadButton. A download builds a JSON body on a worker thread, Base64-encodes it and
 * hands it to the view model on the main thread. The result comes back as a String on the Otto
 * bus, which is registered only between onResume and onPause. A success event leads to decoding,
 * saving and opening the PDF.
 */
package com.ixnerio.customers.Views.Activities.Private

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog2.ActionCallback
import app.dialog2.MenuOptions
import app.resources.ItemIds
import res.LayoutIds
import strings.StringIds
import app.ui.adapters.MonthAdapter

import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.Certificate
import com.ixnerio.customers.Views.Util.SuccessDialogFragment
import com.ixnerio.customers.Views.Util.SuccessDialogListener
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R as CoreR
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificados.ContributionDescargarCertificadoResponse
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Activities.BaseActivity
import customers.ixnerio.com.core.util.ConstantListCore
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.home.Util.ExitCertificadosConfirmDialog
import customers.ixnerio.com.home.Views.Activities.HomeActivity

import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

/**
 * onComplete and onSuccessDialogAccepted, the two callback methods this class implements, both end
 * in goHome.
 */
class PaymentCertificateActivity :
    BaseActivity(),
    ActionCallback,
    SuccessDialogListener {

    // ─── Vistas superiores ────────────────────────────────────────────────────
    private lateinit var btnBack: ImageView
    private lateinit var btnClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView

    // ─── Mensaje informativo ──────────────────────────────────────────────────
    private lateinit var tvInfoMessage: TextView

    // ─── Sección contrato seleccionado ───────────────────────────────────────
    private lateinit var tvSelectedContractDetails: TextView
    private lateinit var cardChangeContract: CardView
    private lateinit var tvAvailableContractsBadge: TextView
    private lateinit var tvAvailableContractsSubtitle: TextView

    // ─── Tabs ─────────────────────────────────────────────────────────────────
    private lateinit var tabLayout: TabLayout

    // ─── Contenedores de tab ─────────────────────────────────────────────────
    private lateinit var containerAnual: LinearLayout
    private lateinit var containerFechas: LinearLayout

    // ─── Botón descargar ──────────────────────────────────────────────────────
    private lateinit var btnDownload: FrameLayout

    /**
     * Progress overlay. setLoading(true) shows it when a download starts. The fail and error
     * events and processCertificateResponse hide it again.
     */
    private lateinit var linearProgress: LinearLayout

    // ─── Vista Anual: cards y radio buttons ──────────────────────────────────
    private lateinit var cardAnualActual: CardView
    private lateinit var cardAnualAnterior: CardView
    private lateinit var checkboxAnualActual: CheckBox
    private lateinit var checkboxAnualAnterior: CheckBox
    private lateinit var tvLabelAnualActual: TextView
    private lateinit var tvLabelAnualAnterior: TextView

    // ─── Vista Fechas ─────────────────────────────────────────────────────────
    private lateinit var rvMonths: RecyclerView
    private lateinit var monthAdapter: MonthAdapter
    private lateinit var tvYearActual: TextView
    private lateinit var tvYearAnterior: TextView

    // ─── Estado ───────────────────────────────────────────────────────────────
    private var certificate: Certificate? = null
    private lateinit var viewModel: Axa_ViewModel
    private var userData: LogedUserData? = null
    /**
     * Which tab is active. It is set from the tab position and read by updateSectionVisibility,
     * updateDownloadButton and requestCertificate.
     */
    private var periodType: PeriodType = PeriodType.ANUAL
    /**
     * Stays null until one of the two annual cards is tapped. While it is null, the annual tab
     * cannot enable the download button.
     */
    private var anualSelection: AnualSelection? = null
    /**
     * Year shown on the Fechas tab. It is null only until setupFechasView sets it to currentYear.
     */
    private var selectedYear: Int? = null
    /**
     * The adapter callback replaces the whole set. Kotlin's mutableSetOf keeps insertion order,
     * and requestCertificate reads its first and last entries in that order.
     */
    private val selectedMonths: MutableSet<Int> = mutableSetOf()

    /**
     * Captured once when the activity is constructed, so the years and month below stay fixed for
     * the life of this instance.
     */
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar.get(Calendar.YEAR)
    private val currentMonth = calendar.get(Calendar.MONTH)   // 0 = enero … 11 = diciembre
    private val previousYear = currentYear - 1

    // ═════════════════════════════════════════════════════════════════════════
    // CICLO DE VIDA
    // ═════════════════════════════════════════════════════════════════════════

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_payment_certificate)

        viewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
        // Kept in userData. In this class it is read only inside requestCertificate.
        userData = TimeoutManager.getUserName(this)

        // bindViews must run first, because every later setup step touches lateinit view fields.
        // updateSectionVisibility runs last so the containers, radios and button match the initial
        // ANUAL state with nothing selected.
        bindViews()
        loadContractData()
        styleTabs()
        setYearLabels()
        setupFechasView()
        setupListeners()
        setupInfoMessage()
        updateSectionVisibility()
    }

    override fun onResume() {
        super.onResume()
        GeneralCore.hideSoftKeyboard(this)
        // Registers with the repository's Otto bus only when a repository exists. Download events
        // therefore reach onEvent only while the activity is resumed, and onPause undoes the
        // registration under the same check.
        if (App.getInstance().repository != null) {
            App.getInstance().repository.bus.register(this)
            Log.d("EventBus", "Bus Registrado descargar certificado: ${App.getInstance().repository.bus}")
        }
    }

    override fun onPause() {
        super.onPause()
        GeneralCore.hideSoftKeyboard(this)
        if (App.getInstance().repository != null) {
            App.getInstance().repository.bus.unregister(this)
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // SETUP DE VISTAS
    // ═════════════════════════════════════════════════════════════════════════

    private fun bindViews() {
        // Header
        btnBack  = findViewById(ItemIds.btnBack)
        btnClose = findViewById(ItemIds.btnClose)
        tvTitle  = findViewById(ItemIds.tvTitle)
        tvSubtitle = findViewById(ItemIds.tvSubtitle)
        tvInfoMessage = findViewById(ItemIds.tvInfoMessage)

        // Contrato seleccionado
        tvSelectedContractDetails = findViewById(ItemIds.tvSelectedContractDetails)
        cardChangeContract = findViewById(ItemIds.cardChangeContract)
        tvAvailableContractsBadge = findViewById(ItemIds.tvAvailableContractsBadge)
        tvAvailableContractsSubtitle = findViewById(ItemIds.tvAvailableContractsSubtitle)

        tabLayout       = findViewById(ItemIds.tabLayout)

        // Contenedores
        containerAnual  = findViewById(ItemIds.containerAnual)
        containerFechas = findViewById(ItemIds.containerFechas)

        // Anual: cards + radios
        cardAnualActual     = findViewById(ItemIds.cardAnualActual)
        cardAnualAnterior   = findViewById(ItemIds.cardAnualAnterior)
        checkboxAnualActual = findViewById(ItemIds.checkboxAnualActual)
        checkboxAnualAnterior = findViewById(ItemIds.checkboxAnualAnterior)
        tvLabelAnualActual  = findViewById(ItemIds.tvLabelAnualActual)
        tvLabelAnualAnterior = findViewById(ItemIds.tvLabelAnualAnterior)

        // Fechas
        rvMonths    = findViewById(ItemIds.rvMonths)
        tvYearActual   = findViewById(ItemIds.tvYearActual)
        tvYearAnterior = findViewById(ItemIds.tvYearAnterior)

        // Botón descargar
        btnDownload  = findViewById(ItemIds.btnDownload)

        linearProgress = findViewById(ItemIds.linearProgress)

    }

    /**
     * The ACTUAL card is labeled with currentYear and ANTERIOR with previousYear, matching the
     * year each one maps to in requestCertificate.
     */
    private fun setYearLabels() {
        tvLabelAnualActual.text  = currentYear.toString()
        tvLabelAnualAnterior.text = previousYear.toString()
    }

    private fun setupFechasView() {
        tvYearActual.text  = currentYear.toString()
        tvYearAnterior.text = previousYear.toString()

        // The adapter reports the full month selection on every change. The set is cleared and
        // refilled rather than patched, then the button state is recomputed.
        monthAdapter = MonthAdapter { updated ->
            selectedMonths.clear()
            selectedMonths.addAll(updated)
            onMonthsChanged()
        }
        rvMonths.layoutManager = GridLayoutManager(this, 3)
        rvMonths.adapter = monthAdapter

        // Año "Actual" activo por defecto.
        selectedYear = currentYear
        // Months are 0-based, so for the current year only months up to the present one are
        // enabled. For example, a currentMonth of 4 enables indices 0 to 4.
        monthAdapter.enableUpTo(currentMonth)
    }

    private fun setupListeners() {
        btnBack.setOnClickListener { finish() }
        btnClose.setOnClickListener { showExitConfirmDialog()}
        // Changing contract simply finishes this screen, just like the back button.
        cardChangeContract.setOnClickListener { finish() }

        // Tab selection
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the annual tab; any other position, including a null tab, selects
                // FECHAS. Switching tabs keeps anualSelection, selectedYear and selectedMonths, so
                // returning to a tab restores its earlier choice.
                periodType = if (tab?.position == 0) PeriodType.ANUAL else PeriodType.FECHAS
                refreshSection()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Cards propias: cada card actúa como un radio button
        cardAnualActual.setOnClickListener {
            // The two cards behave as a radio pair. Tapping one sets anualSelection, and
            // updateSectionVisibility then checks only the matching checkbox.
            anualSelection = AnualSelection.ACTUAL
            updateSectionVisibility()
        }
        cardAnualAnterior.setOnClickListener {
            anualSelection = AnualSelection.ANTERIOR
            updateSectionVisibility()
        }

        tvYearActual.setOnClickListener {
            // Tapping the year that is already selected does nothing. A real change clears
            // selectedMonths so months never carry over between years, and limits the adapter to
            // months up to currentMonth.
            if (selectedYear != currentYear) {
                selectedYear = currentYear
                selectedMonths.clear()
                monthAdapter.enableUpTo(currentMonth)
                updateSectionVisibility()
            }
        }
        tvYearAnterior.setOnClickListener {
            if (selectedYear != previousYear) {
                selectedYear = previousYear
                selectedMonths.clear()
                // For the previous year all twelve months are enabled, since Calendar.DECEMBER is
                // index 11.
                monthAdapter.enableUpTo(Calendar.DECEMBER)
                updateSectionVisibility()
            }
        }

        btnDownload.setOnClickListener {
            // Re-checks the enabled flag that updateDownloadButton maintains before starting.
            if (btnDownload.isEnabled) startDownload()
        }
    }

    /**
     * Rewrites each tab label in sentence case. The first TextView child of each tab view has
     * all-caps turned off, and its text is lowercased with the first character title-cased, so
     * "ANUAL" becomes "Anual".
     */
    private fun styleTabs() {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val tabView = tab.view ?: continue
            for (j in 0 until tabView.childCount) {
                val child = tabView.getChildAt(j)
                if (child is TextView) {
                    child.setAllCaps(false)
                    child.text = tab.text.toString().lowercase(Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    break
                }
            }

        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // CARGAR DATOS DEL CONTRATO
    // ═════════════════════════════════════════════════════════════════════════

    private fun loadContractData() {
        // A missing extra falls back to "N/A" for the displayed fields and to an empty string for
        // the dates.
        val code     = intent.getStringExtra("CONTRACT_CODE") ?: "N/A"
        val plan     = intent.getStringExtra("PLAN_NAME")     ?: "N/A"
        val state    = intent.getStringExtra("STATE")         ?: "N/A"
        val dateStart = intent.getStringExtra("START_DATE")   ?: ""
        val fecha    = intent.getStringExtra("ANNUITY_DATE")  ?: ""

        // In this class, only the ContractCode of this object is read later, when the request body
        // is built.
        certificate = Certificate(fecha, code, 1, plan, dateStart, state, 1)

        tvSelectedContractDetails.text = "$code - $plan"

        // Defaults to 0 when the extra is absent. The subtitle is singular only for exactly 1, so
        // 0 gives "0 contratos disponibles".
        val count = intent.getIntExtra("ACTIVE_CONTRACT_COUNT", 0)
        tvAvailableContractsBadge.text = count.toString()
        tvAvailableContractsSubtitle.text =
            if (count == 1) "$count contrato disponible" else "$count contratos disponibles"
    }

    // ═════════════════════════════════════════════════════════════════════════
    // LÓGICA DE SELECCIÓN
    // ═════════════════════════════════════════════════════════════════════════

    private fun refreshSection() {
        updateSectionVisibility()

    }

    /** Muestra/oculta contenedores, sincroniza cards/radios y habilita/deshabilita el botón. */
    private fun updateSectionVisibility() {
        // Exactly one container is visible at a time, chosen by periodType.
        containerAnual.visibility  = if (periodType == PeriodType.ANUAL)  View.VISIBLE else View.GONE
        containerFechas.visibility = if (periodType == PeriodType.FECHAS) View.VISIBLE else View.GONE

        // Sincronizar radios de las cards
        checkboxAnualActual.isChecked   = anualSelection == AnualSelection.ACTUAL
        checkboxAnualAnterior.isChecked = anualSelection == AnualSelection.ANTERIOR

        // Highlight visual del selector de año en el panel Fechas
        tvYearActual.isSelected   = selectedYear == currentYear
        tvYearAnterior.isSelected = selectedYear == previousYear

        updateDownloadButton()
    }

    private fun onMonthsChanged() {
        updateDownloadButton()

    }

    /** Habilita el botón solo cuando hay selección válida. */
    private fun updateDownloadButton() {
        // Only the active tab's selection counts. An annual choice does not enable the button
        // while the Fechas tab is shown, and months do not enable it on the annual tab. A disabled
        // button is also drawn at half alpha.
        val isAnualReady  = periodType == PeriodType.ANUAL && anualSelection != null
        val isFechasReady = periodType == PeriodType.FECHAS && selectedMonths.isNotEmpty()
        val enabled = isAnualReady || isFechasReady
        btnDownload.isEnabled = enabled
        btnDownload.alpha = if (enabled) 1f else 0.5f
    }

    // ═════════════════════════════════════════════════════════════════════════
    // MENSAJE INFORMATIVO
    // ═════════════════════════════════════════════════════════════════════════

    private fun setupInfoMessage() {
        // This one parsed color is used for both highlighted spans.
        val orangeColor = Color.parseColor("#00008F")
        val message = "Tus certificados están disponibles desde enero del año fiscal " +
                "anterior hasta la fecha\n\nSi necesitas certificados de años anteriores, " +
                "por favor comunícate con nosotros al #555 o, si estás en Bogotá, " +
                "al 601 555 0100."

        val spannable = SpannableStringBuilder(message)
        // Each span is applied only if indexOf finds its substring, so a -1 result skips the span
        // rather than passing an invalid range. Both spans are exclusive at each end.
        val idx247 = message.indexOf("#555")
        if (idx247 >= 0)
            spannable.setSpan(
                ForegroundColorSpan(orangeColor), idx247, idx247 + "#555".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        val num = "601 555 0100"
        val idxNum = message.indexOf(num)
        if (idxNum >= 0)
            spannable.setSpan(
                ForegroundColorSpan(orangeColor), idxNum, idxNum + num.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        tvInfoMessage.text = spannable
    }

    // ═════════════════════════════════════════════════════════════════════════
    // DESCARGA
    // ═════════════════════════════════════════════════════════════════════════

    private fun startDownload() {
        // Shows the overlay on the main thread, then builds the request on a new Thread.
        // requestCertificate posts the view model call back to the main looper when it finishes.
        setLoading(true)
        Thread { requestCertificate() }.start()
    }

    private fun requestCertificate() {
        val initialDate: String
        val finalDate: String

        // An annual period always covers the whole calendar year. ACTUAL with currentYear Y sends
        // Y-01-01 to Y-12-31; any other value, including null, maps to previousYear.
        if (periodType == PeriodType.ANUAL) {
            val year = if (anualSelection == AnualSelection.ACTUAL) currentYear else previousYear
            initialDate = "$year-01-01"
            finalDate   = "$year-12-31"
        } else {
            val year = selectedYear ?: currentYear
            if (selectedMonths.isNotEmpty()) {
                // Rango del primer al último mes marcado
                val first = selectedMonths.firstOrNull() ?: 0
                val last  = selectedMonths.lastOrNull() ?: 0
                initialDate = String.format("%d-%02d-01", year, first + 1)
                // The day is set to 1 before the month, so a current day such as the 31st cannot
                // roll the calendar into the next month. getActualMaximum then gives the chosen
                // month's length, e.g. 31 for index 2, making the final date Y-03-31.
                val cal = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, last)
                }
                val lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                finalDate   = String.format("%d-%02d-%d", year, last + 1, lastDay)
            } else {
                // With no months selected, both dates are sent as empty strings.
                initialDate = ""
                finalDate   = ""
            }
        }

        if (userData != null) {
            val lt = ConstantListCore.typesDocuments.firstOrNull {
                it.param.equals(userData?.tipoIdentificacion, ignoreCase = true)
            }
        }
        // contractType is always 1, the contract code comes from certificate, and the dates come
        // from above. If put throws, the exception is printed and the partly filled object is
        // still encoded and sent.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("contractType", 1)
            jsonObject.put("contractCode", certificate?.ContractCode)
            jsonObject.put("initialDate", initialDate)
            jsonObject.put("finalDate", finalDate)
        } catch (e: Exception) { e.printStackTrace() }

        // The JSON text is Base64 URL-safe encoded through GeneralCore before it reaches the view
        // model.
        val requestBody = GeneralCore.stringToBase64UrlSafe(jsonObject.toString(), this@PaymentCertificateActivity)

        Log.d("Download", "Pagos JSON: ${jsonObject}")

        // The outcome does not come back from this call. It arrives later as one of the bus
        // strings handled in onEvent.
        Handler(Looper.getMainLooper()).post {
            viewModel.getAffilliationCertificatePago(requestBody, this@PaymentCertificateActivity)
        }
    }

    // ─── Dialog de éxito al finalizar la descarga ────────────────────────────

    private fun showSuccessDialog() {
        // Shown only after a PDF file has been saved successfully.
        val dialog = SuccessDialogFragment.Companion.newInstance(
            "Certificado descargado",
            "Tu certificado ha sido descargado con éxito."
        )
        dialog.show(supportFragmentManager, "SuccessDialog")
    }

    private fun showExitConfirmDialog() {
        val dialog = ExitCertificadosConfirmDialog.newInstance(this)
        // Not cancelable, so neither a back press nor an outside tap dismisses it.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "ExitConfirmDialog")
    }

    // ═════════════════════════════════════════════════════════════════════════
    // HELPERS
    // ═════════════════════════════════════════════════════════════════════════

    private fun setLoading(loading: Boolean) {
        linearProgress.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun goHome() {
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and finish
        // also closes this screen.
        val intent = Intent(this, HomeActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
        startActivity(intent)
        finish()
    }


    override fun onComplete() {
        goHome()
    }

    override fun onSuccessDialogAccepted() {
        goHome()
    }

    // ═════════════════════════════════════════════════════════════════════════
    // EVENT BUS
    // ═════════════════════════════════════════════════════════════════════════

    @Subscribe
    fun onEvent(msj: String) {
        // Otto delivers on the posting thread, so handling moves to the main looper before any
        // view is touched. Only the three download strings are acted on; any other String posted
        // to the bus is ignored.
        Handler(Looper.getMainLooper()).post {
            when (msj) {
                "POST_DESCARGAR_CERTIFICADO_PAGO_SUCCESS" -> {
                    Log.d("Certificate", "¡Éxito Pagos! Procesando PDF...")
                    processCertificateResponse()
                }
                "POST_DESCARGAR_CERTIFICADO_PAGO_FAIL" -> {
                    // Fail and error both hide the overlay and show a dialog; only the message
                    // differs.
                    setLoading(false)
                    MenuOptions.showMessageDialog(
                        this@PaymentCertificateActivity, this@PaymentCertificateActivity,
                        "No hay información disponible de pagos en este periodo de tiempo.",
                        resources.getString(CoreR.string.aceptar_dialog_button),
                        false, false, false
                    )
                }
                "POST_DESCARGAR_CERTIFICADO_PAGO_ERROR" -> {
                    setLoading(false)
                    MenuOptions.showMessageDialog(
                        this@PaymentCertificateActivity, this@PaymentCertificateActivity,
                        getString(StringIds.errorMessage),
                        resources.getString(CoreR.string.aceptar_dialog_button),
                        false, false, false
                    )
                }
            }
        }
    }

    /**
     * Reads the stored response string through GeneralCore and parses it with Gson. When
     * results.producto has a non-empty pdfGenerate, that value is Base64-decoded, saved and
     * opened, and a missing file name falls back to "CertificadoPagos.pdf". A missing document
     * shows a toast. Any exception, including bad Base64, is printed and the overlay is hidden.
     */
    private fun processCertificateResponse() {
        try {
            val jsonString = GeneralCore.getCertificationAfiliacion(this)
            if (jsonString == null || jsonString.isEmpty()) return
            val gson = Gson()
            val responseObject = gson.fromJson(jsonString, ContributionDescargarCertificadoResponse::class.java)
            val producto = responseObject?.body?.results?.producto

            if (producto != null && !producto.pdfGenerate.isNullOrEmpty()) {
                val pdfBase64 = producto.pdfGenerate
                val fileName = producto.nomArchivo ?: "CertificadoPagos.pdf"
                val pdfBytes = Base64.decode(pdfBase64, Base64.DEFAULT)
                val pdfFile = savePdf(pdfBytes, fileName)
                setLoading(false)
                if (pdfFile != null) {
                    showSuccessDialog()
                    // The viewer opens 1500 ms after the success dialog appears. If savePdf
                    // returned null, neither the dialog nor the viewer is shown.
                    Handler(Looper.getMainLooper()).postDelayed({ openPdf(pdfFile) }, 1500)
                }
            } else {
                setLoading(false)
                Toast.makeText(this, "Documento vacío.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            setLoading(false)
        }
    }

    /**
     * Writes into a folder under the app's private filesDir, creating it if needed. It appends
     * ".pdf" when the name lacks it (checked case-insensitively) and overwrites any existing file
     * of the same name. Returns null on any failure.
     */
    private fun savePdf(pdfBytes: ByteArray, fileName: String): java.io.File? {
        return try {
            val pdfFolderPath = filesDir.absolutePath + ConstantListCore.HEALTH_AXA_FOLDER
            val pdfFolder = java.io.File(pdfFolderPath)
            if (!pdfFolder.exists()) pdfFolder.mkdirs()
            var finalFileName = fileName
            if (!finalFileName.endsWith(".pdf", ignoreCase = true)) finalFileName += ".pdf"
            val pdfFile = java.io.File(pdfFolder, finalFileName)
            // Canonical paths are compared with a trailing separator. This rejects names that
            // resolve outside the folder, such as ones containing "../", and sibling folders that
            // merely share the prefix. The thrown IOException lands in the catch and yields null.
            val folderCanonicalPath = pdfFolder.canonicalPath + java.io.File.separator
            if (!pdfFile.canonicalPath.startsWith(folderCanonicalPath)) {
                throw java.io.IOException("Nombre de archivo no válido: $fileName")
            }
            val fos = java.io.FileOutputStream(pdfFile, false)
            fos.write(pdfBytes)
            fos.flush()
            fos.close()
            pdfFile
        } catch (e: Exception) {
            Log.e("Certificate", "Error guardando", e)
            null
        }
    }

    private fun openPdf(file: java.io.File) {
        try {
            // getUriForFile needs a FileProvider declared with this authority (the package name
            // plus ".provider") that covers the savePdf folder. Otherwise it throws, and the
            // exception is only printed.
            val uri = FileProvider.getUriForFile(
                this, applicationContext.packageName + ".provider", file
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                // Grants the viewer read access to this URI. NO_HISTORY keeps the viewer activity
                // off the back stack once the user leaves it.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            }
            val chooser = Intent.createChooser(intent, "Abrir Certificado de Pagos")

            // The plain intent is checked for a handler. If no app can show PDFs, nothing starts
            // and no message appears.
            if (intent.resolveActivity(packageManager) != null) startActivity(chooser)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * ANUAL matches tab position 0, and FECHAS matches every other position.
 */
private enum class PeriodType { ANUAL, FECHAS }

/**
 * ACTUAL maps to currentYear and ANTERIOR to previousYear.
 */
private enum class AnualSelection { ACTUAL, ANTERIOR, }

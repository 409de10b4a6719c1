/*
 * Shows the details of one historical medical authorization case and lets the user download its
 * report. newInstance puts a list of strings into the arguments. onCreate reads the case id from
 * that list, sends the lookup request through the view model and registers on the event bus.
 * onCreateView binds the views, borrows the host activity's loading view and shows it. Results
 * come back as plain string messages on the bus. handleRequestResult dispatches them: a successful
 * lookup fills the views through bindAuthorizationData, a successful download opens an info
 * dialog, and any failure hides the loading view and shows an error dialog.
 */
package com.ixnerio.customers.Views.Fragments.historicalAuthorizations

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.resources.DrawableIds
import app.resources.KindIds
import app.resources.ItemIds
import app.resources.LayoutIds
import app.resources.StringResources

import com.ixnerio.customers.Aplication.App
import com.ixnerio.customers.Views.Activities.Private.HistoricalAuthorizationsActivity
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.Caso
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.HistoricalAuthorizationsResponse
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId.BodyRequestId
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId.CasoAsociado
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId.HeaderRequestId
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId.HistoricalAuthorizationsRequestId
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId.Tomador
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface
import com.ixnerio.customers.Repository.Actions.AppActions
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.util.DialogUtil
import customers.ixnerio.com.core.util.FirebaseTagsCore
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.LoadingView
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.core.util.enums.DialogButtonType

import org.joda.time.format.DateTimeFormat

/**
 * Must be hosted by HistoricalAuthorizationsActivity, because onCreateView casts its activity to
 * that type to get the shared loading view.
 */
class DetailsAuthorizationFragment : Fragment() {

    /**
     * The nullable view fields stay null until onCreateView looks them up. bindAuthorizationData
     * writes to them through safe calls, so a view the layout lacks is skipped and does not cause
     * a crash.
     */
    private var channelText: TextView? = null
    private var statusNoteView: TextView? = null
    private var attachmentsLayout: LinearLayout? = null
    private var downloadInfoText: TextView? = null
    /**
     * Handed to SessionTimeOut in onCreateView as the menu content callback origin when the user
     * is logged in.
     */
    private var menuCallback: OnMenuContentAction? = AppActions.getInstance()
    /**
     * Sends every button press on the error dialogs to handleDialogAction, which decides whether
     * the screen closes.
     */
    private val dialogCallback =
        DialogWindowInterface { buttonType: DialogButtonType?, viewTag: String?, tag: String? ->
            this.handleDialogAction(buttonType, viewTag, tag)
        }
    /**
     * Assigned from the host activity's field in onCreateView, so showing or hiding it affects the
     * activity's own indicator. Using it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingView: LoadingView
    /**
     * Assigned both in requestHistoricalAuthorizations and in onCreateView.
     * ViewModelProvider(this) returns the same cached instance for the same owner and class, so
     * both assignments refer to one object.
     */
    private lateinit var viewModel: Axa_ViewModel
    /**
     * Set by downloadAuthorization from the chosen attachment. If no attachment matches, it keeps
     * its previous value, which starts as null.
     */
    private var documentDescription: String? = null
    private var analytics: FirebaseAnalytics? = null
    private var backTextView: TextView? = null
    private var dateText: TextView? = null
    private var timeText: TextView? = null
    private var caseNumberText: TextView? = null
    private var planText: TextView? = null
    private var statusText: TextView? = null
    private var statusBadge: TextView? = null
    private var phoneText: TextView? = null
    private var emailText: TextView? = null
    private var sectionTwoView: TextView? = null
    private var sectionFourView: TextView? = null
    private var observationsText: TextView? = null
    private var contactText: TextView? = null
    private var downloadButton: Button? = null
    private var actionsLayout: LinearLayout? = null
    private var contactLayout: LinearLayout? = null
    private var footerView: View? = null

    private lateinit var rootView: View
    /**
     * The same key is used by newInstance to write the list and by onCreate to read it, so the two
     * must stay equal.
     */
    private val infoListKey = "infoListParam"
    /**
     * Read by position. Index 4 is the status label that selects the styling branch in
     * bindAuthorizationData, and index 5 is the case id. A list with fewer than six entries throws
     * IndexOutOfBoundsException.
     */
    private var infoList: java.util.ArrayList<String> = java.util.ArrayList()
    private var caseId: String = ""
    /**
     * Starts as an empty Caso and is replaced by the first case of the parsed response in
     * bindAuthorizationData.
     */
    private var currentCase: Caso? = Caso()

    /**
     * Closes the host activity only when the second argument is one of the two lookup-failure
     * tags. Any other button or tag leaves the screen open.
     */
    private fun handleDialogAction(type: DialogButtonType?, s: String?, s1: String?) {
        if (s == "GET_HISTORIALAUTORYRESULTS_ID_ERROR" || s == "GET_HISTORIALAUTORYRESULTS_ID_FAIL") {
            requireActivity().finish()
        }
    }

    /**
     * Walks the attachments in order and stops at the first title that contains either
     * "ReporteAutorizaciones" or "Orden Medica". For example, with [Orden Medica,
     * ReporteAutorizaciones] the order wins because it comes first. It throws if adjuntos,
     * documento or a title is null.
     */
    private fun downloadAuthorization() {
        for (doc in currentCase!!.autorizacionMedica!!.adjuntos!!.documento!!) {
            if (doc.tituloDocumento!!.contains("ReporteAutorizaciones")) {
                documentDescription = doc.descripcionDocumento
                break
            }
            if (doc.tituloDocumento!!.contains("Orden Medica")) {
                documentDescription = doc.descripcionDocumento
                break
            }
        }
        // The outcome arrives later as a DOWNLOAD_AUTH_*, POST_TOKEN_AUTH_* or GET_FILE_AUTH_* bus
        // message, and handleRequestResult hides this loading view in every listed case.
        loadingView!!.showLoading()
        viewModel!!.downloadAuthorization(documentDescription, this.context)
    }

    private fun requestHistoricalAuthorizations(idCaso: String) {
        viewModel = ViewModelProvider(this)[Axa_ViewModel::class.java]
        // Joda pattern giving an ISO-style timestamp with milliseconds and a colon-separated
        // offset such as "-05:00".
        val dateFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
        val request = HistoricalAuthorizationsRequestId()
        request.header = HeaderRequestId()
        request.body = BodyRequestId()

        // Configurar el header
        request.header!!.canal = "CareCoordination"
        request.header!!.idCorrelacionConsumidor = "38836fa1-6b85-418f-92b3-55dd80fd80e3"
        request.header!!.idTransaccion = "c3eadd4e-6268-45bb-b977-baf4d558946d"
        // The request time is stamped when the request is built, not reused from an earlier
        // request.
        request.header!!.peticionFecha = dateFormatter.print(System.currentTimeMillis())
        request.header!!.usuario = "CareCoordination"

        // Configurar el tomador
        val tomador = Tomador()
        val casoAsociado = CasoAsociado()
        casoAsociado.id = idCaso
        request.body!!.simple = 0
        // The Tomador is attached to the body before its casoAsociado is set. That order is
        // harmless because the body holds a reference to the same object that is filled in on the
        // next line.
        request.body!!.tomador = tomador
        tomador.casoAsociado = casoAsociado

        // Nothing is returned here. The response is reported only through the event bus, so the
        // fragment must be registered to receive it.
        viewModel!!.getResultsHistorialsAuthorizationsId(request, this.context)
    }

    private fun onDismissClick(view: View) {
    }

    /**
     * Shows a toast, logs the download screen twice (once directly and once through
     * AnalyticsTracker with the captured user), then starts the download.
     */
    private fun onDownloadClicked(context: Context?, userName: LogedUserData?, view: View) {
        Toast.makeText(
            getContext(),
            resources.getString(R.string.authorizations_downloading),
            Toast.LENGTH_SHORT
        ).show()
        val eventParams = Bundle()
        eventParams.putString(
            AnalyticsTracker.screenNameParam,
            AnalyticsTracker.authorizationDownloadScreen
        )
        eventParams.putString(
            FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE,
            FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME
        )
        // analytics is null when onCreate had no context; the safe call then skips this event.
        analytics?.logEvent("tag_autorizaciones", eventParams)
        AnalyticsTracker.tagEvent(
            analytics, "evt_General_visited_view", context,
            AnalyticsTracker.authorizationDownloadScreen, null, userName
        )
        this.downloadAuthorization()
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Every String posted on the bus reaches this method while the fragment is registered.
     * Messages not listed here fall through to the empty else branch and are ignored.
     */
    private fun handleRequestResult(msj: String) {
        when (msj) {
            "GET_HISTORIALAUTORYRESULTS_ID_ERROR", "GET_HISTORIALAUTORYRESULTS_ID_FAIL" -> {
                // The loading view is hidden before the dialog opens so the two do not overlap.
                loadingView!!.hideLoading()
                // The dialog tag "GET_HISTORIALAUTORYRESULTS_ID_FAIL" is one of the values
                // handleDialogAction reacts to. A failed lookup therefore leads to the activity
                // closing.
                GeneralCore.showDialog(
                    requireContext(), requireActivity(),
                    resources.getString(R.string.authorizations_error_consult),
                    "GET_HISTORIALAUTORYRESULTS_ID_FAIL", resources.getString(R.string.aceptar_dialog_button),
                    "", dialogCallback, false, null
                )
            }



            "GET_HISTORIALAUTORYRESULTS_ID_SUCCESS" -> this.bindAuthorizationData()

            "DOWNLOAD_AUTH_SUCCESS" -> this.showAuthorizationDialog()

            "DOWNLOAD_AUTH_ERROR", "POST_TOKEN_AUTH_FAIL", "DOWNLOAD_AUTH_FAIL", "GET_FILE_AUTH_ERROR", "POST_TOKEN_AUTH_ERROR", "GET_FILE_AUTH_FAIL" -> {
                loadingView!!.hideLoading()
                GeneralCore.showDialog(
                    requireContext(), requireActivity(),
                    resources.getString(R.string.authorizations_error_consult), "DOWNLOAD_AUTH_ERROR",
                    resources.getString(R.string.aceptar_dialog_button), "", dialogCallback, false, null
                )
            }

            else -> {}
        }
    }


    /**
     * Ends the loading state started by downloadAuthorization, then shows an info dialog through
     * the parent fragment manager under the tag "Dialog".
     */
    fun showAuthorizationDialog(){
        loadingView!!.hideLoading()
        DialogUtil.newInstance().setsTitleBold(getString(StringResources.downloadDialogTitle))
            .setsIconAxa(getString(R.string.icon_info))
            .setsContent(getString(R.string.authorizations_dialog))
            .setsBtn1(getString(R.string.aceptar_dialog_button))
            .setClickBtn1(View.OnClickListener { view: View? ->
                onDismissClick(
                    view!!
                )
            })
            .show(getParentFragmentManager(), "Dialog")
    }

    /**
     * Rebuilds the screen from response JSON that GeneralCore returns for the context, parsed with
     * Gson. Only the first case is shown. The styling branch comes from infoList[4], while the
     * parsed estado is only displayed as text.
     */
    fun bindAuthorizationData() {
        val userName = TimeoutManager.getUserName(getActivity())
        val context = this.context
        val masterResponseId =
            GeneralCore.getHistoricalAuthorizationsId(this.context)
        val gson = Gson()

        val response = gson.fromJson(
            masterResponseId,
            HistoricalAuthorizationsResponse::class.java
        )

        val casos = response.body.casos.caso
        // Re-reads the case id from the same position that onCreate used.
        caseId = infoList[5]

        // An empty case list throws IndexOutOfBoundsException here, and a null one throws
        // NullPointerException.
        currentCase = casos!![0]
        // The part of fechaSolicitud before "T" is reformatted from "yyyy-MM-dd" to "EEEE, d. MMM.
        // yyyy", and then each word is capitalised.
        val fecha = currentCase!!.fechaSolicitud?.split("T")?.get(0)
        val dateString =
            GeneralCore.capitalizeFirstLetterEachString(
                GeneralCore.formatDateWeed("yyyy-MM-dd", "EEEE, d. MMM. yyyy", fecha)
            )



        dateText?.text = dateString

        // This runs even when timeText is null, and it needs a "T" in fechaSolicitud. For example,
        // "14:30:00.000-05:00" becomes "14:30" after substring(0, 5) and is then converted by
        // GeneralCore.
        val time = currentCase!!.fechaSolicitud!!.split("T")[1]

        if (timeText != null) {
            val horaMin = time.substring(0, 5)
            timeText!!.text = GeneralCore.hourMinuteHoraryFormatConverter(horaMin)
        }

        caseNumberText?.text = currentCase!!.numeroCaso


        val nombredelPlan = currentCase!!.autorizacionMedica!!.nombredelPlan
        // Each optional field falls back to "--" so that an empty value is not left blank on
        // screen.
        planText?.text = nombredelPlan ?: "--"
        statusText?.text = currentCase!!.estado

        val observaciones = currentCase!!.observaciones
        observationsText?.text = observaciones ?: "--"

        val canalSolicitud = currentCase!!.autorizacionMedica!!.canal_solicitud
        channelText?.text = canalSolicitud ?: "--"

        phoneText?.text = currentCase!!.autorizacionMedica?.paciente?.contacto?.telefono?.numero ?: "--"

        emailText?.text = currentCase!!.autorizacionMedica!!.paciente?.contacto?.email?.correo ?: "--"

        // ****** Crear los attachments  de documentos dinamicamente
        if (currentCase!!.autorizacionMedica!!.adjuntos != null) {
            val documentos =
                currentCase!!.autorizacionMedica!!.adjuntos!!.documento
            if (documentos!!.size > 0) {
                for (docXML in documentos) {
                    if (!docXML.tituloDocumento!!.contains("ReporteAutorizaciones")) {
                        val tvDocumentTitle = TextView(context)
                        tvDocumentTitle.text = docXML.tituloDocumento
                        attachmentsLayout?.addView(tvDocumentTitle)
                    }
                }
            }
        }
        // The three labels match the statuses shown in the list. Any other label leaves the
        // layout's default visibility and colours unchanged.
        val authorizationStatus = infoList[4]
        when (authorizationStatus) {
            "Aprobado" -> {
                phoneText?.visibility = View.GONE
                sectionTwoView?.visibility = View.GONE
                emailText?.visibility = View.GONE
                sectionFourView?.visibility = View.GONE
                downloadInfoText?.visibility = View.VISIBLE
                observationsText?.visibility = View.VISIBLE
                downloadButton?.visibility = View.VISIBLE
                statusBadge?.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        DrawableIds.drawableIdC
                    )
                )
                statusText?.setTextColor(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        DrawableIds.drawableIdC
                    )
                )
            }

            "En trámite" -> {
                statusNoteView?.visibility = View.VISIBLE
                attachmentsLayout?.visibility = View.VISIBLE
                statusBadge?.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        DrawableIds.drawableIdE
                    )
                )
                statusText?.setTextColor(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        DrawableIds.drawableIdE
                    )
                )
            }

            "No aprobado" -> {
                var stringBuilder = SpannableStringBuilder()
                phoneText?.visibility = View.GONE
                sectionTwoView?.visibility = View.GONE
                emailText?.visibility = View.GONE
                sectionFourView?.visibility = View.GONE
                downloadInfoText?.visibility = View.VISIBLE
                observationsText?.visibility = View.VISIBLE

                if (currentCase!!.autorizacionMedica!!.adjuntos != null) {
                    val documentosX2 =
                        currentCase!!.autorizacionMedica!!.adjuntos?.documento
                    // A non-report attachment hides the button, while the first report shows it
                    // and breaks out of the loop, so no later item can hide it again. For example,
                    // [Orden, Reporte] gives GONE and then VISIBLE. When adjuntos is null, the
                    // button keeps its layout visibility.
                    for (docXML in documentosX2!!) {
                        if (docXML.tituloDocumento!!.contains("ReporteAutorizaciones")) {
                            downloadButton?.text = getString(StringResources.downloadReportLabel)
                            downloadButton?.visibility = View.VISIBLE
                            break
                        } else {
                            downloadButton?.visibility = View.GONE
                        }
                    }
                }

                contactLayout?.visibility = View.VISIBLE
                // Each segment passes the display text, the part to highlight, a colour, a font, a
                // context and a dial string to GeneralCore. The three results are appended in
                // order.
                stringBuilder.append(
                    GeneralCore.changeColorAndFontOfWordInStringtelfono(
                        getString(StringResources.contactLocalPhoneText), "555 01 23",
                        ContextCompat.getColor(
                            App.getInstance().baseContext,
                            R.color.AzulAXAv1
                        ),
                        ResourcesCompat.getFont(
                            App.getInstance().baseContext,
                            KindIds.kindIdB
                        ), App.getInstance().baseContext,
                        "6015550123"
                    )
                )
                stringBuilder.append(
                    GeneralCore.changeColorAndFontOfWordInStringtelfono(
                        "en el resto del país al 01 8000 555 012 ", "01 8000 555 012",
                        ContextCompat.getColor(
                            App.getInstance().baseContext,
                            R.color.AzulAXAv1
                        ),
                        ResourcesCompat.getFont(
                            App.getInstance().baseContext, KindIds.kindIdB
                        ), App.getInstance().baseContext, "018000555012"
                    )
                )
                stringBuilder.append(
                    GeneralCore.changeColorAndFontOfWordInStringtelfono(
                        "o al #555 desde tu celular", "#555",
                        ContextCompat.getColor(
                            App.getInstance().baseContext,
                            R.color.AzulAXAv1
                        ),
                        ResourcesCompat.getFont(
                            App.getInstance().baseContext,
                            KindIds.kindIdB
                        ), App.getInstance().baseContext, "#555"
                    )
                )
                contactText?.text = stringBuilder
                // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
                contactText?.movementMethod = LinkMovementMethod.getInstance()
                statusBadge?.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        DrawableIds.drawableIdG
                    )
                )
                statusText?.setTextColor(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        DrawableIds.drawableIdG
                    )
                )
            }
        }
        // Both click listeners are attached only here, so the download and back controls do
        // nothing until the first successful bind.
        this.loadingView!!.hideLoading()
        // The listener captures the userName and context read at the start of this bind.
        downloadButton?.setOnClickListener { view: View? ->
            this.onDownloadClicked(
                context,
                userName,
                view!!
            )
        }
        backTextView?.setOnClickListener { view: View? -> this.onBackClicked(view!!) }
    }


    /**
     * Sends the lookup before any view exists; the reply comes back through the bus. Without
     * arguments, caseId stays "" and the request is still sent with that empty id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            infoList = bundle.getStringArrayList(infoListKey)!!
            caseId = infoList[5]
        }
        val context = context
        // analytics stays null when there is no context yet, and every later logEvent call is then
        // skipped.
        analytics = if (context != null) FirebaseAnalytics.getInstance(context) else null

        this.requestHistoricalAuthorizations(this.caseId)
        if (App.getInstance().getRepository() != null) {
            App.getInstance().getRepository().getEventBus().register(this)
        }
    }

    /**
     * Binds every view, borrows the activity's loading view, starts the session timer for a
     * logged-in user, logs the detail screen and shows loading. The loading stays visible until a
     * bus result hides it.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        rootView =
            layoutInflater.inflate(
                LayoutIds.detailsAuthorizationLayout,
                viewGroup, false
            )
        viewModel = ViewModelProvider(this)[Axa_ViewModel::class.java]
        backTextView = rootView!!
            .findViewById(
                ItemIds.smallItemY6
            )
        dateText = rootView!!
            .findViewById(ItemIds.smallItemQ7)
        timeText =
            rootView!!
                .findViewById(
                    ItemIds.smallItemR7
                )
        caseNumberText =
            rootView!!
                .findViewById(
                    ItemIds.smallItemT7
                )
        planText = rootView!!
            .findViewById(ItemIds.smallItemW7)
        statusText = rootView!!
            .findViewById(ItemIds.itemD7)
        statusBadge =
            rootView!!
                .findViewById(
                    ItemIds.itemQ6
                )
        phoneText =
            rootView!!
                .findViewById(
                    ItemIds.smallItemO7
                )
        emailText =
            rootView!!
                .findViewById(
                    ItemIds.itemR6
                )
        sectionTwoView =
            rootView!!
                .findViewById(
                    ItemIds.smallItemI7
                )
        sectionFourView =
            rootView!!
                .findViewById(
                    ItemIds.itemS6
                )
        observationsText =
            rootView!!
                .findViewById(
                    ItemIds.smallItemM7
                )
        contactText =
            rootView!!
                .findViewById(
                    ItemIds.smallItemC7
                )
        downloadButton =
            rootView!!
                .findViewById(ItemIds.smallItemR)
        actionsLayout =
            rootView!!
                .findViewById(
                    ItemIds.smallItemS3
                )
        contactLayout =
            rootView!!
                .findViewById(
                    ItemIds.smallItemT3
                )
        footerView =
            rootView!!
                .findViewById(ItemIds.itemM8)
        channelText =
            rootView!!
                .findViewById(
                    ItemIds.itemA6
                )
        statusNoteView = rootView!!
            .findViewById(ItemIds.itemE8)
        attachmentsLayout =
            rootView!!
                .findViewById(
                    ItemIds.smallItemY1
                )
        downloadInfoText = rootView!!
            .findViewById(ItemIds.smallItemL7)
        // A host of any other type throws ClassCastException, and a missing host throws
        // NullPointerException on the next line.
        val activity =
            activity as HistoricalAuthorizationsActivity?
        loadingView = activity!!.loadingView
        val userName = TimeoutManager.getUserName(getActivity())
        if (TimeoutManager.isLogedUser(context)) {
            SessionTimeOut.getInstance()!!.setMenuContentCallbackOrigin(menuCallback)
            SessionTimeOut.getInstance()!!.timer(0, context)
        }
        val eventParams = Bundle()
        eventParams.putString(
            AnalyticsTracker.screenNameParam,
            AnalyticsTracker.authorizationDetailScreen
        )
        eventParams.putString(
            FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE,
            FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME
        )
        analytics?.logEvent("tag_autorizaciones", eventParams)
        AnalyticsTracker.tagEvent(
            analytics, "evt_General_visited_view", context,
            AnalyticsTracker.authorizationDetailScreen, null, userName
        )
        // Joins the back icon text and the back title with one space.
        backTextView?.text = String.format(
            "%s %s", getString(R.string.icon_volver), getString(
                StringResources.backTitle
            )
        )
        loadingView!!.showLoading()
        return this.rootView
    }

    /**
     * While unregistered, bus messages are not delivered to this fragment, so a result posted
     * during the pause does not update the screen.
     */
    override fun onPause() {
        super.onPause()
        if (customers.ixnerio.com.core.Aplication.App.getInstance().getRepository() != null) customers.ixnerio.com.core.Aplication.App.getInstance().getRepository().bus!!
            .unregister(this)
    }

    /**
     * Rebinds from the stored response on every change, whether the fragment gains or loses
     * primary navigation status.
     */
    override fun onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment: Boolean) {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment)
        this.bindAuthorizationData()
    }

    /**
     * Registers again so results posted after a pause reach validateRequestResults.
     */
    override fun onResume() {
        super.onResume()
        if (customers.ixnerio.com.core.Aplication.App.getInstance().getRepository() != null) {
            customers.ixnerio.com.core.Aplication.App.getInstance().getRepository().bus!!.register(this)
        }
    }


    /**
     * Otto calls this for every String event. Posting to the main looper makes sure view updates
     * in handleRequestResult run on the UI thread, whichever thread posted the message.
     */
    @Subscribe
    fun validateRequestResults(msj: String) {
        Handler(Looper.getMainLooper()).post { handleRequestResult(msj) }
    }

    companion object {
        /**
         * Reads the key through a new instance because infoListKey is an instance property, not a
         * constant of the companion.
         */
        fun newInstance(infoList: java.util.ArrayList<String>): DetailsAuthorizationFragment {
            val fragment =
                DetailsAuthorizationFragment()
            val args = Bundle()
            args.putStringArrayList(fragment.infoListKey, infoList)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Runs the second step of a medical authorization request: the user collects attachment files,
 * sees their summed size, and on continue the fragment starts a signed upload. The upload takes
 * two hops. uploadFiles sends an encrypted request for an ID salt through the view model. When the
 * String "ID_FROM_SALT_SUCCESS" arrives on the repository's Otto bus, onSaltResult reads the
 * signature and posts the files. submitAuthorization builds the case request from
 * authorizationInfo, the stored beneficiary plans and that same signature, so it depends on
 * onSaltResult having run first. The bus is registered only between onResume and onPause, and the
 * file list, totalFileSize and the size label are kept in step by addFile, removeFile and
 * removeAllFiles.
 */
package com.ixnerio.customers.Views.Fragments.authorizations

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIdSet
import app.resources.ItemIds
import app.resources.LayoutIds
import app.resources.StringResources
import com.ixnerio.customers.Repository.Room.Entity.authorizations.AuthorizationInfo
import com.ixnerio.customers.Views.Activities.Private.AuthorizationsActivity
import com.ixnerio.customers.Views.Adapters.authorizations.FileListAdapter
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.otto.Subscribe
import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.FileObject
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.AutorizacionBeneficiarios
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.AutorizacionIdentificacion
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.AutorizacionMedicaDireccion
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.AutorizacionMedicaPaciente
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.AutorizacionPersonaNatural
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.Beneficiario
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.BodyCaso
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.BodyCreateAuthorizationRequest
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CasoAutorizacionMedica
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CasoRiesgo
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.ContactoEmail
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.ContactoTelefono
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationRequest
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.HeaderCreateAuthorizationRequest
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.PacienteContacto
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.PacienteDatosBasicos
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.TomadorIdentificacion
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansResponse
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.MessageRequest
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface
import customers.ixnerio.com.core.Views.Interfaces.FilesInterface
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.LoadingView
import customers.ixnerio.com.core.util.TimeoutManager
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.ArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import logging.AppLogger

class SecondFormFragment : Fragment(),
    FilesInterface {
    /**
     * Read from the "param1" argument in onCreate; nothing else in this class reads it.
     */
    private var firstArg: String? = null
    /**
     * Read from the "param2" argument in onCreate; nothing else in this class reads it.
     */
    private var secondArg: String? = null
    /**
     * Set from onCreateView's container with a non-null assertion, so a null container throws
     * there.
     */
    private var container: ViewGroup? = null
    /**
     * Files picked so far, in the order they were added; its emptiness decides whether continue
     * uploads or shows a dialog.
     */
    private var files: MutableList<FileObject> = ArrayList()
    /**
     * Created in onCreateView with this fragment as its FilesInterface, so the adapter's remove
     * actions come back to removeFile and removeAllFiles.
     */
    private lateinit var filesAdapter: FileListAdapter
    private lateinit var rootView: View
    private lateinit var continueButton: Button
    private lateinit var viewModel: Axa_ViewModel
    private var beneficiaryPlans: BeneficiaryPlansResponse? = null
    /**
     * Not created here but taken from the hosting AuthorizationsActivity, so showing loading
     * affects the activity's shared overlay.
     */
    lateinit var loadingView: LoadingView
    /**
     * Sum of fileSize over files, readable from outside but only changed here; add is allowed only
     * while it stays below 20, e.g. 3.5 + 12.25 = 15.75 still allows another file.
     */
    var totalFileSize = 0.0
        private set
    private lateinit var uploadCountView: TextView
    private var authorizationInfo: AuthorizationInfo? = null
    /**
     * lateinit, assigned only in onSaltResult; submitAuthorization reads it, so calling that
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var signatureText: String
    /**
     * Built in onSaltResult from signatureText as a multipart/form-data body for the file upload.
     */
    private lateinit var signatureBody: RequestBody
    /**
     * Logged-in user, read in onCreate; its numeroIdentificacion feeds the salt request and the
     * document number.
     */
    private var userData: LogedUserData? = null
    private lateinit var documentNumber: String
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Shared listener for every dialog shown here; no dialog id triggers any action, including
     * "NO_INTERNET_ID".
     */
    private val dialogListener = DialogWindowInterface { _, dialogId, _ ->
        if (dialogId == "NO_INTERNET_ID") {
            // The no-internet dialog needs no follow-up action
        }
    }

    companion object {
        /**
         * authorizationInfo is set on the instance and is also kept as JSON in the arguments
         * Bundle, next to the two string params.
         */
        fun newInstance(
            param1: String?,
            param2: String?,
            authorizationInfo: AuthorizationInfo
        ): SecondFormFragment {
            val fragment = SecondFormFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            // The JSON copy lets onCreate rebuild authorizationInfo when the system recreates the
            // fragment from its arguments, because the field set on the next lines is then null.
            args.putString("authorizationInfo", Gson().toJson(authorizationInfo))
            fragment.arguments = args
            fragment.authorizationInfo = authorizationInfo
            return fragment
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    fun getmFirebaseAnalytics(): FirebaseAnalytics? {
        return firebaseAnalytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstArg = it.getString("param1")
            secondArg = it.getString("param2")
            // A value set directly by newInstance takes priority; the JSON is parsed only when the
            // field is still null, as after recreation.
            if (authorizationInfo == null) {
                authorizationInfo = it.getString("authorizationInfo")?.let { json ->
                    Gson().fromJson(json, AuthorizationInfo::class.java)
                }
            }
        }
        userData = TimeoutManager.getUserName(context)
        // requireContext() throws if the fragment is not attached, so this must stay in onCreate
        // or later.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutIds.fragmentSecondForm, container, false)
        // The non-null assertion makes inflation outside a container fail with a
        // NullPointerException.
        this.container = container!!
        filesAdapter = FileListAdapter(this)
        val recyclerView: RecyclerView = rootView.findViewById(ItemIds.filesList)
        val goBackView: TextView = rootView.findViewById(ItemIds.backButton)
        uploadCountView = rootView.findViewById(ItemIds.uploadFilesCount)
        val addMoreFilesView: TextView = rootView.findViewById(ItemIds.addMoreFiles)
        val addFileButton: TextView = rootView.findViewById(ItemIds.addFile)
        continueButton = rootView.findViewById(ItemIds.continueButton)

        // A one-column grid lays the files out like a vertical list.
        val layoutManager = GridLayoutManager(activity, 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = filesAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                RecyclerView.HORIZONTAL
            )
        )
        viewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
        // The cast requires AuthorizationsActivity as host; any other activity throws
        // ClassCastException here and in the click handlers.
        loadingView = (activity as AuthorizationsActivity).loadingView
        val backText = getString(R.string.icon_volver)
        val backLabel = getString(StringResources.backLabel)
        // Joins the back icon text and the back label with one space between them.
        val pressBackText = String.format("%s %s", backText, backLabel)
        goBackView.text = pressBackText
        // "#0.00" always prints two decimals and at least one integer digit, e.g. 0.0 becomes
        // "0.00" and 7.5 becomes "7.50"; the same formatting is repeated in onResume and in the
        // add and remove methods.
        val df = DecimalFormat("#0.00")
        val uploadCountText = getString(R.string.authorizations_upload_files_count)
        val fileSize = df.format(totalFileSize)
        uploadCountView.text =
            uploadCountText.replace("##", fileSize)
        // Runs the activity's pager animation first, then dispatches the normal back press.
        goBackView.setOnClickListener { v: View ->
            (activity as AuthorizationsActivity).animatePager(
                1,
                75,
                25
            )
            requireActivity().onBackPressed()
        }
        // Delegates to the add-file button so both views go through the same permission and size
        // checks.
        addMoreFilesView.setOnClickListener { v: View? -> addFileButton.callOnClick() }
        addFileButton.setOnClickListener { v: View ->
            if (GeneralCore.verifyStoragePermissions(
                    activity,
                    (activity as AuthorizationsActivity).permissionRequestCode
                )
            ) {
                // The check uses the total before the new file is added, so one large pick can
                // still push the total past 20.
                if (totalFileSize < 20) {
                    // Despite its name, this hides the keyboard and opens the activity's files
                    // dialog.
                    goToPreviousStep()
                } else {
                    GeneralCore.showDialog(
                        context, activity, resources.getString(
                            StringResources.maxFilesSizeMessage
                        ), "", resources.getString(R.string.aceptar_dialog_button), "",
                        dialogListener, false, null
                    )
                }
            }
        }
        continueButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The check uses the list size and does not depend on the button's visual active
                // state.
                if (files.size == 0) {
                    GeneralCore.showDialog(
                        context,
                        activity, resources.getString(
                            StringResources.mustAddFilesMessage
                        ), "",
                        resources.getString(R.string.aceptar_dialog_button), "",
                        dialogListener, false, null
                    )
                } else {
                    uploadFiles()
                }
            }
        })
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Registration and unregistration on the bus are skipped when the app has no repository.
        if (App.getInstance().repository != null) {
            App.getInstance().repository
                .bus.unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the size label whenever the fragment comes back to the foreground.
        val df = DecimalFormat("#0.00")
        val uploadCountText = getString(R.string.authorizations_upload_files_count)
        val fileSize = df.format(totalFileSize)
        uploadCountView.text =
            uploadCountText.replace("##", fileSize)
        if (App.getInstance().repository != null) {
            // Registering here and unregistering in onPause means onSaltResult only receives
            // events while the fragment is resumed.
            App.getInstance().repository
                .bus.register(this)
        }
    }

    /**
     * Changes only looks: background, text colour and isActivated; the button stays clickable in
     * both states.
     */
    fun updateButtonStyle(btView: Button, active: Boolean) {
        if (active) {
            btView.background =
                ContextCompat.getDrawable(requireActivity(), ColorIdSet.activeButtonBackground)
            btView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.White))
            btView.isActivated = true
        } else {
            btView.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.background_blue_border_button)
            btView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.AzulAXAv1))
            btView.isActivated = false
        }
    }

    /**
     * The icon is placed as the right-hand compound drawable; zeros clear the other three sides.
     */
    fun setButtonState(btnView: Button, active: Boolean, icon: Int) {
        updateButtonStyle(btnView, active)
        btnView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    fun addFile(fileObject: FileObject) {
        // The continue button becomes active as soon as any file is added.
        setButtonState(continueButton, true, ColorIdSet.activeIcon)
        files.add(files.size, fileObject)
        // The total is recomputed from the whole list rather than adjusted, e.g. files of 2.0 and
        // 1.25 give 3.25.
        totalFileSize = 0.0
        for (file in files) {
            totalFileSize += file.fileSize
        }
        filesAdapter!!.updateList(files)
        val df = DecimalFormat("#0.00")
        val uploadCountText = getString(R.string.authorizations_upload_files_count)
        val fileSize = df.format(totalFileSize)
        uploadCountView.text =
            uploadCountText.replace("##", fileSize)
    }

    fun uploadFiles() {
        // When the network is not available, only the no-internet dialog is shown and nothing is
        // sent.
        if (GeneralCore.isNetworkAvailable(context)) {
            loadingView.showLoading()
            AnalyticsTracker.tagEvent(
                getmFirebaseAnalytics(),
                "Solicitud_Autorizaciones_App",
                context,
                AnalyticsTracker.AUTHORIZATIONS_EVENT_CATEGORY,
                null,
                userData
            )
            // Request an ID salt for the user, then upload the files signed with it
            val sendData = userData?.numeroIdentificacion + GeneralCore.getCurrentTimestamp() + GeneralCore.toMd5(
                userData?.numeroIdentificacion
            )
            // When userData is null, Kotlin's nullable String concatenation puts the text null
            // into sendData, and the id argument is null.
            val postTokenBody = MessageRequest(sendData, userData?.numeroIdentificacion)
            // The hash covers sendData followed by the identification number again, and it is
            // passed to the view model as the file ID.
            val fileIDSHA256 = GeneralCore.sha256(
                sendData + userData?.numeroIdentificacion
            )
            // Only NoSuchAlgorithmException is caught here. The files go up in onSaltResult, once
            // the salt request has stored the signature.
            try {
                // The request is serialised to JSON and then encrypted with the public key before
                // being wrapped in IDFromSaltRequest.
                val JSONTokenDecrypted = Gson().toJson(postTokenBody)
                val JSONTokenEncrypted = GeneralCore.encryptWithPublicKey(JSONTokenDecrypted, context)
                val saltRequest = IDFromSaltRequest(JSONTokenEncrypted)
                loadingView.showLoading()
                // Returns without a result; completion comes back as the success String handled by
                // onSaltResult.
                viewModel.getIDFromSalt(
                    fileIDSHA256,
                    userData?.numeroIdentificacion,
                    saltRequest,
                    context
                )
            } catch (ex: NoSuchAlgorithmException) {
                // Only NoSuchAlgorithmException is caught; any other exception from the encryption
                // or the request leaves this method.
                AppLogger.logError(ex)
            }
        } else {
            GeneralCore.showDialog(
                context,
                activity,
                resources.getString(R.string.general_no_internet),
                "NO_INTERNET_ID",
                resources.getString(R.string.aceptar_dialog_button),
                "",
                dialogListener,
                false,
                null
            )
        }
    }

    /**
     * The salt request stores the signature before it posts its success, so the files are
     * uploaded only then.
     */
    @Subscribe
    fun onSaltResult(msj: String) {
        // Otto delivers every posted String to this method, so any other message is ignored.
        if (msj != "ID_FROM_SALT_SUCCESS") {
            return
        }
        // The local list shadows the files field and holds a Uri parsed from each file's path, in
        // the same order.
        val files = ArrayList<Uri>()
        for (file in this.files) {
            files.add(Uri.parse(file.path))
        }
        // toString() on a null identification gives the text "null" instead of throwing.
        documentNumber = userData?.numeroIdentificacion.toString()
        // signatureText is also used by submitAuthorization.
        signatureText = GeneralCore.getFirmaFromSalt(context)
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        // The signature is wrapped as plain multipart/form-data content and sent with the files
        // and document number.
        signatureBody = RequestBody.create(mediaType, signatureText)
        viewModel.postAuthorizationFiles(
            files,
            context,
            signatureBody,
            documentNumber
        )
    }

    override fun removeAllFiles() {
        // A new list is assigned instead of clearing the old one, and it is handed to the adapter
        // on the next line so both refer to the same list.
        files = ArrayList()
        filesAdapter!!.updateList(files)
        setButtonState(continueButton, false, ColorIdSet.inactiveIcon)
        totalFileSize = 0.0
        filesAdapter!!.notifyDataSetChanged()
        val df = DecimalFormat("#0.00")
        val uploadCountText = getString(R.string.authorizations_upload_files_count)
        val fileSize = df.format(totalFileSize)
        uploadCountView.text =
            uploadCountText.replace("##", fileSize)
    }

    override fun removeFile(position: Int) {
        // Positions at or beyond the list size are ignored, and nothing changes.
        if (files.size > position) {
            // The total is adjusted by subtraction, unlike addFile which sums the whole list
            // again; e.g. 3.25 minus a 1.25 file leaves 2.0.
            totalFileSize -= files[position].fileSize
            files.removeAt(position)
            // The continue button turns inactive only when the last file is removed.
            if (files.size == 0) {
                setButtonState(continueButton, false, ColorIdSet.inactiveIcon)
            }
            // The adapter is only notified here and is not given the list again.
            filesAdapter!!.notifyDataSetChanged()
            val df = DecimalFormat("#0.00")
            val uploadCountText = getString(R.string.authorizations_upload_files_count)
            val fileSize = df.format(totalFileSize)
            uploadCountView.text =
                uploadCountText.replace("##", fileSize)
        }
    }

    fun submitAuthorization() {
        loadingView.showLoading()
        // Joda pattern with milliseconds and ZZ, which writes the zone offset with a colon, e.g.
        // -05:00.
        val fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
        val bodyObject = CreateAuthorizationRequest()
        bodyObject.body = BodyCreateAuthorizationRequest()
        bodyObject.header = HeaderCreateAuthorizationRequest()
        // Header values are constants. Only peticionFecha changes between calls.
        bodyObject.header.canal = "CareCoordination"
        bodyObject.header.idCorrelacionConsumidor =
            "38836fa1-6b85-418f-92b3-55dd80fd80e3"
        bodyObject.header.idTransaccion = "c3eadd4e-6268-45bb-b977-baf4d558946d"
        bodyObject.header.peticionFecha = fmt.print(DateTime.now())
        bodyObject.header.usuario = "CareCoordination"
        val caso = BodyCaso()
        caso.tipoTramite = "Autorizaciones Médicas"
        caso.ramo = "Salud"
        // The authorization type chosen earlier is sent both as the case subtype and, further
        // down, as tipoDeAutorizacion.
        caso.subTipologia = authorizationInfo!!.selectedAType
        // The base64 signature comes from signatureText, so onSaltResult must have run before this
        // method.
        caso.firma = GeneralCore.stringToBase64(signatureText)
        val autorizacionMedica = CasoAutorizacionMedica()
        val riesgo = CasoRiesgo()
        riesgo.beneficiarios = AutorizacionBeneficiarios()
        riesgo.beneficiarios.Beneficiario = ArrayList()
        // The local name matches the class Beneficiario; the single beneficiary reuses the user's
        // document type and number that are also sent for the patient.
        val Beneficiario = Beneficiario()
        val personaNatural = AutorizacionPersonaNatural()
        Beneficiario.personaNatural = personaNatural
        riesgo.beneficiarios.Beneficiario.add(Beneficiario)
        personaNatural.Identificacion = AutorizacionIdentificacion()
        personaNatural.Identificacion.tipoIdentificacion =
            GeneralCore.stringTipoDocument(authorizationInfo!!.userDocType)
        personaNatural.Identificacion.identificacion = authorizationInfo!!.userDoc
        autorizacionMedica.paciente = AutorizacionMedicaPaciente()
        autorizacionMedica.paciente.identificacion = TomadorIdentificacion()
        autorizacionMedica.paciente.identificacion.tipoIdentificacion =
            GeneralCore.stringTipoDocument(authorizationInfo!!.userDocType)
        autorizacionMedica.paciente.identificacion.identificacion =
            authorizationInfo!!.userDoc
        autorizacionMedica.paciente.datosBasicos = PacienteDatosBasicos()
        autorizacionMedica.paciente.datosBasicos.nombre =
            authorizationInfo!!.userName
        // The full user name goes in nombre and apellido is always sent empty.
        autorizacionMedica.paciente.datosBasicos.apellido = ""
        autorizacionMedica.paciente.contacto = PacienteContacto()
        autorizacionMedica.paciente.contacto.telefono = ContactoTelefono()
        autorizacionMedica.paciente.contacto.telefono.numero =
            authorizationInfo!!.cellphone
        autorizacionMedica.paciente.contacto.email = ContactoEmail()
        autorizacionMedica.paciente.contacto.email.correo = authorizationInfo!!.email
        autorizacionMedica.direccion = AutorizacionMedicaDireccion()
        autorizacionMedica.direccion.ciudad = authorizationInfo!!.city

        // Reads the stored beneficiary plans JSON; if none is stored, Gson returns null and the
        // non-null assertion below throws.
        val beneficiaryPlans = GeneralCore.getBeneficiaryPlans(context)
        this.beneficiaryPlans = Gson().fromJson(
            beneficiaryPlans,
            BeneficiaryPlansResponse::class.java
        )
        // The contract number is taken from the first plan only, so an empty plan list throws
        // IndexOutOfBoundsException.
        autorizacionMedica.noContrato = this.beneficiaryPlans!!.body.planes[0].numeroPlan
        autorizacionMedica.nombreDelPlan = authorizationInfo!!.selectedPlan
        autorizacionMedica.tipoDeAutorizacion = authorizationInfo!!.selectedAType
        autorizacionMedica.dondeFueAtendido = authorizationInfo!!.medicalCenter
        autorizacionMedica.lugarDondeDeseaSerAtendido = authorizationInfo!!.institution
        autorizacionMedica.visualizarArchivosCargados = true
        autorizacionMedica.adjuntarArchivos = true
        // Status, request channel and the two file flags are fixed values for every request.
        autorizacionMedica.estado = "En Proceso"
        autorizacionMedica.canalSolicitud = "APP Android"
        caso.requiereDocumentacion = true
        caso.riesgo = riesgo
        caso.autorizacionMedica = autorizacionMedica
        bodyObject.body.caso = caso
        // Sends the request through the same view model used for the salt and file upload.
        viewModel.postCreateAuthorization(bodyObject, context)
    }

    fun goToPreviousStep() {
        // The keyboard is hidden before the files dialog opens.
        GeneralCore.hideSoftKeyboard(requireActivity())
        (activity as AuthorizationsActivity).showFilesDialog()
    }

}

/*
 * Runs a multi-step appointment-booking flow as fragments that take turns in one container, with a
 * stepper fragment showing the current step. The steps are location and specialty, date and time,
 * then either a doctor list or a summary, then a result screen. Each fragment reports its choice
 * through a listener method here, which stores it in this activity's fields and calls showStep to
 * put the next fragment on the back stack. Server calls go through the view model, and their
 * results come back as string events on the application buses; validatePost moves each one onto
 * the main thread for handleEvent. Booking needs three calls in order: the salt-based identity
 * request, then patient creation, then the appointment request built from the stored choices.
 */
package com.ixnerio.customers.Views.Activities.Private

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogHelper
import app.resources.ItemIds
import app.resources.LayoutIds
import messages.StringIds
import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.MessageRequest
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Actor
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Coding
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Coding_
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Participant
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.ServiceType
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Slot
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Specialty
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Extension
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Identifier
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Name
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddAppointmentRequest
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddPatientRequest
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7BasicRequest
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SpecialtybyLocationRequest
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Provider
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TimeSlot
import com.ixnerio.customers.ViewModel.Axa_ViewModel
import com.ixnerio.customers.Views.Fragments.Scheduling.AppointmentConfirmationFragment
import com.ixnerio.customers.Views.Fragments.Scheduling.ProviderSelectionFragment
import com.ixnerio.customers.Views.Fragments.Scheduling.StepOneFragment
import com.ixnerio.customers.Views.Fragments.Scheduling.StepOneFragment.Doctor
import com.ixnerio.customers.Views.Fragments.Scheduling.StepOneFragment.Especialidad
import com.ixnerio.customers.Views.Fragments.Scheduling.StepOneFragment.MedicalCenter
import com.ixnerio.customers.Views.Fragments.Scheduling.StepOneFragment.Ubicacion
import com.ixnerio.customers.Views.Fragments.Scheduling.StepThreeFragment
import com.ixnerio.customers.Views.Fragments.Scheduling.StepTwoFragment
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver
import com.ixnerio.customers.Views.Util.General
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.squareup.otto.Subscribe
import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Views.Activities.BaseActivity
import customers.ixnerio.com.core.Views.Fragments.StepperFragment
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.home.Util.ExitCitasMedicasUserDialog
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException

/**
 * Implements the listener interface of each step fragment, so every step reports its choice to
 * this activity, which then decides which fragment to show next.
 */
class ScheduleAppointmentActivity : BaseActivity(),
    StepOneFragment.OnStepOneListener,
    StepTwoFragment.OnStepTwoListener,
    ProviderSelectionFragment.OnProviderSelectedListener,
    StepThreeFragment.AppointmentConfirmationListener,
    AppointmentConfirmationFragment.OnFlowFinishedListener {

    /**
     * Set in onCreate on every creation, including recreation, so it is ready before showStep or
     * the back-stack listener call goToStep on it.
     */
    private lateinit var stepperFragment: StepperFragment

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentFragment = supportFragmentManager.findFragmentById(ItemIds.fragmentContainer)
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else if (currentFragment is StepOneFragment) {
                setResult(102)
                finish()
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Obtained in onCreate; all server requests in this class go through it, passing this activity
     * as the context.
     */
    private var axaViewModel: Axa_ViewModel? = null
    private var menuContentAction: OnMenuContentAction? = AppActions.getInstance()
    /**
     * Read from the starting intent; supplies the name, identification and document type used for
     * both the patient and the appointment requests.
     */
    private var beneficiary: Beneficiaries? = null
    private var loggedUser: LogedUserData? = null
    /**
     * Read from the intent and passed unchanged to the step one and step two fragments.
     */
    private var showData: Boolean = false
    private var loadingLayout : LinearLayout? = null
    private lateinit var btnAtras: ImageView
    private var rescheduleEntry: customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry? = null
    /**
     * These selections have public getters so fragments can read them, but only this activity sets
     * them. They are filled by the step callbacks and cleared by resetSelections.
     */
    var ubicacion: Ubicacion? = null
        private set
    var especialidad : Especialidad? = null
        private set
    var doctor: Doctor? = null
        private set
    var medicalCenter: MedicalCenter? = null
        private set
    var selectedDate: Calendar? = null
        private set
    var selectedTime: TimeSlot? = null
        private set
    /**
     * Set either by onConfirm on the doctor path or by onProviderSelected, and passed to the
     * summary and result screens.
     */
    private var provider: Provider? = null
    /**
     * True only when doctor and medicalCenter were filled from the provider list, not chosen in
     * step one; this tells onBackStackChanged which values to drop when the user returns to step
     * two.
     */
    private var doctorFromProvider = false
    /**
     * Is true only while handleEvent re-posts getCitiesFail, so that validatePost can skip the
     * event it receives back from its own post.
     */
    private var forwardingCitiesFail = false
    /**
     * Filled when patient creation succeeds and sent right away to requestAddAppointment.
     */
    private var appointmentRequest: HL7AddAppointmentRequest? = null
    var analytics : FirebaseAnalytics? = null
        private set
    /**
     * Stored by confirmAppointment and written into the appointment's contact extensions and
     * comment.
     */
    private var email : String? = null
    private var phone : String? = null
    /**
     * Updated by showStep to the step number it was given.
     */
    private var currentStep = 1
    /**
     * Both lists are emptied by clearSchedules before a new schedule search.
     */
    private var agendas: List<com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas?> = ArrayList()
    private val connectReceiver = ConnectBroadcastReceiver()
    private var pendingAgendas: List<HL7Agendas?> = emptyList()
    /**
     * Set as a side effect of buildPatientRequest to the document code and number put into the
     * patient identifier.
     */
    private var documentType: String = ""
    private var documentNumber: String = ""
    /**
     * Set by onConfirm from the chosen slot and used to build the appointment's slot reference.
     */
    private var slotUrl: String? = null
    /**
     * Parsed from the agendaId string in onConfirm; a null agendaId leaves it null.
     */
    private var agendaIdValue: Int? = null
    /**
     * These four are filled only when the intent carries preselected_city, and then passed to the
     * first StepOneFragment.
     */
    private var preselectedCity: String? = null
    private var preselectedSpecialty: String? = null
    private var preselectedDoctor: String? = null
    private var preselectedCenter: String? = null

    /**
     * Runs each time the back stack changes, whether a step is pushed or popped. It keeps the
     * stepper and back button in line with the visible fragment and clears selections that belong
     * to steps the user has backed out of.
     */
    private fun onBackStackChanged() {
        val currentFragment = supportFragmentManager.findFragmentById(ItemIds.fragmentContainer)

        // Verificamos qué fragmento es visible actualmente y actualizamos la UI
        val fragmentName = currentFragment?.javaClass?.simpleName

        Log.d("BackStack", "Fragmento visible ahora: $fragmentName")


        // Step two and the provider list both show stepper step 2, and the summary shows step 3.
        // The result screen hides the back button, because going back after a booking has been
        // made would return into the flow.
        when (currentFragment) {
            is StepOneFragment -> {
                // Volvimos al primer paso, actualizamos la UI
                stepperFragment.goToStep(1)
                resetSelections() // Limpiamos datos si volvemos al inicio
                // Actualizamos la imagen y la visibilidad
                btnAtras.setImageResource(R.drawable.ic_btn_atras_blue)
                btnAtras.visibility = View.VISIBLE
            }
            is StepTwoFragment,
            is ProviderSelectionFragment,
            is StepThreeFragment -> {
                // Estamos en alguno de los pasos intermedios
                if (currentFragment is StepTwoFragment) {
                    stepperFragment.goToStep(2)
                    // A doctor taken from provider selection does not carry over to a new time.
                    if (doctorFromProvider) {
                        // onConfirm skips the doctor list whenever doctor is not null. If these
                        // values were kept, picking a new time would go straight to the summary
                        // with the doctor taken from the earlier provider list.
                        doctor = null
                        medicalCenter = null
                        provider = null
                        doctorFromProvider = false
                    }
                }
                if (currentFragment is ProviderSelectionFragment) {
                    stepperFragment.goToStep(2)
                }
                if (currentFragment is StepThreeFragment) {
                    stepperFragment.goToStep(3)
                }

                btnAtras.setImageResource(R.drawable.ic_btn_atras_blue)
                btnAtras.visibility = View.VISIBLE
            }
            is AppointmentConfirmationFragment -> {
                // Estamos en el final, ocultamos el botón
                btnAtras.visibility = View.GONE
            }
            // An empty container means nothing is left to show, so the activity closes.
            null -> {
                finish() // Si no hay más fragmentos, cierra la Activity
            }
        }
    }

    /**
     * Wired in onCreate to the menu button; it opens the exit dialog through toolbarListener.
     */
    private fun onMenuClick(view: View) {

        openUserMenu()
    }

    // Es importante resetear las selecciones si el usuario vuelve en el flujo
    private fun resetSelections() {
        // Clears every selection, the provider and its flag. Without this, a doctor from an
        // earlier pass would still be set and onConfirm would take the doctor path.
        ubicacion = null
        especialidad = null
        doctor = null
        medicalCenter = null
        selectedDate = null
        selectedTime = null
        provider = null
        doctorFromProvider = false
    }

    /**
     * Sends the on-screen back arrow through the same dispatcher as the system back gesture. The
     * callback registered in onCreate then pops one step, or sets result 102 and finishes on the
     * first step.
     */
    private fun onBackClick(view: View) {
        // Simplemente llamamos a la lógica del botón de sistema.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Returns null, after logging, when the beneficiary or its name, identification or type is
     * missing or blank, or when the name splits into fewer than four parts. Otherwise it returns a
     * Patient resource built from those values, and it also stores the document code and number in
     * documentType and documentNumber.
     */
    private fun buildPatientRequest(beneficiaryToProcess: Beneficiaries?): HL7AddPatientRequest? {
        // 1. Validación de datos de entrada
        if (beneficiaryToProcess == null || beneficiaryToProcess.NombresPersona.isNullOrBlank() || beneficiaryToProcess.Identificacion.isNullOrBlank() || beneficiaryToProcess.Tipo.isNullOrBlank()) {
            Log.e("PatientCreation", "Beneficiario o sus datos esenciales son nulos.")
            return null
        }

        // 2. Preparación de datos derivados (nombres, tipo de documento)
        val nameParts = General.splitFullName(beneficiaryToProcess.NombresPersona) as List<String>
        // For example, a name that splits into three parts returns null, so ID_FROM_SALT_SUCCESS
        // only hides the loading view and no patient is created.
        if (nameParts.size < 4) {
            Log.e("PatientCreation", "El nombre '${beneficiaryToProcess.NombresPersona}' no pudo ser descompuesto en 4 partes.")
            return null // Salimos si el nombre no tiene el formato esperado
        }
        // Only the first four parts are used; any fifth or later part is dropped.
        val (firstName, secondName, firstSurname, secondSurname) = nameParts

        // 3. Obtener el código de tipo de documento
        val docTypeNum = try {
            // A type that is not an integer throws here; the catch below then uses the raw Tipo
            // string as the document code.
            var tipoInt = beneficiaryToProcess.Tipo.toInt()
            // Type 11 is looked up as 9. The appointment builder in handleEvent does the same, so
            // the identifiers in both requests match.
            if (tipoInt == 11) {
                tipoInt = 9
            }

            val repository = DocumentTypeRepository(DocumentTypeContainer.instanceDocumentType)
            val typeDocument = repository.getTypeDocumentModel(tipoInt, GENERIC_DOCUMENT_TYPE_LIST)
            // If the lookup finds no entry, the raw Tipo string is used, exactly as in the failure
            // case.
            typeDocument?.param ?: beneficiaryToProcess.Tipo
        } catch (e: Exception) {
            Log.e("DocumentType", "Error procesando el tipo de documento '${beneficiaryToProcess.Tipo}'.", e)
            beneficiaryToProcess.Tipo
        }

        // 4. Construir y devolver el objeto de la solicitud final
        return HL7AddPatientRequest().apply {
            // Builds the patient with a second-surname extension, one identifier (document code
            // plus number) and one official name; gender and birth date are sent as null.
            resourceType = "Patient"
            extension = listOf(Extension().apply {
                id = "segundo-apellido"
                valueString = secondSurname
            })
            identifier = listOf(Identifier().apply {
                id = docTypeNum
                value = beneficiaryToProcess.Identificacion

            })

            // These fields are written from inside apply, so they change each time a request is
            // built, even if that request is later not sent.
            this@ScheduleAppointmentActivity.documentType = docTypeNum

            this@ScheduleAppointmentActivity.documentNumber = beneficiaryToProcess.Identificacion



            gender = null
            birthDate = null
            name = listOf(Name().apply {
                use = "official"
                // trim removes the extra space when a part is empty; for example, first name "Ana"
                // with an empty second name gives "Ana", not "Ana ".
                text = "$firstName $secondName".trim()
                family = "$firstSurname $secondSurname".trim()
                given = listOf("$firstName $secondName".trim())
            })
        }
    }

    /**
     * Shows the loading view; POST_HEADQUARTERS_SUCCESS in handleEvent hides it again.
     */
    private fun loadHeadquarters() {
        showLoading()
        axaViewModel?.requestHeadquartersBasic(HL7BasicRequest().apply { count = 2000 }, this)
    }

    /**
     * Overwrites all four step-one selections, nulls included. A null doctor here sends onConfirm
     * to the provider list rather than straight to the summary.
     */
    override fun onStepOneCompleted(selectedDoctor: Doctor?, selectedCenter: MedicalCenter?, selectedUbicacion: StepOneFragment.Ubicacion?, selectedEspecialidad: Especialidad?) {
        // Guardar en variables temporales
        this.doctor = selectedDoctor
        this.medicalCenter = selectedCenter
        this.ubicacion = selectedUbicacion
        this.especialidad = selectedEspecialidad

        showStep(2)
    }

    /**
     * Compares calendar fields down to the minute and ignores seconds and milliseconds: 10:30:00
     * and 10:30:45 match, but 10:30 and 10:31 do not.
     */
    private fun isSameDateTime(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY) &&
                cal1.get(Calendar.MINUTE) == cal2.get(Calendar.MINUTE)
    }

    /**
     * Called when step two confirms a date and time. It stores the slot, then chooses the next
     * screen: if a doctor is already set, it builds a Provider and opens the summary; otherwise it
     * opens the provider list with the same bundle.
     */
    override fun onConfirm(
        date: Calendar,
        time: TimeSlot,
        fullUrl: String,
        agendaId: String?,
        selectedUbicacion: Ubicacion?,
        selectedEspecialidad: Especialidad?
    ) {

                selectedDate = date
                selectedTime = time
                slotUrl = fullUrl
        // toInt throws on a non-numeric agendaId, so the id the step passes must be digits or
        // null.
        agendaIdValue = agendaId?.toInt()
                Log.d("PROVIDER_LOGIC", "Evaluando la selección de médico...")
                if (doctor != null) {
                    Log.d("PROVIDER_LOGIC", "  -> 'selectedDoctor' SÍ tiene un valor. Nombre: ${doctor?.name}")
                } else {
                    Log.d("PROVIDER_LOGIC", "  -> 'selectedDoctor' es NULL.")
                }
                // --- PREPARAR BUNDLE PARA LA SIGUIENTE PANTALLA ---
        val bundle = Bundle().apply {

            // The stored fields are put into the bundle, not the method's parameters, so
            // especialidad and ubicacion still hold the step-one values.
            putSerializable("beneficiary_data", beneficiary)

            putSerializable("date", selectedDate)
            putSerializable("time", selectedTime)
            putSerializable("especialidad", especialidad)
            putString("selected_agenda_id", agendaId)

            // Pasamos los datos de la cadena de selección anterior
            putSerializable("selected_ubicacion", ubicacion)
            // The same location is stored under both keys because the next screens may read either
            // one.
            putSerializable("ubicacion", ubicacion)
            putSerializable("selected_especialidad", especialidad)
        }

        // Decisión de navegación
        if (doctor != null) {
            // === FLUJO DOCTOR ===
            // Si se eligió un doctor, creamos el objeto Provider y vamos directo a la confirmación (Paso 3)

            // Lógica de obtención de dirección
            val cached = General.getHL7Agendas(this)
            // Cached agendas are matched on start time to the minute against the chosen slot. An
            // agenda with an empty or unparsable start is skipped.
            val modelAgendas = cached ?: emptyList()
            val modelMatches = modelAgendas.filter { agenda ->
                val dateStr = agenda.dateStart
                if (dateStr.isNullOrEmpty()) return@filter false
                val agendaDate = parseIsoDate(dateStr) ?: return@filter false
                isSameDateTime(agendaDate, time.dateTime)
            }
            // Se queda con la dirección de la última agenda coincidente
            var address = ""
            // For example, two agendas at the chosen minute with addresses A and then B give B,
            // and no match leaves the address empty.
            modelMatches.map { address = it.locationAddress }

            // Creamos el provider con los datos finales combinados
            provider = Provider(doctor!!.id, doctor!!.name,
                medicalCenter!!.id, medicalCenter!!.name,
                address,selectedUbicacion!!.name)

            // Agregamos el provider al bundle y navegamos
            bundle.putSerializable("provider", provider)
            // Reached only after the provider has been built. That requires doctor, medicalCenter
            // and the selectedUbicacion argument all to be non-null here, or the non-null
            // assertions throw.
            showStep(3, bundle, isConfirmation = true)

        } else {
            // === FLUJO NO DOCTOR ===
            // Si no hay doctor seleccionado, vamos a la lista de médicos (Paso 3) con los datos acumulados
            showStep(3, bundle)
        }
            }


    /**
     * Asks for the specialties of the given site with count 2000; POST_SPECIALTY_SUCCESS hides the
     * loading view.
     */
    fun loadSpecialtiesByLocation(idSede: Int) {
        showLoading()
        val locSpecialties = HL7SpecialtybyLocationRequest()
        locSpecialties.location = idSede
        locSpecialties.count = 2000
        axaViewModel?.requestSpecialtyByLocation(locSpecialties, this)
    }

    /**
     * The schedule results return as the POST_GETSCHEDULE events, which handleEvent re-posts under
     * UPDATE_ names for the fragments.
     */
    fun loadSchedules(hL7SchedulesRequest: HL7SchedulesRequest) {
        showLoading()
        axaViewModel?.requestSchedules(hL7SchedulesRequest, this)
    }

    /**
     * Drops the agendas kept from the previous schedule search before a new one starts.
     */
    fun clearSchedules() {
        agendas = emptyList()
        pendingAgendas = emptyList()
    }

    fun requestIdFromSalt(){
        val requestIDFromSalt = IDFromSaltRequest()
        // The salt joins the device id, the current timestamp and the MD5 of the device id, so it
        // changes on every call.
        val salt = GeneralCore.getUniqueId(this) + GeneralCore.getCurrentTimestamp() + GeneralCore.toMd5(
            GeneralCore.getUniqueId(
                this
            )
        )
        val messagerequest = MessageRequest()
        messagerequest.resource = GeneralCore.getUniqueId(this)
        messagerequest.salt = salt
        // This hash of the salt plus device id is sent with the device id and the encrypted
        // message, which carries the same salt in its JSON.
        val req = GeneralCore.sha256(salt + GeneralCore.getUniqueId(this))
        var res = ""
        try {
            // The message is serialized with Gson and then encrypted with the public key. Any
            // failure skips the request and falls to the catches below.
            res = GeneralCore.encryptWithPublicKey(Gson().toJson(messagerequest), this)
            requestIDFromSalt.setMessage(res)
            loadingLayout!!.setVisibility(View.VISIBLE)
            // Success continues in handleEvent under ID_FROM_SALT_SUCCESS, which starts patient
            // creation.
            axaViewModel!!.requestIdFromSalt(req,GeneralCore.getUniqueId(this),requestIDFromSalt,this)
        } catch (e: NoSuchAlgorithmException) {
            // Each crypto or JSON exception in this method is handled the same way: the stack
            // trace is printed and the same not-available dialog is shown.
            e.printStackTrace()
            DialogHelper.showMessageDialog(
                this,
                this,
                this.getString(R.string.servicio_no_disponible),
                this.resources.getString(R.string.aceptar_dialog_button),
                false,
                false
            )
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
            DialogHelper.showMessageDialog(
                this,
                this,
                this.getString(R.string.servicio_no_disponible),
                this.resources.getString(R.string.aceptar_dialog_button),
                false,
                false
            )
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
            DialogHelper.showMessageDialog(
                this,
                this,
                this.getString(R.string.servicio_no_disponible),
                this.resources.getString(R.string.aceptar_dialog_button),
                false,
                false
            )
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            DialogHelper.showMessageDialog(
                this,
                this,
                this.getString(R.string.servicio_no_disponible),
                this.resources.getString(R.string.aceptar_dialog_button),
                false,
                false
            )
        } catch (e: BadPaddingException) {
            e.printStackTrace()
            DialogHelper.showMessageDialog(
                this,
                this,
                this.getString(R.string.servicio_no_disponible),
                this.resources.getString(R.string.aceptar_dialog_button),
                false,
                false
            )
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
            DialogHelper.showMessageDialog(
                this,
                this,
                this.getString(R.string.servicio_no_disponible),
                this.resources.getString(R.string.aceptar_dialog_button),
                false,
                false
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            DialogHelper.showMessageDialog(
                this,
                this,
                this.getString(R.string.servicio_no_disponible),
                this.resources.getString(R.string.aceptar_dialog_button),
                false,
                false
            )
        }
    }

    /**
     * Called from onCreate. An empty stored signature starts the salt request, and with it the
     * patient chain in handleEvent; otherwise it calls reportProfessionalError with count 2000.
     */
    fun checkAuthorization() {
        showLoading()
        val hl7BasicRequest = HL7BasicRequest()
        hl7BasicRequest.count =2000
        if (GeneralCore.getFirmaFromSalt(this).length == 0) {
            requestIdFromSalt()
        } else {
            axaViewModel!!.reportProfessionalError(hl7BasicRequest, this)
        }
    }

    /**
     * Unlike showLoading, this asserts the loading view exists, so it must not run before onCreate
     * has found it.
     */
    fun hideLoading() {
        loadingLayout!!.visibility = View.GONE
    }

    fun showLoading() {
        loadingLayout?.visibility = View.VISIBLE
    }

    /**
     * Goes through toolbarListener, which shows the non-cancelable exit dialog.
     */
    fun openUserMenu() {
        toolbarListener.onUserMenuClick()

    }

    /**
     * Called when the appointment is created. It gathers every stored selection and the provider
     * into the result screen's bundle.
     */
    fun showConfirmation() {
        val bundle = Bundle().apply {
            putSerializable("ubicacion", ubicacion)
            putSerializable("especialidad", especialidad)
            putSerializable("doctor", doctor)
            putSerializable("center", medicalCenter)
            putSerializable("date", selectedDate)
            putSerializable("time", selectedTime)
            putSerializable("beneficiary_data", beneficiary)
            putSerializable("provider", provider)
        }
        showStep(4, bundle)
    }

    /**
     * Only two actions do something: the menu button finishes the activity, and the user menu
     * shows the exit dialog under the tag ExitConfirmDialog.
     */
    private val toolbarListener = object : OnToolbarAction {
        override fun onMenuButtonClick() {
            finish()
        }
        override fun onNotificationClick() {}
        override fun onInfoClick() {}
        override fun onUserSessionClick() {}


        override fun onUserMenuClick() {
            ExitCitasMedicasUserDialog().apply {
                isCancelable = false
                show(supportFragmentManager, "ExitConfirmDialog")
            }
        }
    }

    /**
     * Starts the booking chain: the salt request, then patient creation, then appointment
     * creation, each triggered by the event from the one before.
     */
    override fun confirmAppointment(provider: Provider?, email: String, phone: String) {
        Log.d("NavigationLogic", "Cita confirmada. Navegando a la pantalla de éxito.")
        showLoading()
        requestIdFromSalt()
        // The email and phone are stored for the appointment request that POST_ADDPATIENT_SUCCES
        // builds from them.
        this.email = email
        this.phone = phone
    }

    /**
     * Receives every string event from both buses while the activity is resumed. It hands each
     * event to handleEvent through a main-thread post, so views are changed only on the main
     * thread, even if the event arrived on another thread.
     */
    @Subscribe
    fun validatePost(msj: String) {
        // The getCitiesFail this activity forwards itself is not handled again.
        if (forwardingCitiesFail && msj == "getCitiesFail") return
        // Each event is posted separately, so handleEvent runs after validatePost has returned.
        Handler(Looper.getMainLooper()).post {
            handleEvent(msj)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityScheduleAppointment)
        // The view model and loading view must exist before loadHeadquarters and
        // checkAuthorization run at the end of this method.
        axaViewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
        analytics = FirebaseAnalytics.getInstance(this)



        // When the first fragment is created, beneficiary_data and loged_user must be present,
        // because they are asserted non-null.
        beneficiary = intent.getSerializableExtra("beneficiary_data") as? Beneficiaries
        loggedUser = intent.getSerializableExtra("loged_user") as? LogedUserData
        showData = intent.getBooleanExtra("show_data", false)
        rescheduleEntry = intent.getSerializableExtra("reschedule_entry") as? customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry
        loadingLayout = findViewById<LinearLayout>(ItemIds.loadingView)

        btnAtras = findViewById<ImageView>(ItemIds.backButton)

        // The session timer starts only for a logged-in user.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction)
            SessionTimeOut.getInstance().timer(0, this)
        }

        // Preselecciones si vienen en los extras
        if (intent.hasExtra("preselected_city")) {
            // The other three values are read only when the city key is present; without it they
            // all stay null.
            preselectedCity      = intent.getStringExtra("preselected_city")
            preselectedSpecialty = intent.getStringExtra("preselected_specialty")
            preselectedDoctor    = intent.getStringExtra("preselected_doctor")
            preselectedCenter    = intent.getStringExtra("preselected_center")
        }

        // Crear el primer fragmento solo una vez
        if (savedInstanceState == null) {
            // Only on a fresh start: after recreation, the fragment manager restores the visible
            // step itself.
            val firstFragment = if (preselectedCity != null || preselectedSpecialty != null) {
                // Usar factory con preselección
                StepOneFragment.newInstance(
                    beneficiary = beneficiary!!,
                    logedUser = loggedUser!!,
                    showData = showData,
                    preselectedCity = preselectedCity,
                    preselectedSpecialty = preselectedSpecialty,
                    preselectedDoctor = preselectedDoctor,
                    preselectedCenter = preselectedCenter
                )
            } else {
                // Usar factory normal
                StepOneFragment.newInstance(
                    beneficiary = beneficiary!!,
                    logedUser = loggedUser!!,
                    showData = showData,
                    preselectedCity = null,
                    preselectedSpecialty = null,
                    preselectedDoctor = null,
                    preselectedCenter = null
                )
            }

            // This first step is not added to the back stack. Backing out of it therefore empties
            // the stack, and the back callback then finishes the activity.
            supportFragmentManager.beginTransaction()
                .replace(ItemIds.fragmentContainer, firstFragment)
                .commit()
        }

        // Cargar stepper
        val initialStepper = StepperFragment()
        // The stepper is replaced on every creation, including recreation, and it starts on its
        // own first step.
        supportFragmentManager.beginTransaction()
            .replace(ItemIds.stepperContainer, initialStepper)
            .commit()

        stepperFragment = initialStepper

        // El resto de listeners (como el menú hamburguesa)
        findViewById<ImageView>(ItemIds.menuButton).setOnClickListener { onMenuClick(it) }

        // Both requests start at once. Each shows the loading view, and each result event hides
        // it.
        loadHeadquarters()
        checkAuthorization()

        // The fragment manager's pop takes priority. When nothing is left to pop, the activity
        // closes with result 102.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    setResult(102)
                    finish()
                }
            }
        }
        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, backCallback)

        // Setup del botón 'Back' manual
        btnAtras.setOnClickListener{
            onBackClick(it)
        }

        // Listener para sincronizar el botón de gesto/botón del sistema con el botón visual y la lógica de datos
        supportFragmentManager.addOnBackStackChangedListener {
            // Keeps the stepper, the back arrow and the stored selections matched to whichever
            // fragment is visible after a push or pop.
            onBackStackChanged()
        }
    }

    /**
     * Returns null for an empty string or for text that does not parse. The offset pattern accepts
     * Z or a value like -05:00, and the result is a Calendar in the default time zone.
     */
    private fun parseIsoDate(isoDate: String?): Calendar? {
        if (isoDate.isNullOrEmpty()) return null
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        return try {
            val date = format.parse(isoDate)
            // parse throws rather than returning null on bad input, so the catch below is where
            // unparsable text ends up.
            Calendar.getInstance().apply {
                if (date != null) {
                    time = date
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Events are received only between onResume and onPause; an event posted while the activity is
     * paused is not delivered here.
     */
    override fun onResume() {
        super.onResume()
        com.ixnerio.customers.Aplication.App.getInstance().repository.eventBus.register(this)
        if(App.getInstance().repository != null)
            App.getInstance().repository.bus.register(this)
        // Paired with unregisterReceiver in onPause, so the receiver is registered once per
        // resume.
        registerReceiver(connectReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onPause() {
        super.onPause()
        if(App.getInstance().repository != null){
            com.ixnerio.customers.Aplication.App.getInstance().repository.eventBus.unregister(this)
            App.getInstance().repository.bus.unregister(this)
        }
        unregisterReceiver(connectReceiver)
    }

    /**
     * Server results come in here. Each result hides the loading view unless another request
     * follows it, and some are re-posted on the bus under different names for the fragments. The
     * booking events also start the next request in the chain.
     */
    private fun handleEvent(msj: String) {
        Log.d("EVENT", "Evento recibido: $msj")

        when (msj) {
            "POST_GETSCHEDULE_ERROR" -> {
                hideLoading()
                // The new name differs from the event received, so re-posting it does not come
                // back into this switch.
                App.getInstance().repository.bus.post("UPDATE_GETSCHEDULE_ERROR")
            }

            "POST_HEADQUARTERS_SUCCESS" -> {
                hideLoading()

            }

            "POST_SPECIALTY_SUCCESS" -> {
                hideLoading()
            }

            "POST_PROFESIONAL_SUCCES" -> {
                hideLoading()
                // Lets the fragment refresh its professional list.
                App.getInstance().repository.bus.post("updateProfecionalDropdown")
            }

            "POST_GETSCHEDULE_SUCCES" -> {
                hideLoading()
                App.getInstance().repository.bus.post("UPDATE_GETSCHEDULE_SUCCES")
            }

            "POST_GETSCHEDULE_FAIL" -> {
                hideLoading()
                App.getInstance().repository.bus.post("UPDATE_GETSCHEDULE_FAIL")
            }

            "getCitiesSuccess" -> {
                hideLoading()
                Log.d("EVENT", "Enviando evento específico UPDATE_CITIES_DROPDOWN al fragmento...")

                // Re-posted under a new name, so the fragment refreshes its city list without this
                // switch seeing the same event again.
                App.getInstance().repository.bus.post("updateCitiesDropdown")
            }

            // Propaga el fallo de ciudades
            "getCitiesFail" -> {
                hideLoading()
                // The flag is true only while the post call runs. When the bus delivers this same
                // event back to validatePost, it is skipped, and it is not re-posted in a loop.
                forwardingCitiesFail = true
                App.getInstance().repository.bus.post("getCitiesFail")
                forwardingCitiesFail = false    }



            "ID_FROM_SALT_SUCCESS" -> {
                // A null request, from missing beneficiary data or a short name, ends the chain
                // here with the loading view hidden.
                val addPatientRequest = buildPatientRequest(beneficiary)

                if (addPatientRequest != null) {
                    axaViewModel!!.requestAddPatient(
                        addPatientRequest,
                        this
                    )
                } else {
                    hideLoading()
                }
            }

            "POST_ADDPATIENT_SUCCES" ->{
                // When the repository is not active, the appointment is not built and only the
                // loading view is hidden.
                if(com.ixnerio.customers.Aplication.App.getInstance().repository.active) {
                    AnalyticsTracker.tagEvent(
                        analytics,
                        "Agendamiento_Citas_App",
                        this,
                        AnalyticsTracker.EVENT_TYPE,
                        null,
                        loggedUser
                    )

                    // En este punto, el paciente ya fue creado.
                    // Ahora construimos el objeto para AGENDAR LA CITA.
                    val time = selectedTime ?: run { hideLoading(); return } // Salimos si por alguna razón no hay horario.

                    appointmentRequest = HL7AddAppointmentRequest()
                    // Obtenemos el 'param' del tipo de documento (ej: "CC")
                    val typeDocShort = try {


                        // The same type mapping as in buildPatientRequest (11 looked up as 9), so
                        // the patient reference below matches the identifier the patient was
                        // created with.
                        val tipoDaocumento = beneficiary?.Tipo?.let { tipoString ->
                            val tipoInt = tipoString.toInt()
                            // Si el tipo es 11, lo mapeamos a 9 antes de la consulta.
                            if (tipoInt == 11) 9 else tipoInt
                        }


                        val repository =
                            DocumentTypeRepository(DocumentTypeContainer.instanceDocumentType)

                        // A null beneficiary or type makes this assertion throw; the catch then
                        // falls back to the raw type, which may also be null.
                        val typeDocument = repository.getTypeDocumentModel(
                            tipoDaocumento!!,
                            GENERIC_DOCUMENT_TYPE_LIST,
                        )

                        // Usamos el '.param' del objeto si se encontró, de lo contrario, usamos el tipo original como respaldo.
                        typeDocument?.param ?: beneficiary?.Tipo

                    } catch (e: Exception) {
                        // Si algo sale mal (ej: el tipo no es un número), usamos el valor original y registramos el error.
                        Log.e(
                            "DocumentType",
                            "Error procesando el tipo de documento '${beneficiary?.Tipo}'.",
                            e
                        )
                        beneficiary?.Tipo
                    }


                    // Needs a specialty from step one with a numeric id; otherwise this line
                    // throws.
                    val idEspecialidadStr = especialidad!!.id.toInt()

                    // Estructura de codificación para especialidad en AppointmentRequest
                    val specialtyCoding = Coding_()
                    specialtyCoding.id = idEspecialidadStr

                    val specialtyWrapper = Specialty()
                    specialtyWrapper.id = "id-examen"
                    specialtyWrapper.coding = specialtyCoding

                    // Slot (uso de slot preseleccionado)
                    val slot = Slot()
                    // Refers to the slot that onConfirm stored from the chosen time.
                    slot.reference =
                        "Slot/" + slotUrl   // usa el slot de la hora seleccionada en el UI

                    // Tipo de servicio
                    val typeStatic = Coding()
                    typeStatic.id = 12

                    val typeWrapper = ServiceType()
                    typeWrapper.id = "id-tipo-examen"
                    typeWrapper.coding = typeStatic

                    // The reference has the form Patient/code-number; for example, code CC and
                    // number 123 give Patient/CC-123.
                    val actor = Actor()

                    // Debe coincidir con el identifier real del paciente
                    actor.reference = "Patient/" + typeDocShort + "-" + beneficiary?.Identificacion

                    val participant = Participant().apply {
                        status = "accepted"
                        this.actor = actor
                    }

                    val ex = com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension()
                    ex.id = "telefono-solicitante"
                    ex.valueString = phone

                    val ax = com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension()
                    ax.id = "correo-solicitante"
                    ax.valueString = email

                    val ax2 =
                        com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension()
                    ax2.id = "fecha-deseada-paciente"

                    val isoFormat =
                        android.icu.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
                    // The chosen slot's time is formatted with the same ISO pattern that
                    // parseIsoDate reads, and sent as the patient's desired date.
                    val timestamp = isoFormat.format(time.dateTime.time)

                    ax2.valueString = timestamp

                    val ax3 = com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension()
                    ax3.id = "numero-autorizacion"
                    ax3.valueString = "NA-1163"

                    // Construcción del request final
                    appointmentRequest = HL7AddAppointmentRequest().apply {
                        resourceType = "Appointment"
                        comment="Correo: $email - Telefono: $phone"
                        // The extensions are sent in this order: authorization number, desired
                        // date, phone, email.
                        extension = listOf(ax3,ax2,ex,ax)
                        this.participant = listOf(participant)
                        serviceType = listOf(typeWrapper)
                        this.slot = listOf(slot)
                        specialty = listOf(specialtyWrapper)
                    }


                    // The result returns as POST_ADDAPPOINTMENT_SUCCES or one of the fail events
                    // below.
                    axaViewModel!!.requestAddAppointment(appointmentRequest, this)

                } else {
                    hideLoading()
                }

            }

            "POST_ADDAPPOINTMENT_SUCCES" -> {
                hideLoading()
                // The booking is done, so the result screen is shown with every stored selection.
                showConfirmation()
            }

            "POST_ADDAPPOINTMENT_FAIL" -> {
                hideLoading()
                // General failure: shows the not-available dialog and stays on the current step so
                // the user can try again.
                DialogHelper.showMessageDialog(
                    this@ScheduleAppointmentActivity,
                    this@ScheduleAppointmentActivity,
                    this@ScheduleAppointmentActivity.getString(R.string.servicio_no_disponible),
                    this@ScheduleAppointmentActivity.resources.getString(R.string.aceptar_dialog_button),
                    false,
                    false
                )

            }
            "POST_ADDAPPOINTMENT_FAIL_CITA_YA_AGENDAD" -> {
                hideLoading()
                // This failure gets its own message text, different from the general not-available
                // dialog.
                DialogHelper.showMessageDialog(
                    this@ScheduleAppointmentActivity,
                    this@ScheduleAppointmentActivity,
                    this@ScheduleAppointmentActivity.getString(StringIds.errorgetschedule),
                    this@ScheduleAppointmentActivity.resources.getString(R.string.aceptar_dialog_button),
                    false,
                    false
                )

            }
            else -> {}
        }
    }

    /**
     * Swaps the given step into the container and adds it to the back stack, so back returns to
     * the previous step. Step 3 shows the summary when isConfirmation is true and the provider
     * list otherwise; any unknown step number shows a bare StepOneFragment.
     */
    fun showStep(step: Int, args: Bundle? = null, isConfirmation: Boolean = false, updateStepper: Boolean = true) {
        currentStep = step
        // Steps 1 and 2 build their own arguments from the stored fields, while steps 3 and 4 use
        // the bundle the caller passes in.
        val fragment = when (step) {
            1 -> StepOneFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("beneficiary_data", beneficiary)
                    putSerializable("loged_user", loggedUser)
                    putBoolean("show_data", showData)
                }
            }

            2 -> StepTwoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("beneficiary_data", beneficiary)
                    putSerializable("loged_user", loggedUser)
                    putBoolean("show_data", showData)
                    putSerializable("selected_ubicacion", ubicacion)
                    putSerializable("selected_especialidad", especialidad)
                    Log.d("ScheduleActivity", "Ciudad enviada al Provider: ${ubicacion?.name}")
                }
            }

            // Con confirmación va al resumen; si no, a la selección de médico
            3 -> (if (isConfirmation) {
                StepThreeFragment()
            } else {
                ProviderSelectionFragment()
            }).apply { arguments = args }

            4 -> AppointmentConfirmationFragment().apply { arguments = args }
            else -> StepOneFragment()
        }

        val transaction = supportFragmentManager.beginTransaction()
            .replace(ItemIds.fragmentContainer, fragment)

        // Because every step is stacked, the back callback pops one step at a time instead of
        // closing the activity.
        transaction.addToBackStack(null)

        transaction.commit()

        // Callers can pass updateStepper false to move the fragment without moving the stepper;
        // the back-stack listener still moves it after the change.
        if (updateStepper) {
            // Sincronizamos visualmente el stepper
            stepperFragment.goToStep(step)
        }
    }
    /**
     * Closes the flow with RESULT_OK, unlike the 102 result used when the user backs out of the
     * first step.
     */
    override fun onFlowFinished() {
        setResult(RESULT_OK)
        finish()
        Log.d("ingreso onGoToMyCitas","onGoToMyCitas")
    }

    /**
     * Called when a doctor is picked from the provider list. It rebuilds doctor and medicalCenter
     * from the provider's ids and names, then goes to the summary.
     */
    override fun onProviderSelected(provider: Provider) {
        // Simplemente actualizamos la variable del provider y navegamos.
        this.doctor = Doctor(provider.doctorId,provider.doctorName)

        this.medicalCenter = MedicalCenter(provider.centerId,provider.centerName)

        this.provider = provider
        // Marks these values as coming from the list, so returning to step two clears them and a
        // new time brings the provider list back.
        doctorFromProvider = true

        val bundle = Bundle().apply {
            putSerializable("ubicacion",ubicacion)
            putSerializable("especialidad",especialidad)
            putSerializable("doctor",doctor)
            putSerializable("center",medicalCenter)
            putSerializable("date",selectedDate)
            putSerializable("time",selectedTime)
            putSerializable("provider",this@ScheduleAppointmentActivity.provider)
        }

        // Always opens the summary, because the provider is now chosen.
        showStep(3, bundle, isConfirmation = true)
    }

    companion object {
        /**
         * The list key used for the document-type lookup in both the patient and the appointment
         * builders.
         */
        private const val GENERIC_DOCUMENT_TYPE_LIST = "generic_document_type_list"
    }
}

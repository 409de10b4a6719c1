/*
 * Shows the last scheduling step: a read-only summary of earlier choices plus email and phone
 * fields, and hands the appointment request to the host activity. onCreate reads the prior
 * selections from the arguments. onCreateView then binds the views, fills the summary, runs one
 * validation pass and only after that attaches the listeners. Typing in either field re-validates
 * both fields, and the request button becomes active only when both pass. A click while active
 * sends the provider and the trimmed contact values through AppointmentConfirmationListener, which
 * the host must implement or onAttach throws.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resources.ColorIds
import app.resources.ItemIds
import app.resources.LayoutIds
import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Provider
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TimeSlot
import com.ixnerio.customers.Views.Util.ConsultarButton
import com.ixnerio.customers.Views.Util.General
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StepThreeFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach; while it is null a confirmed click has nowhere to
     * go and is dropped.
     */
    private var listener: AppointmentConfirmationListener? = null

    // --- RECIBIDOS DE ARGUMENTOS (Solo lectura de lo hecho en pasos anteriores) ---
    private var provider: Provider? = null
    private var selectedAgendaId: String? = null
    private var beneficiary: Beneficiaries? = null
    private var location : StepOneFragment.Ubicacion? = null
    private var specialty: StepOneFragment.Especialidad? = null
    private var doctor : StepOneFragment.Doctor? = null
    private var medicalCenter: StepOneFragment.MedicalCenter? = null
    private var date : Calendar? = null
    private var timeSlot: TimeSlot? = null
    private var agendas: List<HL7SlotsByAgendas> = emptyList()
    private lateinit var emailLayout: TextInputLayout
    private lateinit var emailInput: TextInputEditText
    private lateinit var phoneLayout: TextInputLayout
    private lateinit var phoneInput: TextInputEditText
    private lateinit var summaryDoctorName: TextView
    private lateinit var summaryDateTime: TextView

    private lateinit var summaryCenterName: TextView

    private lateinit var commentText: TextView
    private lateinit var commentLayout: LinearLayout
    private lateinit var summaryAddress: TextView
    private lateinit var summarySpecialty: TextView
    private lateinit var requestButton : ConsultarButton
    private lateinit var phoneErrorText: TextView
    private lateinit var emailErrorText: TextView

    private var userData : LogedUserData? = null
    /**
     * Passed to SessionTimeOut in onCreate when a user is logged in.
     */
    private var menuContentAction: OnMenuContentAction? = AppActions.getInstance()


    // Helper para validación rápida
    private fun updateButtonState() {
        // Both validators run before the values are combined, so each field's error styling is
        // refreshed on every call. For example, an empty email and a valid phone give a red email
        // field, a white phone field and an inactive button.
        val isEmailValid = validateEmail()
        val isPhoneValid = validatePhone()
        requestButton.isActive = isEmailValid && isPhoneValid
    }


    private fun bindViews(view: View) {
        // Inputs
        emailLayout = view.findViewById(ItemIds.tilEmail)
        emailInput = view.findViewById(ItemIds.tietEmail)
        phoneLayout = view.findViewById(ItemIds.tilPhone)
        phoneInput = view.findViewById(ItemIds.tietPhone)

        // Resumen
        summaryDoctorName = view.findViewById(ItemIds.tvSummaryDoctorName)
        summaryDateTime = view.findViewById(ItemIds.tvSummaryDateTime)
        summaryCenterName = view.findViewById(ItemIds.tvSummaryCenterName)
        summaryAddress = view.findViewById(ItemIds.tvSummaryAddress)
        summarySpecialty = view.findViewById(ItemIds.tvSummaryEspecialidad)
        requestButton = view.findViewById(ItemIds.btnRequestAppointment)
        phoneErrorText = view.findViewById(ItemIds.textErrorCelular)
        emailErrorText = view.findViewById(ItemIds.textErrorCorreo)
        commentText = view.findViewById(ItemIds.textComentario)
        commentLayout = view.findViewById(ItemIds.layautComment)

        // Agendas come from General's stored slots; a null result becomes an empty list.
        agendas = General.getSlotsByAgendas(requireContext()).orEmpty()

    }

    private fun populateSummary() {

        val agendas = General.getSlotsByAgendas(requireContext()).orEmpty()
        // Finds the agenda chosen in an earlier step by its id; with no match, selected is null
        // and the comment block is hidden.
        val selected = agendas.firstOrNull { it.idAgenda == selectedAgendaId }

        val comment = selected?.comment
        if (!comment.isNullOrBlank()) {
            commentText.text = comment
            commentText.visibility = View.VISIBLE
            commentLayout.visibility = View.VISIBLE
        } else {
            commentText.visibility = View.GONE
            commentLayout.visibility = View.GONE
        }


        // The date always uses the Spanish (Spain) locale, for example "lunes 5 de mayo, ..."
        // before capitalising. The time uses the device locale instead.
        val dateFormatSummary = SimpleDateFormat("EEEE d 'de' MMMM, yyyy", Locale("es", "ES"))
        val timeFormatSummary = SimpleDateFormat("h:mm a", Locale.getDefault())


        summaryDoctorName.text = provider?.doctorName ?: "Especialista por asignar"
        summaryCenterName.text = provider?.centerName ?: ""
        // With no location argument, the address ends with the literal "Ciudad" as the city.
        var city = location?.name ?: "Ciudad"
        summaryAddress.text = provider?.address +" "+city +",Colombia"
        summarySpecialty.text = specialty?.name ?: ""


        var textDate = ""
        date?.let {
            textDate = dateFormatSummary.format(it.time)
            // Capitalizar la primera letra
            if (textDate.isNotEmpty()) textDate = textDate.replaceFirstChar { char -> char.titlecase() }
        }

        var textTime = ""
        timeSlot?.let {
            // AM/PM markers are lower-cased, for example "3:30 PM" becomes "3:30 pm".
            textTime = timeFormatSummary.format(it.dateTime.time).lowercase()
        }

        // A missing date or slot leaves its side blank, so with neither the text is " / ".
        summaryDateTime.text = "$textDate / $textTime"

        // Prefilled from the logged-in user's data, which onCreateView loads before this call. The
        // text watchers are not attached yet, so these setText calls trigger no validation.
        emailInput.setText(userData?.correoElectronico)
        phoneInput.setText(userData?.celular)

        requestButton.apply {
            text = "Solicitar cita Médica"
            // Only the starting state; onCreateView calls updateButtonState right after this,
            // which activates the button when both prefilled values are valid.
            isActive = false // Iniciar deshabilitado
            setIconLeft(null)
            setIconRight(ColorIds.requestButtonIcon)
        }
    }

    private fun setupListeners() {
        // Validación en tiempo real
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke in either field re-validates both fields through updateButtonState.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateButtonState() }
            override fun afterTextChanged(s: Editable?) {}
        })

        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateButtonState() }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Click Confirmar
        requestButton.setOnClickListener {
            // The click acts only while the button is active and a provider argument was received;
            // otherwise nothing is sent.
            if (requestButton.isActive) {
                val email = emailInput.text.toString().trim()
                val phone = phoneInput.text.toString().trim()
                provider?.let { p ->
                    listener?.confirmAppointment(p, email, phone)
                }
            }
        }


    }

    private fun validateEmail(): Boolean {
        val email = emailInput.text.toString().trim()
        // Uses Android's built-in email pattern on the trimmed text, so leading or trailing spaces
        // do not fail the check.
        val isValid = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (isValid) {
            // The layout error is cleared only on success. On failure the separate error TextView
            // and the red background show the problem instead.
            emailInput.setBackgroundResource(R.drawable.background_border_blanco_fill_empty)
            emailLayout.error = null
            emailErrorText.visibility = View.GONE
        } else {
            emailInput.setBackgroundResource(R.drawable.background_border_red_fill_empty)
            emailErrorText.visibility = View.VISIBLE
        }
        return isValid
    }

    private fun validatePhone(): Boolean {
        val phone = phoneInput.text.toString().trim()
        // The trimmed text must be exactly 10 characters and begin with "3". For example,
        // "3001234567" passes, while "6011234567" or a 9-character value fails.
        val isValid = phone.isNotEmpty() && phone.length == 10 && phone.startsWith("3")
        if (isValid) {
            phoneInput.setBackgroundResource(R.drawable.background_border_blanco_fill_empty)
            phoneLayout.error=null
            phoneErrorText.visibility = View.GONE
        } else {
            phoneInput.setBackgroundResource(R.drawable.background_border_red_fill_empty)
            phoneErrorText.visibility = View.VISIBLE
        }
        return isValid
    }

    interface AppointmentConfirmationListener {

        /**
         * The fragment calls this only with a non-null provider, even though the parameter is
         * nullable.
         */
        fun confirmAppointment(provider: Provider?, email:String, cellphone:String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context, normally the activity, must implement the interface; otherwise
        // attaching fails at once with a RuntimeException.
        if (context is AppointmentConfirmationListener) {
            listener = context
        } else {
            // Si la Activity no implementó el listener, lanzamos error
            throw RuntimeException("$context debe implementar OnConfirmationListener")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the same null-safe cast as the other arguments; a missing or differently typed
        // value leaves beneficiary null.
        beneficiary = arguments?.getSerializable("beneficiary_data") as? Beneficiaries

        arguments?.let {
            // Recibimos todo lo necesario para el resumen

            provider = it.getSerializable("provider") as? Provider
            location = it.getSerializable("ubicacion") as? StepOneFragment.Ubicacion
            specialty = it.getSerializable("especialidad") as? StepOneFragment.Especialidad
            doctor = it.getSerializable("doctor") as? StepOneFragment.Doctor
            medicalCenter = it.getSerializable("center") as? StepOneFragment.MedicalCenter
            date = it.getSerializable("date") as? Calendar
            timeSlot = it.getSerializable("time") as? TimeSlot
            // Used in populateSummary to find the agenda whose comment is shown.
            selectedAgendaId = it.getString("selected_agenda_id")
        }

        // Only for a logged-in user, this registers the menu callback with SessionTimeOut and then
        // starts its timer.
        if(TimeoutManager.isLogedUser(context)){
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction)

            SessionTimeOut.getInstance().timer(0, context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Vincula con el XML
        val root = inflater.inflate(LayoutIds.fragmentStepThree, container, false)
        // Loaded before populateSummary, which reads it to prefill the email and phone fields.
        userData = TimeoutManager.getUserName(context)
        bindViews(root)
        // Must run after bindViews, because it writes to the lateinit views that bindViews
        // assigns.
        populateSummary()
        updateButtonState()
        // Attached last so the prefilled text and the first validation do not go through the
        // watchers.
        setupListeners()
        return root
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference keeps a detached fragment from calling into its old
        // activity.
        listener = null
    }


}

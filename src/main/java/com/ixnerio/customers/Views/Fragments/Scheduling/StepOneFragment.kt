/*
 * Runs the first step of booking a medical appointment. The user works through four pickers in
 * order: city, speciality, specialist and medical center. The choices are held in the location,
 * speciality, doctor and medicalCenter fields, each with a boolean flag. Every pick resets or
 * opens the pickers below it: a city clears the specialist and center and enables the speciality
 * picker, a speciality rebuilds the specialist list, and a specialist loads its centers and makes
 * the center mandatory. Option lists come from shared preferences and the General helpers, while
 * loading specialities and schedules is delegated to the host ScheduleAppointmentActivity. Status
 * strings arrive on the Otto bus while the fragment is resumed, and a successful schedule search
 * passes the four selections to the host's OnStepOneListener.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ItemIds
import app.resources.LayoutIds

import app.customer.requests.ServerRepository

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Locations
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Practitioners
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Specialities
import com.ixnerio.customers.Repository.Room.Entity.NewAppoitments.CityEntry
import com.ixnerio.customers.Repository.Room.Entity.NewAppoitments.CityResource
import com.ixnerio.customers.ViewModel.Axa_ViewModel
import com.ixnerio.customers.Views.Activities.Private.ScheduleAppointmentActivity
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity
import com.ixnerio.customers.Views.Dialogs.SearchableListDialog
import com.ixnerio.customers.Views.Util.ConsultarButton
import com.ixnerio.customers.Views.Util.General
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.util.GeneralCore

import java.io.Serializable

/**
 * The host activity must implement OnStepOneListener, which onAttach enforces. Calls specific to
 * ScheduleAppointmentActivity are skipped without error when the host is another type.
 */
class StepOneFragment : Fragment() {

    private val emptyItems: List<Any> = emptyList()

    // ViewModel principal que también se usará en las activities
    private var viewModel: Axa_ViewModel? = null

    /**
     * These flags record whether each picker holds a value. updateConsultarButton reads them,
     * clearDoctorAndCenter resets the doctor and center ones, and the restore block in
     * onViewCreated can set them without filling the matching object fields.
     */
    private var locationSelected = false
    private var specialitySelected = false
    private var doctorSelected = false
    private var centerSelected = false

    /**
     * The click handler checks isActive, so only an active button sends a schedule request. Only
     * onViewCreated (which sets it to false) and updateConsultarButton write it.
     */
    private lateinit var consultButton: ConsultarButton

    // Vistas principales de los dropdowns
    private lateinit var locationDropdown: CardView
    private lateinit var specialityDropdown: CardView
    private lateinit var doctorDropdown: CardView
    private lateinit var centerDropdown: CardView

    /**
     * This is kept as a field because selectSpeciality writes it outside onViewCreated. The other
     * value TextViews are looked up again on each use.
     */
    private lateinit var specialityValue: TextView // tvValue del dropdown de especialidad

    /**
     * Set in onAttach and cleared in onDetach. Every call goes through ?., so a status that
     * arrives after detach is ignored.
     */
    private var listener: OnStepOneListener? = null

    // Selecciones actuales
    private var doctor: Doctor? = null
    /**
     * The id of this object becomes the request's location. When no center is chosen the request
     * carries an empty string instead.
     */
    private var medicalCenter: MedicalCenter? = null
    private var location: Ubicacion? = null
    private var speciality: Especialidad? = null

    /**
     * These names come from the fragment arguments and are matched case-insensitively against the
     * loaded lists. Nothing in this class clears them. For example, every time the speciality
     * picker is rebuilt after a city pick, preselectedSpeciality is looked up and applied again.
     */
    private var preselectedCity: String? = null
    private var preselectedSpeciality: String? = null
    private var preselectedDoctor: String? = null
    private var preselectedCenter: String? = null


    companion object {
        /**
         * The keys written here must match the ones read in onViewCreated. For example, the
         * speciality key is "preselected_specialty" in both places. The show_data flag and the two
         * Serializable objects are stored, but only the preselected strings influence the pickers
         * in this class.
         */
        fun newInstance(
            beneficiary: Beneficiaries,
            logedUser: LogedUserData,
            showData: Boolean,
            preselectedCity: String?,
            preselectedSpecialty: String?,
            preselectedDoctor: String?,
            preselectedCenter: String?
        ) = StepOneFragment().apply {
            arguments = Bundle().apply {
                putSerializable("beneficiary_data", beneficiary)
                putSerializable("loged_user", logedUser)
                putBoolean("show_data", showData)

                putString("preselected_city", preselectedCity)
                putString("preselected_specialty", preselectedSpecialty)
                putString("preselected_doctor", preselectedDoctor)
                putString("preselected_center", preselectedCenter)
            }
        }
    }

    /**
     * This is called from onDataReady only when the schedule search succeeds. doctor and
     * medicalCenter can be null, because both pickers are optional until a specialist is chosen.
     */
    interface OnStepOneListener {
        fun onStepOneCompleted(doctor: Doctor?, medicalCenter: MedicalCenter?, location: Ubicacion?, speciality: Especialidad?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.layoutStepOne,
            container,
            false
        )
    }

    /**
     * Throwing here makes a host that lacks the interface fail at attach time, instead of silently
     * losing the step-completed callback later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnStepOneListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnStepOneListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Registration is paired with the unregister in onPause, so the fragment receives bus events
     * only while resumed. Any status posted while it is paused never reaches it.
     */
    override fun onResume() {
        super.onResume()
        // Nos suscribimos al bus para recibir eventos
        App.getInstance().repository.bus.register(this)
    }

    override fun onPause() {
        super.onPause()
        // Nos desuscribimos del bus
        App.getInstance().repository.bus.unregister(this)
    }

    /**
     * Otto delivers by parameter type, so every String posted on the bus reaches this method, and
     * any status not listed in the when is ignored. When the fragment has no activity, the safe
     * call skips the block and the event is dropped.
     */
    @Subscribe
    fun onDataReady(status: String) {
        // El evento puede llegar desde un hilo que no es el principal,
        // así que debemos asegurarnos de actualizar la UI en el hilo correcto.
        activity?.runOnUiThread {
            when (status) {
                "updateCitiesDropdown" -> {
                    Log.d("StepOneFragment", "Evento UPDATE_CITIES_DROPDOWN recibido. Cargando ciudades...")
                    // This is the only place the city picker gets wired. Until this status
                    // arrives, the location card has no click listener.
                    setupCityDropdown()
                }

                "updateProfecionalDropdown" -> {
                    Log.d("StepOneFragment", "Evento UPDATE_PROFESSIONAL_DROPDOWN recibido. Cargando especialistas...")
                }

                "UPDATE_GETSCHEDULE_SUCCES" -> {
                    Log.d("StepOneFragment", "Agendas encontradas. Navegando al siguiente paso.")
                    // The fields are read when the event arrives, not when the request was built.
                    // A pick made in between would be the one passed on.
                    listener?.onStepOneCompleted(doctor, medicalCenter, location, speciality)
                }

                "UPDATE_GETSCHEDULE_FAIL" -> {
                    Log.d("StepOneFragment", "No se encontraron agendas.")
                    Toast.makeText(requireContext(), "No se encontraron citas disponibles con los filtros seleccionados.", Toast.LENGTH_LONG).show()
                }

                "UPDATE_GETSCHEDULE_ERROR" -> {
                    Toast.makeText(requireContext(), "Ocurrió un error al consultar la disponibilidad. Inténtalo de nuevo.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment through ViewModelProvider(this), so the
        // instance lives in the fragment's ViewModelStore.
        viewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)

        // Recuperar datos desde arguments
        val beneficiaryData = arguments?.getSerializable("beneficiary_data") as? Beneficiaries
        val logedUser = arguments?.getSerializable("loged_user") as? LogedUserData
        val showData = arguments?.getBoolean("show_data") ?: false

        arguments?.let {
            preselectedCity = it.getString("preselected_city")
            preselectedSpeciality = it.getString("preselected_specialty")
            preselectedDoctor = it.getString("preselected_doctor")
            preselectedCenter = it.getString("preselected_center")
        }

        locationDropdown = view.findViewById(ItemIds.locationDropdown)
        specialityDropdown = view.findViewById(ItemIds.specialityDropdown)
        doctorDropdown = view.findViewById(ItemIds.doctorDropdown)
        centerDropdown = view.findViewById(ItemIds.centerDropdown)

        val directoryToggle = view.findViewById<LinearLayout>(ItemIds.directoryToggle)
        val personalSearchToggle = view.findViewById<LinearLayout>(ItemIds.personalSearchToggle)
        consultButton = view.findViewById(ItemIds.consultarButton)

        // The button starts inactive. From here on, only updateConsultarButton changes isActive.
        consultButton.isActive = false
        consultButton.setIconLeft(null)
        consultButton.setIconRight(ColorIds.consultarIcon)
        consultButton.text = "CONSULTAR"

        // Each lookup is scoped to its card because all four dropdown cards reuse the same child
        // ids (tvValue, iconCheck, iconArrow, chipRequired).
        val locationValue = locationDropdown.findViewById<TextView>(R.id.tvValue)
        specialityValue = specialityDropdown.findViewById<TextView>(R.id.tvValue)

        // Calling findViewById on the root returns the first view with this id in the hierarchy,
        // which can be any card's arrow.
        val directoryChipArrow = view.findViewById<ImageView>(R.id.iconArrow)

        val directoryChipText = view.findViewById<TextView>(ItemIds.appointmentTypeMessage)
        val fullText = getString(R.string.mensaje_tipo_cita)
        val spannableText = SpannableString(fullText)

        // Texto específico que debe ser clicable
        val clickableText = "Directorio Médico"
        // The string resource must contain this exact text. Otherwise indexOf returns -1, and
        // setSpan rejects a negative start.
        val startIndex = fullText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length

        // ClickableSpan para el subrayado y el clic
        spannableText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), DirectoryNewActivity::class.java)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = ContextCompat.getColor(requireContext(), R.color.AzulAXADark)
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        directoryChipText.text = spannableText

        // Permite que el TextView reciba los eventos de clic del span
        directoryChipText.movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is fully transparent, so tapping the link leaves no colored
        // background behind.
        directoryChipText.highlightColor = 0

        viewModel?.requestAuthorization(requireContext())

        // Estado inicial del dropdown de especialidad
        specialityDropdown.isEnabled = false
        specialityDropdown.alpha = 0.5f
        specialityDropdown.setOnClickListener(null)
        specialityDropdown.findViewById<TextView>(R.id.tvLabel).text = "Especialidad"
        specialityValue.text = "Seleccionar especialidad"
        specialityValue.setTextColor(Color.GRAY)
        specialityDropdown.findViewById<TextView>(R.id.chipRequired).text = "Obligatorio"
        specialityDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.GONE

        // Estado inicial del dropdown de especialista
        doctorDropdown.isEnabled = false
        doctorDropdown.alpha = 0.5f
        doctorDropdown.findViewById<TextView>(R.id.tvLabel).text = "Especialista"
        doctorDropdown.findViewById<TextView>(R.id.tvValue).text = "Seleccionar especialista"
        doctorDropdown.findViewById<TextView>(R.id.tvValue).setTextColor(Color.GRAY)
        val doctorChip = doctorDropdown.findViewById<TextView>(R.id.chipRequired)
        doctorChip.text = "Opcional"
        doctorChip.setBackgroundResource(R.drawable.bg_chip_optional)
        doctorChip.setTextColor(ContextCompat.getColor(doctorChip.context, R.color.GrisNewHome))
        doctorDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.GONE

        // Estado inicial del dropdown de centro médico
        centerDropdown.isEnabled = false
        centerDropdown.alpha = 0.5f
        centerDropdown.findViewById<TextView>(R.id.tvLabel).text = "Centro médico"
        centerDropdown.findViewById<TextView>(R.id.tvValue).text = "Seleccionar centro médico"
        centerDropdown.findViewById<TextView>(R.id.tvValue).setTextColor(Color.GRAY)
        val centerChip = centerDropdown.findViewById<TextView>(R.id.chipRequired)
        // updateConsultarButton compares this chip's text with "Obligatorio", so this text decides
        // whether a center is required.
        centerChip.text = "Opcional"
        centerChip.setBackgroundResource(R.drawable.bg_chip_optional)
        centerChip.setTextColor(ContextCompat.getColor(centerChip.context, R.color.GrisNewHome))
        centerDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.GONE

        // ---  Lógica de Toggles ---
        fun highlightDirectoryToggle() {
            directoryToggle.setBackgroundResource(ColorIds.toggleSelected)
            personalSearchToggle.setBackgroundResource(ColorIds.toggleDefault) // Color por defecto
        }

        fun highlightPersonalSearchToggle() {
            directoryToggle.setBackgroundResource(ColorIds.toggleDefault) // Color por defecto
            personalSearchToggle.setBackgroundResource(ColorIds.toggleSelected)
        }

        directoryToggle.setOnClickListener {
            highlightDirectoryToggle()
        }

        personalSearchToggle.setOnClickListener {
            highlightPersonalSearchToggle()
        }

        // The request is built only when the button is active, that is, when a city and speciality
        // are chosen, plus a center if a specialist was picked.
        consultButton.setOnClickListener {
            if (consultButton.isActive) {
                val activity = requireActivity()
                if (activity is ScheduleAppointmentActivity) {
                    // Limpiar la lista de agendas antiguas en la activity
                    activity.clearSchedules()
                }

                // The request's location holds the medical center id, not the city id. With no
                // center it is an empty string, and with no doctor practitioner stays null.
                val request = HL7SchedulesRequest().apply {
                    location = medicalCenter?.id ?: ""
                    specialty = speciality?.id ?: ""
                    practitioner = doctor?.id
                    // "ge" and "le" act as greater-or-equal and less-or-equal prefixes on the
                    // dates the helpers return. The helpers are given offsets of 0 and 90 days,
                    // which bounds the search to that window.
                    startDate = "ge" + GeneralCore.getDatePlusDays(0)
                    startEnd = "le" + ServerRepository.formatDateAfterDays(90)
                }

                // Only ScheduleAppointmentActivity receives the request. Any other host sends
                // nothing, and no status event follows from this click.
                when (val currentActivity = requireActivity()) {
                    is ScheduleAppointmentActivity -> {
                        currentActivity.loadSchedules(request)
                    }
                }

            } else {
                // This toast is shown whenever the button is inactive, even when the speciality is
                // the only field missing.
                Toast.makeText(
                    requireContext(),
                    "Completa todos los campos obligatorios",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Restaura las selecciones guardadas en la Activity al volver a este paso.
        val currentActivity = activity
        // The order in this restore block matters. setupDoctorDropdown, reached through the
        // speciality block, calls clearDoctorAndCenter, so the doctor and center flags are set
        // only after it has run.
        if (currentActivity is ScheduleAppointmentActivity) {

            currentActivity.ubicacion?.let { savedLocation ->
                locationValue.text = savedLocation.name
                locationDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.VISIBLE
                directoryChipArrow.setImageResource(R.drawable.btn_spinner_activo) // Estado activo
                locationDropdown.findViewById<ConstraintLayout>(R.id.dropdown_container)?.setBackgroundResource(R.drawable.bg_spinner)
                this.location = savedLocation
                this.locationSelected = true
                // This can already preload preselectedSpeciality. When the activity has a saved
                // speciality, the next block overwrites it.
                setupSpecialityDropdown() // Se vuelve a preparar el siguiente dropdown
            }

            currentActivity.especialidad?.let { savedSpeciality ->
                specialityValue.text = savedSpeciality.name
                specialityDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.VISIBLE
                specialityDropdown.findViewById<ImageView>(R.id.iconArrow)?.setImageResource(R.drawable.btn_spinner_activo)
                specialityDropdown.findViewById<ConstraintLayout>(R.id.dropdown_container)?.setBackgroundResource(R.drawable.bg_spinner)
                this.speciality = savedSpeciality
                this.specialitySelected = true
                // The saved id must be a numeric string, because toInt throws otherwise. This call
                // also clears the doctor and center and resets the center chip to "Opcional".
                setupDoctorDropdown(savedSpeciality.id.toInt())
            }

            // Only the flags are restored for doctor and center, not the doctor and
            // medicalCenter fields.
            if (currentActivity.doctor != null) {
                // This runs after setupDoctorDropdown has reset the flag, so the flag survives.
                this.doctorSelected = true
            }

            if (currentActivity.medicalCenter != null) {
                this.centerSelected = true
            }

            // Example: with a restored city and speciality and the center chip set to "Opcional",
            // the button becomes active even if no doctor or center was restored.
            updateConsultarButton()
        }
    }

    /**
     * Ordena los centros por nombre sin distinguir mayúsculas.
     */
    private class LocationNameComparator : Comparator<HL7Locations> {
        /**
         * Names are lowercased with Kotlin's locale-independent lowercase() before comparing. For
         * example, "centro Sur" sorts after "Centro norte" because "centro sur" > "centro norte".
         */
        override fun compare(o1: HL7Locations, o2: HL7Locations): Int {
            return compareValues(
                o1.nameLocation.lowercase(),
                o2.nameLocation.lowercase()
            )
        }
    }

    /**
     * These selection holders store ids as Strings. Speciality and center ids arrive through
     * toString(), and city ids are turned back into numbers with toInt() where the host needs
     * them.
     */
    data class Doctor(val id: String, val name: String) : Serializable

    data class MedicalCenter(val id: String, val name: String) : Serializable

    data class Especialidad(val id: String, val name: String) : Serializable

    data class Ubicacion(val id: String, val name: String) : Serializable

    /**
     * Carga las ciudades guardadas en preferencias y configura el dropdown de ubicación.
     */
    private fun setupCityDropdown() {
        // The loading indicator is hidden first, so it is also dismissed when no cities are found.
        val activity = requireActivity()
        if (activity is ScheduleAppointmentActivity) {
            activity.hideLoading()
        }

        // A missing or empty preference shows a toast and returns before any listener is set, so
        // the city card stays untappable.
        val citiesJson = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
            .getString("citiesListPref", "")
        if (citiesJson.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "No se encontraron ciudades.", Toast.LENGTH_SHORT).show()
            return
        }

        val type = object : TypeToken<List<CityEntry>>() {}.type
        // Gson can return null, for example for the JSON text "null", and that case falls back to
        // an empty list. Names are lowercased and only the first character is title-cased, so "SAN
        // JOSE" becomes "San jose". distinct() then merges names that differed only in case.
        val cityEntries: List<CityEntry>? = Gson().fromJson(citiesJson, type)
        val cityResources = (cityEntries ?: emptyList()).map { it.resource }
        // Nombres en minúscula con la primera letra en mayúscula
        val cityNames = cityResources.map { city ->
            city.name.lowercase().replaceFirstChar { it.titlecaseChar() }
        }.distinct()

        val tvValue = locationDropdown.findViewById<TextView>(R.id.tvValue)
        val ivCheck = locationDropdown.findViewById<ImageView>(R.id.iconCheck)
        val ivArrow = locationDropdown.findViewById<ImageView>(R.id.iconArrow)
        val container = locationDropdown.findViewById<ConstraintLayout>(R.id.dropdown_container)

        locationDropdown.findViewById<TextView>(R.id.tvLabel).text = "Ciudad"
        tvValue.text = "Seleccionar Ciudad"
        tvValue.setTextColor(Color.GRAY)
        ivCheck.visibility = View.GONE
        ivArrow.setImageResource(ColorIds.dropdownArrow)

        locationDropdown.setOnClickListener {
            // The dialog shows the formatted names. showCityDialog maps the picked name back to a
            // CityResource by comparing case-insensitively, and when two resources share a name
            // ignoring case, the first one wins.
            showCityDialog(cityNames, this, cityResources, tvValue, ivCheck, ivArrow, container, it)
        }

        val savedCityName = preselectedCity
        // The preselected city is applied once the list is loaded, exactly as if the user had
        // picked it, including the request for specialities.
        if (!savedCityName.isNullOrBlank()) {
            val savedCity = cityResources.find { it.name.equals(savedCityName, ignoreCase = true) }
            if (savedCity != null) {
                Log.d("Preload", "Precargando ciudad: ${savedCity.name}")
                val formattedName = savedCity.name.lowercase().replaceFirstChar { it.titlecaseChar() }
                applyCitySelection(
                    savedCity,
                    formattedName,
                    locationDropdown.findViewById(R.id.tvValue),
                    locationDropdown.findViewById(R.id.iconCheck),
                    locationDropdown.findViewById(R.id.iconArrow),
                    locationDropdown.findViewById(R.id.dropdown_container)
                )
            }
        }
    }

    private fun setupSpecialityDropdown() {
        // Obtenemos las referencias a todas las vistas necesarias del dropdown de especialidad.
        val tvValue = specialityDropdown.findViewById<TextView>(R.id.tvValue)
        val ivCheck = specialityDropdown.findViewById<ImageView>(R.id.iconCheck)
        val ivArrow = specialityDropdown.findViewById<ImageView>(R.id.iconArrow)
        val container =
            specialityDropdown.findViewById<ConstraintLayout>(R.id.dropdown_container)

        // Habilitamos el dropdown.
        specialityDropdown.isEnabled = true
        specialityDropdown.alpha = 1.0f

        // Configuramos el click listener para abrir el diálogo de búsqueda.
        specialityDropdown.setOnClickListener {
            showSpecialityDialog(tvValue, ivCheck, ivArrow, container, it)
        }

        // Verificamos si había una especialidad preseleccionada.
        val savedSpecialityName = preselectedSpeciality
        // The specialities are read at this moment, right after the city change has been sent to
        // the activity. The match therefore uses whatever list General holds at that time.
        if (!savedSpecialityName.isNullOrBlank()) {
            val savedSpeciality =
                (General.getSpecialities(requireContext()) ?: emptyList()).find {
                    it.nameSpeciality.equals(savedSpecialityName, ignoreCase = true)
                }
            if (savedSpeciality != null) {
                Log.d("Preload", "Precargando especialidad: ${savedSpeciality.nameSpeciality}")
                selectSpeciality(savedSpeciality)
            }
        }

    }

    /**
     * The speciality list is read again on every tap, so the dialog always shows the list General
     * holds when the card is clicked.
     */
    private fun showSpecialityDialog(
        tvValue: TextView,
        ivCheck: ImageView,
        ivArrow: ImageView,
        container: ConstraintLayout,
        view: View
    ) {
        val allSpecialities = General.getSpecialities(requireContext()) ?: emptyList()
        // A null name is displayed as "Sin nombre". distinct() shows each name once, even when
        // several specialities share it.
        val specialityNames = allSpecialities.map { it.nameSpeciality ?: "Sin nombre" }.distinct()

        if (specialityNames.isNotEmpty()) {
            val dialog = SearchableListDialog(
                specialityNames,
                { selectedSpecialityName: String ->
                    tvValue.text = selectedSpecialityName
                    tvValue.setTextColor(Color.BLACK)
                    ivCheck.visibility = View.VISIBLE
                    ivArrow.setImageResource(R.drawable.btn_spinner_activo)
                    container.setBackgroundResource(R.drawable.bg_spinner)

                    // The lookup is an exact, case-sensitive match, and the first speciality with
                    // that name is used.
                    val selectedSpeciality = allSpecialities.find { it.nameSpeciality == selectedSpecialityName }
                    selectedSpeciality?.let {
                        speciality = Especialidad(it.idSpeciality.toString(), it.nameSpeciality)
                        specialitySelected = true
                        // setupDoctorDropdown runs before updateConsultarButton. It clears the
                        // doctor and center and resets the center chip, so the button is evaluated
                        // with the center optional.
                        setupDoctorDropdown(it.idSpeciality)
                        updateConsultarButton()
                    }
                },
                "especialista"
            )
            dialog.show(parentFragmentManager, "speciality_dialog")

        } else {
            Toast.makeText(requireContext(), "No hay especialidades disponibles para esta ciudad.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Marca la especialidad como seleccionada y prepara el dropdown de especialistas.
     */
    private fun selectSpeciality(selectedSpeciality: HL7Specialities) {
        // This is the preload path. Unlike the dialog path, it leaves the speciality card's arrow
        // icon and container background unchanged.
        specialityValue.text = selectedSpeciality.nameSpeciality
        specialityValue.setTextColor(Color.BLACK)
        specialityDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.VISIBLE

        speciality = Especialidad(selectedSpeciality.idSpeciality.toString(), selectedSpeciality.nameSpeciality)
        specialitySelected = true

        setupDoctorDropdown(selectedSpeciality.idSpeciality)
        updateConsultarButton()
    }

    /**
     * Prepara el dropdown de especialistas filtrando por la especialidad seleccionada.
     */
    private fun setupDoctorDropdown(specialityId: Int) {
        // The previous doctor and center are cleared first, so a selection from another speciality
        // never remains in place.
        clearDoctorAndCenter()
        // Habilitamos los dropdowns de especialista y centro
        doctorDropdown.isEnabled = true
        doctorDropdown.alpha = 1.0f
        // The center card becomes enabled, but clearDoctorAndCenter removed its listener. Tapping
        // it does nothing until a specialist has been chosen.
        centerDropdown.isEnabled = true
        centerDropdown.alpha = 1.0f

        val allPractitioners = General.getPractitioners(requireContext()) ?: emptyList()
        val allSpecialistLinks = General.getSpecialistsBySpeciality(requireContext()) ?: emptyList()

        // Both views belong to the speciality card, not the specialist card. The doctor dialog and
        // the preload below switch them to the active style.
        val arrowImageView = specialityDropdown.findViewById<ImageView>(R.id.iconArrow)
        val container = specialityDropdown.findViewById<ConstraintLayout>(R.id.dropdown_container)

        // Filtramos los especialistas que pertenecen a la especialidad.
        val filteredSpecialistLinks = allSpecialistLinks.filter { it.idSpeciality == specialityId }
        // The practitioner ids in the link table are compared with each practitioner's fullUrl. A
        // practitioner is listed only when its fullUrl equals an idPractitioner linked to this
        // speciality.
        val practitionerFullUrlsToShow = filteredSpecialistLinks.map { it.idPractitioner }.toSet()

        val filteredPractitioners = allPractitioners.filter { practitioner ->
            val fullUrl = practitioner.fullUrl
            fullUrl in practitionerFullUrlsToShow
        }
        // Names can repeat. The match in showDoctorDialog picks the first practitioner with the
        // selected name.
        val practitionerNames = filteredPractitioners.map { it.namePractitioner }.toList()

        Log.d("StepOneFragment", "Especialistas encontrados para id $specialityId: ${practitionerNames.size}")

        // The listener captures the filtered lists built here. Picking another speciality rebuilds
        // them and replaces the listener.
        doctorDropdown.setOnClickListener { showDoctorDialog(practitionerNames, this, filteredPractitioners, arrowImageView, container, it) }

        // Verificamos si hay un especialista preseleccionado.
        val savedDoctorName = preselectedDoctor
        if (!savedDoctorName.isNullOrBlank()) {
            val savedDoctor = filteredPractitioners.find { it.namePractitioner.equals(savedDoctorName, ignoreCase = true) }

            if (savedDoctor != null) {
                Log.d("Preload", "Precargando doctor: ${savedDoctor.namePractitioner}")
                // A preselected doctor is applied only if it belongs to the current speciality,
                // compared ignoring case. This also sets up the center picker.
                applyDoctorSelection(savedDoctor)
                arrowImageView.setImageResource(R.drawable.btn_spinner_activo)
                container.setBackgroundResource(R.drawable.bg_spinner)
            }
        }

    }

    /**
     * fragment is always passed as this instance. The selection work is delegated to
     * applyCitySelection.
     */
    private fun showCityDialog(cityNames: List<String>, fragment: StepOneFragment, cityResources: List<CityResource>, tvValue: TextView, ivCheck: ImageView, ivArrow: ImageView, container: ConstraintLayout, view: View) {
        if (cityNames.isNotEmpty()) {

            val dialog = SearchableListDialog(
                cityNames,
                { selectedCityName: String ->
                    // Comparación sin distinguir mayúsculas.
                    val selectedCity = cityResources.find { it.name.equals(selectedCityName, ignoreCase = true) }

                    if (selectedCity != null) {
                        fragment.applyCitySelection(selectedCity, selectedCityName, tvValue, ivCheck, ivArrow, container)
                    } else {
                        Log.e("StepOneFragment", "No se pudo encontrar el objeto para la ciudad: $selectedCityName")
                    }
                },
                "ciudad"
            )
            dialog.show(parentFragmentManager, "city_dialog")
        } else {
            Toast.makeText(requireContext(), "No hay ciudades disponibles", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Función que se ejecuta cuando el usuario selecciona una ciudad.
     * Actualiza la UI y prepara el dropdown de especialidad.
     */
    private fun applyCitySelection(
        selectedCity: CityResource,
        selectedCityName: String,
        tvValue: TextView,
        ivCheck: ImageView,
        ivArrow: ImageView,
        container: ConstraintLayout
    ) {
        // The city's display name and style are updated first, then the state, then the host is
        // notified, and finally the speciality picker is rebuilt.
        tvValue.text = selectedCityName
        tvValue.setTextColor(Color.BLACK)
        ivCheck.visibility = View.VISIBLE
        ivArrow.setImageResource(R.drawable.btn_spinner_activo)
        container.setBackgroundResource(R.drawable.bg_spinner)

        location = Ubicacion(selectedCity.id, selectedCity.name)
        locationSelected = true
        // This resets the doctor and center and makes the center optional again. speciality and
        // specialitySelected keep their previous values until a new speciality is picked or
        // preloaded.
        clearDoctorAndCenter()

        // Notificamos a la Activity la ciudad seleccionada.
        val currentActivity = requireActivity()
        when (currentActivity) {
            is ScheduleAppointmentActivity -> {
                // The city id must be a numeric string, because toInt throws otherwise.
                currentActivity.loadSpecialtiesByLocation(selectedCity.id.toInt())
            }
        }

        // This runs after the host call, so the preload inside it reads the speciality data as it
        // stands right after that call returns.
        setupSpecialityDropdown()
        updateConsultarButton()
    }

    /**
     * Función que muestra el diálogo y contiene la lógica de selección para los especialistas.
     */
    private fun showDoctorDialog(
        specialistNames: List<String>,
        fragment: StepOneFragment,
        filteredSpecialists: List<HL7Practitioners>,
        ivArrow: ImageView,
        container: ConstraintLayout,
        view: View
    ) {
        // An empty list, such as a speciality with no linked practitioners, shows a toast instead
        // of opening the dialog.
        if (specialistNames.isNotEmpty()) {

            val dialog = SearchableListDialog(
                specialistNames,
                { selectedName: String ->
                    // Buscamos el objeto completo usando el nombre que nos dio el diálogo.
                    val selectedDoctor = filteredSpecialists.find { it.namePractitioner == selectedName }

                    if (selectedDoctor != null) {
                        fragment.applyDoctorSelection(selectedDoctor)
                    }

                    // The passed-in views are switched to the active style even when no
                    // practitioner matched the name.
                    ivArrow.setImageResource(R.drawable.btn_spinner_activo) // Estado activo
                    container.setBackgroundResource(R.drawable.bg_spinner) // Fondo del spinner
                },
                "especialista"
            )
            dialog.show(parentFragmentManager, "specialist_dialog")
        } else {
            Toast.makeText(requireContext(), "No hay especialistas para esta selección.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Función que se ejecuta cuando un doctor es seleccionado.
     * Obtiene los centros asociados a ese doctor y configura el dropdown de centros.
     */
    private fun applyDoctorSelection(selectedDoctor: HL7Practitioners) {
        // Picking a specialist turns the center from optional into required and rebuilds the
        // center picker with only this practitioner's locations.
        val tvValue = doctorDropdown.findViewById<TextView>(R.id.tvValue)
        val ivCheck = doctorDropdown.findViewById<ImageView>(R.id.iconCheck)
        val ivArrow = doctorDropdown.findViewById<ImageView>(R.id.iconArrow)
        val container = doctorDropdown.findViewById<ConstraintLayout>(R.id.dropdown_container)

        tvValue.text = selectedDoctor.namePractitioner
        tvValue.setTextColor(Color.BLACK)
        ivCheck.visibility = View.VISIBLE
        ivArrow.setImageResource(R.drawable.btn_spinner_activo)
        container.setBackgroundResource(R.drawable.bg_spinner)

        doctor = Doctor(selectedDoctor.idPractitioner, selectedDoctor.namePractitioner)
        doctorSelected = true

        // The ids returned for the practitioner are reference strings. A location with idLocation
        // 12 is kept only if "Location/12" is among them.
        val locationIds = General.getLocationIdsByPractitioner(requireContext(), selectedDoctor.idPractitioner)
        val allLocations = General.getLocations(requireContext()) ?: emptyList()
        val validLocations = allLocations.filter { "Location/${it.idLocation}" in locationIds }

        val sortedLocations = validLocations.sortedWith(LocationNameComparator())
        val centerNames = sortedLocations.map { it.nameLocation }

        val centerValueTextView = centerDropdown.findViewById<TextView>(R.id.tvValue)
        val centerCheckImageView = centerDropdown.findViewById<ImageView>(R.id.iconCheck)
        val centerArrowImageView = centerDropdown.findViewById<ImageView>(R.id.iconArrow)
        val centerContainer = centerDropdown.findViewById<ConstraintLayout>(R.id.dropdown_container)

        // This replaces the null listener set by clearDoctorAndCenter, now backed by the sorted
        // list of this doctor's centers.
        centerDropdown.setOnClickListener {
            showCenterDialog(centerNames, this, sortedLocations, centerValueTextView, centerCheckImageView, centerArrowImageView, centerContainer, it)
        }

        tvValue.text = selectedDoctor.namePractitioner
        tvValue.setTextColor(Color.BLACK)
        ivCheck.visibility = View.VISIBLE

        doctor = Doctor(selectedDoctor.idPractitioner, selectedDoctor.namePractitioner)
        doctorSelected = true

        // Con un especialista seleccionado, el centro médico pasa a ser obligatorio.
        val centerChip = centerDropdown.findViewById<TextView>(R.id.chipRequired)
        // This text is the switch read by updateConsultarButton. Once it says "Obligatorio", the
        // button stays inactive until a center is chosen.
        centerChip.text = "Obligatorio"
        centerChip.setBackgroundResource(R.drawable.bg_chip_required)
        centerChip.setTextColor(ContextCompat.getColor(centerChip.context, DrawableIds.requiredChipText))

        // --- LÓGICA DE PRECARGA PARA EL CENTRO MÉDICO ---
        val savedCenterName = preselectedCenter
        if (!savedCenterName.isNullOrBlank()) {
            // Buscamos el centro en la lista que acabamos de obtener para este doctor.
            val savedCenter = sortedLocations.find { it.nameLocation.equals(savedCenterName, ignoreCase = true) }
            if (savedCenter != null) {
                Log.d("Preload", "Precargando centro: ${savedCenter.nameLocation}")
                // selectCenter does not refresh the button. The updateConsultarButton call at the
                // end of this method covers that.
                selectCenter(savedCenter)
                centerArrowImageView.setImageResource(R.drawable.btn_spinner_activo)
                centerContainer.setBackgroundResource(R.drawable.bg_spinner)
            }
        }

        updateConsultarButton()
    }

    /**
     * Función que muestra el diálogo para los centros médicos.
     */
    private fun showCenterDialog(centerNames: List<String>, fragment: StepOneFragment, filteredCenters: List<HL7Locations>, tvValue: TextView, ivCheck: ImageView, ivArrow: ImageView, container: ConstraintLayout, view: View) {
        // A specialist with no matching locations gets a toast, and no center can be chosen.
        if (centerNames.isNotEmpty()) {
            val dialog = SearchableListDialog(
                centerNames,
                { selectedName: String ->
                    // Buscamos el objeto completo que coincide con el nombre seleccionado.
                    val selectedCenter = filteredCenters.find { it.nameLocation == selectedName }
                    if (selectedCenter != null) {
                        tvValue.text = selectedName
                        tvValue.setTextColor(Color.BLACK)
                        ivCheck.visibility = View.VISIBLE
                        ivArrow.setImageResource(R.drawable.btn_spinner_activo)
                        container.setBackgroundResource(R.drawable.bg_spinner)

                        // The numeric location id is stored as text. It later becomes the
                        // request's location value.
                        fragment.medicalCenter = MedicalCenter(selectedCenter.idLocation.toString(), selectedCenter.nameLocation)
                        fragment.centerSelected = true

                        fragment.updateConsultarButton()
                    }
                },
                "centro medico"
            )
            dialog.show(parentFragmentManager, "center_dialog")
        } else {
            Toast.makeText(requireContext(), "No hay centros médicos asociados a este especialista.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Marca el centro médico como seleccionado y actualiza el texto del dropdown.
     */
    private fun selectCenter(selectedCenter: HL7Locations) {
        // This is the preload counterpart of the center dialog. It updates the text, the check
        // icon and the state, but not the arrow or container, which its caller styles.
        val tvValue = centerDropdown.findViewById<TextView>(R.id.tvValue)
        tvValue.text = selectedCenter.nameLocation
        tvValue.setTextColor(Color.BLACK)
        centerDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.VISIBLE

        medicalCenter = MedicalCenter(selectedCenter.idLocation.toString(), selectedCenter.nameLocation)
        centerSelected = true
    }

    /**
     * This resets the doctor and center state and text and removes the center listener, so the
     * previous doctor's centers cannot be picked. It does not change the enabled state or the
     * doctor listener.
     */
    private fun clearDoctorAndCenter() {
        doctor = null
        doctorSelected = false
        medicalCenter = null
        centerSelected = false
        doctorDropdown.findViewById<TextView>(R.id.tvValue).text = "Seleccionar especialista"
        doctorDropdown.findViewById<TextView>(R.id.tvValue).setTextColor(Color.GRAY)
        doctorDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.GONE
        centerDropdown.setOnClickListener(null)
        centerDropdown.findViewById<TextView>(R.id.tvValue).text = "Seleccionar centro médico"
        centerDropdown.findViewById<TextView>(R.id.tvValue).setTextColor(Color.GRAY)
        centerDropdown.findViewById<ImageView>(R.id.iconCheck).visibility = View.GONE
        val centerChip = centerDropdown.findViewById<TextView>(R.id.chipRequired)
        // Setting the chip back to "Opcional" makes updateConsultarButton stop requiring a center.
        centerChip.text = "Opcional"
        centerChip.setBackgroundResource(R.drawable.bg_chip_optional)
        centerChip.setTextColor(ContextCompat.getColor(centerChip.context, R.color.GrisNewHome))
    }

    /**
     * Example: with a city and speciality chosen and the chip showing "Opcional", the button is
     * active. After a specialist is picked the chip reads "Obligatorio", so the button is inactive
     * until centerSelected is true.
     */
    private fun updateConsultarButton() {
        // El centro es obligatorio si su etiqueta indica "Obligatorio".
        val isCenterRequired =
            centerDropdown.findViewById<TextView>(R.id.chipRequired).text == "Obligatorio"

        consultButton.isActive =
            locationSelected && specialitySelected && (!isCenterRequired || centerSelected)
    }
}

/*
 * Shows the final summary of a booked appointment. `onAttach` requires the host context to
 * implement `OnFlowFinishedListener` and keeps it. `onCreate` then reads the chosen provider,
 * doctor, city, specialty, center, date, time slot and beneficiary from the arguments.
 * `onCreateView` inflates the layout, runs `bindViews` before `populateUi` (the latter writes to
 * views the former assigns), and wires the recommendations toggle and the "Consultar mis citas"
 * button. The button only notifies the host. The recommendations title and text come from a JSON
 * string stored in shared preferences.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.resources.ColorIds
import app.resources.ItemIds
import app.resources.LayoutIds
import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Provider
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TimeSlot
import com.ixnerio.customers.Views.Util.ConsultarButton
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class AppointmentConfirmationFragment : Fragment() {

    private lateinit var recommendationsHeader: LinearLayout
    private lateinit var cardRecommendationsExpande: CardView
    private lateinit var ivRecommendationsArrow: ImageView
    private lateinit var btnConsultMyCitas: ConsultarButton
    private lateinit var tvConfirmPacienteName: TextView
    private lateinit var tv_cedula_paciente: TextView
    private lateinit var tvRecommendationsDetails: TextView
    private lateinit var title_recomendaciones: TextView


    /**
     * Each of these is null when its argument is absent or of another type (because of `as?`).
     * `populateUi` substitutes placeholder text for most of them.
     */
    private var provider: Provider? = null
    private var doctor: StepOneFragment.Doctor? = null
    private var ubicacion: StepOneFragment.Ubicacion? = null
    private var especialidad: StepOneFragment.Especialidad? = null
    private var medicalCenter: StepOneFragment.MedicalCenter? = null
    private var date: Calendar? = null
    private var timeSlot: TimeSlot? = null
    private var beneficiary: Beneficiaries? = null


    /**
     * Handed to `SessionTimeOut` as the callback origin when a logged-in user opens this screen.
     */
    private var menuContentListener: OnMenuContentAction? = AppActions.getInstance()

    /**
     * Set in `onAttach` and cleared in `onDetach`, so a click outside that window does nothing.
     */
    private var flowListener: OnFlowFinishedListener? = null

    /**
     * Besides binding views, this reads `beneficiary_data` from the arguments again (the same key
     * `onCreate` uses). It also fills the recommendations card from preferences.
     */
    private fun bindViews(view: View) {
        recommendationsHeader = view.findViewById(ItemIds.recommendationsHeader)
        cardRecommendationsExpande = view.findViewById(ItemIds.cardRecommendationsExpanded)
        ivRecommendationsArrow = view.findViewById(ItemIds.ivRecommendationsArrow)
        btnConsultMyCitas = view.findViewById(ItemIds.btnConsultMyCitas)
        tvConfirmPacienteName = view.findViewById(ItemIds.tvConfirmPacienteName)
        tv_cedula_paciente = view.findViewById(ItemIds.tvCedulaPaciente)
        beneficiary = arguments?.getSerializable("beneficiary_data") as? Beneficiaries
        tvRecommendationsDetails = view.findViewById(ItemIds.tvRecommendationsDetails)
        title_recomendaciones =  view.findViewById(ItemIds.titleRecomendaciones)

        btnConsultMyCitas.text = "Consultar mis citas"
        btnConsultMyCitas.isActive = false
        btnConsultMyCitas.setIconLeft(null)
        btnConsultMyCitas.setIconRight(ColorIds.consultButtonIconRight)
        btnConsultMyCitas.setEnabled(true)

        // The stored value must be a JSON object. A missing "title" or "description" falls back to
        // a placeholder. Unparseable JSON sets an error text and leaves the title as in the
        // layout. A missing preference sets a not-found message.
        val sharedPref = requireContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        val jsonString = sharedPref.getString("PREF_MESSAGE_CONFIRM_APPOINTMENT", null)

        if (jsonString != null) {
            try {
                val json = JSONObject(jsonString)

                val message = json.optString("description", "Información no disponible.")
                val titulo = json.optString("title", "Información no disponible.")
                tvRecommendationsDetails.text = message
                title_recomendaciones.text = titulo

            } catch (e: JSONException) {
                e.printStackTrace()
                tvRecommendationsDetails.text = "Error al cargar los tiempos."
            }
        } else {
            tvRecommendationsDetails.text = "No se encontró el mensaje de confirmación."
        }

    }

    /**
     * Must run after `bindViews`, because it writes to `tvConfirmPacienteName` and
     * `tv_cedula_paciente`, which are bound there.
     */
    private fun populateUi(view: View){
        val tvDoctorName = view.findViewById<TextView>(ItemIds.tvDoctorName)
        val tvSpecialty = view.findViewById<TextView>(ItemIds.tvSpecialty)
        val tvDate = view.findViewById<TextView>(ItemIds.tvDate)
        val tvCenter = view.findViewById<TextView>(ItemIds.tvCenter)
        val tvAddress = view.findViewById<TextView>(ItemIds.tvAddress)
        val tvPrice = view.findViewById<TextView>(ItemIds.tvPrice)

        val doctorName = doctor?.name ?: "Especialista por asignar"
        tvDoctorName.text = doctorName
        tvPrice.text = "$ 12.500 COP"
        // Title-cases each space-separated word. For example, "MARIA JOSE" becomes "Maria Jose".
        // With no beneficiary, the whole chain yields null.
        val formattedName = beneficiary?.NombresPersona?.lowercase(Locale.ROOT)?.split(" ")?.joinToString(" ") { word ->
            word.replaceFirstChar { it.uppercaseChar() }
        }
        tvConfirmPacienteName.text = formattedName
        tv_cedula_paciente.text = "CC." + beneficiary?.Identificacion
        // The date uses Spanish month and weekday names. The time uses the device locale.
        val dateFormat = SimpleDateFormat("EEEE d 'de' MMMM, yyyy", Locale("es", "ES"))
        val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())

        // Only the first character is title-cased, so the leading weekday gets a capital while the
        // month stays lowercase.
        val formattedDate =  date?.let { dateFormat.format(it.time)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        } ?: "Fecha no disponible"
        // The formatted time is lowercased, so an am/pm marker shows in lower case.
        val formattedTime = timeSlot?.let { timeFormat.format(it.dateTime.time).lowercase(Locale.getDefault()) } ?: "Hora no disponible"
        tvDate.text = "$formattedDate / $formattedTime"
        tvDoctorName.text = doctorName
        tvSpecialty.text = especialidad?.name ?: "Medicina General"
        tvCenter.text = medicalCenter?.name ?: "Centro Médico no especificado"
        // Combines the provider address with the city name, falling back to "Ciudad" when no city
        // was passed.
        tvAddress.text = provider?.address + " " + (ubicacion?.name ?: "Ciudad") + ",Colombia"

    }

    private fun setupRecommendationsToggle() {
        // Use the header for the click listener
        recommendationsHeader.setOnClickListener { toggleRecommendations(it) }
    }

    /**
     * The expanded state is read from the card's visibility rather than a separate flag. The arrow
     * animates to 180° when opening and back to 0° when closing, over 300 ms.
     */
    private fun toggleRecommendations(view: View) {
        val isExpanded = cardRecommendationsExpande.visibility == View.VISIBLE

        if (isExpanded) {
            // Collapse
            cardRecommendationsExpande.visibility = View.GONE
            ivRecommendationsArrow.animate().rotation(0f).setDuration(300).start()
        } else {
            // Expand
            cardRecommendationsExpande.visibility = View.VISIBLE
            ivRecommendationsArrow.animate().rotation(180f).setDuration(300).start()
        }
    }

    private fun setupConsultButton() {
        btnConsultMyCitas.setOnClickListener { view ->
            // Notify the host that the flow is finished
            flowListener?.onFlowFinished()
        }
    }


    /**
     * Implemented by the hosting context to learn that the user has finished with this screen.
     */
    interface OnFlowFinishedListener {
        fun onFlowFinished()
    }

    /**
     * Attaching to a context that does not implement the listener throws, so the host must
     * implement `OnFlowFinishedListener`.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFlowFinishedListener) {
            flowListener = context
        } else {
            throw RuntimeException("$context must implement OnFlowFinishedListener")
        }
    }

    /**
     * Argument keys: "provider", "doctor", "ubicacion", "especialidad", "center", "date", "time"
     * and "beneficiary_data". All are read as `Serializable`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->

            provider = bundle.getSerializable("provider") as? Provider
            doctor = bundle.getSerializable("doctor") as? StepOneFragment.Doctor
            ubicacion = bundle.getSerializable("ubicacion") as? StepOneFragment.Ubicacion
            especialidad = bundle.getSerializable("especialidad") as? StepOneFragment.Especialidad
            medicalCenter = bundle.getSerializable("center") as? StepOneFragment.MedicalCenter
            date = bundle.getSerializable("date") as? Calendar
            timeSlot = bundle.getSerializable("time") as? TimeSlot
            beneficiary = bundle.getSerializable("beneficiary_data") as? Beneficiaries
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragmentAppointmentConfirmation, container, false)

        bindViews(view)
        populateUi(view)


        // Configure listeners and setup
        setupConsultButton()
        setupRecommendationsToggle()
        // Only for a logged-in user, this registers the menu callback and calls `timer` with 0 and
        // the current context.
        if(TimeoutManager.isLogedUser(context)){
            SessionTimeOut.getInstance().menuContentCallbackOrigin = menuContentListener
            SessionTimeOut.getInstance().timer(0, context)
        }



        return view
    }

    /**
     * Detaching the click listeners drops the lambdas that capture this fragment when its view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up the listeners
        btnConsultMyCitas.setOnClickListener(null)
        recommendationsHeader.setOnClickListener(null)
    }

    /**
     * Clears the host reference so the fragment does not hold the detached context.
     */
    override fun onDetach() {
        super.onDetach()
        flowListener = null
    }


}

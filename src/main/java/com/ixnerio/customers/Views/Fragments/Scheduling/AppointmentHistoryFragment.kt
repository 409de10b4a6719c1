/*
 * Shows a beneficiary's medical appointments, split into scheduled, attended and cancelled tabs,
 * inside ScheduleActivity. Picking a beneficiary builds a CitasMedicasRequest and hands it to the
 * activity to fetch. The fragment then reads the stored JSON list from GeneralCore, turns each
 * Entry into an Appointment sorted newest first, and filters that list by the selected tab. A
 * repaint happens when the view is created with stored data present, and when the event bus
 * delivers the UPDATE_HISTORY_UI string, which is only received between onResume and onPause. Row
 * actions are passed back to the host activity or open a cancellation dialog, and the fragment in
 * fragmentContainer stays hidden while this view exists.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ItemIds
import app.resources.LayoutIds

import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnerio.customers.Aplication.App
import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Appointment
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.OnAppointmentActionListener
import com.ixnerio.customers.ViewModel.Axa_ViewModel
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.AppointmentAdapter
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.UserAdapter
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.ixnerio.customers.Views.Util.DialogNewCancelacionCita
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.CitasMedicasRequest
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The host must implement OnRescheduleListener, or onAttach throws. Several handlers also cast the
 * host to ScheduleActivity with a hard cast, so any other host fails with a ClassCastException.
 */
class AppointmentHistoryFragment : Fragment(), OnAppointmentActionListener {

    /**
     * Only builds the request; the fetch itself belongs to ScheduleActivity. Results come back
     * through stored data and the bus event, not through a return value.
     */
    fun requestAppointments(tipoIdentificacion : String?, numeroIdentificacion: String? ) {

        var citasRequest = CitasMedicasRequest()
        // The patient key is the document type parameter, a dash, then the identification number.
        // For example, parameter X and number 123 give X-123, and an unmatched document type gives
        // -123.
        citasRequest.patient =  "${tipoIdentificacion}-${numeroIdentificacion}"
        citasRequest.count = 2000
        // The ge and le prefixes follow the FHIR search convention for a lower and an upper bound.
        // The upper bound is 30 days ahead.
        citasRequest.startDate = "ge${GeneralCore.getLessDate()}"
        citasRequest.startEnd = "le${GeneralCore.getDatePlusDays(30)}"

        // Llamada al actualizador HL7 de la actividad padre
        var actividadPadre = activity as? ScheduleActivity
        // The safe cast means that with any other host the request is silently skipped.
        actividadPadre?.requestHL7Appointments(citasRequest)
    }
    private lateinit var userSelectorHeader: LinearLayout
    private lateinit var tvSelectedUser: TextView
    private lateinit var ivUserSelectorArrow: ImageView

    private lateinit var rvUserList: RecyclerView
    private var userListExpanded = false

    private lateinit var rvAppointments: RecyclerView
    private lateinit var tabLayout: TabLayout
    private lateinit var appointmentAdapter: AppointmentAdapter
    private lateinit var userAdapter: UserAdapter

    private lateinit var emptyStateCard: CardView
    private lateinit var tvEmptyMessage: TextView
    private lateinit var btnSchedule: Button
    private lateinit var btnClose: ImageView

   /**
    * Stays null until setupUserExpander picks a beneficiary. If there are no beneficiaries it
    * stays null, and it is passed as null to the scheduling and cancellation actions.
    */
   private var selectedBeneficiary: Beneficiaries? = null
    /**
     * Holds the full, unfiltered and sorted list. Only loadAndDisplayAppointments replaces it, and
     * filterAppointmentsByTab derives each tab's content from it.
     */
    private var appointments: List<Appointment> = emptyList()
    private var viewModel: Axa_ViewModel? = null
    private var sessionUser: LogedUserData? = null
    private var listener: OnRescheduleListener? = null
    private var menuContentCallback: OnMenuContentAction? = AppActions.getInstance()
    private var analytics : FirebaseAnalytics? = null
    private var currentUser : LogedUserData? = null
    private var unbinder: Unbinder? = null

    interface OnRescheduleListener

    companion object {
        @JvmStatic
        fun newInstance() = AppointmentHistoryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment and must exist before setupUserExpander reads
        // storedBeneficiaries from it.
        viewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
        unbinder = ButterKnife.bind(this, view)

        // Hides whatever fragment sits in the main container so that only this screen shows.
        // onDestroyView shows it again.
        val fragmentMain = requireActivity().supportFragmentManager.findFragmentById(ItemIds.fragmentContainer)
        if (fragmentMain != null) {
            requireActivity().supportFragmentManager.beginTransaction().hide(fragmentMain).commit()
        }

        // The session timer is only armed for a logged-in user, with this screen's menu callback
        // as its origin.
        if (TimeoutManager.isLogedUser(context)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentCallback)
            val intTime = 0
            SessionTimeOut.getInstance().timer(intTime, context)
        }

        analytics = context?.let { FirebaseAnalytics.getInstance(it) }
        currentUser = TimeoutManager.getUserName(context)

        if (TimeoutManager.isLogedUser(context))
            GeneralCore.registerRecentActivity(context, "Mis citas médicas", "Salud", currentUser?.numeroIdentificacion)

        // Views must be bound before the setup calls that follow, because those calls touch the
        // lateinit fields.
        bindViews(view)

        setupAppointmentList()
        setupUserExpander()
        setupTabs()

        // Si ya hay citas guardadas, se pintan al iniciar
        val cachedJson = GeneralCore.getListaCitas(context)
        // This check runs after setupUserExpander, which clears the stored list whenever it
        // selects a default beneficiary. So only what is still in storage at this point gets
        // painted.
        if (!cachedJson.isNullOrEmpty()) {
            Log.d("HistoryFragment", "Datos encontrados al iniciar. Cargando en la UI.")
            loadAndDisplayAppointments()
        }
    }

    // Método público que la Activity llama para refrescar
    fun refreshAppointments() {
        // Does nothing when no beneficiary is selected. Otherwise it requests again for the
        // current selection, using the same path as a manual pick but without clearing the stored
        // list first.
        Log.d("HistoryFragment", "La Activity ordenó refrescar. Pidiendo datos para el usuario actual...")

        // Usa la selección que ya existe en el fragmento
        selectedBeneficiary?.let {
            val documentTypeParam = getDocumentTypeParam(it)
            requestAppointments(documentTypeParam, it.Identificacion)
        }
    }

    // Recibe los eventos del bus
    @Subscribe
    fun onDataRefreshed(status: String) {
        Log.d("HistoryFragment", "Evento recibido! Actualizando la UI..."+ status)
        // Every string posted on the bus reaches this method, but only this exact value triggers a
        // repaint. The repaint goes through runOnUiThread because the handler may be called off
        // the main thread.
        if (status == "UPDATE_HISTORY_UI") {
            // La UI se actualiza en el hilo principal
            activity?.runOnUiThread {
                Log.d("HistoryFragment", "Evento recibido! Actualizando la UI...")
                loadAndDisplayAppointments()
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // ¡Importante! Sin .register() no recibirás las notificaciones.
        App.getInstance().repository.getEventBus().register(this)

        // Posting defers the hide until after the current resume work has finished. This keeps the
        // container fragment hidden when the screen comes back, for example after another
        // activity.
        Handler(Looper.getMainLooper()).post {
            setFragmentVisible(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // ¡Importante! Sin .unregister() causarás memory leaks.
        App.getInstance().repository.getEventBus().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setFragmentVisible(true)
    }

    /**
     * Shows or hides the fragment in fragmentContainer, if there is one. commitAllowingStateLoss
     * is used because onDestroyView can run after the activity has saved its state, when a plain
     * commit would throw.
     */
    private fun setFragmentVisible(visible: Boolean) {
        val fragmentManager = activity?.supportFragmentManager
        val customQrFragment = fragmentManager?.findFragmentById(ItemIds.fragmentContainer)

        if (fragmentManager != null && customQrFragment != null){
            val transaction = fragmentManager.beginTransaction()
            if (visible) transaction.show(customQrFragment) else transaction.hide(customQrFragment)
            transaction.commitAllowingStateLoss()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.layoutAppointmentHistory, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps a reference to the host as the listener and clears it in onDetach.
        if (context is OnRescheduleListener) listener = context
        else throw RuntimeException("$context must implement OnRescheduleListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    private fun bindViews(view: View) {
        tabLayout = view.findViewById(ItemIds.tabLayout)
        rvAppointments = view.findViewById(ItemIds.rvAppointments)
        userSelectorHeader = view.findViewById(ItemIds.userSelectorHeader)
        tvSelectedUser = view.findViewById(ItemIds.tvSelectedUser)
        ivUserSelectorArrow = view.findViewById(ItemIds.ivUserSelectorArrow)
        rvUserList = view.findViewById(ItemIds.rvUserList)
        emptyStateCard = view.findViewById(ItemIds.emptyStateCard)
        tvEmptyMessage = view.findViewById(ItemIds.tvEmptyMessage)
        btnSchedule = view.findViewById(ItemIds.btnSchedule)
        btnClose = view.findViewById(ItemIds.btnClose)

        // Closing delegates to the host's user menu handler, and does nothing if the host does not
        // implement OnToolbarAction.
        btnClose.setOnClickListener {
            val actionMenu = activity as? OnToolbarAction
            actionMenu?.onUserMenuClick()
        }

        // Opens a new appointment flow for the selected beneficiary, which may be null, on behalf
        // of the logged-in user.
        btnSchedule.setOnClickListener {
            val activity = requireActivity() as ScheduleActivity
             activity.openNewAppointmentActivity(selectedBeneficiary,currentUser)
        }
    }

    private fun setupAppointmentList() {
        appointmentAdapter = AppointmentAdapter(this)
        rvAppointments.layoutManager = LinearLayoutManager(requireContext())
        rvAppointments.adapter = appointmentAdapter
    }

    private fun setupTabs() {
        val tabs = listOf("Programadas", "Asistidas", "Canceladas")
        // Tabs are only added when the layout has none. The text labels must match the strings
        // compared in filterAppointmentsByTab exactly, or no tab gets any rows.
        if (tabLayout.tabCount == 0) {
            tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        }

        tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(p0: TabLayout.Tab?) {
                filterAppointmentsByTab()
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                // Ignored
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                // Ignored
            }
        })
    }

    private fun setupUserExpander() {
        // A missing list is treated as empty. With no beneficiaries the selector header is hidden,
        // nothing is requested, and refreshAppointments has nothing to act on.
        val usersList = (viewModel?.storedBeneficiaries as List<Beneficiaries>?) ?: emptyList<Beneficiaries>()

        if (usersList.isEmpty()) {
            userSelectorHeader.visibility = View.GONE
            return
        }

        // Inicializa el Adaptador
        userAdapter = UserAdapter { selectedUser ->
            selectedBeneficiary = selectedUser
            // A pick updates the header and collapses the dropdown before the new data is
            // requested.
            tvSelectedUser.text = formatUserName(selectedUser.NombresPersona)
            setUserListExpanded(false)

            // Clearing the stored list first means the next repaint cannot show the previous
            // beneficiary's appointments.
            GeneralCore.clearListaCitas(requireContext())

            val documentTypeParam = getDocumentTypeParam(selectedUser)
            requestAppointments(documentTypeParam,selectedUser.Identificacion)
        }

        // Configura el RecyclerView de la lista del dropdown
        rvUserList.adapter = userAdapter
        rvUserList.layoutManager = LinearLayoutManager(requireContext())
        userAdapter.submitList(usersList)

        // Configura el comportamiento de mostrar/ocultar
        userSelectorHeader.setOnClickListener {
            setUserListExpanded(!userListExpanded)
        }

        // y Selecciona el primer usuario y actualiza el texto del header por defecto
        if (usersList.isNotEmpty()) {
            // The first beneficiary becomes the default selection, and its appointments are
            // requested at once so the screen fills without user input.
            val defaultUser = usersList.first()
            selectedBeneficiary = defaultUser
            tvSelectedUser.text = formatUserName(defaultUser.NombresPersona)

            //LLama al servicio para pintar al inicio
            GeneralCore.clearListaCitas(requireContext())
            val documentTypeParamP = getDocumentTypeParam(defaultUser)
            requestAppointments(documentTypeParamP,defaultUser.Identificacion)
        }
    }

    private fun getDocumentTypeParam(user: Beneficiaries) : String {
        // Looks up the schedule_document_type catalogue and matches its numeric id against the
        // beneficiary's Tipo.
        val repositoryT = DocumentTypeRepository(DocumentTypeContainer.instanceDocumentType)
        val listaT = repositoryT.getListDocumentType("schedule_document_type")
        val userIdType = user.Tipo
        // If Tipo is not numeric, toIntOrNull gives null and nothing matches. In that case, as
        // with an unknown id, the result is an empty string.
        val documentModel = listaT.firstOrNull { it.id == userIdType.toIntOrNull() }
        val documentTypeParam = documentModel?.param ?: ""

        return documentTypeParam
    }

    private fun setUserListExpanded(expand: Boolean) {
        userListExpanded = expand
        // The arrow is rotated to 180 degrees when the list is open and back to 0 when it is
        // closed, and the flag tracks which state is current.
        if (expand) {
            rvUserList.visibility = View.VISIBLE
            ivUserSelectorArrow.animate().rotation(180f).start()
        } else {
            rvUserList.visibility = View.GONE
            ivUserSelectorArrow.animate().rotation(0f).start()
        }
    }

    private fun filterAppointmentsByTab() {
        // The tab is matched by its visible label, not by its position.
        val selectedTabText = tabLayout.getTabAt(tabLayout.selectedTabPosition)?.text.toString()

        // Statuses with no mapping, such as Desconocido or untranslated values, belong to no tab.
        // No Asistida is grouped with Cancelada.
        val filteredList = when (selectedTabText) {
            "Programadas" -> appointments.filter { it.indEstadoCita == "Agendada" }
            "Asistidas" -> appointments.filter { it.indEstadoCita == "Asistida" }
            "Canceladas" -> appointments.filter { it.indEstadoCita == "Cancelada" || it.indEstadoCita == "No Asistida" }
            else -> emptyList()
        }

        // Only the attended and scheduled tabs show the empty card; the scheduled one also reveals
        // the scheduling button. An empty cancelled tab takes the else branch, so it shows an
        // empty list instead of the card.
        if (filteredList.isEmpty() && selectedTabText == "Asistidas") {
            rvAppointments.visibility = View.GONE
            emptyStateCard.visibility = View.VISIBLE
            tvEmptyMessage.text = "No tienes citas asistidas"
        }  else if (filteredList.isEmpty() && selectedTabText == "Programadas") {
            rvAppointments.visibility = View.GONE
            tvEmptyMessage.text = "No tienes citas programadas"
            emptyStateCard.visibility = View.VISIBLE
            btnSchedule.visibility  = View.VISIBLE
        } else {
            rvAppointments.visibility = View.VISIBLE
            emptyStateCard.visibility = View.GONE
        }

        // The adapter receives the filtered list even when it is empty, which clears any rows left
        // from the previous tab or beneficiary.
        appointmentAdapter.submitList(filteredList)
    }

    private fun loadAndDisplayAppointments() {
        val cachedJson = GeneralCore.getListaCitas(context)
        // With no stored data the list is reset to empty, and the filter still runs so the current
        // tab shows its empty state.
        if (cachedJson.isNullOrEmpty()) {
            appointments = emptyList()
            filterAppointmentsByTab()
            return
        }

        val listType = object : TypeToken<ArrayList<Entry>>() {}.type
        // The stored JSON is parsed as a list of Entry objects. The TypeToken keeps the generic
        // element type, which a plain class literal would lose.
        val serverEntries = Gson().fromJson<ArrayList<Entry>>(cachedJson, listType)
        // Start times are parsed without a zone suffix, and the pattern must match the stored
        // start strings exactly for sorting to work.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        val sortedList = serverEntries.sortedWith(AppointmentDateComparator(dateFormat))

        // Convierte cada Entry en un Appointment para las pestañas
        val newAppointmentsList = mutableListOf<Appointment>()
        sortedList.forEach { entry ->
            val appointment = Appointment().apply {

                // A missing or non-numeric id becomes 0.
                idCita = entry.resource?.id?.toIntOrNull() ?: 0
                // Participants are read by position: the second is shown as the doctor and the
                // third as the site. If the list is shorter, elementAtOrNull gives null and the
                // placeholder text is used.
                nomMedico = entry.resource?.participant?.elementAtOrNull(1)?.actor?.display ?: "No asignado"
                nomSede = entry.resource?.participant?.elementAtOrNull(2)?.actor?.display ?: "No disponible"
                nomTipoExamen = entry.resource?.specialty?.firstOrNull()?.coding?.firstOrNull()?.display ?: ""
                fechaCita = entry.resource?.start ?: ""

                // Traducimos el estado del JSON al estado que esperan las pestañas
                indEstadoCita = translateStatus(entry.resource?.status)

                // Guardamos el Entry original para las acciones
                originalEntry = entry
            }
            newAppointmentsList.add(appointment)
        }

        // Guarda la lista completa en la variable local del fragmento
        this.appointments = newAppointmentsList

        // Aplica el filtro inicial a la pestaña seleccionada
        filterAppointmentsByTab()
    }

    // Ordena las citas de la más reciente a la más antigua
    private class AppointmentDateComparator(private val format: SimpleDateFormat) : Comparator<Entry> {
        /**
         * Sorts newest first: a later start compares as smaller, so it comes first.
         */
        override fun compare(o1: Entry, o2: Entry): Int {
            // A missing or unparseable start becomes epoch 0, so that entry sorts after every
            // entry with a valid date.
            val date1 = try { format.parse(o1.resource?.start ?: "") ?: Date(0) } catch (e: Exception) { Date(0) }
            val date2 = try { format.parse(o2.resource?.start ?: "") ?: Date(0) } catch (e: Exception) { Date(0) }
            // The arguments are swapped to get descending order.
            return compareValues(date2, date1)
        }
    }


    // --- MANEJADORES DE ACCIONES DESDE EL ADAPTER ---

    override fun onRescheduleClicked(appointment: Appointment) {
        // El 'appointment' que recibimos aquí contiene el .originalEntry
        // necesario para la siguiente actividad.
        val activity = requireActivity() as ScheduleActivity
        // Passes the original Entry together with the converted row and the current beneficiary.
        activity.onReschedule(appointment.originalEntry, appointment, selectedBeneficiary)
    }

    override fun onCancelClicked(appointment: Appointment) {
        val activity = requireActivity() as ScheduleActivity
        // The cancellation is tagged in analytics before the dialog opens, so it is recorded even
        // if the user then dismisses the dialog.
        AnalyticsTracker.tagEvent(activity.analytics,
            "Cancelacion_Citas_App",
            context,
            "Cancelacion_Citas_App",
            null,
            sessionUser)

        // The dialog receives the original Entry, the row and the beneficiary. It is shown through
        // the parent fragment manager under a fixed tag.
        DialogNewCancelacionCita.newInstance(
            appointment.originalEntry,
            appointment,
            false,
            selectedBeneficiary)
            .show(parentFragmentManager, "DialogNewCancelacionCita")
    }

    override fun onScheduleAgainClicked(appointment: Appointment) {
        val activity = requireActivity() as ScheduleActivity
        // Rebooking reuses the chosen appointment's details for the selected beneficiary and the
        // logged-in user.
        activity.openPreselectedAppointmentActivity(appointment, selectedBeneficiary, currentUser)

    }

    /**
     * Traduce el status del JSON ("booked", "arrived", etc.)
     * al texto que esperan las pestañas ("Agendada", "Asistida", etc.).
     */
    private fun translateStatus(status: String?): String {
        // Matching ignores case, so BOOKED and booked both map to Agendada. Unknown values pass
        // through unchanged, and null becomes Desconocido.
        return when (status?.lowercase(Locale.getDefault())) {
            "booked" -> "Agendada"
            "noshow" -> "No Asistida"
            "arrived" -> "Asistida"
            "cancelled" -> "Cancelada"
            else -> status ?: "Desconocido" // Devuelve el estado original si no es uno conocido.
        }
    }

    private fun formatUserName(fullName: String): String {
        // Lower-cases the name, then upper-cases the first letter of each space-separated word.
        // For example, ABC  DEF becomes Abc  Def.
        if (fullName.isBlank()) return ""

        // 1. Convertimos el string completo a minúsculas.
        val allLowerCase = fullName.lowercase(Locale.getDefault())

        // 2. Dividimos en palabras.
        val words = allLowerCase.split(" ")

        // 3. Capitalizamos la primera letra de CADA palabra.
        val capitalizedWords = words.map { word ->
            var res=""
            // Splitting on single spaces yields empty words where spaces repeat. Those stay empty,
            // so the original spacing survives the join.
            if (word.isNotEmpty()){

                 res = word.replaceFirstChar { char: Char ->
                    char.titlecase()
                }
            }
            res
        }

        // 4. Unimos las palabras de nuevo.
        return capitalizedWords.joinToString(" ")
    }
}

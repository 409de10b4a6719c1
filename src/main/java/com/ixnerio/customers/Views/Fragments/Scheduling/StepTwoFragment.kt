/*
 * Runs the second step of appointment scheduling: a month calendar in which only days that have
 * slots from General.getSlotsByAgendas can be tapped, and then a four-column grid of start times
 * for the chosen day. onViewCreated wires views, listeners and the time adapter, then loads
 * available dates and restores any date and time held by ScheduleAppointmentActivity, and finally
 * draws the navigation buttons, the confirm button and the grid. A time tap toggles the selection
 * and looks up the matching slot and agenda ids in availableSlots. The confirm button is active
 * only when both a date and a time are selected, and then it hands everything to the host
 * activity.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.resources.ColorIds
import app.resources.ItemIds
import resources.LayoutIds
import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7SlotsByAgendas
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TimeSlot
import com.ixnerio.customers.Repository.Room.Entity.authorizations.CalendarDay
import com.ixnerio.customers.Views.Activities.Private.ScheduleAppointmentActivity
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.CalendarAdapter
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.TimeSlotAdapter
import com.ixnerio.customers.Views.Util.ConsultarButton
import com.ixnerio.customers.Views.Util.General
import com.ixnerio.customers.Views.Util.NonScrollableGridView
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StepTwoFragment : Fragment() {

    // ==================== LISTENERS ====================
    interface OnStepTwoListener {
        fun onConfirm(
            selectedDate: Calendar,
            selectedTime: TimeSlot,
            selectedSlotId: String,
            selectedAgendaId: String?,
            ubicacion: StepOneFragment.Ubicacion?,
            especialidad: StepOneFragment.Especialidad?
        )
    }

    /**
     * Set in onAttach to the attaching context; it receives the selection when the confirm button
     * is pressed.
     */
    private var listener: OnStepTwoListener? = null

    // ==================== DATA ====================
    private var beneficiary: Beneficiaries? = null
    /**
     * Read from TimeoutManager in initializeViews.
     */
    private var loggedUser: LogedUserData? = null
    /**
     * Both come from the StepOneFragment selection in the arguments and are passed through to
     * onConfirm unchanged.
     */
    private var selectedUbicacion: StepOneFragment.Ubicacion? = null
    private var selectedEspecialidad: StepOneFragment.Especialidad? = null

    // ==================== VIEWS ====================
    private lateinit var calendarGridView: NonScrollableGridView
    private lateinit var tvMonthYear: TextView
    private lateinit var btnPreviousMonth: ImageButton
    private lateinit var btnNextMonth: ImageButton
    private lateinit var tvPatientName: TextView
    private lateinit var timeSelectionContainer: View
    private lateinit var rvTimeSlots: androidx.recyclerview.widget.RecyclerView
    private lateinit var consultarButton: ConsultarButton

    // ==================== ADAPTERS ====================
    private var calendarAdapter: CalendarAdapter? = null
    private lateinit var timeSlotAdapter: TimeSlotAdapter

    // ==================== STATE ====================
    private var selectedDate: Calendar? = null
    private var selectedTimeSlot: TimeSlot? = null
    /**
     * Filled by selectTimeSlot from the matching HL7SlotsByAgendas entry; stays null when no entry
     * matches the chosen minute.
     */
    private var selectedSlotId: String? = null
    private var selectedAgendaId: String? = null
    private var menuCallback: OnMenuContentAction? = AppActions.getInstance()

    /**
     * Rows shown by timeSlotAdapter; it is replaced, never mutated, so that isSelected changes
     * reach the adapter as a new list.
     */
    private var timeSlots: List<TimeSlot> = emptyList()

    /**
     * Month currently shown in the grid. Only its year and month matter, because buildMonthDays
     * and the navigation checks move it to day 1.
     */
    private val currentCalendar = Calendar.getInstance()
    /**
     * Used only to flag the cell for today.
     */
    private val todayCalendar = Calendar.getInstance()
    /**
     * The yyyy-MM-dd key that links availableDates to the grid cells and to
     * General.getSlotsByDate.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // ==================== DATA ====================
    private val availableDates = mutableSetOf<String>()
    /**
     * Overwritten by loadAvailableDates with General.getSlotsByAgendas, so the value read from the
     * arguments does not survive onViewCreated.
     */
    private var availableSlots: List<HL7SlotsByAgendas> = emptyList()

    // ==================== NAV RANGE ====================
    private val minCalendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        clearTime(this)
    }
    /**
     * Latest navigable point: midnight on the last day of the month two months ahead. If today is
     * in March, this is May 31.
     */
    private val maxCalendar = Calendar.getInstance().apply {
        add(Calendar.MONTH, 2)
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        clearTime(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time so that the later listener calls always have a host.
        if (context is OnStepTwoListener) {
            listener = context
        } else {
            throw RuntimeException("$context debe implementar OnStepTwoListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recuperar argumentos
        arguments?.let { bundle ->
            @Suppress("UNCHECKED_CAST")
            val slots = bundle.getSerializable("available_slots") as? List<HL7SlotsByAgendas>
            availableSlots = slots ?: emptyList()

            beneficiary = bundle.getSerializable("beneficiary_data") as? Beneficiaries
            selectedUbicacion = bundle.getSerializable("selected_ubicacion") as? StepOneFragment.Ubicacion
            selectedEspecialidad = bundle.getSerializable("selected_especialidad") as? StepOneFragment.Especialidad

            // DEBUG para verificar que llega la ciudad
            Log.d("StepTwo", "Ciudad recibida_StepTwo: ${selectedUbicacion?.name} (${selectedUbicacion?.id})")
        }

        // When a user is logged in, the session timer is started with this fragment's menu
        // callback as its origin.
        if (TimeoutManager.isLogedUser(context)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback)
            SessionTimeOut.getInstance().timer(0, context)
        }

        return inflater.inflate(LayoutIds.fragmentStepTwo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeViews(view)
        setupListeners()
        setupTimeSlotsRecyclerView()
        loadAvailableDates()       // llena availableDates
        restoreSelectedDate()
        updateNavigationButtons()
        updateConfirmButton()
        updateCalendarGrid()
    }

    // ==================== INIT ====================

    private fun initializeViews(view: View) {
        // Reads the beneficiary again from the arguments.
        beneficiary = arguments?.getSerializable("beneficiary_data") as? Beneficiaries
        loggedUser = TimeoutManager.getUserName(context)

        calendarGridView = view.findViewById(ItemIds.calendarGridView)
        tvMonthYear = view.findViewById(ItemIds.tvMonthYear)
        btnPreviousMonth = view.findViewById(ItemIds.btnPreviousMonth)
        btnNextMonth = view.findViewById(ItemIds.btnNextMonth)
        tvPatientName = view.findViewById(ItemIds.tvPatientName)
        timeSelectionContainer = view.findViewById(ItemIds.timeSelectionContainer)
        rvTimeSlots = view.findViewById(ItemIds.rvTimeSlots)
        consultarButton = view.findViewById(ItemIds.consultarBtn)

        // The button starts inactive; only updateConfirmButton turns it on.
        consultarButton.isActive = false
        consultarButton.setIconLeft(null)
        consultarButton.setIconRight(ColorIds.consultarIconRight)
        consultarButton.text = "CONSULTAR"

        // Title-cases the beneficiary name word by word: "ABC DEF" becomes "Abc Def". A null name
        // leaves the text null.
        tvPatientName.text = beneficiary?.NombresPersona?.lowercase()?.split(" ")?.joinToString(" ") {
            it.replaceFirstChar { c -> c.uppercaseChar() }
        }
    }

    // ==================== CALENDAR ====================
    private fun loadAvailableDates() {
        // Rebuilds the set from scratch. Slots whose start date does not parse are skipped, and
        // several slots on the same day collapse into one key.
        availableDates.clear()
        availableSlots = General.getSlotsByAgendas(requireContext()) ?: emptyList()
        availableSlots.forEach { slot ->
            parseIsoDate(slot.startDate)?.let { cal ->
                val ymd = dateFormat.format(cal.time)
                availableDates.add(ymd)
            }
        }
        Log.d("StepTwoFragment", "Fechas disponibles encontradas: $availableDates")
    }

    private fun restoreSelectedDate() {
        // Nothing is restored unless the host is ScheduleAppointmentActivity and it already holds
        // a date.
        val activity = activity as? ScheduleAppointmentActivity ?: return

        val savedDate = activity.selectedDate ?: return
        // Cloned so that later changes to selectedDate do not change the activity's copy. The
        // displayed month jumps to the saved date.
        selectedDate = savedDate.clone() as Calendar
        currentCalendar.time = savedDate.time

        // Buscar las horas disponibles para esa fecha
        val ymd = dateFormat.format(savedDate.time)
        val slots = General.getSlotsByDate(requireContext(), ymd)
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // HH:mm strings, deduplicated and sorted. Zero-padding makes text order match time order,
        // so "09:30" comes before "10:00".
        val times = slots.mapNotNull { parseIsoDate(it.startDate)?.time?.let(sdf::format) }
            .toSet().sorted()

        // Mostrar slots en pantalla
        showTimeSlotsFor(savedDate, times)

        // Selección previa de hora si ya existe en la Activity
        val savedSlot = activity.selectedTime
        if (savedSlot != null) {
            // Cleared first so that selectTimeSlot takes its select branch instead of toggling the
            // saved slot off.
            selectedTimeSlot = null
            selectTimeSlot(savedSlot)
        }
    }

    /**
     * Compares only calendar fields, so the time of day is ignored.
     */
    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Returns the grid cells for the month of cal, starting at the week start on or before the
     * 1st. Days from the neighbouring months are included but flagged as not current, and they can
     * never be available or selected.
     */
    private fun buildMonthDays(cal: Calendar): List<CalendarDay> {
        val days = mutableListOf<CalendarDay>()
        val temp = (cal.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val month = temp.get(Calendar.MONTH)
        val firstDow = temp.get(Calendar.DAY_OF_WEEK)
        val daysInMonth = temp.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Days to step back from the 1st. With Monday as first day and a month starting on Sunday,
        // 2 - 1 = 1, which is positive, so it becomes -6.
        var offset = temp.firstDayOfWeek - firstDow
        if (offset > 0) offset -= 7
        temp.add(Calendar.DAY_OF_MONTH, offset)

        // At least 35 cells, five rows of seven, starting on or before the 1st; a sixth row is
        // added when the month needs it.
        repeat(maxOf(35, ((daysInMonth - offset + 6) / 7) * 7)) {
            // Each cell gets its own clone because temp keeps moving forward. Continuing the
            // example, a 31-day month with offset -6 gives (31 + 6 + 6) / 7 = 6 rows, so 42 cells.
            val d = temp.clone() as Calendar
            val dom = d.get(Calendar.DAY_OF_MONTH)
            val cur = d.get(Calendar.MONTH) == month
            val today = isSameDay(d, todayCalendar)
            val key = dateFormat.format(d.time)
            val isAvail = key in availableDates && cur
            val isSelected = selectedDate?.let { isSameDay(d, it) } == true && cur

            days.add(CalendarDay(dom, d, cur, today, isAvail, isSelected))
            temp.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }

    private fun clearTime(cal: Calendar) {
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Selection is cleared and the time grid hidden before the range checks, so even a rejected
     * move drops the current choice.
     */
    private fun changeMonth(monthsToAdd: Int) {
        val temp = (currentCalendar.clone() as Calendar).apply {
            add(Calendar.MONTH, monthsToAdd)
            set(Calendar.DAY_OF_MONTH, 1)
            clearTime(this)
        }
        selectedDate = null
        selectedTimeSlot = null

        // Ocultar el contenedor de horas y actualizar el botón
        timeSelectionContainer.visibility = View.GONE
        updateConfirmButton()

        // Validaciones de fecha
        if (monthsToAdd < 0 && temp.before(minCalendar) &&
            (temp[Calendar.YEAR] != minCalendar[Calendar.YEAR] ||
                    temp[Calendar.MONTH] != minCalendar[Calendar.MONTH])) return
        // Moving forward is refused when the target 1st is after maxCalendar. In March, June 1 is
        // after May 31 and is refused, while May 1 is allowed.
        if (monthsToAdd > 0 && temp.after(maxCalendar)) return

        selectedDate = null
        // Moves the month through Calendar.add, which clamps the day (January 31 plus one month
        // lands on the last day of February). Only the month is used afterwards.
        currentCalendar.add(Calendar.MONTH, monthsToAdd)
        updateCalendarGrid()
        updateNavigationButtons()
    }

    /**
     * Parses timestamps that carry a seconds field and a zone offset such as +02:00 or Z, and
     * returns them in the default time zone. Any parse failure is logged and gives null.
     */
    private fun parseIsoDate(isoDate: String): Calendar? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
            val date = sdf.parse(isoDate)
            Calendar.getInstance().apply {
                if (date != null) time = date
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun selectTimeSlot(clicked: TimeSlot) {
        // Toggle
        if (selectedTimeSlot?.dateTime?.timeInMillis == clicked.dateTime.timeInMillis) {
            selectedTimeSlot = null
            selectedSlotId = null
            selectedAgendaId = null
            timeSlots = timeSlots.map { it.copy(isSelected = false) }
        } else {
            selectedTimeSlot = clicked
            // Rebuilt so that exactly one row carries isSelected.
            timeSlots = timeSlots.map { it.copy(isSelected = it.dateTime.timeInMillis == clicked.dateTime.timeInMillis) }

            // Si hay que guardar el slot exacto (id/agenda), esto es por fecha+hora+minuto
            val dt = clicked.dateTime
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val fechaHora = sdf.format(dt.time)
            // Finds the first slot whose local start matches year, month, day, hour and minute;
            // seconds are ignored.
            val foundSlot = availableSlots.firstOrNull { slot ->
                val cal = parseIsoDate(slot.startDate)
                cal != null && cal.get(Calendar.YEAR) == dt.get(Calendar.YEAR) &&
                        cal.get(Calendar.MONTH) == dt.get(Calendar.MONTH) &&
                        cal.get(Calendar.DAY_OF_MONTH) == dt.get(Calendar.DAY_OF_MONTH) &&
                        cal.get(Calendar.HOUR_OF_DAY) == dt.get(Calendar.HOUR_OF_DAY) &&
                        cal.get(Calendar.MINUTE) == dt.get(Calendar.MINUTE)
            }
            selectedSlotId = foundSlot?.idSlot
            selectedAgendaId = foundSlot?.idAgenda
            Log.d("SlotSelection", "FULL URL: $selectedSlotId")
            Log.d("SlotSelection", "IDENTIFIER: $selectedAgendaId")
        }

        updateTimeSlotList()
        updateConfirmButton()
    }

    private fun updateTimeSlotList() {
        // Submits a fresh copy of timeSlots each time.
        timeSlotAdapter.submitList(timeSlots.toList())
    }

    private fun updateNavigationButtons() {
        val temp = (currentCalendar.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            clearTime(this)
        }
        // Previous is enabled only when the shown month starts after minCalendar, so it is
        // disabled in the current month.
        btnPreviousMonth.isEnabled = temp.after(minCalendar)
        btnPreviousMonth.alpha = if (btnPreviousMonth.isEnabled) 1f else .5f

        val maxTemp = (maxCalendar.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            clearTime(this)
        }
        // Compared against the 1st of the max month, so Next turns off once that month is shown.
        // In March, Next works from March and April and is disabled in May.
        btnNextMonth.isEnabled = temp.before(maxTemp)
        btnNextMonth.alpha = if (btnNextMonth.isEnabled) 1f else .5f
    }

    // ==================== EVENTOS Y LISTENERS ====================

    private fun setupListeners() {
        btnPreviousMonth.setOnClickListener { changeMonth(-1) }
        btnNextMonth.setOnClickListener { changeMonth(1) }
        consultarButton.setOnClickListener {
            // The listener fires only when updateConfirmButton has found both a date and a time.
            if (consultarButton.isActive) {
                listener?.onConfirm(
                    selectedDate!!,
                    selectedTimeSlot!!,
                    selectedSlotId!!,
                    selectedAgendaId,
                    selectedUbicacion,
                    selectedEspecialidad
                )
            }
        }
    }

    // ==================== RECYCLERVIEW ====================

    private fun setupTimeSlotsRecyclerView() {
        timeSlotAdapter = TimeSlotAdapter { slot ->
            selectTimeSlot(slot)
        }
        rvTimeSlots.adapter = timeSlotAdapter
        // Four time chips per row.
        rvTimeSlots.layoutManager = GridLayoutManager(requireContext(), 4)
    }

    private fun showTimeSlotsFor(date: Calendar, availableHours: List<String>) {
        // Each "HH:mm" string becomes a copy of date with that hour and minute set. Seconds and
        // milliseconds are kept from date.
        timeSlots = availableHours.map { timeStr ->
            val hh = timeStr.substringBefore(":").toInt()
            val mm = timeStr.substringAfter(":").toInt()
            val cal = date.clone() as Calendar
            cal.set(Calendar.HOUR_OF_DAY, hh)
            cal.set(Calendar.MINUTE, mm)
            TimeSlot(cal)
        }
        timeSelectionContainer.visibility = View.VISIBLE
        updateTimeSlotList()
    }

    // =========== CALENDAR UI & GRID ===========

    private fun updateCalendarGrid() {
        // A new adapter is built for every redraw, so onCalendarDayClick reads the adapter that is
        // current.
        val days = buildMonthDays(currentCalendar)
        calendarAdapter = CalendarAdapter(requireContext(), days)
        calendarGridView.adapter = calendarAdapter

        // Localized full month name with its first letter capitalized, followed by the year.
        val monthTxt = currentCalendar
            .getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            ?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        val year = currentCalendar.get(Calendar.YEAR)
        tvMonthYear.text = "$monthTxt $year"

        calendarGridView.setOnItemClickListener { parent, view, position, id ->
            onCalendarDayClick(parent, view, position, id)
        }
    }

    private fun onCalendarDayClick(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        val adapter = calendarAdapter ?: return
        val day = adapter.getItem(position)
        // Taps on padding days and on days without slots are ignored.
        if (day == null || !day.isCurrentMonth || !day.isAvailable) return

        selectedDate = (day.date.clone() as Calendar)
        // Updates the selection flags on the existing cells and notifies the adapter, rather than
        // rebuilding the grid.
        adapter.getDays().forEach { d -> d.isSelected = isSameDay(d.date, selectedDate!!) }
        adapter.notifyDataSetChanged()
        // A new day invalidates any earlier time, so the confirm button turns off until a time is
        // tapped.
        selectedTimeSlot = null

        val ymd = dateFormat.format(selectedDate!!.time)
        val slots = General.getSlotsByDate(requireContext(), ymd)
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val times = slots.mapNotNull { parseIsoDate(it.startDate)?.time?.let(sdf::format) }
            .toSet().sorted()

        showTimeSlotsFor(day.date, times)
        updateConfirmButton()
    }

    // ==================== UI HELPERS ====================

    private fun updateConfirmButton() {
        val hasDate = selectedDate != null
        val hasTime = selectedTimeSlot != null

        Log.d("StepTwoFragment", "Actualizando estado del botón: ¿Hay fecha? $hasDate, ¿Hay hora? $hasTime")

        // Both must be set; either clearing path (month change or a new day) deactivates the
        // button.
        consultarButton.isActive = hasDate && hasTime
    }
}

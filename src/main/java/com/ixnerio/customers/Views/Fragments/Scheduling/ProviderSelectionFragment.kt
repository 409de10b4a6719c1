/*
 * Shows the doctors whose HL7 agenda starts at the time slot chosen earlier and forwards the
 * tapped doctor to the host. The date, time slot and location come from the arguments, and the
 * list is built only when date and time are both present. The search keeps agendas whose start
 * matches the slot to the minute, splits them by whether the location name contains BUCARAMANGA,
 * maps them to Provider rows and keeps one row per doctor id. Taps reach the host through
 * OnProviderSelectedListener, which is set in onAttach and cleared in onDetach.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ItemIds
import app.resources.LayoutIds

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Provider
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TimeSlot
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.ProviderAdapter
import com.ixnerio.customers.Views.Util.General

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProviderSelectionFragment : Fragment() {

    private lateinit var rvProviders: RecyclerView
    private lateinit var providerAdapter: ProviderAdapter
    private var listener: OnProviderSelectedListener? = null
    /**
     * Used only to pick between the Bucaramanga-only filter and the all-other-cities filter.
     */
    private var selectedLocation: StepOneFragment.Ubicacion? = null

    interface OnProviderSelectedListener {
        fun onProviderSelected(provider: Provider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_provider_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val date = arguments?.getSerializable("date") as? Calendar
        val time = arguments?.getSerializable("time") as? TimeSlot
        selectedLocation = arguments?.getSerializable("selected_ubicacion") as? StepOneFragment.Ubicacion
        Log.d("ProviderSelection", "Ciudad recibida: ${selectedLocation?.name}")

        // The date is only checked for presence; matching uses the slot's dateTime. If either is
        // missing, rvProviders and providerAdapter are never initialized and the screen stays
        // empty.
        if (date != null && time != null) {
            setupRecyclerView(view)
            searchProviders(date, time)
        } else {
            Log.e("ProviderSelection", "No se recibió la fecha o la hora seleccionada.")
        }
    }

    private fun setupRecyclerView(view: View) {
        rvProviders = view.findViewById(ItemIds.providersView)
        providerAdapter = ProviderAdapter { selectedProvider ->
            Log.d("ProviderSelection", "Proveedor seleccionado: ${selectedProvider.doctorName}")
            // Safe-call, so a tap after onDetach cleared the listener is ignored.
            listener?.onProviderSelected(selectedProvider)
        }
        rvProviders.adapter = providerAdapter
        rvProviders.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun searchProviders(date: Calendar, time: TimeSlot) {

        // Steps: load all agendas, keep same-minute starts, filter by city, map to Provider, drop
        // repeated doctors, submit.
        Log.d("ProviderSelection", "Buscando proveedores reales para la hora: ${time.dateTime.time}...")

        Log.d("ProviderSelection", "Ciudad seleccionada: ${selectedLocation?.name}")
        // Obtener todas las agendas HL7 disponibles
        val allAgendas = General.getHL7Agendas(requireContext()) ?: emptyList()

        // Filtrar por la hora seleccionada
        val filtered = allAgendas.filter { agenda ->
            val agendaDate = parseIsoDate(agenda.dateStart)
            // Agendas with a missing or unparsable start are dropped. A start of 10:30:45 still
            // matches a 10:30 slot because seconds are not compared.
            agendaDate != null && isSameSlot(agendaDate, time.dateTime)
        }

        // A null location makes this comparison false, so the else branch runs. Location
        // "Bucaramanga" matches regardless of case and keeps only agendas naming that city;
        // otherwise those agendas are removed and agendas with no location name stay.
        val filteredByCity = if (selectedLocation?.name.equals("BUCARAMANGA", ignoreCase = true)) {
            Log.d("ProviderSelection", "Filtrando solo agendas de Bucaramanga")
            filtered.filter { it.locationName?.contains("BUCARAMANGA", ignoreCase = true) == true }
        } else {
            Log.d("ProviderSelection", "Mostrando agendas de todas las ciudades excepto Bucaramanga")
            filtered.filterNot { it.locationName?.contains("BUCARAMANGA", ignoreCase = true) == true }
        }

        // Adaptar al modelo Provider para el adapter
        val adaptedProviders = filteredByCity.map { agenda ->
            Provider(
                doctorId = agenda.idPractitioner?.substringAfterLast('/') ?: "",
                doctorName = agenda.practitionerName ?: "Nombre no disponible",
                centerId = agenda.idLocation?.substringAfterLast('/') ?: "",
                centerName = agenda.locationName ?: "Centro no disponible",
                address = agenda.locationAddress ?: "Dirección no disponible",
                city = agenda.locationName
            )
        }

        // Keeps the first agenda per doctor id. All agendas without a practitioner id map to "",
        // so only the first of them survives; an id such as "a/b/42" becomes "42" through
        // substringAfterLast.
        val uniqueProviders = adaptedProviders.distinctBy { it.doctorId }

        if (uniqueProviders.isNotEmpty()) {
            Log.i("ProviderSelection", "¡Éxito! Se encontraron ${uniqueProviders.size} proveedores.")
            providerAdapter.submitList(uniqueProviders)
        } else {
            Log.w("ProviderSelection", "No se encontraron proveedores para la hora seleccionada.")
            // Submitting an empty list clears rows left from any earlier search.
            providerAdapter.submitList(emptyList())
        }
    }

    // Función helper para comparar año, mes, día, hora y minuto
    private fun isSameSlot(cal1: Calendar, cal2: Calendar): Boolean = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
            cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
            cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY) &&
            cal1.get(Calendar.MINUTE) == cal2.get(Calendar.MINUTE)

    // Utilidad para parsear fechas ISO8601 con zona horaria
    private fun parseIsoDate(isoDate: String?): Calendar? {
        if (isoDate.isNullOrEmpty()) return null
        return try {
            // XXX accepts offsets such as Z or +05:00; a start without an offset or with
            // fractional seconds fails to parse, is caught, and returns null. The result Calendar
            // uses the device zone, so isSameSlot compares fields in local time.
            val sdf =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
            val date = sdf.parse(isoDate)
            Calendar.getInstance().apply { if (date != null) time = date }
        } catch (e: Exception) { e.printStackTrace(); null }
    }

    /**
     * The host must implement OnProviderSelectedListener, otherwise attaching throws a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnProviderSelectedListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context debe implementar OnProviderSelectedListener")
        }
    }

    /**
     * Dropping the reference here keeps the fragment from calling into a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}

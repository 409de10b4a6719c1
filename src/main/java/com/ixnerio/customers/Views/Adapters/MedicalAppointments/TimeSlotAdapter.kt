package com.ixnerio.customers.Views.Adapters.MedicalAppointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.TimeSlot
import commonresources.ColorIds
import app.resources.DrawableIds
import app.resources.ItemIds
import commonresources.LayoutIds
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Adaptador para mostrar los horarios disponibles en un RecyclerView.
 *
 * ¿Qué hace?
 * - Muestra cada horario disponible (hora y período AM/PM).
 * - Cambia el color del horario seleccionado y ejecuta la función que le pases cuando se toca.
 * - Compatible con ListAdapter, por lo que se actualiza eficientemente si cambia la lista.
 *
 * ¿Para qué lo uso?
 * Úsalo agregándolo a tu RecyclerView (rv) con una función que reaccione al clic.
 * Por ejemplo, puedes marcar el horario seleccionado o llevar al usuario al siguiente paso.
 */
class TimeSlotAdapter(private val onTimeSlotClicked: (TimeSlot) -> Unit) :
    ListAdapter<TimeSlot, TimeSlotAdapter.TimeSlotViewHolder>(TimeSlotDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        // Infla el layout del ítem de horario, creando una nueva vista
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.timeSlotItem, parent, false)
        // Retorna el ViewHolder para gestionar los datos de este ítem
        return TimeSlotViewHolder(view)
    }

    /**
     * The adapter never changes isSelected itself. The click callback must submit a new list for
     * the highlight to move to another slot.
     */
    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        // Obtiene el objeto TimeSlot correspondiente a esta posición
        val timeSlot = getItem(position)
        // Pasa los datos al ViewHolder para que los muestre en la UI
        holder.bind(timeSlot, onTimeSlotClicked)
    }

    /**
     * DiffUtil: Compara dos listas (la vieja y la nueva) y detecta qué ítems fueron insertados,
     * eliminados, movidos o modificados. Esto permite actualizaciones eficientes y animadas.
     */
    class TimeSlotDiffCallback : DiffUtil.ItemCallback<TimeSlot>() {
        override fun areItemsTheSame(oldItem: TimeSlot, newItem: TimeSlot): Boolean {
            // Slots are identified by their instant in milliseconds, so two slots at the same
            // instant count as one item even if their other fields differ.
            return oldItem.dateTime.timeInMillis == newItem.dateTime.timeInMillis
        }

        override fun areContentsTheSame(oldItem: TimeSlot, newItem: TimeSlot): Boolean {
            // A selection change rebinds the row only if isSelected is part of TimeSlot's equals.
            return oldItem == newItem
        }
    }

    class TimeSlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val slotContainer: LinearLayout = itemView.findViewById(ItemIds.timeSlotContainer)
        private val timeView: TextView = itemView.findViewById(ItemIds.timeSlotTime)
        private val periodView: TextView = itemView.findViewById(ItemIds.timeSlotPeriod)

        // Formatos para mostrar la hora y el período (AM/PM)
        private val timeFormat = SimpleDateFormat("h:mm", Locale.getDefault())
        /**
         * Both formatters use the device's default time zone, not any zone stored in dateTime, and
         * the AM/PM marker text depends on the default locale. Uppercasing with Locale.ROOT keeps
         * the result free of locale-specific case rules.
         */
        private val periodFormat = SimpleDateFormat("a", Locale.getDefault())

        /**
         * Asigna los datos del horario al ViewHolder y define el comportamiento del clic.
         * Si está seleccionado, cambia el color; al hacer clic ejecuta la función recibida.
         *
         * @param timeSlot El horario a mostrar.
         * @param onTimeSlotClicked Función que se ejecuta al hacer clic en el horario.
         */
        fun bind(timeSlot: TimeSlot, onTimeSlotClicked: (TimeSlot) -> Unit) {
            // Muestra la hora en formato simple (ej: 2:30)
            timeView.text = timeFormat.format(timeSlot.dateTime.time)
            // Muestra el período AM/PM en mayúsculas
            periodView.text = periodFormat.format(timeSlot.dateTime.time).uppercase(Locale.ROOT)

            // Cambia el color de fondo y texto según el estado seleccionado
            if (timeSlot.isSelected) {
                // Each branch sets the background and both text colors, so a recycled holder never
                // keeps the previous slot's style.
                slotContainer.setBackgroundResource(DrawableIds.selectedBackground)
                timeView.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.selectedText))
                periodView.setTextColor(ContextCompat.getColor(itemView.context, ColorIds.selectedText))
            } else {
                slotContainer.setBackgroundResource(DrawableIds.timeSlotBackground)
                timeView.setTextColor(ContextCompat.getColor(itemView.context, appointmentresources.ColorIds.timeSlotText))
                periodView.setTextColor(ContextCompat.getColor(itemView.context, appointmentresources.ColorIds.timeSlotText))
            }

            // Configura el listener para ejecutar la función al hacer clic
            itemView.setOnClickListener { onTimeSlotClicked(timeSlot) }
        }
    }
}

package com.ixnerio.customers.Views.Adapters.MedicalAppointments

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixnerio.customers.Repository.Room.Entity.authorizations.CalendarDay
import commonresources.ColorIds
import app.resources.DrawableIds
import app.resources.ItemIds
import commonresources.LayoutIds
import customers.ixnerio.com.core.R
import java.util.Calendar

/**
 * This is a grid adapter for CalendarDay cells. It only draws them; the cell containers never take
 * clicks themselves.
 */
class CalendarAdapter(private val context: Context, private var days: List<CalendarDay>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount() = days.size
    override fun getItem(position: Int) = days[position]
    override fun getItemId(position: Int) = position.toLong()

    fun getDays(): List<CalendarDay> = days

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reutilizamos la vista si existe, para mejorar rendimiento
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            // Inflamos el layout si no existe vista previa
            view = inflater.inflate(LayoutIds.calendarDayItem, parent, false)
            // Obtenemos las referencias a los elementos de la vista
            val dayText = view.findViewById<TextView>(ItemIds.calendarDayText)
            val dotView = view.findViewById<View>(ItemIds.calendarDayDot)
            val dayContainer = view.findViewById<View>(ItemIds.calendarDayContainer)
            // Creamos un ViewHolder para guardar estas referencias
            holder = ViewHolder(dayText, dotView, dayContainer)
            view.tag = holder
        } else {
            // Reutilizamos la vista y su ViewHolder
            view = convertView
            // The tag is set only when this adapter inflates the view, so the cast requires that
            // convertView came from this same adapter.
            holder = convertView.tag as ViewHolder
        }

        // Obtenemos el día correspondiente a la posición actual
        val day = days[position]
        val fecha = day.date
        // Calendar.MONTH is zero-based, so January is 0 and prints as 1. The parts are not
        // zero-padded, and the result is used only in the log line.
        val fechaStr = "${fecha.get(Calendar.YEAR)}-${fecha.get(Calendar.MONTH) + 1}-${fecha.get(Calendar.DAY_OF_MONTH)}"
        Log.d("CalendarAdapter", "getView: pos=$position, día=${day.day}, fecha=$fechaStr, esMesActual=${day.isCurrentMonth}, esDisponible=${day.isAvailable}, esHoy=${day.isToday}, estaSeleccionado=${day.isSelected}")

        // Days from neighboring months keep their cell in the grid but show no number, no dot and
        // no background.
        if (!day.isCurrentMonth) {
            // Día de otro mes, lo dejamos en blanco
            holder.getDayText().text = ""
            // Ocultamos el punto
            holder.getDotView().visibility = View.GONE
            holder.getDayContainer().setBackgroundResource(android.R.color.transparent)
        } else {
            // Día del mes actual, mostramos el número
            holder.getDayText().text = day.day.toString()
            // Mostrar punto solo si es hoy
            holder.getDotView().visibility = if (day.isToday) View.VISIBLE else View.GONE

            // Personalizamos el color del día según si está seleccionado o disponible
            when {
                // Order matters here: a selected day takes the selected style even when it is also
                // available.
                day.isSelected -> {
                    holder.getDayText().setTextColor(ContextCompat.getColor(context, ColorIds.selectedText))
                    holder.getDayContainer().setBackgroundResource(DrawableIds.selectedBackground)
                }
                day.isAvailable -> {
                    holder.getDayText().setTextColor(ContextCompat.getColor(context, R.color.AzulAXADark))
                    holder.getDayContainer().setBackgroundColor(Color.GRAY)
                    holder.getDayContainer().setBackgroundResource(DrawableIds.availableDayBackground)
                }
                else -> {
                    holder.getDayText().setTextColor(ContextCompat.getColor(context, ColorIds.unavailableDayText))
                    holder.getDayContainer().setBackgroundResource(android.R.color.transparent)
                }
            }
        }

        // Asegurarse de que los contenedores de días no sean clickeables
        holder.getDayContainer().isClickable = false
        // A clickable or focusable child would take the touch or focus itself, which can keep the
        // grid's own item click from firing.
        holder.getDayContainer().isFocusable = false
        holder.getDayContainer().isFocusableInTouchMode = false
        holder.getDayContainer().isEnabled = true // Asegurarse de que el contenedor esté habilitado

        return view
    }

    // Clase que guarda las referencias a los elementos visuales de cada día
    private class ViewHolder(
        private val dayTextView: TextView,
        private val dotView: View,
        private val dayContainer: View
    ) {
        fun getDayText() = dayTextView
        fun getDotView() = dotView
        fun getDayContainer() = dayContainer
    }
}

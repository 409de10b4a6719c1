/*
 * Shows twelve month cells labelled with Spanish short month names and lets the user pick one
 * month or a range, reporting the selected indices through onSelectionChanged. Every month starts
 * disabled until enableUpTo is called. State is held in the MonthData items and in selectedIndex.
 * selectMonth updates both, redraws all cells and then reports the full selected set.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ItemIds
import app.resources.LayoutIds
import java.text.DateFormatSymbols
import java.util.Locale

class MonthAdapter(
    private val onSelectionChanged: (Set<Int>) -> Unit
) : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {

    private val months = createMonths()
    /**
     * Anchor of the current range: the first month tapped since the selection was last cleared, or
     * null when nothing is selected.
     */
    private var selectedIndex: Int? = null

    private fun createMonths(): List<MonthData> {
        val spanishLocale = Locale("es", "ES")
        val formatSymbols = DateFormatSymbols(spanishLocale)
        // shortMonths can hold a thirteenth empty entry, so the loop takes only the first twelve;
        // periods are removed, so a name such as ene. becomes ENE.
        val monthNames = formatSymbols.shortMonths.map { it.uppercase(Locale.ROOT) }
        val list = mutableListOf<MonthData>()
        for (i in 0 until 12) {
            val name = if (i < monthNames.size) monthNames[i].replace(".", "") else ""
            list.add(MonthData(name, i))
        }
        return list
    }

    inner class MonthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val monthText: TextView = itemView.findViewById(ItemIds.monthText)

        fun bind(month: MonthData) {
            monthText.text = month.name
            monthText.isEnabled = month.isEnabled
            monthText.isSelected = month.isSelected
            monthText.alpha = if (month.isEnabled) 1.0f else 0.3f

            monthText.setOnClickListener {
                // The flag is read when the tap happens, so disabled months ignore taps even
                // though a listener is always attached.
                if (month.isEnabled) {
                    selectMonth(month.monthIndex)
                }
            }
        }
    }

    private fun selectMonth(index: Int) {
        val currentlySelected = months[index].isSelected

        // Tapping any month that is already selected clears the whole selection and the anchor,
        // not just that month.
        if (currentlySelected) {
            // Deseleccionar
            months[index].isSelected = false
            selectedIndex = null

            // Deseleccionar todos
            months.forEach { it.isSelected = false }
        } else {
            // Seleccionar un rango
            if (selectedIndex == null) {
                // Primera selección
                months.forEach { it.isSelected = false }
                months[index].isSelected = true
                selectedIndex = index
            } else {
                // Crear rango desde el primer seleccionado hasta el actual
                val startIdx = minOf(selectedIndex!!, index)
                val endIdx = maxOf(selectedIndex!!, index)

                for (i in startIdx..endIdx) {
                    if (months[i].isEnabled) {
                        months[i].isSelected = true
                    }
                }
            }
        }

        // A full redraw is needed because a range can change many cells at once.
        notifyDataSetChanged()

        // Notificar cambio - todos los índices seleccionados
        val selectedIndices = months.filter { it.isSelected }.map { it.monthIndex }.toSet()
        onSelectionChanged(selectedIndices)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.monthItem, parent, false)
        return MonthViewHolder(view)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.bind(months[position])
    }

    override fun getItemCount() = months.size

    /**
     * Enables months up to and including monthIndex, so 3 enables the first four; a negative value
     * disables all and 11 or more enables all. Any selection is dropped and an empty set is
     * reported.
     */
    fun enableUpTo(monthIndex: Int) {
        selectedIndex = null
        months.forEachIndexed { index, month ->
            month.isEnabled = index <= monthIndex
            month.isSelected = false
        }
        notifyDataSetChanged()
        onSelectionChanged(emptySet())
    }
}

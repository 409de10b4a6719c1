/*
 * Shows each option of an OptionsSelectorList with its icon, name, text color and background, and
 * marks a tapped option as selected. A tap calls setSelectedOption on the shared list object. It
 * then calls the adapter's updateData, which the holder receives as a function reference.
 * updateData stores the list and redraws all rows, so every option picks up its new look.
 * getSelectedOption reads the current choice back from the list.
 */
package com.ixnerio.customers.Views.Adapters.authorizations

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnerio.customers.Repository.Room.Entity.authorizations.OptionsSelectorList
import com.ixnerio.customers.Repository.Room.Entity.authorizations.OptionsSelectorObject
import kotlin.reflect.KFunction1
import app.resources.ItemIds
import app.resources.LayoutIds

class OptionsSelectorAdapter(private var optionsList: OptionsSelectorList) : RecyclerView.Adapter<OptionsSelectorAdapter.OptionsViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any onBindViewHolder call.
     * It is used to resolve option colors and backgrounds.
     */
    private lateinit var myContext: Context

    class OptionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val iconView = view.findViewById<TextView>(ItemIds.iconText)
        private val nameView = view.findViewById<TextView>(ItemIds.titleText)
        private val container = view.findViewById<RelativeLayout>(ItemIds.optionContainer)

        /**
         * position is the value captured at bind time. The list is changed in place, and
         * updateData then receives that same object.
         */
        private fun onItemClick(optionsList: OptionsSelectorList, position: Int, updateData: KFunction1<OptionsSelectorList, Unit>, view: View) {
            optionsList.setSelectedOption(position)
            updateData(optionsList)
        }

        fun bind(optionsList: OptionsSelectorList, position: Int, context : Context, updateData: KFunction1<OptionsSelectorList, Unit>) {
            val option = optionsList.getObject(position)
            nameView.text = option.name
            iconView.text = option.icon
            nameView.setTextColor(option.getTextColorName(context))
            container.background = option.getBackground(context)
            // The listener is replaced on every bind, so it carries the position this holder now
            // shows.
            container.setOnClickListener{ onItemClick(optionsList, position, updateData, it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder {
        myContext = parent.context
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.optionsSelectorItem, parent, false)
        return OptionsViewHolder(view)
    }

    override fun getItemCount(): Int = optionsList.getSize()

    override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
        holder.bind(optionsList, position, myContext, ::updateData)
    }

    /**
     * Reassigning the field keeps the adapter's list and the holder's list the same object, and
     * notifyDataSetChanged rebinds every row with the new selection state.
     */
    private fun updateData(list: OptionsSelectorList) {
        this.optionsList = list
        notifyDataSetChanged()
    }

    fun getSelectedOption(): OptionsSelectorObject? {
        return optionsList.getSelectedOption()
    }
}

/*
 * Shows beneficiaries as rows with a title-cased name and alternating gray and white backgrounds,
 * and reports a tapped row's beneficiary to onUserClicked. Lists are supplied through ListAdapter,
 * which uses the companion object to compare old and new lists.
 */
package com.ixnerio.customers.Views.Adapters.MedicalAppointments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.ItemIds
import app.resources.LayoutIds
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries

class UserAdapter(
    private val onUserClicked: (Beneficiaries) -> Unit
) : ListAdapter<Beneficiaries, UserAdapter.UserViewHolder>(Companion) {

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(ItemIds.user_name_text)

        fun bind(user: Beneficiaries, onUserClicked: (Beneficiaries) -> Unit) {
            val name = user.NombresPersona

            // Convertir a minúsculas y capitalizar cada palabra
            val formattedName = name.lowercase().split(" ").joinToString(" ") {
                it.replaceFirstChar { char -> char.titlecase() }
            }

            nameView.text = formattedName

            // Alternar colores según la posición
            if (adapterPosition % 2 == 0) {
                itemView.setBackgroundColor(Color.parseColor("#F3F2F2"))
            } else {
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            itemView.setOnClickListener { onUserClicked(user) }
        }
    }

    /**
     * Rows are matched by Identificacion. A matched row is redrawn only when equals reports a
     * change in its contents.
     */
    companion object : DiffUtil.ItemCallback<Beneficiaries>() {
        override fun areItemsTheSame(oldItem: Beneficiaries, newItem: Beneficiaries): Boolean {
            return oldItem.Identificacion == newItem.Identificacion
        }

        override fun areContentsTheSame(oldItem: Beneficiaries, newItem: Beneficiaries): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.row_category, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user, onUserClicked)
    }
}

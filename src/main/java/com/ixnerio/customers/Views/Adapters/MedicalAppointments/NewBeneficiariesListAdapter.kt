/*
 * Binds a fixed list of beneficiaries to rows that show the name as given, a title-cased copy, and
 * the identification prefixed with "CC.". A tap on the row calls onItemClick with that row's
 * beneficiary. The action icon forwards its tap to the row, so both reach the same callback.
 */
package com.ixnerio.customers.Views.Adapters.MedicalAppointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ItemIds
import app.resources.LayoutIds
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import java.util.Locale

class NewBeneficiariesListAdapter(
    private val beneficiaries: List<Beneficiaries>,
    private val onItemClick: (Beneficiaries) -> Unit
) : RecyclerView.Adapter<NewBeneficiariesListAdapter.BeneficiaryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneficiaryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.row_category2, parent, false)
        return BeneficiaryViewHolder(view)
    }

    override fun onBindViewHolder(holder: BeneficiaryViewHolder, position: Int) {
        val beneficiary = beneficiaries[position]
        holder.bind(beneficiary)
        // Set on every bind, so a recycled row always reports the beneficiary at its current
        // position.
        holder.itemView.setOnClickListener {
            onItemClick(beneficiary)
        }
    }

    override fun getItemCount(): Int = beneficiaries.size

    class BeneficiaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(ItemIds.name_text)
        private val capitalizedNameView: TextView = itemView.findViewById(ItemIds.capitalized_name_text)
        private val documentView: TextView = itemView.findViewById(ItemIds.document_text)
        private val actionView: ImageView = itemView.findViewById(ItemIds.action_icon)

        fun bind(beneficiary: Beneficiaries) {
            // Formatear el nombre capitalizado
            val capitalizedName = beneficiary.NombresPersona?.lowercase(Locale.getDefault())?.split(" ")?.joinToString(" ") {
                it.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase() else char.toString()
                }
            }

            capitalizedNameView.text = capitalizedName // Mostrar el nombre capitalizado
            nameView.text = beneficiary.NombresPersona // Mostrar el nombre original
            documentView.text = "CC. ${beneficiary.Identificacion}"

            // Acción de click para el ícono
            actionView.setOnClickListener {
                onActionClick()
            }
        }

        /**
         * performClick runs the row listener installed in onBindViewHolder, so the icon needs no
         * callback of its own.
         */
        private fun onActionClick() {
            // Reenvía el click a la fila completa
            itemView.performClick()
        }
    }

}

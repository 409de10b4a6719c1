package com.ixnerio.customers.Views.Adapters.MedicalAppointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Provider
import app.resources.ItemIds
import commonresources.LayoutIds

/**
 * Adaptador para mostrar la lista de proveedores (médicos y sedes) en un RecyclerView.
 *
 * ¿Qué hace?
 * - Muestra información básica de cada proveedor (nombre del médico, sede, dirección).
 * - Detecta cuando se toca un elemento de la lista y ejecuta la función que le pases.
 * - Compatible con ListAdapter, por lo que se actualiza eficientemente si cambia la lista.
 *
 * ¿Para qué lo uso?
 * Úsalo agregándolo a tu RecyclerView (rv) con una función que reaccione al clic.
 * Por ejemplo, puedes llevar al usuario al detalle de ese proveedor.
 */
class ProviderAdapter(private val onProviderClicked: (Provider) -> Unit) :
    ListAdapter<Provider, ProviderAdapter.ProviderViewHolder>(ProviderDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        // Infla el layout del ítem de proveedor, creando una nueva vista
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.providerItem, parent, false)
        // Retorna el ViewHolder para gestionar los datos de este ítem
        return ProviderViewHolder(view)
    }

    /**
     * The click listener is set on every bind so it reports the provider now shown in this row,
     * not one from a recycled use of the holder.
     */
    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        // Obtiene el objeto Provider correspondiente a esta posición
        val provider = getItem(position)
        // Pasa los datos al ViewHolder para que los muestre en la UI
        holder.bind(provider)
        // Configura el listener para que, al tocar el ítem, se llame a onProviderClicked
        holder.itemView.setOnClickListener { onProviderClicked(provider) }
    }

    /**
     * DiffUtil es una utilidad que compara dos listas (la vieja y la nueva)
     * y detecta qué ítems fueron insertados, eliminados, movidos o modificados.
     */
    companion object ProviderDiffCallback : DiffUtil.ItemCallback<Provider>() {
        /**
         * A provider is identified by doctor and center together, so the same doctor at two
         * centers counts as two separate items.
         */
        override fun areItemsTheSame(oldItem: Provider, newItem: Provider): Boolean {
            return oldItem.doctorId == newItem.doctorId && oldItem.centerId == newItem.centerId
        }

        override fun areContentsTheSame(oldItem: Provider, newItem: Provider): Boolean {
            // This relies on Provider's equals. A change in any field it compares makes the row
            // rebind; a change it ignores leaves the row unchanged.
            return oldItem == newItem
        }
    }

    class ProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val doctorNameView: TextView = itemView.findViewById(ItemIds.doctorName)
        private val centerNameView: TextView = itemView.findViewById(ItemIds.centerName)
        private val addressView: TextView = itemView.findViewById(ItemIds.address)
        private val providerImage: ImageView = itemView.findViewById(ItemIds.providerImage)

        /**
         * Muestra los datos del proveedor en los views correspondientes.
         *
         * @param provider El objeto Provider que se va a mostrar.
         */
        fun bind(provider: Provider) {
            // These are plain text assignments. A null field displays as empty text.
            doctorNameView.text = provider.doctorName
            centerNameView.text = provider.centerName
            addressView.text = provider.address
        }
    }
}

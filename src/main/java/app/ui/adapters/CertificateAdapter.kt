/*
 * Shows a list of Certificate records as RecyclerView cards and passes taps on enabled cards to
 * the supplied listener. onCreateViewHolder inflates one card layout per holder, and
 * onBindViewHolder hands the record at that position to the holder's bind. bind fills the text,
 * picks the status colors and decides whether the card can be clicked, based on the record's State
 * and the contractType given to the constructor. updateContracts replaces the whole list and
 * redraws every row.
 */
package app.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.ItemIds
import app.resources.LayoutIds
import com.ixnerio.customers.Repository.Room.Entity.Certification.Contribution.Certificate
import java.util.Locale

/**
 * contractType is only compared, ignoring case, with PAYMENTS; null or any other value uses the
 * stricter rule, under which cancelled cards are disabled too.
 */
class CertificateAdapter(
    private val context: Context,
    private var contracts: List<Certificate>,
    private val listener: OnContractSelectedListener,
    private val contractType: String?
) : RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder>() {

    interface OnContractSelectedListener {
        fun onContractSelected(contract: Certificate)
    }

    inner class CertificateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardView: CardView = itemView.findViewById(ItemIds.contractCard)
        private val codeText: TextView = itemView.findViewById(ItemIds.contractCodeText)
        private val planNameText: TextView = itemView.findViewById(ItemIds.planNameText)
        private val startDateText: TextView = itemView.findViewById(ItemIds.startDateText)
        private val annuityDateText: TextView = itemView.findViewById(ItemIds.annuityDateText)
        private val statusLayout: LinearLayout = itemView.findViewById(ItemIds.statusLayout)
        private val colorBar: View = itemView.findViewById(ItemIds.colorBar)
        private val statusText: TextView = itemView.findViewById(ItemIds.statusText)

        fun bind(contract: Certificate) {
            // Each date is cut at its first T, so 2023-05-10T08:00:00 shows as 2023-05-10; a value
            // with no T is shown whole.
            val startDate = contract.StartDate.split("T")[0]
            val annuityDate = contract.AnnuityDate.split("T")[0]
            val isCancelled = "Cancelado".equals(contract.State, ignoreCase = true)
            val isError = "Error".equals(contract.State, ignoreCase = true)

            val isNegativeState = isCancelled || isError

            // States are matched ignoring case, so CANCELADO counts as cancelled; any state other
            // than Cancelado or Error is labelled Vigente.
            val statusString = when {
                isCancelled -> "Cancelado"
                isError -> "Error"
                else -> "Vigente"
            }

            // Cancelled and error records share one bar color, text color and background; every
            // other state gets the other set.
            val barColor = if (isNegativeState) "#EF4444" else "#22C55E"
            val textColor = if (isNegativeState) "#991B1B" else "#166534"
            val bgDrawable = if (isNegativeState) ColorIds.negativeStatusBackground else ColorIds.positiveStatusBackground

            codeText.text = contract.ContractCode
            planNameText.text = formatPlanName(contract.PlanName)
            startDateText.text = "Fecha de inicio: $startDate"
            annuityDateText.text = "Fecha de anualidad: $annuityDate"
            statusLayout.setBackgroundResource(bgDrawable)
            colorBar.backgroundTintList = ColorStateList.valueOf(Color.parseColor(barColor))
            statusText.setTextColor(Color.parseColor(textColor))
            statusText.text = statusString

            // Verificar si debe deshabilitarse
            val shouldDisable = if ("PAYMENTS".equals(contractType, ignoreCase = true)) {
                // Para payments: solo se deshabilita si hubo error
                isError
            } else {
                // Para los demás tipos: se deshabilita si cancelado o error
                isNegativeState
            }

            // Configurar estado habilitado/deshabilitado
            if (shouldDisable) {
                // A disabled card is dimmed to half opacity and loses its click listener, so the
                // listener is never called for it.
                cardView.isEnabled = false
                cardView.alpha = 0.5f
                cardView.setOnClickListener(null)
            } else {
                // Every property is set in both branches because holders are recycled; otherwise a
                // reused card could keep the previous row's dimming or missing listener.
                cardView.isEnabled = true
                cardView.alpha = 1.0f
                // The lambda captures the record bound now, and the next bind replaces it, so a
                // tap always reports the record currently shown.
                cardView.setOnClickListener {
                    listener.onContractSelected(contract)
                }
            }
        }

        /**
         * Lowercases the whole name and then capitalizes only the first character, so PLAN DE
         * AHORRO becomes Plan de ahorro; null or empty gives an empty string.
         */
        private fun formatPlanName(planName: String?): String {
            if (planName.isNullOrEmpty()) return ""

            val lower = planName.lowercase(Locale.ROOT)
            return lower.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.certificateItem, parent, false)
        return CertificateViewHolder(view)
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        holder.bind(contracts[position])
    }

    override fun getItemCount(): Int = contracts.size

    /**
     * Keeps the given list itself rather than a copy and redraws all rows without per-item
     * animations.
     */
    fun updateContracts(newContracts: List<Certificate>) {
        this.contracts = newContracts
        notifyDataSetChanged()
    }
}

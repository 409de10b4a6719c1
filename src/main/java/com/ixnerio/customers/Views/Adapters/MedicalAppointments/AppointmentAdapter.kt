package com.ixnerio.customers.Views.Adapters.MedicalAppointments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import appointmentresources.LayoutIds
import appointmentresources.ViewIds
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Appointment
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.OnAppointmentActionListener
import com.google.android.material.button.MaterialButton
import app.resources.DrawableIds
import app.resources.ItemIds
import customers.ixnerio.com.core.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adaptador para mostrar las citas médicas del usuario en un RecyclerView.
 *
 * ¿Qué hace?
 * - Muestra la información de cada cita (fecha, hora, médico, sede, tipo de examen, estado).
 * - Cambia el color del estado según si la cita está agendada, cancelada, asistida o no asistida.
 * - Si la cita está agendada y no ha pasado la fecha, muestra botones para reprogramar o cancelar.
 * - Si la cita ya se asistió, muestra un botón para agendar de nuevo.
 * - Ejecuta las acciones del usuario usando el "listener" que le pase la pantalla.
 *
 * ¿Para qué lo uso?
 * Úsalo agregándolo a tu RecyclerView con un listener para manejar los clics en los botones.
 */
class AppointmentAdapter(
    /**
     * Listener para manejar los clics en reprogramar, cancelar y agendar de nuevo.
     */
    private val listener: OnAppointmentActionListener
) : ListAdapter<Appointment, AppointmentAdapter.AppointmentViewHolder>(AppointmentDiffCallback()) {

    /**
     * Each row is inflated without attaching it to the parent, because the RecyclerView adds it to
     * the layout itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.appointmentItem, parent, false)
        return AppointmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        val appointment = getItem(position)
        holder.bind(appointment, listener)
    }

    /**
     * DiffUtil para comparar citas y saber si hay cambios en la lista.
     */
    class AppointmentDiffCallback : DiffUtil.ItemCallback<Appointment>() {
        override fun areItemsTheSame(oldItem: Appointment, newItem: Appointment): Boolean {
            // Rows are matched by idCita, so an updated list with the same id keeps the row and
            // updates it instead of removing and inserting it.
            return oldItem.idCita == newItem.idCita
        }

        override fun areContentsTheSame(oldItem: Appointment, newItem: Appointment): Boolean {
            // Only status and date count as content. If only the doctor, center or exam type
            // changes, no change is reported, so a row already on screen keeps its old text.
            return oldItem.indEstadoCita == newItem.indEstadoCita &&
                oldItem.fechaCita == newItem.fechaCita
        }
    }

    /**
     * Clase que muestra y maneja los datos de una sola cita en la vista.
     * Aquí se ponen los textos, los colores del estado y se activan los botones si corresponde.
     */
    class AppointmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val statusView: TextView = itemView.findViewById(ViewIds.appointmentStatus)
        private val examTypeView: TextView = itemView.findViewById(ViewIds.examType)
        private val doctorNameView: TextView = itemView.findViewById(ItemIds.doctorName)
        private val headquarterView: TextView = itemView.findViewById(ItemIds.centerName)
        private val dateView: TextView = itemView.findViewById(ViewIds.appointmentDate)
        private val rescheduleButton: MaterialButton =
            itemView.findViewById(ItemIds.rescheduleButton)
        private val cancelButton: MaterialButton =
            itemView.findViewById(ItemIds.cancelButton)
        private val actionsLayout: LinearLayout = itemView.findViewById(ViewIds.appointmentActions)
        private val scheduleAgainButton: MaterialButton =
            itemView.findViewById(ViewIds.scheduleAgainButton)

        /**
         * The input has no time zone part, so it is read in the device's default time zone. Each
         * holder owns its formatters because SimpleDateFormat keeps mutable state while it parses
         * and formats.
         */
        private val inputDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        /**
         * Output is always in Spanish whatever the device language: weekday, day, "de", month,
         * then 12-hour time. Weekday names come out lowercase, which is why the first letter is
         * capitalized below.
         */
        private val displayDateFormat =
            SimpleDateFormat("EEEE dd 'de' MMMM h:mm a", Locale("es", "ES"))

        /**
         * Pone los datos de la cita en los textos y muestra u oculta los botones según el estado.
         */
        fun bind(
            appointment: Appointment,
            listener: OnAppointmentActionListener
        ) {
            examTypeView.text = appointment.nomTipoExamen
            doctorNameView.text = appointment.nomMedico
            headquarterView.text = appointment.nomSede
            // Both button areas are hidden first because holders are recycled. Without this, a row
            // could keep buttons that were shown for a previous appointment.
            actionsLayout.visibility = View.GONE
            scheduleAgainButton.visibility = View.GONE

            // A null or malformed fechaCita makes parse throw, and the catch shows the
            // invalid-date text instead.
            try {
                val date = inputDateFormat.parse(appointment.fechaCita)

                date?.let {
                    dateView.text = displayDateFormat.format(it).replaceFirstChar { char ->
                        char.titlecase(
                            Locale.getDefault()
                        )
                    }
                }
            } catch (e: Exception) {
                dateView.text = "Fecha no válida"
            }

            val status = appointment.indEstadoCita
            applyStatusStyle(status, itemView.context)

            // The date is parsed again for the button rule. A failure yields null, which keeps the
            // reschedule and cancel actions hidden.
            val date = try {
                inputDateFormat.parse(appointment.fechaCita)
            } catch (e: Exception) {
                null
            }
            val now = Date()

            // Statuses are compared as exact, case-sensitive strings. Cancelled and missed
            // appointments, and any other value, show no buttons.
            when (appointment.indEstadoCita) {
                "Agendada" -> {
                    // Reschedule and cancel appear only for a scheduled appointment that is still
                    // in the future by the device clock.
                    if (date?.after(now) == true) {
                        actionsLayout.visibility = View.VISIBLE
                    }
                }
                "Asistida" -> scheduleAgainButton.visibility = View.VISIBLE
            }

            // Listeners are set on every bind so they capture this appointment, not one left over
            // from an earlier use of the holder.
            rescheduleButton.setOnClickListener { listener.onRescheduleClicked(appointment) }
            cancelButton.setOnClickListener { listener.onCancelClicked(appointment) }
            scheduleAgainButton.setOnClickListener {
                listener.onScheduleAgainClicked(
                    appointment
                )
            }
        }

        /**
         * Aplica el color y estilo del estado según el texto que recibe.
         */
        private fun applyStatusStyle(status: String?, context: Context) {
            // A null status shows "Desconocido" and falls into the default background branch
            // below.
            statusView.text = status ?: "Desconocido"
            when (status) {
                "Cancelada", "No Asistida" -> {
                    statusView.background =
                        ContextCompat.getDrawable(context, DrawableIds.statusCancelledBackground)
                    statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_cololo_cancelar_cita
                        )
                    )
                }
                "Asistida" -> {
                    statusView.background =
                        ContextCompat.getDrawable(context, DrawableIds.statusDefaultBackground)
                    statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bg_color_text_blue
                        )
                    )
                }
                "Agendada" -> {
                    statusView.background =
                        ContextCompat.getDrawable(context, DrawableIds.statusScheduledBackground)
                    statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bg_color_state
                        )
                    )
                }
                else -> statusView.background =
                    ContextCompat.getDrawable(context, DrawableIds.statusDefaultBackground)
            }
        }
    }
}

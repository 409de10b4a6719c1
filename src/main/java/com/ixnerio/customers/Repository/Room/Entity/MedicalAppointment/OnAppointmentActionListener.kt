/*
 * Callbacks for schedule-again, cancel and reschedule actions; each receives the Appointment that
 * the action targets.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment

interface OnAppointmentActionListener {
    fun onScheduleAgainClicked(appointment: Appointment)
    fun onCancelClicked(appointment: Appointment)
    fun onRescheduleClicked(appointment: Appointment)
}

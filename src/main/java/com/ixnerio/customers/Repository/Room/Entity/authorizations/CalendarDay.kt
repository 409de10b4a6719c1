package com.ixnerio.customers.Repository.Room.Entity.authorizations

import java.util.Calendar

/**
 *
 * - [day] Día al que corresponde el CalendarDay
 * - [date] Fecha completa
 * - [isCurrentMonth] Indica si el día corresponde a la fecha que se está mostrando
 * - [isToday] Indica si el día corresponde a la fecha hoy
 * - [isAvailable] Indica si el día está disponible
 * - [isSelected] Indica que ahy un día seleccionado
 *
 */

data class CalendarDay(val day: Int, val date: Calendar, val isCurrentMonth: Boolean, val isToday: Boolean,
                       var isAvailable: Boolean, var isSelected: Boolean = false)

package com.ixnerio.customers.Views.Activities.Private

/**
 * File-private, so nothing outside this file can use these two options.
 */
private enum class PeriodType { ANUAL, FECHAS }

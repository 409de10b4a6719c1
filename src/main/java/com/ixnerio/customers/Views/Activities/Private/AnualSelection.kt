package com.ixnerio.customers.Views.Activities.Private

/**
 * Private to this file, so only code in this file can use it.
 */
private enum class AnualSelection { ACTUAL, ANTERIOR, }

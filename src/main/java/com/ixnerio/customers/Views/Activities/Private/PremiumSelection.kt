package com.ixnerio.customers.Views.Activities.Private

/**
 * File-private, so nothing outside this file can use these yes/no values.
 */
private enum class PremiumSelection { SI, NO }

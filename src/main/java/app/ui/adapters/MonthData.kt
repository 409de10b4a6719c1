/*
 * Holds one month cell's label, list index, and mutable enabled and selected flags.
 */
package app.ui.adapters

data class MonthData(
    val name: String,
    val monthIndex: Int,
    var isEnabled: Boolean = false,
    var isSelected: Boolean = false
)

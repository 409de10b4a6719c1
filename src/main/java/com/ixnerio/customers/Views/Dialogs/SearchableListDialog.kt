/*
 * Shows a dialog with a search box over a list of strings and filters the list as the user types.
 * Matching ignores case. Tapping an item passes it to `onItemSelected` and closes the dialog. The
 * hint text depends on `searchType`. The list height is fixed at 350dp when there are many items
 * and wraps its content otherwise.
 */
package com.ixnerio.customers.Views.Dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Views.Adapter.SearchableListAdapter

/**
 * `items` is the full, unfiltered source list, and every search filters it again from scratch.
 */
class SearchableListDialog(
    private val items: List<String>,
    private val onItemSelected: (String) -> Unit,
    private val searchType: String
) : DialogFragment() {

    // Lets the FragmentManager re-create the dialog (empty) after a rotation or a process restore.
    constructor() : this(emptyList(), {}, "")

    /**
     * Assigned in `onCreateDialog` before the text watcher is attached, so the watcher never reads
     * it uninitialized.
     */
    private lateinit var adapter: SearchableListAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_searchable_list)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)

        val etSearch = dialog.findViewById<EditText>(R.id.etSearch)
        val rv = dialog.findViewById<RecyclerView>(R.id.recyclerView)

        etSearch.hint = when (searchType) {
            "especialista" -> "Buscar especilidad"
            "centro medico" -> "Buscar centro médico"
            "medico" -> "Buscar especialista"
            "ciudad" -> "Buscar ciudad"
            else -> "Buscar..."
        }

        // Configurar altura del RecyclerView según cantidad de items
        val params = rv.layoutParams
        // The height is decided once, from the full list size, so it does not shrink while the
        // user filters. For example, 7 items at density 2.0 give a fixed 700px, while 6 items wrap
        // their content.
        if (items.size >= 7) {
            val height350dp = (350 * resources.displayMetrics.density).toInt() // dp → px
            params.height = height350dp
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // The callback runs before `dismiss`, so the caller receives the value while the dialog is
        // still attached.
        adapter = SearchableListAdapter(items) { selected ->
            onItemSelected(selected)
            dismiss()
        }

        // Agregar línea divisoria
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider) // drawable line
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }
        rv.addItemDecoration(dividerItemDecoration)

        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // The filter always starts from the full `items`, so deleting characters brings
                // matches back. An empty query matches everything because every string contains
                // "". For example, "bog" matches "Bogotá".
                val filteredList = items.filter { it.contains(query, ignoreCase = true) }
                adapter.updateList(filteredList)
            }
        })

        return dialog
    }
}

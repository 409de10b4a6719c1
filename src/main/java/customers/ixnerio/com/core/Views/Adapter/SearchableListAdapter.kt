/*
 * Shows a list of strings in a RecyclerView, one inflated row per item, and hands the tapped
 * string to the click callback. updateList swaps in a whole new list and redraws every row.
 */
package customers.ixnerio.com.core.Views.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import customers.ixnerio.com.core.R

class SearchableListAdapter(
  private var items: List<String>,
  private val onItemClick: (String) -> Unit,
) : RecyclerView.Adapter<SearchableListAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view =
      LayoutInflater.from(parent.context).inflate(R.layout.item_option_list, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.textItem.text = items[position]
  }

  override fun getItemCount(): Int = items.size

  /**
   * Stores the given list and redraws every row, since no per-item change is reported.
   */
  fun updateList(newItems: List<String>) {
    items = newItems
    notifyDataSetChanged()
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textItem: TextView = itemView.findViewById(R.id.tv_item)

    init {
      itemView.setOnClickListener {
        // The position is read at tap time, so the click follows later list updates; NO_POSITION,
        // which the holder reports when it is not bound to a row, skips the callback.
        val pos = adapterPosition
        if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos])
      }
    }
  }
}

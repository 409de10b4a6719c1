/*
 * Shows a NotRequireAuthInfo as a list in which row 0 carries the subtitle and each later row
 * carries one body entry. onBindViewHolder hands the whole object and the row position to the
 * holder, and the holder decides which views to show. Rows are recycled, so each branch of bind
 * sets the visibility of all four views.
 */
package com.ixnerio.customers.Views.Adapters.authorizations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.NotRequireAuthInfo
import app.resources.ItemIds
import app.resources.LayoutIds

class AuthInfoBodyAdapter(private val notRequireAuthInfo : NotRequireAuthInfo) : RecyclerView.Adapter<AuthInfoBodyAdapter.BodyViewHolder>() {

   class BodyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(ItemIds.titleText)
        private val headerView: TextView = view.findViewById(ItemIds.iconText)
        private val subtitleView: TextView = view.findViewById(
            ItemIds.subtitleText
        )
        private val descriptionView: TextView = view.findViewById(ItemIds.descriptionText)

        /**
         * Row n (n ≥ 1) reads body[n - 1]. With three body entries, rows 1, 2 and 3 show body[0],
         * body[1] and body[2]. headerView only gets its visibility set here, never text.
         */
        fun bind(notRequireAuthInfo: NotRequireAuthInfo, position: Int) {
            if (position == 0) {
                // A null subtitle leaves the view's current text as it is, and the view is made
                // visible either way.
                notRequireAuthInfo.subtitle?.let { subtitleView.text = it }
                subtitleView.visibility = View.VISIBLE
                titleView.visibility = View.GONE
                headerView.visibility = View.GONE
                descriptionView.visibility = View.GONE
            } else {
                titleView.text = notRequireAuthInfo.body[  position - 1  ].title
                descriptionView.text = notRequireAuthInfo.body[  position - 1 ].description

                titleView.visibility = View.VISIBLE
                headerView.visibility = View.VISIBLE
                descriptionView.visibility = View.VISIBLE
                subtitleView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyViewHolder {
        return BodyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.authInfoBodyItem,
                parent,
                false
            )
        )
    }

    // The first row shows the subtitle, the rest the body entries
    override fun getItemCount(): Int = notRequireAuthInfo.body.size + 1

    override fun onBindViewHolder(holder: BodyViewHolder, position: Int) { holder.bind(notRequireAuthInfo, position) }
}

/*
 * Lays out a NotRequireAuthInfo as a message row, one title row per body entry, and a final
 * contact row. Tapping the contact row calls the loadDescription callback given to the adapter.
 * Every holder inflates the same layout, and bind switches its header, body and contact sections
 * on or off by position. The holder class is nested rather than inner, so it has no reference to
 * the adapter, and the callback is passed in on each bind. The message highlights the word "NO"
 * with a color and font taken from app resources through GeneralCore.
 */
package com.ixnerio.customers.Views.Adapters.authorizations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnerio.customers.Aplication.App
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.NotRequireAuthInfo
import customers.ixnerio.com.core.util.GeneralCore
import resources.ColorIds
import resources.FontIds
import app.resources.ItemIds
import app.resources.LayoutIds

class AuthInfoDescriptionAdapter(private val notRequireAuthInfo : NotRequireAuthInfo, private val loadDescription: () -> Unit) : RecyclerView.Adapter<AuthInfoDescriptionAdapter.DescriptionViewHolder>() {

    class DescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Assigned in every bind and read by onClick, so a holder must be bound before its contact
         * section is tapped.
         */
        private lateinit var loadDescription : () -> Unit
        private val headerLayout: LinearLayout = view.findViewById(ItemIds.headerLayout)
        private val bodyLayout: LinearLayout = view.findViewById(ItemIds.contentLayout)
        private val contactLayout: LinearLayout = view.findViewById(ItemIds.contactLayout)
        private val messageView: TextView = view.findViewById(ItemIds.messageText)
        private val titleView: TextView = view.findViewById(ItemIds.titleText)
        private val divider: View = view.findViewById(ItemIds.bottomDivider)

        /**
         * itemCount is the adapter's row count and is used to spot the last row. With two body
         * entries there are four rows: 0 is the message, 1 and 2 show body[0] and body[1], and 3
         * is the contact row.
         */
        fun bind(notRequireAuthInfo: NotRequireAuthInfo, position: Int, itemCount: Int, _loadDescription: ()-> Unit) {
            this.loadDescription = _loadDescription

            if (position == 0) {
                // The color and font are resolved through the application's base context, not the
                // parent view's context.
                messageView.text = GeneralCore.changeColorAndFontOfWordInString(
                    notRequireAuthInfo.message,
                    "NO",
                    ContextCompat.getColor(App.getInstance().baseContext, ColorIds.highlightColor),
                    ResourcesCompat.getFont(
                        App.getInstance().baseContext, FontIds.highlightFont
                    )
                )
                bodyLayout.visibility = View.GONE
                divider.visibility = View.GONE
                headerLayout.visibility = View.GONE
                contactLayout.visibility = View.GONE
            } else if (position == itemCount - 1) {
                bodyLayout.visibility = View.GONE
                headerLayout.visibility = View.GONE
                contactLayout.visibility = View.VISIBLE
            } else {
                // A middle row shows only the body section, with the title of body[position - 1].
                contactLayout.visibility = View.GONE
                bodyLayout.visibility = View.VISIBLE
                headerLayout.visibility = View.GONE
                titleView.text = notRequireAuthInfo.body[  position - 1  ].title
            }
        }

        /**
         * The listener is attached once per holder. The contact section is GONE on every row but
         * the last, so only the last row can be tapped to load the description.
         */
        init { contactLayout.setOnClickListener(this) }

        override fun onClick(v: View) { loadDescription() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DescriptionViewHolder {
        return DescriptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.authInfoDescriptionItem,
                parent,
                false
            )
        )
    }

    // Message row first, contact row last, body entries between them
    override fun getItemCount(): Int {
        return notRequireAuthInfo.body.size + 2
    }

    /**
     * itemCount here is the adapter's own getItemCount result, which is body size plus two.
     */
    override fun onBindViewHolder(holder: DescriptionViewHolder, position: Int) { holder.bind(notRequireAuthInfo, position, itemCount, loadDescription) }
}

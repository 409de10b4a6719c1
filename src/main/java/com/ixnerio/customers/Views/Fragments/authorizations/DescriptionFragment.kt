/*
 * Shows a back button and a one-column list of the NotRequireAuthInfo record that GeneralCore
 * loads for the current context. onCreate reads the two string arguments that newInstance wrote
 * under the same keys. onCreateView then inflates the layout, builds the back label, and hands the
 * loaded record to AuthInfoBodyAdapter for the RecyclerView.
 */
package com.ixnerio.customers.Views.Fragments.authorizations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ItemIds
import app.resources.LayoutIds
import app.resources.StringResources

import com.ixnerio.customers.Views.Adapters.authorizations.AuthInfoBodyAdapter

import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.NotRequireAuthInfo
import customers.ixnerio.com.core.util.GeneralCore

class DescriptionFragment : Fragment() {
    private val param1Key = "param1"
    private val param2Key = "param2"
    private var param1Value: String? = null
    private var param2Value: String? = null
    private lateinit var mView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1Value = it.getString(param1Key)
            param2Value = it.getString(param2Key)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(LayoutIds.fragmentDescription, container, false)
        val backBtn = mView.findViewById<TextView>(ItemIds.btnBack)
        // The label is the icon string and the title joined by one space: an icon text "<" and a
        // title "Info" give "< Info".
        val btnTitle = String.format("%s %s", getString(R.string.icon_volver), getString(StringResources.descriptionTitle))
        backBtn.text = btnTitle
        backBtn.setOnClickListener { onBackClicked() }

        val rv_bodyAuth = mView.findViewById<RecyclerView>(ItemIds.rvBodyAuth)

        // The adapter is built with data!!, so a null from GeneralCore throws here while the view
        // is being created.
        val data: NotRequireAuthInfo? = GeneralCore.getNotRequireAuthInfo(requireContext())
        // A span count of 1 puts one item per row, so the grid acts as a plain vertical list.
        val gridLayoutManager = GridLayoutManager(activity, 1)
        rv_bodyAuth.layoutManager = gridLayoutManager
        val adapter = AuthInfoBodyAdapter(data!!)
        rv_bodyAuth.adapter = adapter
        rv_bodyAuth.setHasFixedSize(true)
        // The divider decoration is set to the HORIZONTAL orientation, not to the layout manager's
        // vertical one.
        val dividerItem = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL)
        rv_bodyAuth.addItemDecoration(dividerItem)

        return mView
    }

    private fun onBackClicked() {
        // Hands off to the host activity's back handling, so tapping this button acts like the
        // system back press.
        requireActivity().onBackPressed()
    }

    companion object {
        /**
         * The keys are instance properties, but they resolve inside apply because its receiver is
         * the new fragment.
         */
        fun newInstance(param1: String, param2: String) =
            DescriptionFragment().apply {
                arguments = Bundle().apply {
                    putString(param1Key, param1)
                    putString(param2Key, param2)
                }
            }
    }
}

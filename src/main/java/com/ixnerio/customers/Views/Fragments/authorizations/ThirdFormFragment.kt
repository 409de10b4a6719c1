/*
 * Confirmation screen for an authorization case that has already been created. onCreate restores
 * the AuthorizationInfo, and onCreateView reads the saved case response to show the case number in
 * a greeting. It then picks a processing-time text from a JSON in shared preferences by the
 * selected authorization type and logs two analytics events with the type and plan in normalized
 * form. Both buttons open another activity with CLEAR_TOP and close the current one.
 */
package com.ixnerio.customers.Views.Fragments.authorizations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.resources.DrawableIds
import app.resources.ItemIds
import app.resources.KindIds
import app.resources.LayoutIds
import app.resources.StringResources

import com.ixnerio.customers.Aplication.App
import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.authorizations.AuthorizationInfo
import com.ixnerio.customers.Views.Activities.Private.AuthorizationsActivity
import com.ixnerio.customers.Views.Activities.Private.HistoricalAuthorizationsActivity
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationResponse
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.util.FirebaseTagsCore
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.TimeoutManager

import java.text.Normalizer
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class ThirdFormFragment : Fragment() {
    private val param1Key = "param1"
    private val param2Key = "param2"
    private val authorizationInfoKey = "authorizationInfo"
    private var param1Value: String? = null
    private var param2Value: String? = null
    private lateinit var mView: View
    /**
     * Set by newInstance through setAuthorizationInfo, or decoded in onCreate from the JSON
     * argument; onCreateView dereferences it with !! to build the analytics values.
     */
    private var authorizationInfo: AuthorizationInfo? = null
    private var createAuthorizationResponse: CreateAuthorizationResponse? = null
    private lateinit var btnContinue: Button
    private lateinit var btnConsult: Button
    private lateinit var viewModel: Axa_ViewModel
    private var firebaseAnalytics: FirebaseAnalytics? = null
    private var userData : LogedUserData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1Value = it.getString(param1Key)
            param2Value = it.getString(param2Key)
            // After newInstance the field is already filled, so the JSON is not parsed. When the
            // system recreates the fragment, only the arguments survive, the field is null, and
            // the JSON copy is decoded.
            if (authorizationInfo == null) {
                it.getString(authorizationInfoKey)?.let { json -> authorizationInfo = Gson().fromJson(json, AuthorizationInfo::class.java) }
            }
        }
        firebaseAnalytics = activity?.let { FirebaseAnalytics.getInstance(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(LayoutIds.fragmentThirdForm, container, false)
        val titleTv = mView.findViewById<TextView>(ItemIds.tvTitle)
        val resume = mView.findViewById<TextView>(ItemIds.tvResume)
        btnContinue = mView.findViewById(ItemIds.btnContinue)
        btnConsult = mView.findViewById(ItemIds.btnConsult)
        val authorizationCase = GeneralCore.getAuthorizationCase(context)
        val gson = Gson()
        // The case string from GeneralCore is parsed as a CreateAuthorizationResponse. The ?.
        // chain below yields a null case number if the body or the case is missing.
        createAuthorizationResponse = gson.fromJson(authorizationCase, CreateAuthorizationResponse::class.java)
        viewModel = ViewModelProvider(this)[Axa_ViewModel::class.java]
        userData = TimeoutManager.getUserName(activity)

        val authCase = createAuthorizationResponse?.body?.caso?.numeroCaso
        val name = TimeoutManager.getUserName(context).capitalizedName
        // caseNumberMessage is a format string whose placeholder gets the case number; the title
        // then reads "name, message".
        val text = String.format(getString(StringResources.caseNumberMessage), authCase)
        val titleFormatted = "$name, $text"
        // Passes the case number separately, with the highlight colour and font, so that word is
        // styled inside the full title.
        titleTv.text = GeneralCore.changeColorAndFontOfWordInString(
            titleFormatted,
            authCase,
            ContextCompat.getColor(App.getInstance().baseContext, DrawableIds.highlightColor),
            ResourcesCompat.getFont(App.getInstance().baseContext, KindIds.highlightFont)
        )

        // Reads the stored time messages: a JSON object whose keys are type identifiers and whose
        // values are the texts to display.
        val sharedPref = requireContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        val jsonString = sharedPref.getString("CTA_LIST_PREF_AUTHORIZATIONS_TIME_MESSAGES", null)

        if (jsonString != null && authorizationInfo != null) {
            try {
                val json = JSONObject(jsonString)
                // selectedAType must match one of the four labels exactly; any other spelling,
                // case or accent goes to "default".
                val specificTimeKey = when (authorizationInfo!!.selectedAType) {
                    "Ex\u00e1menes Diagn\u00f3sticos" -> "diagnosticExams"
                    "Procedimientos quir\u00fargicos" -> "surgicalProcedures"
                    "Otros servicios" -> "otherServices"
                    "international CarePolicy" -> "internationalCarePolicy"
                    else -> "default"
                }

                val specificTimeText: String
                // For example, "Otros servicios" reads "otherServices"; if that key is absent from
                // the JSON, the fixed fallback text is shown instead.
                if (specificTimeKey == "default") {
                    specificTimeText = json.optString("default", "Tiempo no disponible.")
                } else {
                    specificTimeText = json.optString(specificTimeKey, "Tiempo no disponible.")
                }

                resume.text = specificTimeText

            } catch (e: JSONException) {
                e.printStackTrace()
                resume.text = "Error al cargar los tiempos."
            }
        } else {
            // Reached when no preference is stored or authorizationInfo is null.
            resume.text = "Tiempo de gesti\u00f3n no disponible."
        }

        btnContinue.setOnClickListener { onContinueClicked() }
        btnConsult.setOnClickListener { onConsultClicked() }

        // The text is uppercased, split into base letters and combining marks (NFD), and then the
        // marks are removed: "Exámenes Diagnósticos" becomes "EXAMENES DIAGNOSTICOS".
        val selectedTypeFormatted: String = Normalizer.normalize(authorizationInfo!!.selectedAType.uppercase(), Normalizer.Form.NFD)
            .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")



        val selectedPlanFormatted: String = Normalizer.normalize(authorizationInfo!!.selectedPlan.uppercase(), Normalizer.Form.NFD)
            .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")


        // The same type and plan values go both to AnalyticsTracker and, below, to the directly
        // logged event.
        val extras = HashMap<String, String>()
        extras[AnalyticsTracker.PARAM_AUTORIZACIONES_TIPO_SERVICIO] = selectedTypeFormatted
        extras[AnalyticsTracker.PARAM_AUTORIZACIONES_PLAN] = selectedPlanFormatted
        AnalyticsTracker.tagEvent(firebaseAnalytics, "evt_General_visited_view", context, AnalyticsTracker.AUTHORIZATIONS_THIRD_FORM_VIEW, extras, userData)

        //Manual tracking
        val bundle = Bundle()
        // This second event is logged straight to FirebaseAnalytics, with the view name and the
        // device type as well.
        bundle.putString(AnalyticsTracker.PARAM_VIEW_NAME, AnalyticsTracker.AUTHORIZATIONS_THIRD_FORM_VIEW)
        bundle.putString(AnalyticsTracker.PARAM_AUTORIZACIONES_TIPO_SERVICIO, selectedTypeFormatted)
        bundle.putString(AnalyticsTracker.PARAM_AUTORIZACIONES_PLAN, selectedPlanFormatted)
        bundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME)
        firebaseAnalytics!!.logEvent("tag_autorizaciones", bundle)



        return mView
    }

    private fun onContinueClicked() {
        navigateToAuthorizations()
    }

    private fun navigateToAuthorizations() {
        val intent = Intent(activity, AuthorizationsActivity::class.java)
        // The target receives the AppActions instance as its callback, plus a flag set to false.
        intent.putExtra("callback", AppActions.getInstance())
        intent.putExtra("firstFormFragment", false)
        // If AuthorizationsActivity is already in the task, CLEAR_TOP removes the activities above
        // it. finish() then closes this fragment's host activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        requireActivity().finish()
    }

    private fun onConsultClicked() {
        navigateToHistoricalAuthorizations()
    }

    private fun navigateToHistoricalAuthorizations() {
        val intent = Intent(activity, HistoricalAuthorizationsActivity::class.java)
        intent.putExtra("callback", AppActions.getInstance())
        // Follows the same pattern for the history screen: the callback extra, a false flag,
        // CLEAR_TOP, and then finish() on the host.
        intent.putExtra("HistoricalAuthorization", false)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        requireActivity().finish()
    }


    companion object {
        fun newInstance(param1: String, param2: String, authorizationInfo: AuthorizationInfo)=
            ThirdFormFragment().apply {
                arguments = Bundle().apply {
                    putString(param1Key, param1)
                    putString(param2Key, param2)
                    putString(authorizationInfoKey, Gson().toJson(authorizationInfo))
                }
                // authorizationInfo is kept in a field and also as JSON in the arguments bundle,
                // so it is restored when the fragment is recreated.
                setAuthorizationInfo(authorizationInfo)
            }
    }

    private fun setAuthorizationInfo(authorizationInfo1: AuthorizationInfo) {
        this.authorizationInfo = authorizationInfo1
    }
}

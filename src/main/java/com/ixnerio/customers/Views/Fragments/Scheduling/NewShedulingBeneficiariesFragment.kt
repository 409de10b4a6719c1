/*
 * Lists the beneficiaries stored for the signed-in user and hands the one the user taps to the
 * hosting ScheduleActivity so it can open appointment scheduling. onCreateView does all the setup
 * in order: it binds views and gets the view model, and it turns the "Directorio Médico" phrase of
 * the message into a link to DirectoryNewActivity. It then reads the flow argument, hides the
 * fragment in fragmentContainer, wires the toolbar and exit dialog, loads the user and
 * beneficiaries, and, for a logged-in session, starts the session timer. The container fragment is
 * hidden again from onResume and shown in onDestroyView. The repository event bus is registered
 * only between onResume and onPause.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.ItemIds
import app.resources.LayoutIds

import butterknife.ButterKnife
import butterknife.Unbinder

import com.ixnerio.customers.Aplication.App
import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries
import com.ixnerio.customers.ViewModel.Axa_ViewModel
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity
import com.ixnerio.customers.Views.Adapters.MedicalAppointments.NewBeneficiariesListAdapter

import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.home.Util.ExitCitasMedicasUserDialog

import logging.AppLogger

import listeners.FragmentInteractionListener

class NewShedulingBeneficiariesFragment : Fragment() {
    private var unbinder: Unbinder? = null
    private var viewModel: Axa_ViewModel? = null
    private var beneficiaries: List<Beneficiaries>? = null
    private var userData: LogedUserData? = null
    /**
     * Passed to SessionTimeOut as the callback origin, but only when TimeoutManager reports a
     * logged-in user in onCreateView.
     */
    private var menuContentAction: OnMenuContentAction? = AppActions.getInstance()
    private var listener: FragmentInteractionListener? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned only when stored beneficiaries exist, so with none it stays uninitialized and the
     * recycler has no adapter.
     */
    private lateinit var beneficiariesAdapter: NewBeneficiariesListAdapter
    /**
     * Taken from the "flujo_param" argument; only "Historial_Citas" changes the title, and any
     * other value or no argument keeps the layout's title.
     */
    private var flow: String? = null
    private lateinit var tvTitle: TextView
    private var tag: String = "TAG"

    companion object {
        @JvmStatic
        fun newInstance(): NewShedulingBeneficiariesFragment {
            val fragment = NewShedulingBeneficiariesFragment()
            val args = Bundle()
            return fragment
        }
    }

    /**
     * Reads beneficiaries from the view model's stored data; the user name is used only in the log
     * line. Each row tap casts the host activity to ScheduleActivity and passes the tapped
     * beneficiary with the current userData, so the host must be a ScheduleActivity or the tap
     * throws ClassCastException.
     */
    private fun loadBeneficiaries(nombreUsuario: String?) {
        AppLogger.logger.debug("BENEFICIARIES -  Consulta beneficiarios para el usuario: $nombreUsuario")

        val savedBeneficiaries = viewModel?.getStoredBeneficiaries() as List<Beneficiaries>?
        if (!savedBeneficiaries.isNullOrEmpty()) {
            beneficiaries = savedBeneficiaries
            AppLogger.logger.debug("BENEFICIARIES -  Beneficiarios cargados: ${savedBeneficiaries.size}")
            beneficiariesAdapter = NewBeneficiariesListAdapter(
                beneficiaries!!) { beneficiary ->
                AppLogger.logger.info("Beneficiario seleccionado: ${beneficiary.Identificacion}")

                requireActivity().let { activity ->
                    (activity as ScheduleActivity).openScheduleAppointment(beneficiary, userData, true)
                }
            }

            recyclerView.adapter = beneficiariesAdapter
        } else {
            AppLogger.logger.debug("BENEFICIARIES - No se encontraron beneficiarios")
        }
    }

    /**
     * Takes the first stored record as the user, replacing the value TimeoutManager gave in
     * onCreateView; when the list is empty userData keeps that earlier value and no beneficiaries
     * are loaded.
     */
    private fun loadLogedUser() {
        val logedUser: List<LogedUserData> = viewModel!!.getStoredHeadquarters() as List<LogedUserData>
        if (logedUser.size > 0) {
            userData = logedUser[0]
            loadBeneficiaries(userData!!.nombreUsuario)
            AppLogger.logger.debug("BENEFICIARIES -  Carga del usuario loge ado - " + userData!!.nombreUsuario)

        }
        if (userData == null) {
            this.onDetach()
        }
    }

    /**
     * The host must implement FragmentInteractionListener, otherwise attaching fails with a
     * RuntimeException before any view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(LayoutIds.fragment_new_sheduling_beneficiaries, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Initialize ViewModel
        viewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
        userData = TimeoutManager.getUserName(context)
        recyclerView = view.findViewById(ItemIds.beneficiariesRecycler)
        tvTitle = view.findViewById(ItemIds.tvTitle)
        recyclerView.layoutManager = LinearLayoutManager(context)

        val messageView: TextView = view.findViewById(ItemIds.appointmentTypeMessage)
        val originalText = getString(R.string.mensaje_tipo_cita)
        val spannableString = SpannableString(originalText)

        // The string resource must contain this phrase exactly: if indexOf returns -1 the span
        // range starts below zero and setSpan throws. Found at index 20, the 17-character phrase
        // gives a span from 20 to 37.
        val startIndex = originalText.indexOf("Directorio Médico")
        val endIndex = startIndex + "Directorio Médico".length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(requireContext(), DirectoryNewActivity::class.java)
                startActivity(intent)
            }
            // Applied each time the span is drawn, so the link stays underlined and in the dark
            // blue color resource.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(requireContext(), R.color.AzulAXADark) // de XML
            }
        }

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageView.text = spannableString
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the phrase
        // would draw as a link but ignore taps.
        messageView.movementMethod = LinkMovementMethod.getInstance()
        // Removes the background that LinkMovementMethod paints over the span while it is pressed.
        messageView.highlightColor = Color.TRANSPARENT

        arguments?.let {
            flow = it.getString("flujo_param")
        }
        AppLogger.logger.info("El flujo recibido es: $flow")
        // Whatever fragment the activity currently holds in fragmentContainer is hidden while this
        // screen is up; onDestroyView shows it again.
        val existingFragment = requireActivity().supportFragmentManager.findFragmentById(ItemIds.fragmentContainer)
        existingFragment?.let {
            requireActivity().supportFragmentManager.beginTransaction().hide(it).commit()
        }

        flow?.let {
            if (it.equals("Historial_Citas")) {
                // Actualizamos el texto del título
                tvTitle.text = "Mis Citas Médicas"
            }
        }

        val toolbar = view.findViewById<androidx.appcompat.widget.Toolbar>(ItemIds.toolbar)
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
        val exitButton = view.findViewById<ImageView>(ItemIds.exitButton)
        exitButton.setOnClickListener { view ->
            showExitDialog(view)
        }
        // Must run after viewModel and recyclerView are assigned above, because it dereferences
        // the view model and loadBeneficiaries sets the recycler's adapter.
        loadLogedUser()
        // The timer and the recent-activity entry apply only to a logged-in session; the entry
        // carries the user's identification number, or null when no user was found.
        if (TimeoutManager.isLogedUser(context)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction)
            SessionTimeOut.getInstance().timer(0, context)
            GeneralCore.registerRecentActivity(
                context,
                "Programar una cita",
                "Salud",
                if (userData != null) userData!!.numeroIdentificacion else null
            )
        }
        return view
    }

    private fun showExitDialog(view: View) {
        val dialog = ExitCitasMedicasUserDialog()
        dialog.show(parentFragmentManager, "ExitCitasMedicasUserDialog")
    }

    /**
     * Shows or hides the fragment in fragmentContainer and does nothing when there is no activity
     * or the container is empty. commitAllowingStateLoss lets this run from onDestroyView after
     * the activity saved its state without throwing IllegalStateException.
     */
    private fun setFragmentVisible(visible: Boolean) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragment = fragmentManager.findFragmentById(ItemIds.fragmentContainer)
            fragment?.let {
                val transaction = fragmentManager.beginTransaction()
                if (visible) {
                    transaction.show(it)
                } else {
                    transaction.hide(it)
                }
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setFragmentVisible(true)
    }

    /**
     * Acts only on instances of this class; onResume passes this fragment, so the effect is to
     * hide the container fragment.
     */
    private fun hideFragment(fragment: Fragment) {
        (fragment as? NewShedulingBeneficiariesFragment)?.setFragmentVisible(false)
    }

    /**
     * ViewModelProvider(this) returns the fragment-scoped instance already created in
     * onCreateView, so this assignment keeps the same object.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        val app = App.getInstance()
        val repository = app.repository
        // Registration lasts only while resumed and is paired with the unregister in onPause.
        repository.eventBus.register(this)
        val fragment = this
        // Posting defers the hide until the main thread finishes the current work, so it runs
        // after resume completes.
        Handler(Looper.getMainLooper()).post {
            hideFragment(fragment)
        }
    }

    override fun onPause() {
        super.onPause()
        val app = App.getInstance()
        val repository = app.repository
        repository.eventBus.unregister(this)
    }
}

/*
 * Shows the authorization history screen. On first creation it pushes the history fragment into a
 * single container, and showDetailsAuthorizations pushes a details fragment over it through the
 * same back-stacked replace. The toolbar fragment from the layout gets a listener whose user-menu
 * button opens a non-cancelable exit confirmation dialog; its other buttons do nothing. For a
 * logged-in user, onCreate starts the session timeout timer and records the screen as a recent
 * activity. The app event bus is registered in onResume and unregistered in onPause, so events
 * reach the activity only while it is in the foreground.
 */
package com.ixnerio.customers.Views.Activities.Private

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.resources.AttrIds
import app.resources.ItemIds
import app.resources.LayoutIds
import com.ixnerio.customers.Views.Fragments.historicalAuthorizations.DetailsAuthorizationFragment
import com.ixnerio.customers.Views.Fragments.historicalAuthorizations.HistoricalFragment
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Views.Activities.BaseActivity
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment
import com.ixnerio.customers.Repository.Actions.AppActions
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.LoadingView
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.home.Util.ExitConfirmDialog
import listeners.FragmentInteractionListener

class HistoricalAuthorizationsActivity : BaseActivity(), FragmentInteractionListener{

    private var toolbarFragment: ToolbarFragment? = null
    private var userData: LogedUserData? = null
    /**
     * Passed to the session timeout helper in onCreate as the menu callback origin.
     */
    private var menuContentAction: OnMenuContentAction? = AppActions.getInstance()
    private var historicalFragment: HistoricalFragment? = null
    var analytics: FirebaseAnalytics? = null
        private set
    lateinit var loadingView: LoadingView


    private val toolbarAction: OnToolbarAction = object : OnToolbarAction {
        override fun onInfoClick() {}
        override fun onMenuButtonClick() {}
        override fun onNotificationClick() {}
        override fun onUserSessionClick() {}
        override fun onUserMenuClick() {
            val dialog = ExitConfirmDialog()
            dialog.setCancelable(false)
            dialog.show(supportFragmentManager, "ExitConfirmDialog")
        }
    }

    /**
     * The history fragment is itself on the back stack, so popping it would leave an empty
     * container, and finishing closes the screen instead. Example: history then details gives two
     * entries, so the first back press pops to history and the second finishes.
     */
    override fun onBackPressed() {
        val historicalFragment = supportFragmentManager.findFragmentById(ItemIds.fragment_container)
        if(historicalFragment is HistoricalFragment){
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 1){
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Each push replaces the container content and records the transaction under the same tag that
     * names the fragment. A null fragment fails at the non-null assertion.
     */
    override fun onPushNewFragment(fragment: Fragment?, tag: String?) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(AttrIds.enter_animation, AttrIds.exit_animation)
            .addToBackStack(tag)
            .replace(ItemIds.fragment_container, fragment!!, tag)
            .commit()
    }

    /**
     * The list is handed unchanged to the details fragment.
     */
    fun showDetailsAuthorizations(infoList: ArrayList<String>){
        onPushNewFragment(DetailsAuthorizationFragment.newInstance(infoList),"detailsAuthorizationsFragment")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_historical_authorizations)
        if (TimeoutManager.isLogedUser(this)) {
            // The callback origin is set before the timer starts, so the timeout helper already
            // has it when the timer runs.
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction)
            SessionTimeOut.getInstance().timer(0, this)
        }
        GeneralCore.hideSoftKeyboard(this)

        val fragmentList: List<Fragment> = supportFragmentManager.fragments
        // Relies on the toolbar fragment being the first fragment attached by the layout inflated
        // above. If another fragment came first, the cast would fail.
        toolbarFragment = fragmentList[0] as ToolbarFragment?
        if (toolbarFragment != null) {
            toolbarFragment?.init(toolbarAction)
            toolbarFragment?.setMenuIconText(resources.getString(R.string.icon_close))
        }

        loadingView = findViewById(ItemIds.loading_view)
        analytics = FirebaseAnalytics.getInstance(this)
        userData = TimeoutManager.getUserName(this)

        if (TimeoutManager.isLogedUser(this)){
            GeneralCore.registerRecentActivity(this, "Consultar autorizaciones", "Salud", userData?.numeroIdentificacion)
        }

        AnalyticsTracker.tagEvent(analytics, "Descarga_Certificados_Retefuente_App", this, AnalyticsTracker.eventType, null, userData)

        // On recreation the fragment manager restores the container and the back stack. Pushing
        // only on a fresh start avoids a second history entry.
        if (savedInstanceState == null) {
            historicalFragment = HistoricalFragment.newInstance(
                "",
                ""
            )
            onPushNewFragment(historicalFragment, "historicalAuthorizationsFragment")
        }
    }


    override fun onResume() {
        super.onResume()
        GeneralCore.hideSoftKeyboard(this)
        // The bus is reached only when a repository exists, and the same check in onPause keeps
        // register and unregister paired.
        if (App.getInstance().repository != null) {
            App.getInstance().repository.bus.register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        GeneralCore.hideSoftKeyboard(this)
        if (App.getInstance().repository != null) {
            App.getInstance().repository.bus.unregister(this)
        }
    }
}

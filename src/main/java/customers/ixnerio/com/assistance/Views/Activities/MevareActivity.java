/*
 * Sets up the shared assistance screen for the stranded-vehicle service by filling inherited
 * fields with its titles, icons, labels, layout and codes. Choosing a policy builds a new form
 * fragment with the document type and number as arguments, stores the vehicle and pushes the form.
 * onStart tags the visit, calls selectVehicleFragment and, for a logged user, starts the session
 * timer and records the recent activity.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.os.Bundle;

import analytics.events.AnalyticsEvents;
import com.squareup.otto.Subscribe;
import customers.ixnerio.com.assistance.Views.Fragments.MevareFormularioFragment;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import com.ixnerio.customers.Repository.Actions.AppActions;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;

import resources.IconIds;
import resources.LayoutIds;
import resources.StringIds;

public class MevareActivity extends AsistenciaActivty {

    //region Campos en común

    public MevareActivity(){
        this.titleResId = StringIds.strandedTitle;
        this.closeLabelResId = StringIds.strandedCloseLabel;
        this.colorResId = R.color.background_mevare;
        this.closeIconResId = IconIds.strandedIcon;
        this.secondIconResId = IconIds.strandedIcon;
        this.iconResId = IconIds.strandedIcon;
        this.tagCode = AnalyticsEvents.assistanceStranded;
        this.successMsgResId = R.string.assistance_mevare_success;
        this.activityType = "ACTIVITY_MEVARE";
        // The "3-" prefix matches serviceTypeId 3, counted by contadorVare in AssistanceModule.
        this.excludedService = "3-Varada";
        this.showLoadingFlag = true;
        this.pickupLabelResId = StringIds.addressLabel;
        this.dropLabelResId = StringIds.defaultDropLabel;
        this.secondAddressMode = false;
        this. currentMenuId = "MENU_ME_VARE";
        this.selectedOption = 1;
        this.layoutResId = LayoutIds.strandedLayout;
        this.closeOnCancel = true;
    }

    //endregion

    //region Campos exclusivos

    //Datos del ultimo usuario logueado
    private LogedUserData loggedUser;
    private OnMenuContentAction menuContentAction = AppActions.getInstance();

    //endregion

    //region Métodos y validaciones exclusivas


    @Override
    public void onSelectedPolicy(List vehicle, String tipDoc, String numDoc) {

        // A new form fragment is created on every selection, under the same argument keys as the
        // other assistance forms.
        mevareFormulario = MevareFormularioFragment.newInstance();


        Bundle args = new Bundle();
        args.putString("ASSISTANCE_PARAM_TIPDOC", tipDoc);
        args.putString("ASSISTANCE_PARAM_NUMDOC", numDoc);

        mevareFormulario.setArguments(args);

        GeneralCore.setCurrentVehicule(this, vehicle);
        onPushNewFragment(mevareFormulario, "FRAGMENT_MEVARE_FORMULARIO");


    }


    //endregion

    //region Métodos en común
    @Override
    protected void onStart() {
        super.onStart();

        tagVisitedView(AnalyticsEvents.assistanceStranded);

        // Called on every start, so the selection step is offered again each time the screen
        // returns.
        selectVehicleFragment();

        loggedUser = customers.ixnerio.com.core.util.TimeoutManager.getUserName(this);
        // Only a logged user gets the session timer and a recent-activity entry; loggedUser is
        // read just above for that entry.
        if(customers.ixnerio.com.core.util.TimeoutManager.isLogedUser(this)){
            //inicializacion para tiempo de sesion
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, this);

            GeneralCore.registerRecentActivity(this,"Me varé","autos",loggedUser.numeroIdentificacion);
        }

    }

    @Override
    @Subscribe
    public void resultCreateAssistance(String msg) {
        super.resultCreateAssistance(msg);
    }
    //endregion
}

/*
 * Sets up the shared assistance screen for the chosen-driver service, with a second address and
 * the other-vehicle option enabled. Choosing a policy stores the vehicle and document data in
 * fields and then calls showDriverForm, which builds the form only from those fields, so it can be
 * called again after a selection. onStart tags the visit, calls selectVehicleFragment and, for a
 * logged user, starts the session timer and records the recent activity.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.os.Bundle;

import analytics.events.AnalyticsEvents;
import com.squareup.otto.Subscribe;
import customers.ixnerio.com.assistance.Views.Fragments.ConductorFormularioFragment;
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

public class ConductorActivity extends AsistenciaActivty {

    //region Campos en común

    public ConductorActivity(){
        this.titleResId = StringIds.driverTitle;
        this.closeLabelResId = StringIds.driverCloseLabel;
        this.colorResId = R.color.background_conductor;
        this.iconResId = IconIds.driverIcon;
        this.secondIconResId = IconIds.driverSecondIcon;
        this.closeIconResId = IconIds.driverCloseIcon;
        this.tagCode = AnalyticsEvents.assistanceDriver;
        this.successMsgResId = R.string.assistance_conductor_success;
        this.activityType = "ACTIVITY_CONDUCTOR";
        // The "1-" prefix matches serviceTypeId 1, counted as driver in AssistanceModule.
        this.excludedService = "1-Conductor";
        this.showLoadingFlag = true;
        this.pickupLabelResId = StringIds.driverPickupLabel;
        this.dropLabelResId = StringIds.driverDropLabel;
        // Unlike the locksmith, stranded and accident screens, this one asks for a second address.
        this.secondAddressMode = true;

        this.currentMenuId = "MENU_CONDUCTOR_ELEGIDO";
        this.selectedOption = 3;
        this.layoutResId = LayoutIds.driverLayout;

        this.otherVehicleMode = true;
    }

    //endregion

    //region Campos exclusivos
    private List vehicle;
    /**
     * Set by onSelectedPolicy and read by showDriverForm; before any selection they are null.
     */
    private String documentType;
    private String documentNumber;

    private LogedUserData loggedUser;
    //Instancia que me permita modificar el contenido de la actividad desde otra posiciíon.
    private OnMenuContentAction menuContentAction = AppActions.getInstance();
    //endregion

    //region Componentes exclusivos

    //Actualizar la actualizar la instancia del fragment de contenido.
    public void showDriverForm() {
        // A new form fragment is made on each call and the map fragment is cleared before it is
        // pushed.
        conductorFormulario = ConductorFormularioFragment.newInstance();
        clearMapFragment();


        Bundle args = new Bundle();
        args.putString("ASSISTANCE_PARAM_TIPDOC", documentType);
        args.putString("ASSISTANCE_PARAM_NUMDOC", documentNumber);

        conductorFormulario.setArguments(args);

        // The vehicle is stored before the push, with whatever value the last selection left in
        // the field.
        GeneralCore.setCurrentVehicule(this, vehicle);
        onPushNewFragment(conductorFormulario, "FRAGMENT_CONDUCTOR_FORMULARIO");

    }

    @Override
    public void onSelectedPolicy(List vehicle, String tipDoc, String numDoc) {

        // Fields are assigned before showDriverForm runs, since that method reads only them.
        this.vehicle = vehicle;
        this.documentType = tipDoc;
        this.documentNumber = numDoc;

        showDriverForm();

    }

    //endregion

    //region Validaciones en común

    @Override
    protected void onStart() {
        super.onStart();

        tagVisitedView(AnalyticsEvents.assistanceDriver);


        selectVehicleFragment();

        loggedUser = customers.ixnerio.com.core.util.TimeoutManager.getUserName(this);
        // The session timer and recent-activity entry are set only for a logged user; loggedUser
        // is used only inside this branch.
        if(customers.ixnerio.com.core.util.TimeoutManager.isLogedUser(this)){
            //inicializacion para tiempo de sesion
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, this);

            GeneralCore.registerRecentActivity(this,"Conductor elegido","autos",loggedUser.numeroIdentificacion);
        }

    }
    //endregion

    //region Métodos en común

    @Subscribe
    @Override
    public void resultCreateAssistance(String errorMsgId) {
        // Re-declared with @Subscribe because Otto registers only handler methods declared on the
        // class itself; it passes the result to the parent.
        super.resultCreateAssistance(errorMsgId);
    }

    //endregion
}

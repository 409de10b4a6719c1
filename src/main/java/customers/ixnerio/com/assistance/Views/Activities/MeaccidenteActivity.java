/*
 * Sets up the shared assistance screen for accident reports, with the loading display off and
 * userLogged starting false. Unlike the other assistance screens, onStart first looks for a
 * vehicle already stored: with none it calls selectVehicleFragment, otherwise it sets userLogged
 * true and goes straight to the form using the vehicle's insured document type and number. The
 * formularioPushed flag limits that automatic push to once per instance. A logged user also gets
 * the session timer and a recent-activity entry.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.os.Bundle;

import analytics.events.AnalyticsEvents;
import com.squareup.otto.Subscribe;
import customers.ixnerio.com.assistance.Views.Fragments.MeaccidenteFormularioFragment;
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

public class MeaccidenteActivity extends AsistenciaActivty  {

    //region Campos en común

    public MeaccidenteActivity(){
        this.titleResId = StringIds.accidentTitle;
        this.closeLabelResId = StringIds.accidentCloseLabel;
        this.colorResId = R.color.background_meaccidente;
        this.closeIconResId = IconIds.commonIcon;
        this.secondIconResId = IconIds.commonIcon;
        this.iconResId = IconIds.commonIcon;
        this.tagCode = AnalyticsEvents.assistanceAccident;
        this.successMsgResId = R.string.assistance_meaccidente_success;
        this.activityType = "ACTIVITY_MEACCIDENTE";
        // The "4-" prefix matches serviceTypeId 4, counted as accident in AssistanceModule.
        this.excludedService = "4-Accidente";
        this.showLoadingFlag = false;
        this.pickupLabelResId = StringIds.addressLabel;
        this.dropLabelResId = StringIds.addressLabel;
        this.secondAddressMode = false;
        this. currentMenuId = "MENU_ME_ACCIDENTE";
        this.selectedOption = 0;
        this.layoutResId = LayoutIds.accidentLayout;
        this.closeOnCancel = true;
        this.userLogged = false;
    }

    //endregion

    //region Variables exclusivo

    //Datos del ultimo usuario logueado
    private LogedUserData loggedUser;
    private OnMenuContentAction menuContentAction = AppActions.getInstance();
    /**
     * Set when the form is pushed and never cleared here, so later starts of the same instance do
     * not push the form again.
     */
    private boolean formularioPushed;

    //endregion

    //region Métodos Exclusivos

    @Override
    public void onSelectedPolicy(List vehicle, String tipDoc, String numDoc) {

        // Both the automatic path in onStart and a manual policy choice end here.
        meaccidenteFormulario = MeaccidenteFormularioFragment.newInstance();
        clearMapFragment();


        Bundle args = new Bundle();
        args.putString("ASSISTANCE_PARAM_TIPDOC", tipDoc);
        args.putString("ASSISTANCE_PARAM_NUMDOC", numDoc);

        meaccidenteFormulario.setArguments(args);

        GeneralCore.setCurrentVehicule(this, vehicle);
        onPushNewFragment(meaccidenteFormulario, "FRAGMENT_MEACCIDENTE_FORMULARIO");
        // Set after the push so a later onStart finds it and skips the automatic push.
        formularioPushed = true;

    }


    //endregion

    //region Métodos en común

    @Override
    protected void onStart() {
        super.onStart();

        tagVisitedView(AnalyticsEvents.assistanceAccident);

        // A non-null current vehicle skips the selection step entirely.
        List vehicle = GeneralCore.getCurrentVehicle(getBaseContext());
        if (vehicle == null) {
            selectVehicleFragment();
        }else {
            // userLogged becomes true whenever a stored vehicle is found, even if the form was
            // already pushed.
            userLogged = true;
            if (!formularioPushed) {
                // The document type and number come from the stored vehicle's insured fields
                // rather than from a selection.
                this.onSelectedPolicy(vehicle,vehicle.insuredDocumentType,vehicle.insuredDocumentNumber);
            }
        }

        loggedUser = customers.ixnerio.com.core.util.TimeoutManager.getUserName(this);
        if(customers.ixnerio.com.core.util.TimeoutManager.isLogedUser(this)){
            //inicializacion para tiempo de sesion
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, this);

            GeneralCore.registerRecentActivity(this,"Me accidenté","autos",loggedUser.numeroIdentificacion);
        }
    }

    @Subscribe
    @Override
    public void resultCreateAssistance(String errorMsgId) {
        // Re-declared with @Subscribe so Otto, which looks only at methods declared on the
        // registered class, delivers the result here.
        super.resultCreateAssistance(errorMsgId);
    }

    //endregion
}

/*
 * Sets up the shared assistance screen for locksmith requests: the constructor only fills
 * inherited fields with locksmith titles, icons, labels, layout and codes for the parent class to
 * use. When a policy is chosen, a new form fragment receives the document type and number as
 * arguments and is pushed after the vehicle is stored. onStart tags the visit, calls
 * selectVehicleFragment and, for a logged user, starts the session timer and records the recent
 * activity.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.os.Bundle;

import analytics.events.AnalyticsEvents;
import com.squareup.otto.Subscribe;
import customers.ixnerio.com.assistance.Views.Fragments.CerrajeriaFormularioFragment;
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

public class CerrajeriaActivity extends AsistenciaActivty {

    //region Campos en común

    public CerrajeriaActivity(){
        //Campos comunes
        this.titleResId = StringIds.locksmithTitle;
        this.closeLabelResId = StringIds.locksmithCloseLabel;
        this.colorResId = R.color.background_cerrajeria;
        this.closeIconResId = IconIds.commonIcon;
        this.secondIconResId = IconIds.commonIcon;
        this.iconResId = IconIds.commonIcon;
        this.tagCode = AnalyticsEvents.assistanceLocksmith;
        this.successMsgResId = R.string.assistance_cerrajeria_success;
        this.activityType = "ACTIVITY_CERRAJERIA";
        // The "2-" prefix matches serviceTypeId 2, the id AssistanceModule counts as locksmith.
        this.excludedService = "2-Cerrajería";
        this.showLoadingFlag = true;
        this.pickupLabelResId = StringIds.locksmithPickupLabel;
        this.dropLabelResId = StringIds.defaultDropLabel;
        this.secondAddressMode = false;
        this. currentMenuId = "MENU_CERRAJERIA";
        this.selectedOption = 2;
        this.layoutResId = LayoutIds.locksmithLayout;
        this.closeOnCancel = true;
    }

    //endregion

    //region Componentes exclusivos

    //Actualizar la actualizar la instancia del fragment de contenido.
    @Override
    public void onSelectedPolicy(List vehicle, String tipDoc, String numDoc) {

            // A new form is built on each selection, and the map fragment is cleared before it is
            // pushed.
            cerrajeriaFormulario = CerrajeriaFormularioFragment.newInstance();
            clearMapFragment();

            Bundle args = new Bundle();
            // These argument keys are the same ones the other assistance activities use for their
            // forms.
            args.putString("ASSISTANCE_PARAM_TIPDOC", tipDoc);
            args.putString("ASSISTANCE_PARAM_NUMDOC", numDoc);

            cerrajeriaFormulario.setArguments(args);

            GeneralCore.setCurrentVehicule(this, vehicle);
            onPushNewFragment(cerrajeriaFormulario, "FRAGMENT_CERRAJERIA_FORMULARIO");


    }

    //endregion

    //region Validaciones en común


    @Override
    protected void onStart() {
        // Runs on every start, so selectVehicleFragment is called again each time the screen
        // returns to the foreground.
        super.onStart();

        tagVisitedView(AnalyticsEvents.assistanceLocksmith);


        selectVehicleFragment();

        loggedUser = customers.ixnerio.com.core.util.TimeoutManager.getUserName(this);
        // loggedUser is read before the check but used only inside it, where a logged user is
        // expected.
        if(customers.ixnerio.com.core.util.TimeoutManager.isLogedUser(this)){
            //inicializacion para tiempo de sesion
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, this);

            GeneralCore.registerRecentActivity(this,"Cerrajería","autos",loggedUser.numeroIdentificacion);
        }
    }


    //endregion

    //region Variables en común

    //Datos del ultimo usuario logueado
    private LogedUserData loggedUser;


    private OnMenuContentAction menuContentAction = AppActions.getInstance();



    //endregion



    @Subscribe
    @Override
    public void resultCreateAssistance(String errorMsgId) {
        // Otto only finds @Subscribe methods declared on the registered class itself, so this
        // override exists to receive the result event and pass it to the parent.
        super.resultCreateAssistance(errorMsgId);
    }
}

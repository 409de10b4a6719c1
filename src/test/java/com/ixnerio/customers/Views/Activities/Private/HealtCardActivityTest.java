package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The digital health card as the private home opens it (AppActions "104"), for data.json's Laura
 * Gómez: her plan from the data the login stored, with the people it covers.
 */
@RunWith(RobolectricTestRunner.class)
public class HealtCardActivityTest {

    /** Runs the main looper, its clock too (layout passes and animations come with frames), until done. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        runUntil(() -> {
            waitFor(50);
            return done.getAsBoolean();
        });
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void healthCardListsThePlansWithTheirBeneficiaries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.logIn();
        OptionAction action = new OptionAction();
        action.url = ConstantListCore.OPTION_ACTION_CARNET;
        action.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        AppActions.getInstance().launchAction(action, app, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HealtCardActivity.class.getName(), intent.getComponent().getClassName());
        HealtCardActivity activity = Robolectric.buildActivity(HealtCardActivity.class, intent).setup().get();

        RecyclerView plans = activity.findViewById(R.id.beneficiaries_list);
        until(() -> plans.getChildCount() == 1 && plans.getAdapter().getItemCount() == 1);
        View plan = plans.getChildAt(0);
        assertEquals("PLAN SALUD CLÁSICO", text(plan, R.id.health_card_contract));
        assertEquals("No. CT-1001", text(plan, R.id.health_card_details));

        // A tap on the card unfolds the people it covers.
        plan.findViewById(R.id.health_card_layout).performClick();
        RecyclerView people = plan.findViewById(R.id.health_card_beneficiaries);
        until(() -> people.getVisibility() == View.VISIBLE && people.getChildCount() == 2);
        assertEquals("Laura Gómez Ruiz", text(people.getChildAt(0), R.id.beneficiary_name));
        assertEquals("Sofía Pérez Gómez", text(people.getChildAt(1), R.id.beneficiary_name));
    }
}

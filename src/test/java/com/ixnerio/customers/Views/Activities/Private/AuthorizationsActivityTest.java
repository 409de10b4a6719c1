package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.launch;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Repository.Room.Entity.authorizations.AuthorizationInfo;
import com.ixnerio.customers.Views.Fragments.authorizations.SecondFormFragment;
import com.ixnerio.customers.Views.Fragments.authorizations.ThirdFormFragment;

import app.resources.ItemIds;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The medical authorization request as AppActions opens it for a logged-in customer: the first form
 * (beneficiary, plan, type, city, contact data), the attachments and the created case, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationsActivityTest {

    private AuthorizationsActivity activity;

    @Before
    public void device() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        launch();
    }

    /** The session as a successful login stores it (ServerRepository.postAuthentication). */
    static void signIn(String type, String number, String names) {
        LogedUserData user = new LogedUserData();
        user.tipoIdentificacion = type;
        user.numeroIdentificacion = number;
        user.nombres = names;
        user.apellidos = "";
        user.nombreUsuario = type + number;
        user.estado = 0;
        TimeoutManager.setUserName(RuntimeEnvironment.getApplication(), user);
        TimeoutManager.loginUser(RuntimeEnvironment.getApplication());
    }

    private AuthorizationsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizationsActivity.class);
        ActivityController<AuthorizationsActivity> controller = Robolectric.buildActivity(AuthorizationsActivity.class, intent);
        activity = controller.setup().get();
        RecyclerView plans = activity.findViewById(ItemIds.rvPlans);
        RecyclerView types = activity.findViewById(ItemIds.rvAuthTypes);
        AutoCompleteTextView city = activity.findViewById(ItemIds.acTvCity);
        runUntil(() -> plans.getAdapter() != null && types.getAdapter() != null && city.getAdapter() != null);
        return activity;
    }

    private static void pick(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(ItemIds.optionContainer).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void fillContact() {
        type(ItemIds.etInstitution, "Clínica del Country");
        type(ItemIds.etMedicalCenter, "Centro Médico Calle 100");
        type(ItemIds.acTvCity, "Bogota, Cundinamarca");
        type(ItemIds.etCellphone, "3109876543");
        type(ItemIds.etEmail, "andres.pardo@example.com");
        type(ItemIds.etObservacion, "Resonancia magnética de rodilla");
    }

    private Fragment shown() {
        waitFor(500);
        return activity.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer);
    }

    private String dialogText() {
        waitFor(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return textOf(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        return null;
    }

    static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(textOf(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Job 1: a customer with one beneficiary fills the form and goes on to the attachments. */
    @Test
    public void requestGoesOnToTheAttachments() throws Exception {
        signIn("CC", "79876543", "Andrés");
        open();
        assertEquals("79876543", ((TextView) activity.findViewById(ItemIds.tvBeneficiaryDoc)).getText().toString().split(" ")[1]);
        pick(activity.findViewById(ItemIds.rvPlans), 0);
        pick(activity.findViewById(ItemIds.rvAuthTypes), 0);
        fillContact();
        activity.findViewById(ItemIds.btnContinue).performClick();

        assertTrue(shown() instanceof SecondFormFragment);
    }
}

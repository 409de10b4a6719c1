package com.ixnerio.customers.Views.Activities.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login screen as the guest home opens it, against the stand-in server: salt, authentication,
 * beneficiaries and products, then the logged-in home.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    @Test
    public void logInStoresTheSessionBeneficiariesAndProductsAndOpensTheHome() throws Exception {
        Intent home = SignIn.logIn();

        Context app = RuntimeEnvironment.getApplication();
        LogedUserData user = TimeoutManager.getUserName(app);
        assertEquals("Laura", user.nombres);
        assertEquals("CC", user.tipoIdentificacion);
        assertEquals(SignIn.DOCUMENT_NUMBER, user.numeroIdentificacion);
        assertTrue(home.getBooleanExtra("firstLogin", false));
        List<Beneficiaries> beneficiaries = new Axa_ViewModel().getStoredBeneficiaries();
        assertEquals(2, beneficiaries.size());
        String products = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("PRODUCT_ACTIVO_LIST_PREF", "");
        assertTrue(products, products.contains("\"NroPoliza\":\"9001001\""));
    }
}

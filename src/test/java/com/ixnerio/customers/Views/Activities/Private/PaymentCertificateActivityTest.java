/*
 * Tests the payment certificate screen through the route a user takes. open() logs in, launches
 * the payments option, checks that the contract list was asked for PAYMENTS, picks a product and
 * its only contract, and builds PaymentCertificateActivity from the intent that click started. The
 * contract list goes through SignIn.close before the certificate screen is built, because teardown
 * only handles activity. lastYear, read from the calendar when the test object is created, is what
 * the saved file name is matched against. until() polls in 50 ms steps for asynchronous results
 * such as the saved file and the dialogs.
 */
package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.CallToActionDialog;

import com.google.android.material.tabs.TabLayout;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.util.ConstantListCore;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The payment certificate as the private home opens it (AppActions payments option →
 * ContractListActivity with CERTIFICATE_TYPE PAYMENTS), for data.json's Laura Gómez (contract
 * CT-1001) against the stand-in server: a contract, then last year's certificate or a month range.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCertificateActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PaymentCertificateActivity activity;
    /**
     * Taken from the device clock when the test object is created: a run during year Y expects Y -
     * 1. The expected file then spans its January 1 to December 31.
     */
    private final int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;

    @After
    public void leaveTheBus() {
        if (activity != null) {
            SignIn.close(activity);
        }
    }

    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        runUntil(() -> {
            waitFor(50);
            return done.getAsBoolean();
        });
    }

    /** Logs in, opens the contract list for payments and picks CT-1001. */
    private void open() throws Exception {
        SignIn.logIn();
        Device.launchOption(ConstantListCore.OPTION_ACTION_SOLICITAR_CERTIFICADOS_PAGO);
        Intent intent = SignIn.next(ContractListActivity.class);
        assertEquals("PAYMENTS", intent.getStringExtra("CERTIFICATE_TYPE"));
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, intent).setup().get();
        // Gives the product spinner time to fill before an item is selected.
        waitFor(100);
        Spinner products = list.findViewById(R.id.spinner_product);
        products.setSelection(1); // Medicina Prepagada
        RecyclerView contracts = list.findViewById(R.id.rv_contracts);
        // Waits until the contracts of the chosen product have loaded. Exactly one is expected.
        until(() -> contracts.getAdapter().getItemCount() == 1);
        // The holder is created and bound by hand, so its card can be clicked without waiting for
        // the list to lay out.
        RecyclerView.ViewHolder holder = contracts.getAdapter().createViewHolder(contracts, 0);
        contracts.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.contract_card).performClick();
        // The start is read from the contract list's own shadow, since that activity made it.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentCertificateActivity.class.getName(), next.getComponent().getClassName());
        // Teardown only closes activity, so the contract list is closed here.
        SignIn.close(list);
        activity = Robolectric.buildActivity(PaymentCertificateActivity.class, next).setup().get();
        waitFor(100);
    }

    @Test
    public void lastYearsPaymentCertificateIsSaved() throws Exception {
        open();
        View download = activity.findViewById(R.id.btn_download);
        // Download stays disabled until a period is chosen, and choosing the previous year enables
        // it.
        assertFalse(download.isEnabled());
        activity.findViewById(R.id.card_anual_anterior).performClick();
        assertTrue(download.isEnabled());
        download.performClick();

        File saved = new File(app.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER,
                "CertificadoPagos_CT-1001_" + lastYear + "-01-01_" + lastYear + "-12-31.pdf");
        until(() -> saved.length() > 0);
        assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), 0, 4, "US-ASCII"));
        // The success dialog is looked up by its tag, and only after the file exists.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("SuccessDialog") != null);
    }

    @Test
    public void aMonthRangeNeedsAMonthAndARangeWithoutPaymentsSaysSo() throws Exception {
        open();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab 1 is the month range. It reveals the date container, and download is off again until
        // a month is picked.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_fechas).getVisibility());
        View download = activity.findViewById(R.id.btn_download);
        assertFalse(download.isEnabled());

        // Last year's March, the month healthcard.json leaves unpaid.
        activity.findViewById(R.id.tv_year_anterior).performClick();
        RecyclerView months = activity.findViewById(R.id.rv_months);
        // Creates a holder of view type 0 and binds position 2, the third month in the list, so a
        // click on it selects that month.
        RecyclerView.ViewHolder march = months.getAdapter().createViewHolder(months, 0);
        months.getAdapter().bindViewHolder(march, 2);
        march.itemView.findViewById(R.id.month_text).performClick();
        assertTrue(download.isEnabled());
        download.performClick();
        // No payments in the range: the app's "no information" message dialog, the progress hidden.
        until(() -> ShadowDialog.getLatestDialog() instanceof CallToActionDialog && ShadowDialog.getLatestDialog().isShowing());
        // Once the empty answer arrives, the progress bar is hidden even though nothing was saved.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_progress).getVisibility());
    }
}

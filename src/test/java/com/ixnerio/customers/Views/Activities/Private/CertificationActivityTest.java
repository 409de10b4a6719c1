/*
 * Checks the tax-withholding certificate screen reached from the private home. Setup signs in,
 * fires the certificates option, takes the intent it starts and builds that screen. The tests then
 * drive the year and product spinners, which sit inside wrapper views and are found by the inner
 * spinner id. They poll with a helper that moves the clock between checks until the list or the
 * downloaded file appears.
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
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.util.ConstantListCore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tax-withholding certificate as the private home opens it (AppActions "109"), for data.json's
 * Laura Gómez (Plan Salud Clásico, contract CT-1001) against the stand-in server: the years of her
 * health policies, the certificates of a year and product, the download of one.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    private Application app;
    private CertificationActivity activity;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignIn.logIn();
        // launchOption starts the next screen from the application, so the intent is read from the
        // application's shadow and not an activity's.
        Device.launchOption(ConstantListCore.OPTION_ACTION_SOLICITAR_CERTIFICADOS);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
        // A short pause so work posted during setup runs before the first poll.
        waitFor(100);
    }

    /** Runs the main looper, its clock too (layout passes come with frames), until done. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The 50 ms step inside the condition lets posted and delayed work run between checks;
        // without it the looper could be idle while the clock never reaches the frame.
        runUntil(() -> {
            waitFor(50);
            return done.getAsBoolean();
        });
    }

    private Spinner spinner(int id) {
        // The ids name wrapper views, and each holds its own view with the id spinner, so the
        // search starts at the wrapper to tell year from product.
        return activity.findViewById(id).findViewById(R.id.spinner);
    }

    /**
     * Matches on each adapter item's text and selects it, then lets 100 ms pass so the selection
     * listener runs. An item that is not offered fails the test at once rather than leaving
     * nothing chosen.
     */
    private void pick(int id, String item) {
        Spinner s = spinner(id);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(s.getAdapter().getItem(i)))) {
                s.setSelection(i);
                waitFor(100);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    private View searchButton() {
        // The search button is a wrapper; clicks and the enabled state belong to its inner
        // customButton.
        return activity.findViewById(R.id.search_button).findViewById(R.id.customButton);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void certificatesOfAYearAreListedNewestFirstAndDownloaded() throws Exception {
        // The years of her policy in force, up to last year (the last two are offered).
        until(() -> spinner(R.id.year_spinner).getVisibility() == View.VISIBLE
                && spinner(R.id.year_spinner).getAdapter() != null && spinner(R.id.year_spinner).getAdapter().getCount() == 3);
        // Index 0 is the prompt entry, so a count of 3 means two years are offered.
        assertEquals("Elegir", spinner(R.id.year_spinner).getAdapter().getItem(0));

        pick(R.id.year_spinner, "2025");
        // A year alone leaves the search off; it turns on only once a product is chosen too.
        assertFalse(searchButton().isEnabled());
        pick(R.id.product_spinner, "Medicina Prepagada");
        assertTrue(searchButton().isEnabled());
        searchButton().performClick();

        RecyclerView list = activity.findViewById(R.id.certificates_list);
        // Waits until every item has a child view, because getChildAt below reads laid-out rows.
        until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
        // The one the insurer failed to issue ("Error") is left out; newest annuity first.
        assertEquals(2, list.getAdapter().getItemCount());
        // The date appears as the raw timestamp text, with no formatting applied.
        assertEquals("2025-07-01T00:00:00", text(list.getChildAt(0), R.id.certificate_annuity_date_text));
        assertEquals("2025-01-01T00:00:00", text(list.getChildAt(1), R.id.certificate_annuity_date_text));
        assertEquals("Plan Salud Clásico", text(list.getChildAt(0), R.id.certificate_plan_text));
        assertEquals("CT-1001", text(list.getChildAt(0), R.id.certificate_contract_text));

        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Retefuente.pdf");
        // Deleted first so a file left by an earlier run cannot satisfy the length poll.
        saved.delete();
        list.getChildAt(0).findViewById(R.id.certificate_download_button).performClick();
        until(() -> saved.length() > 0);
        // The first four bytes, read as ASCII, must be the PDF header, so a real document was
        // written and not an error body.
        assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), 0, 4, "US-ASCII"));
    }

    @Test
    public void searchNeedsAYearAndAProduct() throws Exception {
        until(() -> spinner(R.id.year_spinner).getAdapter() != null && spinner(R.id.year_spinner).getAdapter().getCount() == 3);
        // The product is asked for only once a year is chosen.
        assertEquals(View.GONE, activity.findViewById(R.id.product_spinner).getVisibility());
        pick(R.id.year_spinner, "2024");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.product_spinner).getVisibility());
        // Selecting the prompt entry keeps the search off, so the prompt does not count as a
        // product.
        pick(R.id.product_spinner, "Elegir");
        assertFalse(searchButton().isEnabled());
        pick(R.id.product_spinner, "Medicina Prepagada");
        assertTrue(searchButton().isEnabled());

        // Back to no year: the search is off and the product is hidden again.
        pick(R.id.year_spinner, "Elegir");
        assertFalse(searchButton().isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.product_spinner).getVisibility());
    }
}

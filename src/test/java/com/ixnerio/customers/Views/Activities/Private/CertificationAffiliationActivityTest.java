/*
 * Follows the affiliation certificate from the private home to the saved file. The option opens a
 * contract list with the certificate type in its extras, and a product choice and a text filter
 * narrow the contracts. A contract card opens the certificate screen with the contract's code, and
 * the download writes the PDF into the health folder and shows a success dialog. Rows are built by
 * calling the adapter directly, so the checks do not depend on a layout pass, and polling moves
 * the clock so delayed work runs.
 */
package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.util.ConstantListCore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The affiliation certificate as the private home opens it (AppActions "111" → ContractListActivity
 * with CERTIFICATE_TYPE AFFILIATION), for data.json's Laura Gómez against the stand-in server: her
 * contracts in force for a product, one chosen, the PDF saved in the health folder with the success
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationAffiliationActivityTest {

    /** Runs the main looper, its clock too (layout passes come with frames), until done. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The 50 ms step inside the condition lets posted and delayed work run between checks.
        runUntil(() -> {
            waitFor(50);
            return done.getAsBoolean();
        });
    }

    /** Row i of a list, as the list's adapter makes and binds it. */
    private static View row(RecyclerView list, int i) {
        // createViewHolder and bindViewHolder make a new row on each call, detached from the list,
        // so no measure or layout is needed; each call returns a different view.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Matches on each adapter item's text and selects it, then lets 100 ms pass so the selection
     * listener runs; an item that is not offered fails the test at once.
     */
    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                waitFor(100);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    @Test
    public void affiliationCertificateOfAChosenContractIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.logIn();
        Device.launchOption(ConstantListCore.OPTION_ACTION_SOLICITAR_CERTIFICADOS_AFFIlLIATION);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ContractListActivity.class.getName(), intent.getComponent().getClassName());
        // The list screen learns which certificate is wanted only from this extra.
        assertEquals("AFFILIATION", intent.getStringExtra("CERTIFICATE_TYPE"));
        ContractListActivity list = Robolectric.buildActivity(ContractListActivity.class, intent).setup().get();
        waitFor(100);

        RecyclerView contracts = list.findViewById(R.id.rv_contracts);
        pick(list.findViewById(R.id.spinner_product), "Medicina Prepagada");
        // Exactly one contract in force for this product is expected.
        until(() -> contracts.getAdapter().getItemCount() == 1);
        View contract = row(contracts, 0);
        assertEquals("CT-1001", ((TextView) contract.findViewById(R.id.contract_code_text)).getText().toString());

        // The text filter keeps contracts whose code or plan contain the text.
        ((EditText) list.findViewById(R.id.et_search_contract)).setText("alterno");
        // The filter runs on the text change; after the pause, getItemCount reads the filtered
        // list.
        waitFor(100);
        assertEquals(0, contracts.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.et_search_contract)).setText("clásico");
        waitFor(100);
        assertEquals(1, contracts.getAdapter().getItemCount());

        row(contracts, 0).findViewById(R.id.contract_card).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CertificationAffiliationActivity.class.getName(), next.getComponent().getClassName());
        // The code travels in CONTRACT_CODE and ends up in the saved file's name below,
        // CertificadoAfiliacion_CT-1001.pdf.
        assertEquals("CT-1001", next.getStringExtra("CONTRACT_CODE"));
        CertificationAffiliationActivity certificate = Robolectric.buildActivity(CertificationAffiliationActivity.class, next).setup().get();
        waitFor(100);

        // The settings (MOSTRAS_BTN_PRIMA_BENEFICIARIO on) put the premium on the certificate
        // without asking: the question is hidden and the download is on.
        assertEquals(View.GONE, certificate.findViewById(R.id.card_prima_si).getVisibility());
        // With the question hidden, the download is expected enabled at once, with no answer
        // given.
        View download = certificate.findViewById(R.id.btn_download);
        assertTrue(download.isEnabled());
        download.performClick();

        File saved = new File(app.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER, "CertificadoAfiliacion_CT-1001.pdf");
        // Polled because the download finishes after the click returns; a length above zero means
        // the file was written.
        until(() -> saved.length() > 0);
        assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), 0, 4, "US-ASCII"));
        // The success dialog is found by its tag and polled, because it appears only after the
        // file is saved.
        until(() -> ((AppCompatActivity) certificate).getSupportFragmentManager().findFragmentByTag("SuccessDialog") != null);
    }
}

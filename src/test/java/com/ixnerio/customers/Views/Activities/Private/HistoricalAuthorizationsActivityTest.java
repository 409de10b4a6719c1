/*
 * Tests the authorization history screen, built straight from an explicit intent after
 * AuthorizationsActivityTest's start() and signIn() helpers have prepared a customer. device()
 * keeps the ActivityController so close() can finish the lifecycle. It also waits for the list's
 * adapter and forces a full-height layout. layOut() is reused whenever the list must show freshly
 * filtered rows, and caseNumbers() reads the visible rows back by their case-number view.
 */
package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Views.Fragments.historicalAuthorizations.DetailsAuthorizationFragment;

import app.resources.ItemIds;
import customers.ixnerio.com.core.util.ConstantListCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The authorization history as AppActions opens it (OPTION_ACTION_CONSULTAR_AUTORIZACIONES_MEDICAS)
 * for a customer with one beneficiary, whose cases the stand-in server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricalAuthorizationsActivityTest {

    private HistoricalAuthorizationsActivity activity;
    private RecyclerView list;
    private ActivityController<HistoricalAuthorizationsActivity> controller;

    /** The screens leave the app's bus when they close, as on a phone (the bus outlives a test). */
    @After
    public void close() {
        // Runs the rest of the lifecycle in Android's order, so the activity's pause, stop and
        // destroy callbacks run before the next test starts.
        controller.pause().stop().destroy();
    }

    @Before
    public void device() throws Exception {
        // Grants the permissions before the activity exists, so any check made at setup or during
        // the download already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        AuthorizationsActivityTest.start();
        // The account signed in here decides which cases the history holds, and every case number
        // asserted below depends on it.
        AuthorizationsActivityTest.signIn("CC", "79876543", "Andrés");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoricalAuthorizationsActivity.class);
        controller = Robolectric.buildActivity(HistoricalAuthorizationsActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(ItemIds.historicalList);
        // The adapter is set asynchronously after creation, so the list is empty until this wait
        // passes.
        runUntil(() -> list.getAdapter() != null);
        layOut();
    }

    private void layOut() {
        // The 300 ms wait first lets pending adapter updates reach the list before it is measured.
        waitFor(300);
        // The list is measured exactly 1080 px wide and at most 4000 px tall, then laid out at its
        // measured height. All history rows are therefore laid out, and getChildCount covers them
        // all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private List<String> caseNumbers() {
        List<String> out = new ArrayList<>();
        // Reads only rows that are laid out, in layout order, so it must follow a call to
        // layOut().
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(ItemIds.historicalCaseNumber)).getText().toString());
        }
        return out;
    }

    /** Job 4: only the three shown statuses, newest first, and the text filter. */
    @Test
    public void historyListsTheKnownStatusesNewestFirstAndFilters() throws Exception {
        assertEquals(List.of("AUT-000104", "AUT-000102", "AUT-000101"), caseNumbers());
        assertEquals("Miércoles, 1 de Jul. 2026",
                ((TextView) list.getChildAt(0).findViewById(ItemIds.historicalDate)).getText().toString());

        EditText search = activity.findViewById(ItemIds.searchField);
        search.setText("no aprob");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The adapter filters on the Filter's own thread, then tells the list on the main thread.
        runUntil(() -> {
            // Each poll lays the list out again, because nothing else in this test lays it out
            // after the filtered results change the adapter.
            layOut();
            return caseNumbers().equals(List.of("AUT-000102"));
        });
        assertEquals(List.of("AUT-000102"), caseNumbers());
    }

    /** Job 5: a case's detail, and its authorization downloaded and saved as a PDF. */
    @Test
    public void detailDownloadsTheAuthorizationAndOpensIt() throws Exception {
        // Row 2 is the last of the three listed. By the first test's order it is case AUT-000101,
        // which the detail asserts below.
        list.getChildAt(2).findViewById(ItemIds.historicalItemContainer).performClick();
        runUntil(() -> activity.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer) instanceof DetailsAuthorizationFragment);
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer);
        View view = detail.requireView();
        // The detail's fields fill after the fragment is attached, so the date text is awaited
        // before any field is read.
        runUntil(() -> ((TextView) view.findViewById(ItemIds.smallItemQ7)).getText().length() > 0);
        assertEquals("AUT-000101", ((TextView) view.findViewById(ItemIds.smallItemT7)).getText().toString());
        assertEquals("Lunes, 2. Mar. 2026", ((TextView) view.findViewById(ItemIds.smallItemQ7)).getText().toString());

        view.findViewById(ItemIds.smallItemR).performClick();
        // The file is expected in the app's files directory under the health folder constant, with
        // a fixed name.
        File pdf = new File(activity.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER, "Authorizacion.pdf");
        runUntil(() -> {
            waitFor(100);
            return pdf.length() > 0;
        });
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes compare exactly
        // with the %PDF signature.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}

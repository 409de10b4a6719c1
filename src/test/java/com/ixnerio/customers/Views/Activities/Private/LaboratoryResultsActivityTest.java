/*
 * Robolectric tests of the laboratory results screen, reached by logging in and launching the home
 * option so the screen starts from the app's own intent. The helpers read the RecyclerView of
 * orders. shown() gives the adapter's count, or -1 before an adapter exists. row() waits until a
 * position has a laid-out holder, and order() and download() act on that row. Dialogs are found by
 * scanning the fragment manager for the newest DialogFragment whose view holds the message text,
 * and awaitDialog() polls until that text equals an expected string. pick() selects a person and
 * waits for a given number of orders, which doubles as the page-size check.
 */
package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.util.ConstantListCore;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Laboratory results as the home's option "110" opens them, against the stand-in server: the
 * people on the customer's policies (data.json), a person's orders (laboratory.json) four a page,
 * and the signed download of a result with each answer the insurer gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h891dp") // a phone's screen: the list inside the scroll view lays out the rows that fit it
public class LaboratoryResultsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LaboratoryResultsActivity activity;

    @After
    public void leaveTheBus() {
        // activity is null when a test failed before open() built the screen, so there is nothing
        // to close.
        if (activity != null) {
            SignIn.close(activity);
        }
    }

    /** Logs the customer in and opens the screen with the intent AppActions gives for "110". */
    private void open(String type, String number) throws Exception {
        SignIn.logIn(type, number, SignIn.PASSWORD);
        Device.launchOption("110");
        Intent intent = SignIn.next(LaboratoryResultsActivity.class);
        // Fails here, instead of inside buildActivity, when no matching intent was started.
        assertNotNull(intent);
        activity = Robolectric.buildActivity(LaboratoryResultsActivity.class, intent).setup().get();
    }

    /** Runs the main looper, its clock too, until done. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        runUntil(() -> {
            waitFor(50);
            return done.getAsBoolean();
        });
    }

    private RecyclerView orders() {
        return activity.findViewById(R.id.results_recycler);
    }

    private int shown() {
        RecyclerView list = orders();
        // -1 keeps "no adapter yet" apart from an adapter with zero items, so a wait for shown()
        // == 0 cannot pass before the list is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at the position, once the list has laid it out. */
    private View row(int position) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null until that position is bound and laid out,
        // so the lookup is retried until layout reaches it.
        until(() -> orders().findViewHolderForAdapterPosition(position) != null);
        // The holder is looked up again because the wait's lambda only yields a boolean.
        return orders().findViewHolderForAdapterPosition(position).itemView;
    }

    private String order(int position) throws InterruptedException {
        View row = row(position);
        return ((TextView) row.findViewById(R.id.laboratory_order_text)).getText().toString();
    }

    private void download(int position) throws InterruptedException {
        row(position).findViewById(R.id.laboratory_download_button).performClick();
    }

    /** The view of the newest of the app's dialogs (DialogUtil) on the screen, or null. */
    private View dialogView() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks the fragments backwards, so the most recently added dialog wins over older ones
        // still attached.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // Requiring tv_content skips dialog fragments of other kinds and any dialog whose view
            // is not created yet.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_content) != null) {
                return f.getView();
            }
        }
        return null;
    }

    private String dialog() {
        View view = dialogView();
        // Returns null when no such dialog is found. text.equals(null) is then false, so
        // awaitDialog keeps polling instead of throwing.
        return view == null ? null : ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
    }

    private void awaitDialog(String text) throws InterruptedException {
        until(() -> text.equals(dialog()));
    }

    /** Picks the person at the spinner position (0 is "SELECCIONA EL USUARIO") and waits for the orders. */
    private void pick(int position, int orders) throws InterruptedException {
        Spinner people = activity.findViewById(R.id.beneficiary_spinner);
        // Three entries are the prompt at 0 plus two people. Selecting before they load could
        // target a position that does not exist yet.
        until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
        people.setSelection(position);
        // The expected count is itself the wait condition, so a different count never satisfies
        // it.
        until(() -> shown() == orders);
    }

    @Test
    public void aPersonsOrdersComeFourAPageAndAResultIsDownloaded() throws Exception {
        open(SignIn.DOCUMENT_TYPE, SignIn.DOCUMENT_NUMBER);
        Spinner people = activity.findViewById(R.id.beneficiary_spinner);
        until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
        assertEquals("Laura Gómez Ruiz", people.getAdapter().getItem(1));
        assertEquals("Sofía Pérez Gómez", people.getAdapter().getItem(2));
        // The information dialog is already shown on opening, before anyone is picked.
        awaitDialog(activity.getString(R.string.laboratory_info_message));

        // Position 1 is the first person. Their first page holds four orders, and a second page
        // brings the total to six.
        pick(1, 4);
        assertEquals("Laura Gómez Ruiz", ((TextView) activity.findViewById(R.id.beneficiary_name_text)).getText().toString());
        assertEquals("CC 1012345678", ((TextView) activity.findViewById(R.id.beneficiary_type_text)).getText().toString());
        assertEquals("LAB-251120", order(0));
        assertEquals("LAB-250730", order(3));
        View more = activity.findViewById(R.id.load_more_button);
        // The button shows while the page is full. After the last two orders arrive (4 + 2 = 6) it
        // is gone, as asserted below.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        until(() -> shown() == 6);
        assertEquals("LAB-250402", order(5));
        assertEquals(View.GONE, more.getVisibility());

        // Complete results handed to the app: saved as <order>.pdf in the downloads.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "LAB-251120.pdf");
        // Deletes any file left by an earlier run, so the signature check reads only what this
        // download wrote.
        saved.delete();
        download(0);
        awaitDialog(activity.getString(R.string.laboratory_download_success_message));
        // Decodes just the first four bytes as US-ASCII, which must be the PDF signature.
        assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), 0, 4, "US-ASCII"));
    }

    @Test
    public void theFilterKeepsTheMatchingOrdersOfThePageAndMoreClearsIt() throws Exception {
        open(SignIn.DOCUMENT_TYPE, SignIn.DOCUMENT_NUMBER);
        pick(1, 4);
        EditText filter = activity.findViewById(R.id.filter_input);
        filter.setText("hemato");
        // The filter applies as the text changes, with no submit step. Here it leaves one of the
        // page's four orders.
        until(() -> shown() == 1);
        assertEquals("LAB-251005", order(0));
        // A new text replaces the previous filter instead of narrowing it, and again one order
        // matches.
        filter.setText("2025-09");
        until(() -> shown() == 1);
        assertEquals("LAB-250912", order(0));
        // Only the page shown is filtered: the order of April is on the next one.
        filter.setText("2025-04");
        // A count of 0 is a real result here, distinct from -1, since the adapter exists.
        until(() -> shown() == 0);

        activity.findViewById(R.id.load_more_button).performClick();
        until(() -> shown() == 6);
        // Loading more both shows all six orders and empties the filter field.
        assertEquals("", filter.getText().toString());

        // Another person starts again from the first page: Sofía has one order.
        pick(2, 1);
        assertEquals("LAB-251101", order(0));
        // One order is fewer than a full page of four, so the more button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.load_more_button).getVisibility());
    }

    @Test
    public void eachAnswerOfTheDownloadHasItsDialog() throws Exception {
        open(SignIn.DOCUMENT_TYPE, SignIn.DOCUMENT_NUMBER);
        pick(1, 4);
        activity.findViewById(R.id.load_more_button).performClick();
        until(() -> shown() == 6);
        // The masked address each message is expected to show in place of its #email# placeholder.
        String mail = "la*********@example.com";

        // Part of the results, handed to the app: kept in the health folder, opened from the dialog.
        download(1);
        awaitDialog(activity.getString(R.string.laboratory_direct_incomplete_message).replace("#email#", mail));
        File partial = new File(activity.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER, "LAB-251005.pdf");
        assertEquals("%PDF", new String(Files.readAllBytes(partial.toPath()), 0, 4, "US-ASCII"));
        // btn_1 is a container, and the clickable view is its customButton child.
        dialogView().findViewById(R.id.btn_1).findViewById(R.id.customButton).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        // Skips starts queued earlier on the application until the ACTION_VIEW intent is found, or
        // the queue runs out and viewer is null.
        while (viewer != null && !Intent.ACTION_VIEW.equals(viewer.getAction())) {
            viewer = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals("application/pdf", viewer.getType());
        // The viewer opens the same file name that was just checked in the health folder.
        assertEquals("LAB-251005.pdf", viewer.getData().getLastPathSegment());

        // Results sent by e-mail, complete or not.
        download(2);
        awaitDialog(activity.getString(R.string.laboratory_mail_sent_message).replace("#email#", mail));
        download(3);
        awaitDialog(activity.getString(R.string.laboratory_mail_incomplete_message).replace("#email#", mail));

        // The insurer's codes: no result yet (1111), the laboratory does not answer (1115).
        download(4);
        awaitDialog(activity.getString(R.string.laboratory_download_error_1111));
        download(5);
        awaitDialog(activity.getString(R.string.laboratory_download_error_1115));
    }

    @Test
    public void aSinglePersonIsChosenByItself() throws Exception {
        open("CC", "79876543");
        // A customer with a single person gets no choice to make: the orders load at once, here
        // one.
        until(() -> shown() == 1);
        // The person panel is hidden, while the name field still shows the only person.
        assertEquals(View.GONE, activity.findViewById(R.id.beneficiary_panel).getVisibility());
        assertEquals("Andrés Pardo Lima", ((TextView) activity.findViewById(R.id.beneficiary_name_text)).getText().toString());
        assertEquals("LAB-250820", order(0));
        awaitDialog(activity.getString(R.string.laboratory_info_message));
    }
}

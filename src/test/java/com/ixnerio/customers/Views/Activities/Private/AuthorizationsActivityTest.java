/*
 * Exercises the medical authorization screens end to end under Robolectric. Each test writes a
 * signed-in session, builds the screen with an ActivityController, and drives it through small
 * helpers: RecyclerView rows clicked by position, EditText fields set directly, and the gallery
 * file chooser answered with a fake result. It then reads back the fragment in the container or
 * the text of the dialog on top. Setup runs the splash once so the app is configured first, and
 * teardown takes the activity through pause, stop and destroy so it leaves the shared event bus.
 * The tests move from the first form to the attachments and on to the created case, and one checks
 * the order of the first form's validation messages.
 */
package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.afterFirstLaunch;
import static com.ixnerio.customers.Device.texts;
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
import com.ixnerio.customers.Views.Fragments.historicalAuthorizations.DetailsAuthorizationFragment;

import app.resources.ItemIds;
import customers.ixnerio.com.core.util.ConstantListCore;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.io.File;
import java.io.FileOutputStream;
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
 * The medical authorization request as AppActions opens it for a logged-in customer: the first form
 * (beneficiary, plan, type, city, contact data), the attachments and the created case, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationsActivityTest {

    /**
     * The screen under test, set by open and read by every helper that looks up views.
     */
    private AuthorizationsActivity activity;
    /**
     * Kept so the teardown can close the screen; it stays null when a test fails before open.
     */
    private ActivityController<AuthorizationsActivity> controller;

    /** The screens leave the app's bus when they close, as on a phone (the bus outlives a test). */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Before
    public void device() throws Exception {
        // Granted before start, so the splash built inside start already has them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        start();
    }

    /**
     * Device.launch, with a condition that can be asked twice: runUntil asks it once more after its
     * loop, and Device.launch's condition takes the started intent off the list the first time.
     */
    static void start() throws Exception {
        // Restores the state after the first launch, so the splash goes straight to its version
        // check and hand-over.
        afterFirstLaunch();
        android.app.Activity splash = Robolectric.buildActivity(com.ixnerio.customers.Views.Activities.Login.SplashActivity.class).setup().get();
        // A one-element array lets the lambda keep the intent between calls; a captured local
        // could not be reassigned.
        Intent[] next = new Intent[1];
        runUntil(() -> {
            // Only the first poll that finds an intent takes it off the queue. Later calls,
            // runUntil's final one included, return the kept value instead of reading the now
            // empty queue, which would give null.
            if (next[0] == null) {
                waitFor(100);
                next[0] = shadowOf(splash).getNextStartedActivity();
            }
            return next[0] != null;
        });
    }

    /** The session as a successful login stores it (ServerRepository.postAuthentication). */
    static void signIn(String type, String number, String names) {
        // Fills the session fields; nombreUsuario joins type and number, so "CC" and "79876543"
        // give "CC79876543".
        LogedUserData user = new LogedUserData();
        user.tipoIdentificacion = type;
        user.numeroIdentificacion = number;
        user.nombres = names;
        user.apellidos = "";
        user.nombreUsuario = type + number;
        user.estado = 0;
        // Stores the user before loginUser marks the session as logged in.
        TimeoutManager.setUserName(RuntimeEnvironment.getApplication(), user);
        TimeoutManager.loginUser(RuntimeEnvironment.getApplication());
    }

    private AuthorizationsActivity open() throws Exception {
        return open(true);
    }

    /**
     * Builds the screen from a plain intent and waits until the data loaded after creation has
     * filled the adapters. With oneBeneficiary true it waits for the plans list. With false it
     * waits until the beneficiary spinner offers more than one entry, because the plans stay empty
     * until a pick. The spinner's adapter is read only in that second case.
     */
    private AuthorizationsActivity open(boolean oneBeneficiary) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizationsActivity.class);
        controller = Robolectric.buildActivity(AuthorizationsActivity.class, intent).setup();
        activity = controller.get();
        android.widget.Spinner users = activity.findViewById(ItemIds.spinnerUser);
        RecyclerView types = activity.findViewById(ItemIds.rvAuthTypes);
        AutoCompleteTextView city = activity.findViewById(ItemIds.acTvCity);
        RecyclerView plans = activity.findViewById(ItemIds.rvPlans);
        // One beneficiary: the plans come at once; several: the form waits for a pick.
        runUntil(() -> types.getAdapter() != null && city.getAdapter() != null
                && (oneBeneficiary ? plans.getAdapter() != null : users.getAdapter().getCount() > 1));
        return activity;
    }

    /**
     * A RecyclerView makes no view holders until it is measured and laid out, so this gives it a
     * 1080-pixel width and up to 1920 pixels of height, then clicks the row's optionContainer. A
     * position beyond the rows that fit has no holder, and the lookup returns null.
     */
    private static void pick(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(ItemIds.optionContainer).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Valid values for every contact field. Tests call this again after setting bad values, to
     * reset the form before trying one fault at a time.
     */
    private void fillContact() {
        type(ItemIds.etInstitution, "Clínica del Country");
        type(ItemIds.etMedicalCenter, "Centro Médico Calle 100");
        type(ItemIds.acTvCity, "Bogota, Cundinamarca");
        type(ItemIds.etCellphone, "3109876543");
        type(ItemIds.etEmail, "andres.pardo@example.com");
        type(ItemIds.etObservacion, "Resonancia magnética de rodilla");
    }

    /**
     * Lets 500 ms pass so pending fragment transactions finish, then returns whatever fragment
     * fills the container, or null.
     */
    private Fragment shown() {
        waitFor(500);
        return activity.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer);
    }

    /**
     * Looks first for a DialogFragment whose dialog is showing and returns all text under its
     * window, then falls back to the latest plain dialog Robolectric recorded. Returns null when
     * neither is showing.
     */
    private String dialogText() {
        waitFor(300);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return texts(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : null;
    }

    /**
     * The shared opening of the attachment tests: the one-beneficiary customer, the first plan and
     * type, a valid contact, then waits until the second form fills the container.
     */
    private void firstStep() throws Exception {
        signIn("CC", "79876543", "Andrés");
        open();
        pick(activity.findViewById(ItemIds.rvPlans), 0);
        pick(activity.findViewById(ItemIds.rvAuthTypes), 0);
        fillContact();
        activity.findViewById(ItemIds.btnContinue).performClick();
        runUntil(() -> shown() instanceof SecondFormFragment);
    }

    /** A file of the given size chosen from the gallery through the screen's file chooser. */
    private void attachFromGallery(String name, int bytes) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero-filled content; only the file's name and size matter to the screen's checks.
            out.write(new byte[bytes]);
        }
        activity.findViewById(ItemIds.addFile).performClick();
        // The chooser dims its background 600 ms after it opens; a person taps after that.
        waitFor(700);
        // Looked up by the tag it is shown with; a null here means the chooser was never added.
        DialogFragment chooser = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FilesDialog");
        chooser.getDialog().findViewById(customers.ixnerio.com.core.R.id.tv_from_gallery).performClick();
        waitFor(500);
        // Robolectric records startActivityForResult. receiveResult then calls onActivityResult
        // with the file's Uri, as a gallery returning a picture would.
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Time for the screen to read the file and then update its list or show a dialog.
        waitFor(300);
    }

    /** Job 1: a customer with one beneficiary fills the form and goes on to the attachments. */
    @Test
    public void requestGoesOnToTheAttachments() throws Exception {
        signIn("CC", "79876543", "Andrés");
        open();
        // The document text is the type and the number separated by a space, so index 1 after the
        // split is the number.
        assertEquals("79876543", ((TextView) activity.findViewById(ItemIds.tvBeneficiaryDoc)).getText().toString().split(" ")[1]);
        pick(activity.findViewById(ItemIds.rvPlans), 0);
        pick(activity.findViewById(ItemIds.rvAuthTypes), 0);
        fillContact();
        activity.findViewById(ItemIds.btnContinue).performClick();

        assertTrue(shown() instanceof SecondFormFragment);
    }

    /**
     * Jobs 2 and 3: a picture from the gallery is signed with a fresh salt, uploaded, and the case
     * is created; the result shows its number and the handling time of the chosen type.
     */
    @Test
    public void attachedFilesAreSentAndTheCaseIsCreated() throws Exception {
        firstStep();
        attachFromGallery("orden.jpg", 2048);
        // The total is shown in megabytes with two decimals: 2048 bytes is about 0.00195 MB, which
        // rounds to 0,00 or 0.00 depending on the locale's decimal separator.
        assertTrue(((TextView) activity.findViewById(ItemIds.uploadFilesCount)).getText().toString().contains("0,00")
                || ((TextView) activity.findViewById(ItemIds.uploadFilesCount)).getText().toString().contains("0.00"));
        activity.findViewById(ItemIds.continueButton).performClick();

        runUntil(() -> shown() instanceof ThirdFormFragment);
        String title = ((TextView) activity.findViewById(ItemIds.tvTitle)).getText().toString();
        // The title starts with the customer's first name and a comma, then contains a case number
        // of AUT, a dash and six digits.
        assertTrue(title, title.matches("Andrés, .*AUT-\\d{6}.*"));
        assertEquals("Respuesta en máximo 2 días hábiles.", ((TextView) activity.findViewById(ItemIds.tvResume)).getText().toString());

        // "Consultar" opens the history; the new case's detail finds the uploaded medical order
        // and downloads it.
        activity.findViewById(ItemIds.btnConsult).performClick();
        // The history screen is built from the exact intent the result screen started, so its
        // extras reach it unchanged.
        Intent history = shadowOf(activity).getNextStartedActivity();
        ActivityController<HistoricalAuthorizationsActivity> screen = Robolectric.buildActivity(HistoricalAuthorizationsActivity.class, history).setup();
        HistoricalAuthorizationsActivity cases = screen.get();
        RecyclerView list = cases.findViewById(ItemIds.historicalList);
        // Four cases are expected; row 0 must be the new one, as the number check below shows.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // A taller limit than pick uses, so all four rows can be laid out and getChildAt(0) finds
        // the first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).findViewById(ItemIds.historicalItemContainer).performClick();
        runUntil(() -> cases.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer) instanceof DetailsAuthorizationFragment);
        View detail = cases.getSupportFragmentManager().findFragmentById(ItemIds.fragmentContainer).requireView();
        TextView number = detail.findViewById(ItemIds.smallItemT7);
        // The detail fills in its number only after its own load, so it is polled rather than read
        // at once.
        runUntil(() -> number.getText().length() > 0);
        assertTrue(title.contains(number.getText()));
        detail.findViewById(ItemIds.smallItemR).performClick();
        // The order is written under the app's files directory in the health folder, so the test
        // polls the file's length until the download has written it.
        File saved = new File(cases.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER, "Authorizacion.pdf");
        runUntil(() -> {
            // Moving the clock inside the poll lets the download's callbacks run between checks.
            waitFor(100);
            return saved.length() > 0;
        });
        // This screen is not held in controller, so it is closed here to leave the bus.
        screen.pause().stop().destroy();
    }

    /** The attachments: at least one file, only pdf/jpg/jpeg/png/zip, at most 5 MB each. */
    @Test
    public void attachmentsRefuseNoFileAWrongTypeAndAFileOverTheLimit() throws Exception {
        firstStep();
        // Continue with nothing attached must show the must-add-files message.
        activity.findViewById(ItemIds.continueButton).performClick();
        assertTrue(dialogText().contains(activity.getString(app.resources.StringResources.mustAddFilesMessage)));
        // Each dialog is closed before the next step, so dialogText does not find the previous one
        // still showing.
        dismissDialogs();

        attachFromGallery("notas.txt", 100);
        assertTrue(dialogText().contains(activity.getString(app.resources.StringResources.invalidFileType)));
        dismissDialogs();

        // 6 * 1024 * 1024 = 6291456 bytes, over 5 MB = 5242880, so it is refused although pdf is
        // an allowed type.
        attachFromGallery("examen.pdf", 6 * 1024 * 1024);
        assertTrue(dialogText().contains("Cada archivo debe pesar máximo 5 MB."));
        dismissDialogs();

        attachFromGallery("examen.pdf", 1024);
        RecyclerView files = activity.findViewById(ItemIds.filesList);
        assertEquals(2, files.getAdapter().getItemCount());
    }

    /** The first form checks, in order: user, plan, type, then the contact fields. */
    @Test
    public void theFirstFormChecksEachFieldInOrder() throws Exception {
        signIn("CC", "1012345678", "Laura");
        // This customer has several beneficiaries, so the form opens with no user chosen and no
        // plans.
        open(false);
        View go = activity.findViewById(ItemIds.btnContinue);
        go.performClick();
        assertTrue(dialogText().contains("Selecciona el usuario"));
        dismissDialogs();

        android.widget.Spinner users = activity.findViewById(ItemIds.spinnerUser);
        assertEquals(3, users.getAdapter().getCount());
        // Choosing a beneficiary loads that person's plans, and the document shown for a minor
        // starts with TI.
        users.setSelection(2);
        RecyclerView plans = activity.findViewById(ItemIds.rvPlans);
        runUntil(() -> plans.getAdapter() != null);
        assertTrue(((TextView) activity.findViewById(ItemIds.tvBeneficiaryDoc)).getText().toString().startsWith("TI "));
        go.performClick();
        assertTrue(dialogText().contains("Selecciona el plan"));
        dismissDialogs();

        pick(plans, 0);
        go.performClick();
        assertTrue(dialogText().contains("Selecciona el tipo de autorización"));
        dismissDialogs();

        pick(activity.findViewById(ItemIds.rvAuthTypes), 1);
        fillContact();
        // One fault per field: a cellphone starting with 2, an email without a domain, a city not
        // among the suggestions and an empty observation. All three error texts are asserted
        // together, so the contact fields are checked in one pass rather than stopping at the
        // first fault.
        type(ItemIds.etCellphone, "2109876543");
        type(ItemIds.etEmail, "laura@");
        type(ItemIds.acTvCity, "Bogota");
        type(ItemIds.etObservacion, "");
        go.performClick();
        waitFor(300);
        assertEquals("El número de celular debe empezar por 3", text(ItemIds.tvCellphoneError));
        assertEquals("El formato del correo no es válido", text(ItemIds.tvEmailError));
        assertEquals("Selecciona una ciudad válida", text(ItemIds.tvCityError));
        assertTrue(shown() instanceof com.ixnerio.customers.Views.Fragments.authorizations.FirstFormFragment);

        // Six digits starting with 3 pass the prefix rule and fail the length rule, whose message
        // mentions 10.
        type(ItemIds.etCellphone, "310987");
        go.performClick();
        waitFor(300);
        assertTrue(text(ItemIds.tvCellphoneError).contains("10"));

        // With everything else valid, an empty observation alone keeps the first form in place, so
        // that field is required too.
        fillContact();
        type(ItemIds.etObservacion, "");
        go.performClick();
        assertTrue(shown() instanceof com.ixnerio.customers.Views.Fragments.authorizations.FirstFormFragment);
        fillContact();
        go.performClick();
        assertTrue(shown() instanceof SecondFormFragment);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Closes every DialogFragment with dismissAllowingStateLoss, which does not throw after the
     * state is saved, then the latest plain dialog. It then lets 300 ms pass so the dismissals are
     * processed before the next click.
     */
    private void dismissDialogs() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        }
        waitFor(300);
    }
}

/*
 * Drives the car claims screen under Robolectric through its fragments, each found by tag: the
 * form, the third-party step, the upload step and the call dialog that confirms a created claim.
 * Each test logs in through SignIn and may store a vehicle in GeneralCore so the screen opens
 * straight on the form; the guest test builds the screen from the intent the home screen started.
 * Fields are filled and buttons clicked with fixed waits around each click. Results are checked
 * through the call dialog's text, the values GeneralCore keeps after the claim and, for documents,
 * events posted on the repository's bus.
 */
package customers.ixnerio.com.claims.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;
import com.squareup.otto.Subscribe;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

import customers.ixnerio.com.claims.Views.Fragments.ClaimsSubidaArchivosFragment;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Views.Fragments.DialogCallFragment;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.home.HomeScreen;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;
import com.ixnerio.customers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Car claims (ClaimsMainActivity) against the stand-in server's claims endpoints, opened with the
 * intent AppActions gives for the car claims option, by a logged-in customer whose vehicle is
 * stored (the screen then goes straight to the form), or from the guest home for another vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimsMainActivityTest {

    /** The contact phone typed in the form. */
    private static final String PHONE = "3001234567";

    /**
     * These are set by open or by the guest test, and released in close.
     */
    private ActivityController<ClaimsMainActivity> controller;
    private ClaimsMainActivity activity;

    /** The claims screen as the car claims option opens it to the logged-in customer, after a vehicle was stored or not. */
    private void open(boolean storedVehicle) throws Exception {
        // Login comes first, so the stored vehicle belongs to the logged-in customer.
        SignIn.logIn();
        Context app = RuntimeEnvironment.getApplication();
        if (storedVehicle) {
            // Only with a stored vehicle does the form fragment exist right after setup; without
            // one, the screen starts on another fragment.
            GeneralCore.setCurrentVehicule(app, vehicle());
        }
        controller = Robolectric.buildActivity(ClaimsMainActivity.class, new Intent(app, ClaimsMainActivity.class)).setup();
        activity = controller.get();
        Device.waitFor(300);
    }

    /**
     * List here is the imported policies entity, not java.util.List, which is why the PDF test
     * spells out java.util.List.
     */
    private static List vehicle() {
        List vehicle = new List();
        vehicle.insuredName = "Laura";
        vehicle.insuredSurname = "Gómez Ruiz";
        // The holder's document comes from SignIn, so the vehicle matches the logged-in customer.
        vehicle.insuredDocumentType = SignIn.DOCUMENT_TYPE;
        vehicle.insuredDocumentNumber = SignIn.DOCUMENT_NUMBER;
        vehicle.policyNumber = "8001001";
        vehicle.carPlate = "ABC123";
        vehicle.carBrand = "RENAULT";
        vehicle.carModel = "LOGAN";
        vehicle.carYear = "2020";
        return vehicle;
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private Fragment shown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void click(View root, int id) {
        // Every click waits over a second before the tap and 300 ms after, which spaces out
        // consecutive clicks in all tests.
        Device.waitFor(1100);
        root.findViewById(id).performClick();
        Device.waitFor(300);
    }

    /** The attach dialog opened from the upload step, and one of its options tapped. */
    private void attach(View upload, int option) {
        click(upload, R.id.attach_action);
        // The attach options are looked up in the upload fragment's view after the attach dialog
        // opens.
        click(shown("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS").getView(), option);
    }

    /** The form filled in with a date before today, the given event (1-7) and coverage 1. */
    private void fillForm(int event) {
        View form = shown("FRAGMENT_CLAIMS_FORMULARIO").getView();
        click(form, R.id.ed_fecha);
        // The date picker is a DialogFragment tagged "datePicker" whose dialog is the platform
        // DatePickerDialog.
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) shown("datePicker")).getDialog();
        // Calendar rolls across month and year, so on 1 March this gives the last day of February.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.waitFor(300);
        // The time picker is the wdullaer one. notifyOnDateListener delivers its current time to
        // the form before it is dismissed.
        click(form, R.id.ed_hora);
        ((TimePickerDialog) shown("timePicker")).notifyOnDateListener();
        ((TimePickerDialog) shown("timePicker")).dismiss();
        ((EditText) form.findViewById(R.id.ed_telefono)).setText(PHONE);
        ((EditText) form.findViewById(R.id.ed_correo)).setText("laura.gomez@example.com");
        ((EditText) form.findViewById(R.id.ed_ciudad)).setText("Bogotá");
        ((EditText) form.findViewById(R.id.ed_direccion)).setText("Calle 100 # 10-20");
        ((EditText) form.findViewById(R.id.ed_comentarios)).setText("Golpe en el parachoques");
        ((Spinner) form.findViewById(R.id.spinner_ocurrio)).setSelection(event, false);
        ((RadioGroup) form.findViewById(R.id.radio_group_cobertura)).check(R.id.radio_cobertura_1);
        Device.waitFor(300);
        // The spinner is set with animation off and coverage 1 is checked before continuing, since
        // the form requires both.
        click(form, R.id.btn_continuar);
    }

    /** Third party involved: "No" (the second option), then continue. */
    private void noThirdParty() {
        View third = shown("FRAGMENT_CLAIMS_TERCERO").getView();
        RecyclerView involved = third.findViewById(R.id.rv_tercero_involucrado);
        // findViewHolderForAdapterPosition returns null for an unbound row, so the list is
        // scrolled first to bind position 1.
        involved.scrollToPosition(1);
        Device.waitFor(300);
        // The tap goes to the option card inside the row, not the row itself.
        involved.findViewHolderForAdapterPosition(1).itemView.findViewById(customers.ixnerio.com.core.R.id.option_card).performClick();
        click(third, R.id.btn_continuar);
    }

    /** The text of the call dialog shown: the message with the phone typed in the form. */
    private String callMessage() {
        // "##" in the message is replaced with PHONE, the number typed by fillForm.
        return activity.getString(R.string.claim_created_message).replace("##", PHONE);
    }

    @Test
    public void fileAClaimWithoutThirdParty() throws Exception {
        open(true);
        // With a stored vehicle, the form is already present right after open.
        assertNotNull("the stored vehicle opens the form", shown("FRAGMENT_CLAIMS_FORMULARIO"));
        fillForm(2);

        noThirdParty();

        View upload = shown("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS").getView();
        click(upload, R.id.send_button);
        Device.runUntil(() -> shown("FRAGMENT_CALL") != null);

        assertTrue(shown("FRAGMENT_CALL") instanceof DialogCallFragment);
        assertNotNull(HomeScreen.find(shown("FRAGMENT_CALL").getView(), callMessage()));
        String id = GeneralCore.getLastClaimID(activity);
        // The claim id the server returned is kept in GeneralCore and must be all digits.
        assertTrue("the server's claim id is kept: " + id, id.matches("\\d+"));
        // The stored vehicle is still the current one after the claim.
        assertEquals("ABC123", GeneralCore.getCurrentVehicle(activity).carPlate);
    }

    /** A guest: the Autos tab's "Siniestros", a vehicle found by its holder's document and plate, the claim under the holder's name. */
    @Test
    public void aGuestFilesAClaimForAnotherVehicle() throws Exception {
        NewHomeActivity home = HomeScreen.open();
        HomeScreen.tap(home, R.id.tab_autos);
        HomeScreen.tap(HomeScreen.shown(home).getView(), "Siniestros");
        SignIn.close(home);
        // The claims screen is built from the intent the home screen started for a result, as the
        // Siniestros tap launched it.
        controller = Robolectric.buildActivity(ClaimsMainActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup();
        activity = controller.get();
        // The loading fragment is closed first, which leads to the other-vehicle search.
        click(shown("FRAGMENT_LOADING").getView(), R.id.close_button);
        View search = shown("FRAGMENT_OTRO_VEHICULO").getView();
        ((Spinner) search.findViewById(R.id.spinner_tipdoc)).setSelection(1);
        ((EditText) search.findViewById(R.id.numid_buscar)).setText("52111222");
        ((EditText) search.findViewById(R.id.placa_buscar)).setText("JKL012");
        click(search, R.id.button_continuar);
        Device.runUntil(() -> shown("FRAGMENT_CLAIMS_FORMULARIO") != null);

        // The form shows the holder's full name returned by the search, not the logged-in
        // customer's name.
        assertEquals("Carolina Méndez Torres", ((TextView) shown("FRAGMENT_CLAIMS_FORMULARIO").getView().findViewById(R.id.tv_nombre)).getText().toString());
        fillForm(1);
        noThirdParty();
        click(shown("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS").getView(), R.id.send_button);
        Device.runUntil(() -> shown("FRAGMENT_CALL") != null);
        assertNotNull(HomeScreen.find(shown("FRAGMENT_CALL").getView(), callMessage()));
    }

    @Test
    public void theFormNeedsEveryField() throws Exception {
        open(true);
        View form = shown("FRAGMENT_CLAIMS_FORMULARIO").getView();
        ((EditText) form.findViewById(R.id.ed_correo)).setText("laura.gomez@");
        ((EditText) form.findViewById(R.id.ed_telefono)).setText("300123");
        click(form, R.id.btn_continuar);

        // Validation keeps the form from moving on, and each listed field shows its error view.
        assertNull("no third-party screen", shown("FRAGMENT_CLAIMS_TERCERO"));
        for (int error : new int[] {R.id.error_fecha, R.id.error_hora, R.id.error_correo, R.id.error_telefono,
                R.id.error_ciudad, R.id.error_direccion, R.id.error_cobertura}) {
            assertEquals(View.VISIBLE, form.findViewById(error).getVisibility());
        }
    }

    /** My claims (the plate screens' footer link) and the steps of the claim tapped. */
    @Test
    public void myClaimsAndTheStepsOfOne() throws Exception {
        open(false);
        // The footer handler is called directly, since no stored vehicle means the form is not
        // shown.
        activity.onClickFooter();
        Device.runUntil(() -> shown("FRAGMENT_CLAIMS_MAIN") != null && shown("FRAGMENT_CLAIMS_MAIN").getView() != null);
        RecyclerView list = shown("FRAGMENT_CLAIMS_MAIN").getView().findViewById(R.id.recycler_siniestros);
        Device.waitFor(300);
        // At least one claim is expected before the first row is tapped.
        assertTrue(list.getAdapter().getItemCount() >= 1);
        list.getChildAt(0).performClick();
        Device.runUntil(() -> shown("HALLMARKS_FRAGMENT_MAIN") != null);

        // Tapping a claim stores its status in GeneralCore. That status has 2 notifications and 4
        // steps.
        NewGetStatusResponse status = GeneralCore.getEnepClaims(activity);
        assertEquals(2, status.body.notificaciones.size());
        assertEquals(4, status.body.pasos.size());
        // The first step is done (a check); the last is still to come (a clock).
        assertEquals(activity.getString(R.string.icon_check_fill), stepIcon(0));
        assertEquals(activity.getString(R.string.icon_clock_done), stepIcon(3));
    }

    private String stepIcon(int position) {
        RecyclerView steps = shown("HALLMARKS_FRAGMENT_MAIN").getView().findViewById(resources.ViewIds.stepsList);
        // The holder is created and bound by hand, so a position works whether or not its row is
        // laid out.
        RecyclerView.ViewHolder row = steps.getAdapter().createViewHolder(steps, steps.getAdapter().getItemViewType(position));
        steps.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(res.ViewIds.stepIcon)).getText().toString();
    }

    /** A photo taken with the camera goes with the claim (CreateDocument after the claim). */
    @Test
    public void fileAClaimWithAPhoto() throws Exception {
        // The media permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        open(true);
        fillForm(1);
        noThirdParty();

        ClaimsSubidaArchivosFragment files = (ClaimsSubidaArchivosFragment) shown("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS");
        View upload = files.getView();
        attach(upload, R.id.button_camera);
        // The camera intent's "output" extra holds the Uri where the photo must be written.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri photo = camera.getParcelableExtra("output");
        // The 40 KB buffer starts with 0xFF 0xD8, the two bytes that open a JPEG file; the rest
        // are zero.
        byte[] jpeg = new byte[40 * 1024];
        jpeg[0] = (byte) 0xFF;
        jpeg[1] = (byte) 0xD8;
        Files.write(new File(photo.getPath()).toPath(), jpeg);
        // The result carries no data, so the photo is read from the output Uri written above.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Device.waitFor(300);

        click(upload, R.id.send_button);
        Device.runUntil(() -> shown("FRAGMENT_CALL") != null);
        assertNotNull("the claim and its documents were received", HomeScreen.find(shown("FRAGMENT_CALL").getView(),
                activity.getString(R.string.claim_created_with_files_message).replace("##", PHONE)));
    }

    /** A PDF picked on the phone comes as a content URI (here the app's FileProvider's) and goes with the claim. */
    @Test
    public void fileAClaimWithAPdfPickedByContentUri() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        open(true);
        fillForm(1);
        noThirdParty();

        ClaimsSubidaArchivosFragment files = (ClaimsSubidaArchivosFragment) shown("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS");
        attach(files.getView(), R.id.button_docs);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File pdf = new File(activity.getFilesDir(), "denuncia.pdf");
        // Only a PDF header and an end marker are written.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        // The authority must match the FileProvider the app declares, or getUriForFile throws.
        Uri picked = FileProvider.getUriForFile(activity, "com.ixnerio.customers.provider", pdf);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked content Uri is counted as one file right after the result arrives.
        assertEquals(1, files.getFileCount());

        // A thread-safe list is used because the bus may deliver events while the test polls, and
        // java.util is spelled out because List names the entity.
        java.util.List<String> events = new CopyOnWriteArrayList<>();
        Object results = new Object() {
            // Otto delivers every String posted on the bus to this method while it is registered.
            @Subscribe
            public void onResult(String event) {
                events.add(event);
            }
        };
        App.getInstance().getRepository().getBus().register(results);
        click(files.getView(), R.id.send_button);
        Device.runUntil(() -> shown("FRAGMENT_CALL") != null);
        // The subscriber is unregistered once the call dialog shows, so only events posted in
        // between are kept.
        App.getInstance().getRepository().getBus().unregister(results);
        assertTrue("the server kept the document: " + events, events.contains("INSURANCE_AUTOS_CREATEDOCUMENT_SUCCESS"));
    }

    /** A crash caused by third parties: involvement is taken as "yes" and "responsible" must be answered. */
    @Test
    public void aThirdPartyCrashAsksWhoIsResponsible() throws Exception {
        open(true);
        // Event 4 hides the involvement list and treats involvement as "yes".
        fillForm(4);

        View third = shown("FRAGMENT_CLAIMS_TERCERO").getView();
        assertEquals(View.GONE, third.findViewById(R.id.rv_tercero_involucrado).getVisibility());
        // Continuing without a responsible answer leaves the screen on the third-party step.
        click(third, R.id.btn_continuar);
        assertNull("responsible not answered", shown("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS"));

        RecyclerView responsible = third.findViewById(R.id.rv_tercero_responsable);
        assertEquals("yes, no, don't know", 3, responsible.getAdapter().getItemCount());
        Device.waitFor(300);
        // Position 0 is the first of the three answers; the third party's name and phone are then
        // filled.
        responsible.findViewHolderForAdapterPosition(0).itemView.findViewById(customers.ixnerio.com.core.R.id.option_card).performClick();
        ((EditText) third.findViewById(R.id.et_nombre_tercero)).setText("Pedro Pérez");
        ((EditText) third.findViewById(R.id.et_telefono_tercero)).setText("3109876543");
        click(third, R.id.btn_continuar);

        ClaimsSubidaArchivosFragment files = (ClaimsSubidaArchivosFragment) shown("FRAGMENT_CLAIMS_SUBIDA_ARCHIVOS");
        // The upload step carries the involvement as "SI" even though it was never asked.
        assertEquals("SI", files.getThirdPartyInvolvedLabel());
        click(files.getView(), R.id.send_button);
        Device.runUntil(() -> shown("FRAGMENT_CALL") != null);
        assertNotNull(HomeScreen.find(shown("FRAGMENT_CALL").getView(), callMessage()));
    }
}

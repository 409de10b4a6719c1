/*
 * Drives SoatActivity along its two entry routes: a guest's download and a logged-in customer's
 * renewal. Download tests start the guest app through Device, fire the SOAT option and build the
 * activity from the intent it started. They then type a document and plate and wait for the result
 * dialog or the saved PDF in the files directory. Renewal tests log in, register an Otto listener
 * that records String events, open HomeActivity and click the renewal card. They follow the
 * started intent into SoatActivity's renewal fragment and then its payment WebView. The @After
 * method destroys whichever controllers were built and unregisters the listener.
 */
package customers.ixnerio.com.soat.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.dialogText;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.texts;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.SignIn;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;
import customers.ixnerio.com.home.Views.Components.NotificationsList;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * SOAT: the download as the guest home's SOAT tab opens it (AppActions "208", option "download")
 * and the renewal as a logged-in customer's notification (action 503) opens it, against the
 * stand-in server's SOAT endpoints (stubs/server/routes/soat.py, records in soat.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SoatActivityTest {

    /**
     * The list is thread-safe so bus events can be appended while runUntil lambdas read it. It is
     * cleared before each awaited action.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void onResult(String event) {
            events.add(event);
        }
    };
    private Application app;
    /**
     * These are held separately because the renewal test builds both a home and a SoatActivity,
     * and both must be destroyed after it.
     */
    private ActivityController<SoatActivity> controller;
    private ActivityController<HomeActivity> homeController;

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Notification and storage permissions are granted so neither the notification nor the
        // download path stops at a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        // Controllers a test never built are null and skipped, and one that is already finished is
        // ignored through the catch.
        for (ActivityController<?> c : new ActivityController<?>[]{controller, homeController}) {
            if (c != null) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException gone) {
                    // closed already
                }
            }
        }
        try {
            App.getInstance().getRepository().getBus().unregister(listener);
        } catch (RuntimeException notRegistered) {
            // only the renewal listens
        }
    }

    /** The guest home's SOAT tab: its option goes to AppActions, which opens the download form. */
    private SoatActivity openDownload() throws Exception {
        Device.launch();
        // The option posted here makes AppActions start SoatActivity. The test takes that intent
        // from the application's queue rather than starting the activity itself.
        Device.launchOption(ConstantListCore.OPTION_ACTION_DESCARGA_SOAT_GRUPO);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SoatActivity.class.getName(), intent.getComponent().getClassName());
        // The "download" option extra selects the download form inside SoatActivity.
        assertEquals("download", intent.getStringExtra("option"));
        controller = Robolectric.buildActivity(SoatActivity.class, intent).setup();
        waitFor(100);
        return controller.get();
    }

    private static void consult(SoatActivity soat, String document, String plate) {
        ((EditText) soat.findViewById(R.id.soat_document_input)).setText(document);
        ((EditText) soat.findViewById(R.id.soat_plate_input)).setText(plate);
        // The click returns at once, and callers poll for the dialog or fragment that follows.
        soat.findViewById(R.id.soat_consult_button).performClick();
    }

    /** All the text a view tree shows. */

    private File saved(String formNumber) {
        // The PDF is named after the form number, for example "1300012345.pdf", in the SOAT folder
        // under the app's files directory.
        return new File(app.getFilesDir() + ConstantListCore.SOAT_AXA_FOLDER, formNumber + ".pdf");
    }

    @Test
    public void onePolicyIsDownloadedAndSaved() throws Exception {
        SoatActivity soat = openDownload();
        // Typed in lower case with a space: sent as ABC123.
        consult(soat, "1012345678", "abc 123");
        runUntil(() -> {
            waitFor(50);
            return dialogText().contains("Tu SOAT se descargó exitosamente.");
        });
        // readAllBytes throws if the file was never saved, which fails the test outright.
        byte[] pdf = Files.readAllBytes(saved("1300012345").toPath());
        // ISO-8859-1 maps every byte to one character, so binary content decodes without loss and
        // the "%PDF" header can be compared.
        assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF"));
        assertTrue(new String(pdf, "ISO-8859-1").contains("placa ABC123"));
        // After saving, the app asks for a viewer through an ACTION_VIEW intent typed as PDF.
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void severalPoliciesAreListedAndTheChosenOneIsDownloaded() throws Exception {
        SoatActivity soat = openDownload();
        consult(soat, "79876543", "XYZ987");
        runUntil(() -> {
            waitFor(50);
            return soat.getSupportFragmentManager().findFragmentByTag("ListaPolizasSoatFragment") != null;
        });
        Fragment list = soat.getSupportFragmentManager().findFragmentByTag("ListaPolizasSoatFragment");
        RecyclerView recycler = list.getView().findViewById(R.id.polizas_recycler);
        // This is the same manual layout as in the notifications test, so both policy rows are
        // bound and countable.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        assertEquals(2, recycler.getChildCount());
        assertTrue(texts(recycler.getChildAt(1)).contains("19-12-2024"));

        // The listener is registered only now, so the events recorded are those of the chosen
        // policy's download.
        App.getInstance().getRepository().getBus().register(listener);
        recycler.getChildAt(1).findViewById(R.id.details_button).performClick();
        runUntil(() -> {
            waitFor(50);
            // Either DOWNLOAD_POLIZA_ outcome ends the first wait. The dialog check that follows
            // then demands the success message.
            return events.stream().anyMatch(e -> e.startsWith("DOWNLOAD_POLIZA_"));
        });
        runUntil(() -> dialogText().contains("Tu SOAT se descargó exitosamente."));
        // On failure, the message lists the recorded events and the dialog text.
        assertTrue(events + " " + dialogText(), dialogText().contains("Tu SOAT se descargó exitosamente."));
        assertTrue(saved("1300010002").exists());
        // Only the chosen form number's file may exist, which proves the other policy was not
        // downloaded too.
        assertFalse("only the chosen policy", saved("1300020001").exists());
    }

    @Test
    public void harmlessMistakesSaySo() throws Exception {
        SoatActivity soat = openDownload();
        // An empty plate: the form says so and nothing is asked.
        consult(soat, "1012345678", " ");
        TextView error = soat.findViewById(R.id.soat_form_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.soat_error_empty_fields), error.getText().toString());
        // No dialog means no request was made.
        assertEquals("", dialogText());

        // A plate the owner has no policy for.
        consult(soat, "1012345678", "ZZZ999");
        runUntil(() -> {
            waitFor(50);
            return dialogText().contains(app.getString(R.string.msg_no_documents_available));
        });
        // The form's error is hidden again once a well-formed consultation is sent, even though
        // the server finds no policy.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theCloseButtonAsksFirst() throws Exception {
        SoatActivity soat = openDownload();
        soat.findViewById(R.id.icon_menu).performClick();
        waitFor(100);
        DialogFragment ask = (DialogFragment) soat.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialog");
        assertNotNull("the close button asks", ask);
        // The dialog cannot be cancelled, so only its two buttons close it.
        assertFalse(ask.isCancelable());
        ask.getView().findViewById(R.id.continue_button).findViewById(R.id.customButton).performClick();
        waitFor(100);
        assertNull(soat.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialog"));
        // Continue only dismisses the dialog and leaves the screen open.
        assertFalse(soat.isFinishing());

        soat.findViewById(R.id.icon_menu).performClick();
        waitFor(100);
        ((DialogFragment) soat.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialog")).getView()
                .findViewById(R.id.exit_button).findViewById(R.id.customButton).performClick();
        // Exit finishes the activity at once, with no pause needed.
        assertTrue(soat.isFinishing());
    }

    /** Logs the customer in; the home once its notifications are loaded. */
    private HomeActivity home(String documentNumber) throws Exception {
        // Unlike the notifications test, this waits only for the list's success, because these
        // tests never use the push question.
        Intent intent = SignIn.logIn("CC", documentNumber, SignIn.PASSWORD);
        App.getInstance().getRepository().getBus().register(listener);
        events.clear();
        homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = homeController.get();
        runUntil(() -> {
            waitFor(50);
            return events.contains("GET_NOTIFICATIONS_SUCCESS");
        });
        return home;
    }

    /** The bell's list, and a click on the card with this title. */
    private void clickNotification(HomeActivity home, String title) throws Exception {
        home.findViewById(R.id.notification_container).performClick();
        waitFor(100);
        NotificationsList list = (NotificationsList) home.getSupportFragmentManager().findFragmentByTag("notificationList");
        RecyclerView recycler = list.getView().findViewById(R.id.notifications_recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.text_title)).getText().toString())) {
                // Events are cleared just before the click, so later waits see only what that
                // click caused.
                events.clear();
                row.findViewById(R.id.card_notification).performClick();
                return;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void aRenewalNotificationLeadsToThePaymentPage() throws Exception {
        HomeActivity home = home(SignIn.DOCUMENT_NUMBER);
        clickNotification(home, "Renueva tu SOAT");
        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes intents from the queue, so the first non-null one is held across polls.
        Intent[] next = new Intent[1];
        runUntil(() -> {
            waitFor(50);
            next[0] = next[0] != null ? next[0] : shadowOf(app).getNextStartedActivity();
            return next[0] != null && SoatActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        // The "renovacion" option sends SoatActivity to its renewal fragment rather than the
        // download form.
        assertEquals("renovacion", next[0].getStringExtra("option"));

        events.clear();
        controller = Robolectric.buildActivity(SoatActivity.class, next[0]).setup();
        SoatActivity soat = controller.get();
        waitFor(100);
        View screen = soat.getSupportFragmentManager().findFragmentByTag("RenovarSoatFragment").getView();
        assertTrue(texts(screen).contains("ABC123"));
        // The renewal screen shows the quotation's plate and amount as the server returned them.
        assertTrue(texts(screen).contains("415625.00"));
        // The notification is marked read as the screen opens.
        runUntil(() -> {
            waitFor(50);
            return events.contains("UPDATE_NOTIFICATIONS_SUCCESS");
        });

        screen.findViewById(R.id.renovacion_pay_button).performClick();
        runUntil(() -> {
            waitFor(50);
            return soat.getSupportFragmentManager().findFragmentByTag("WebViewSoatFragment") != null;
        });
        WebView page = soat.getSupportFragmentManager().findFragmentByTag("WebViewSoatFragment").getView()
                .findViewById(R.id.soat_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The payment URL must carry a 36-character GUID, that is 32 hex digits plus 4 dashes, in
        // its sGUID parameter.
        assertTrue(url, url.matches("https://www\\.payments\\.example/pagosenlinea/PagoInicialD3\\?sGUID=[0-9a-f-]{36}"));
    }

    @Test
    public void anExpiredOrPaidQuotationSaysSoAndOpensNothing() throws Exception {
        HomeActivity home = home(SignIn.DOCUMENT_NUMBER);
        // REN-1002 is paid already, REN-2001 (another customer's renewal link) has expired.
        String[][] cases = {{"REN-1002", app.getString(R.string.invoice_paid_message)},
                {"REN-2001", app.getString(R.string.quotation_expired_message)}};
        for (String[] c : cases) {
            events.clear();
            // The handler is called directly with a message whose link carries the quotation id,
            // as a card's text would.
            home.onRenewalNotificationClick("Renuévalo aquí https://localhost:8443/renovacion?id=" + c[0], "5001");
            runUntil(() -> {
                waitFor(50);
                return dialogText().contains(c[1]);
            });
            // Both refusals arrive as GET_POLICYQUOTATION_FAIL, and the dialog text tells them
            // apart.
            assertTrue(events.contains("GET_POLICYQUOTATION_FAIL"));
            // Dismissing the dialog keeps the next case's wait from matching this case's dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        Intent started;
        // The started intents are drained one by one, and none of them may be SoatActivity, since
        // neither refused quotation may open it.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(SoatActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}

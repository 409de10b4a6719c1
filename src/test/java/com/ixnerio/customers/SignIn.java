/*
 * Drives the login path through real screens built with Robolectric. openLogin walks from the
 * splash to a resumed login screen, submit fills and sends its form, and logIn joins the two and
 * then waits until the session and the stored data appear. next drains the application's
 * started-activity queue, so each call consumes the intents it passes over. position maps a
 * document code to its spinner index through the generic_document_type_login_list document types,
 * and close takes a screen left open off the core bus.
 */
package com.ixnerio.customers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.Login.SplashActivity;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import app.resources.ItemIds;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Logs a customer of the stand-in server's data.json in the way the app does: the start up to the
 * guest home (as Device.launch), the login screen opened with the option the guest home's openLogin
 * hands to AppActions, the form filled in and sent (salt, authentication, beneficiaries,
 * products). {@link #logIn()} returns the intent LogInActivity.goToHome gives HomeActivity, once
 * the session, the beneficiaries and the products are stored.
 */
public final class SignIn {

    /** Laura Gómez, holder of the Plan Salud Clásico policy with one beneficiary (data.json). */
    public static final String DOCUMENT_TYPE = "CC";
    /**
     * Together with DOCUMENT_TYPE, this number and password must match a customer in data.json, or
     * logIn waits until runUntil times out.
     */
    public static final String DOCUMENT_NUMBER = "1012345678";
    public static final String PASSWORD = "Clave2024*";

    private SignIn() {
    }

    /** Logs in data.json's first customer; returns the HomeActivity intent. */
    public static Intent logIn() throws Exception {
        return logIn(DOCUMENT_TYPE, DOCUMENT_NUMBER, PASSWORD);
    }

    /** Logs the given customer in; returns the HomeActivity intent. */
    public static Intent logIn(String documentType, String documentNumber, String password) throws Exception {
        ActivityController<LogInActivity> screen = openLogin();
        LogInActivity login = screen.get();
        submit(login, documentType, documentNumber, password);
        Intent[] home = new Intent[1];
        Context app = RuntimeEnvironment.getApplication();
        // Three things must hold together: a HomeActivity intent, a logged-in user according to
        // TimeoutManager, and a non-empty list under PRODUCT_ACTIVO_LIST_PREF. The intent is kept
        // once found, because next consumes it.
        runUntil(() -> {
            home[0] = home[0] != null ? home[0] : next(HomeActivity.class);
            return home[0] != null && TimeoutManager.isLogedUser(app)
                    && !app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                    .getString("PRODUCT_ACTIVO_LIST_PREF", "").isEmpty();
        });
        // The login screen finished itself: the system takes it down (off the bus) as the home opens.
        if (login.isFinishing()) {
            screen.pause().stop().destroy();
        }
        return home[0];
    }

    /**
     * The next started screen of the given class, passing over the others (the splash may start
     * the guest home twice, one per version result); null when none was started.
     */
    public static Intent next(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Every intent read here leaves the queue, including those of other classes, so a later
        // call to next can't find them.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents without a component are passed over.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Takes a screen off the event bus of the core module, so that a screen the test leaves open
     * doesn't take the results meant for the next screens.
     */
    public static void close(Object screen) {
        try {
            App.getInstance().getRepository().getBus().unregister(screen);
        } catch (IllegalArgumentException notRegistered) {
            // already off the bus
        }
    }

    /** The start, then the login screen as the guest home opens it (resumed, form shown). */
    public static ActivityController<LogInActivity> openLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen starts, so the screens find the permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        // The certificates are stored first, so the splash takes the path of a later launch rather
        // than the first one.
        Device.afterFirstLaunch();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] guest = new Intent[1];
        runUntil(() -> {
            waitFor(100);
            // The splash may start more than one screen; next passes over the others until a
            // NewHomeActivity intent appears.
            guest[0] = guest[0] != null ? guest[0] : next(NewHomeActivity.class);
            return guest[0] != null;
        });
        // The guest home the splash opened registers itself as the screen a logout returns to.
        Robolectric.buildActivity(NewHomeActivity.class, guest[0]).create();
        OptionAction option = new OptionAction();
        option.actionID = "99";
        option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        option.url = ConstantListCore.OPTION_ACTION_LOGIN;
        // The login option goes through AppActions as the guest home would hand it, and the start
        // request this produces is read back with next.
        AppActions.getInstance().onOptionClick(option, null);
        Intent intent = next(LogInActivity.class);
        // A missing intent fails here rather than later, as a null screen.
        assertNotNull(intent);
        // setup moves the login screen through create, start and resume; the 100 ms advance that
        // follows lets its posted work run.
        ActivityController<LogInActivity> login = Robolectric.buildActivity(LogInActivity.class, intent).setup();
        waitFor(100);
        return login;
    }

    /** Picks the document type, types number and password and taps the login button. */
    public static void submit(LogInActivity login, String documentType, String documentNumber, String password) {
        Spinner types = login.findViewById(ItemIds.documentTypeSpinner);
        // The index comes from position, so an unknown code throws before anything is typed.
        types.setSelection(position(documentType));
        // Advancing the clock lets the spinner's selection callback run before the fields are
        // filled.
        waitFor(100);
        ((EditText) login.findViewById(ItemIds.documentField)).setText(documentNumber);
        ((EditText) login.findViewById(ItemIds.passwordField)).setText(password);
        waitFor(1100); // past the form's one-second double-tap guard
        login.findViewById(ItemIds.loginButton).performClick();
    }

    /** The spinner position of a document type code (CC, CE, NIT, ...) on the login form. */
    public static int position(String documentType) {
        List<TypeDocumentModel> types = new DocumentTypeRepository(DocumentTypeContainer.INSTANCE.getInstanceDocumentType())
                .getListDocumentType("generic_document_type_login_list");
        // Returns the first matching index. The comparison is exact, so a lower-case code such as
        // cc matches nothing and ends in the exception.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getParam().equals(documentType)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no document type " + documentType);
    }
}

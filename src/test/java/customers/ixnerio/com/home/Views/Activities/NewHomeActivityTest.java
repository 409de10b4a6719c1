/*
 * Robolectric tests of the guest home, NewHomeActivity. Each test opens it with HomeScreen.open
 * and acts through HomeScreen.tap, by view id or by visible label. HomeScreen.shown gives the
 * fragment on display and HomeScreen.next the last started intent. The tests cover the banner
 * pager and its image, each tab's menu destinations, options that send a guest to login, Back
 * through the Autos submenu and tabs, a recreation right after a tab click, and the first-use
 * choice dialog governed by a flag in SharedPreferences.
 */
package customers.ixnerio.com.home.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;
import static customers.ixnerio.com.home.HomeScreen.next;
import static customers.ixnerio.com.home.HomeScreen.open;
import static customers.ixnerio.com.home.HomeScreen.shown;
import static customers.ixnerio.com.home.HomeScreen.tap;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

import app.dialog2.ChoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The guest home as the splash opens it (extra "callback" = AppActions): the banner carousel, the
 * four tabs and their menus, the options routed through AppActions, the first-use dialog and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    @Test
    public void guestHomeShowsTheBannerAndTheTabMenusWhoseOptionsOpenTheirScreens() throws Exception {
        NewHomeActivity home = open();

        // The banner of the Remote Config stand-in, its picture from the Storage stand-in.
        ViewPager pager = home.findViewById(R.id.banner_pager);
        // The adapter holds four banner pages.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Agenda tus citas médicas desde la app", ((TextView) pager.findViewById(R.id.text_banner_title)).getText().toString());
        ImageView picture = pager.findViewById(R.id.image_banner);
        // The picture is set some time after the page is shown, so the test waits until the
        // ImageView has a drawable.
        runUntil(() -> picture.getDrawable() != null);

        tap(home, R.id.tab_health);
        // Every tab swaps in its own fragment, found by tag; the health one is spelled HEALT.
        assertEquals("FRAGMENT_HOME_HEALT", shown(home).getTag());
        tap(shown(home).getView(), "Directorio médico");
        assertEquals(DirectoryNewActivity.class.getName(), next().getComponent().getClassName());

        tap(home, R.id.tab_soat);
        assertEquals("FRAGMENT_HOME_SOAT", shown(home).getTag());
        tap(shown(home).getView(), "Descarga tu SOAT");
        Intent soat = next();
        assertEquals(SoatActivity.class.getName(), soat.getComponent().getClassName());
        // The download entry opens SoatActivity with the extra option set to "download".
        assertEquals("download", soat.getStringExtra("option"));
    }

    @Test
    public void guestOptionsThatNeedLoginLeadToLogin() throws Exception {
        NewHomeActivity home = open();

        // The banner's action (appointments, "101") and the Salud tab's "Citas médicas".
        tap(home.findViewById(R.id.banner_pager), "Agendar");
        // For a guest, the banner's Agendar action opens the login screen instead of scheduling.
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
        tap(home, R.id.tab_health);
        tap(shown(home).getView(), "Citas médicas");
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());

        // The health card goes to login too, which keeps the redirected option.
        OptionAction card = new OptionAction();
        card.actionID = "3";
        card.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        card.url = ConstantListCore.OPTION_ACTION_CARNET;
        home.dispatchOption(card);
        Intent login = next();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the option as the serializable extra prevAction, and its url is
        // read back from it.
        assertEquals(ConstantListCore.OPTION_ACTION_LOGIN, ((OptionAction) login.getSerializableExtra("prevAction")).url);
    }

    @Test
    public void backStepsOutOfTheAutosSubmenuThenReturnsToTheHomeTabThenLeaves() throws Exception {
        NewHomeActivity home = open();
        tap(home, R.id.tab_autos);
        assertEquals("FRAGMENT_HOME_AUTOS", shown(home).getTag());
        // Two containers of the Autos tab toggle: the submenu list and the main tile grid.
        View list = shown(home).getView().findViewById(R.id.user_menu_submenu_container);
        View tiles = shown(home).getView().findViewById(R.id.menu_options_main_container);

        // Opening "Mis asistencias" shows the tiles and hides the list.
        tap(shown(home).getView(), "Mis asistencias");
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // The first Back only restores the list; the Autos tab stays shown.
        home.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("FRAGMENT_HOME_AUTOS", shown(home).getTag());

        // The second Back switches to the home tab asynchronously, hence the wait, and leaves the
        // activity running.
        home.onBackPressed();
        runUntil(() -> "FRAGMENT_HOME_BANNER".equals(shown(home).getTag()));
        assertFalse(home.isFinishing());

        // From any other tab Back goes straight to the home tab; there a guest leaves.
        tap(home, R.id.tab_soat);
        home.onBackPressed();
        runUntil(() -> "FRAGMENT_HOME_BANNER".equals(shown(home).getTag()));
        home.onBackPressed();
        // On the home tab, Back finishes a guest home at once.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTabTappedJustBeforeTheHomeIsRecreatedLeavesNothingToCrashIt() throws Exception {
        NewHomeActivity home = open();
        // The click and the recreate happen with no wait in between; the test passes when the 500
        // ms wait runs without an exception, since it asserts nothing.
        home.findViewById(R.id.tab_health).performClick();
        home.recreate();
        waitFor(500);
    }

    @Test
    public void firstUseDialogShowsOnceAndOffersLoginAndRegistry() throws Exception {
        NewHomeActivity home = open();
        // On a first use, the choice dialog is the latest dialog right after the home is opened.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof ChoiceDialog);
        // The left button closes the dialog and leads to login.
        choice.findViewById(R.id.left_button).performClick();
        assertFalse(choice.isShowing());
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());

        // The next home shows no dialog.
        Robolectric.buildActivity(NewHomeActivity.class, home.getIntent()).setup();
        // The latest dialog is still the same object, so the second home showed none.
        assertSame(choice, ShadowDialog.getLatestDialog());

        // On a first use again, register goes through the registry option.
        SharedPreferences prefs = home.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Setting FIRST_USE_PREF back to true in MyPrefsFile makes the next home show the dialog
        // again; commit writes before the next setup reads it.
        prefs.edit().putBoolean("FIRST_USE_PREF", true).commit();
        Robolectric.buildActivity(NewHomeActivity.class, home.getIntent()).setup();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(choice, second);
        // The right button leads to RegistryActivity.
        second.findViewById(R.id.right_button).performClick();
        assertEquals(RegistryActivity.class.getName(), next().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the screens that show web pages or information from the home. The first
 * opens the Beneficios entry of the lateral menu and checks the URL the WebView last loaded, the
 * upper-case title and the back button. The second builds a plan's details from an id_plan extra,
 * then asks AppActions for the SOAT information screen and checks that its menu icon asks for
 * confirmation instead of leaving.
 */
package com.ixnerio.customers.Views.Activities.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static customers.ixnerio.com.home.HomeScreen.next;
import static customers.ixnerio.com.home.HomeScreen.open;
import static customers.ixnerio.com.home.HomeScreen.tap;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The web pages the home opens (WebviewActivity), a plan's manual (DetailsPlanActivity) and the SOAT information. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void benefitsPageLoadsItsUrlUnderItsTitleAndBackLeaves() throws Exception {
        NewHomeActivity home = open();
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, R.id.menu_button);
        tap(home.findViewById(R.id.lateral_menu_fragment), "Beneficios");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, next()).setup().get();
        Device.waitFor(300);

        WebView web = page.findViewById(R.id.web_view);
        // getLastLoadedUrl reports the URL most recently handed to the WebView, so only the latest
        // load is compared.
        assertEquals("https://www.insurer.example/es/portalpublico-lf-beneficios", shadowOf(web).getLastLoadedUrl());
        assertEquals("BENEFICIOS", ((TextView) page.findViewById(R.id.name_private_txt)).getText().toString());
        tap(page, R.id.btn_back_secondary);
        assertTrue(page.isFinishing());
    }

    @Test
    public void planDetailsLoadTheManualOfThePlanAndSoatInformationAsksBeforeClosing() throws Exception {
        NewHomeActivity home = open();
        // The manual's base URL is whatever open() left in the MyPrefsFile preferences; the empty
        // default would fail the https check.
        String manual = home.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("url_manual", "");
        assertTrue(manual.startsWith("https://"));
        DetailsPlanActivity plan = Robolectric.buildActivity(DetailsPlanActivity.class, new Intent().putExtra("id_plan", 12)).setup().get();
        Device.waitFor(300);
        // The plan URL is that base with the id_plan extra appended as text, so id 12 gives the
        // base followed by "12".
        assertEquals(manual + "12", shadowOf((WebView) plan.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(plan, R.id.bottom_left_button);
        assertTrue(plan.isFinishing());

        OptionAction information = new OptionAction();
        information.actionID = "9";
        information.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        information.url = ConstantListCore.OPTION_ACTION_INFORMACION_RENOVACION_SOAT;
        // The option is built by hand and handed to AppActions with the plan screen as context;
        // the screen it starts is read back with next().
        AppActions.getInstance().onOptionClick(information, plan);
        InformationActivity screen = Robolectric.buildActivity(InformationActivity.class, next()).setup().get();
        assertEquals(screen.getString(R.string.home_soat_information), ((TextView) screen.findViewById(R.id.information_text)).getText().toString());
        tap(screen, R.id.icon_menu);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("ExitConfirmDialog"));
    }
}

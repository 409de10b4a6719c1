/*
 * Opens the guest home through HomeScreen.open and dismisses the dialog it shows at start. It then
 * opens the lateral menu and walks every guest option. Each tap's started intent is read with
 * HomeScreen.next and checked for its target screen, action or URI. The same test checks that
 * logged-in-only entries stay hidden and that the ombudsman text carries two clickable links, one
 * for mail and one for phone.
 */
package customers.ixnerio.com.home.Views.Fragments;

import static org.junit.Assert.assertEquals;
import static customers.ixnerio.com.home.HomeScreen.next;
import static customers.ixnerio.com.home.HomeScreen.open;
import static customers.ixnerio.com.home.HomeScreen.tap;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.Public.EmergencyNumbersActivity;
import com.ixnerio.customers.Views.Activities.Public.WebviewActivity;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.home.Util.ConsultarButton;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home's lateral menu for a guest: its options, the ombudsman links and the version. */
@RunWith(RobolectricTestRunner.class)
public class LateralMenuFragmentTest {

    @Test
    public void guestMenuOpensItsOptionsAndShowsTheOmbudsmanLinksAndTheVersion() throws Exception {
        NewHomeActivity home = open();
        // open() leaves a dialog showing, and dismissing it lets the taps reach the menu.
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, R.id.menu_button);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lateral_menu_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.register_layout).getVisibility());
        View menu = home.getSupportFragmentManager().findFragmentById(R.id.lateral_menu_fragment).getView();
        // The profile and documentation entries belong to logged-in users and are gone for a
        // guest.
        assertEquals(View.GONE, menu.findViewById(R.id.user_menu_edit_profile).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.user_menu_documentation).getVisibility());

        assertEquals("Versión 3.4.9", ((TextView) menu.findViewById(R.id.user_menu_version_label)).getText().toString());
        TextView ombudsman = menu.findViewById(R.id.user_menu_omudsman_label);
        assertEquals("Defensor del consumidor financiero\nCorreo: defensor@insurer.example\nTeléfono: 6015550199", ombudsman.getText().toString());
        // The label's text is a Spanned because its links are ClickableSpans placed over parts of
        // it.
        Spanned text = (Spanned) ombudsman.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The span order is not assumed. Each link is identified by its own text, with '@' marking
        // the mail one.
        for (ClickableSpan link : links) {
            link.onClick(ombudsman);
            // Each link click starts exactly one intent, which is taken before the next click.
            Intent opened = next();
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            if (linked.contains("@")) {
                assertEquals(Intent.ACTION_SENDTO, opened.getAction());
                assertEquals("mailto:defensor@insurer.example", opened.getDataString());
            } else {
                assertEquals(Intent.ACTION_DIAL, opened.getAction());
                assertEquals("tel:6015550199", opened.getDataString());
            }
        }

        tap(menu, "Números de emergencia");
        assertEquals(EmergencyNumbersActivity.class.getName(), next().getComponent().getClassName());
        tap(menu, "Beneficios");
        Intent benefits = next();
        assertEquals(WebviewActivity.class.getName(), benefits.getComponent().getClassName());
        assertEquals("https://www.insurer.example/es/portalpublico-lf-beneficios", benefits.getStringExtra("WEBVIEWURL"));
        assertEquals("BENEFICIOS", benefits.getStringExtra("TITLE"));
        tap(menu, "Llamar #247");
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The '#' reaches the tel: URI percent-encoded as %23, because a raw '#' would begin a URI
        // fragment.
        assertEquals("tel:%23247", call.getDataString());
        tap(menu, "Regístrate");
        assertEquals(RegistryActivity.class.getName(), next().getComponent().getClassName());

        ConsultarButton login = menu.findViewById(R.id.user_menu_login_action_button);
        // The login button is a ConsultarButton, and its label is checked before it is tapped by
        // that text.
        assertEquals("Iniciar sesión", login.getText().toString());
        tap(menu, "Iniciar sesión");
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
        // Tapping login also hides the register layout that the menu showed.
        assertEquals(View.GONE, home.findViewById(R.id.register_layout).getVisibility());
    }
}

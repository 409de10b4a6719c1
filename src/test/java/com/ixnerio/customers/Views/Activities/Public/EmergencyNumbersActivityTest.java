/*
 * Robolectric test that walks from the home to the emergency numbers screen as a user would and
 * checks it end to end: the title and list, a row's call dialog whose positive button starts a
 * dial intent for the number the dialog shows, and the close button. Every screen after the home
 * is built by hand from the intent the previous step started, read with next(), and each step is
 * followed by a Device.waitFor before its result is read.
 */
package com.ixnerio.customers.Views.Activities.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static customers.ixnerio.com.home.HomeScreen.next;
import static customers.ixnerio.com.home.HomeScreen.open;
import static customers.ixnerio.com.home.HomeScreen.tap;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;

import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Emergency numbers from the home's lateral menu: the list, a row's call dialog dials, close leaves. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNumbersActivityTest {

    @Test
    public void listShowsTheNumbersAndTheCallDialogsAnswerDials() throws Exception {
        NewHomeActivity home = open();
        // open() leaves a dialog showing, and it is dismissed before the menu button is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, R.id.menu_button);
        tap(home.findViewById(R.id.lateral_menu_fragment), "Números de emergencia");
        // Robolectric only records started activities, so the screen the menu entry asked for is
        // built by hand from that intent.
        EmergencyNumbersActivity screen = Robolectric.buildActivity(EmergencyNumbersActivity.class, next()).setup().get();
        Device.waitFor(500);

        assertEquals("Números de emergencia", ((TextView) screen.findViewById(R.id.emergency_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.emergency_numbers_list);
        assertEquals(12, list.getAdapter().getItemCount());
        // The first entry is the insurer's line, with its number.
        assertEquals("#555 Seguros Ejemplo", ((TextView) list.findViewById(R.id.description_text)).getText().toString());

        // A tap on a row shows the call dialog (DialogPopup "callAction"); LLAMAR dials its number.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Device.waitFor(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The number is the dialog message from its second character on, trimmed; it must equal
        // the dial URI's scheme-specific part, the text after the scheme's colon.
        String number = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().substring(1).trim();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Device.waitFor(100);
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(number, call.getData().getSchemeSpecificPart());

        // Back (or the close button) on the list leaves the screen.
        tap(screen, R.id.emergency_close_button);
        assertTrue(screen.isFinishing());
    }
}

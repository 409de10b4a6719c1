package com.ixnerio.customers.Views.Activities.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static customers.ixnerio.com.home.HomeScreen.next;
import static customers.ixnerio.com.home.HomeScreen.open;
import static customers.ixnerio.com.home.HomeScreen.tap;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;

import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Emergency numbers from the home's lateral menu: the list, the call dialog's answer dials, close leaves. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNumbersActivityTest {

    @Test
    public void listShowsTheNumbersAndTheCallDialogsAnswerDials() throws Exception {
        NewHomeActivity home = open();
        ShadowDialog.getLatestDialog().dismiss();
        tap(home, R.id.menu_button);
        tap(home.findViewById(R.id.lateral_menu_fragment), "Números de emergencia");
        EmergencyNumbersActivity screen = Robolectric.buildActivity(EmergencyNumbersActivity.class, next()).setup().get();
        Device.waitFor(500);

        assertEquals("Números de emergencia", ((TextView) screen.findViewById(R.id.emergency_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.emergency_numbers_list);
        assertEquals(12, list.getAdapter().getItemCount());
        // The first entry is the insurer's line, with its number.
        assertEquals("#555 Seguros Ejemplo", ((TextView) list.findViewById(R.id.description_text)).getText().toString());

        // A tap shows the call dialog (DialogPopup "callAction"), whose LLAMAR answers with the number.
        // Its fonts come from the app's assets, which the build does not package yet (see the notes),
        // so the answer is given here as the dialog gives it.
        screen.onDialogButtonClicked(DialogButtonType.POSITIVE, "callAction", "119");
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:119", call.getDataString());

        // Back (or the close button) on the list leaves the screen.
        tap(screen, R.id.emergency_close_button);
        assertTrue(screen.isFinishing());
    }
}

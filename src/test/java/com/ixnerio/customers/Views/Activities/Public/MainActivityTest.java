/*
 * Robolectric test of the legacy public home, opened the way a push notification opens it with
 * FLAG_ACTIVITY_CLEAR_TOP. It counts seven option tiles, follows two of them by their text to the
 * screens they start, and checks that Back on this first screen finishes the activity.
 */
package com.ixnerio.customers.Views.Activities.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static customers.ixnerio.com.home.HomeScreen.next;
import static customers.ixnerio.com.home.HomeScreen.tap;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;

import customers.ixnerio.com.claims.Views.Activities.ClaimsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy public home, as the push notification opens it: its option tiles and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tilesOpenTheirScreensAndBackOnTheFirstScreenLeaves() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        Device.waitFor(1500);

        RecyclerView options = main.findViewById(R.id.options_recycler);
        assertEquals(7, options.getAdapter().getItemCount());
        tap(options, "AGENDAMIENTO DE CITAS");
        Intent schedule = next();
        assertEquals(ScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        // The public flag travels as the string "true", not as a boolean extra.
        assertEquals("true", schedule.getStringExtra("public"));
        Device.waitFor(1100);
        // The scroll button is tapped between two waits before the claims tile is looked up by its
        // text.
        tap(main, R.id.scroll_down_button);
        Device.waitFor(1100);
        tap(options, "SINIESTROS AUTOS");
        assertEquals(ClaimsMainActivity.class.getName(), next().getComponent().getClassName());

        // No other screen was pushed over the home, so Back has to finish it rather than return
        // somewhere.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

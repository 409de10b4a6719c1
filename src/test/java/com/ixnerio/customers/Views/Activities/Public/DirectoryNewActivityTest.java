/*
 * Exercises the directory screen under Robolectric with a fixed GPS position, opened through the
 * guest home's menu option. The tests check the search filters, the result rows with their dial
 * and share actions, the map's markers, the plan manual and the distance format. device grants
 * permissions, sets the location, launches the app and waits for the plans. open then captures the
 * started intent and builds DirectoryNewActivity into the activity field that every view helper
 * reads, so open must run before them. The helpers act as a user would: pick touches a spinner
 * before selecting, tap waits past a double-tap guard, until polls while the clock advances, and
 * rows are built straight from adapters without layout.
 */
package com.ixnerio.customers.Views.Activities.Public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Reusables.InfoWindowData;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Directory.MapNewViewFragment;
import com.ixnerio.customers.Views.Util.CustomInfoWindowAdapter;

import app.customer.requests.ServerRepository;


import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The medical directory as the guest home opens it (AppActions "102"), against the stand-in
 * server: the plans come from the initial charge of the splash, the cities, filters and places
 * from directoriesAPI. The device stands at Calle 100 with Carrera 11, Bogotá.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryNewActivityTest {

    /**
     * Set in device; open reads the intent the menu option starts from its shadow.
     */
    private Application app;
    /**
     * Set by open, and read by view, shown and the other helpers, which fail with a
     * NullPointerException if open has not run.
     */
    private DirectoryNewActivity activity;

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The permissions are granted before launch, so the screens find them already given.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The device's position; the distances shown in results and info windows are measured from
        // here.
        here.setLatitude(4.6800);
        here.setLongitude(-74.0500);
        here.setTime(System.currentTimeMillis());
        // The fix is fed in before launch, so it is already available when the directory asks for
        // the location.
        shadowOf(locations).simulateLocation(here);

        // Starts the app the way the launcher does, which runs the splash.
        Device.launch();
        // The splash moves on before the initial charge is stored: wait for the plans.
        runUntil(() -> new Axa_ViewModel().getStoredSchedules(true).size() == 2);
    }

    private DirectoryNewActivity open() throws Exception {
        Device.launchOption("102");
        // getNextStartedActivity takes the intent the option started off the queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DirectoryNewActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the whole lifecycle up to visible, and the instance is kept for the helpers.
        activity = Robolectric.buildActivity(DirectoryNewActivity.class, intent).setup().get();
        waitFor(100);
        return activity;
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** A user's pick: the touch that opens the list, then the item. */
    private void pick(Spinner spinner, String item) {
        // Stays -1 when the item is absent; if names repeat, the last match wins.
        int position = -1;
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getAdapter().getItem(i)))) position = i;
        }
        // position > 0 also refuses index 0, so the first entry can never be picked.
        assertTrue(item + " not offered", position > 0);
        long now = SystemClock.uptimeMillis();
        // A down touch at (1,1) is sent before setSelection, so the change follows a touch as a
        // user's pick would.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.setSelection(position);
        waitFor(100);
    }

    /** Runs the main looper, its clock too (layout passes come with frames), until done. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        runUntil(() -> {
            // Each poll first advances 50 ms, then checks the condition.
            waitFor(50);
            return done.getAsBoolean();
        });
    }

    private void runUntilOffered(int spinnerId, String item) throws InterruptedException {
        until(() -> {
            // Items are compared through String.valueOf, the same test pick uses, so an item this
            // finds can then be picked.
            Spinner s = view(spinnerId);
            for (int i = 0; i < s.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(s.getAdapter().getItem(i)))) return true;
            }
            return false;
        });
    }

    /** A tap past the screens' one-second guard against double taps. */
    private void tap(int id) {
        waitFor(1100);
        view(id).performClick();
        // The 100 ms after the click lets the handler's work and any fragment change run.
        waitFor(100);
    }

    private Fragment shown() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one on screen. An empty list
        // throws IndexOutOfBoundsException.
        return fragments.get(fragments.size() - 1);
    }

    private void searchText(String text) throws InterruptedException {
        ((EditText) view(R.id.edit_search)).setText(text);
        // The search runs on the text just set, with the guard already waited out by tap.
        tap(R.id.button_search);
    }

    private RecyclerView resultsShown() throws InterruptedException {
        RecyclerView rows = view(R.id.results_recycler);
        // Needs both a visible list and a non-empty result list on the activity, so the rows are
        // not read before the data arrives.
        until(() -> rows.getVisibility() == View.VISIBLE && activity.getDirectoryResults().size() > 0);
        return rows;
    }

    /** Row i of a list, as the list's adapter makes and binds it. */
    private static View row(RecyclerView list, int i) {
        // The adapter creates and binds the holder directly, without any layout, so any position
        // can be read even if it would be off screen. The holder is never attached to the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void filtersAskForPlanCityAndSpecialtyThenSearch() throws Exception {
        open();
        Spinner plans = view(R.id.spinner_plan);
        // Three entries for the two stored plans, with the first plan at index 1.
        assertEquals(3, plans.getAdapter().getCount());
        assertEquals("Plan Salud Clásico", plans.getAdapter().getItem(1));

        // Nothing chosen: the search stays on the filters and points at what is missing.
        tap(R.id.button_search);
        // A refused search leaves the filters fragment on top, told apart by its tag.
        assertEquals("DirectoryFiltersFragment", shown().getTag());

        pick(plans, "Plan Salud Clásico");
        runUntilOffered(R.id.spinner_city, "Bogotá");
        tap(R.id.button_search);
        assertEquals("DirectoryFiltersFragment", shown().getTag());
        // Once a plan is chosen, its warning label hides and the city's shows instead.
        assertEquals(View.GONE, view(R.id.text_plan_label).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.text_city_label).getVisibility());

        pick(view(R.id.spinner_city), "Bogotá");
        runUntilOffered(R.id.spinner_specialty, "Laboratorio clínico");
        pick(view(R.id.spinner_specialty), "Laboratorio clínico");
        // Waiting on one service means the service list for the chosen specialty has loaded; any
        // of its entries can then be picked.
        runUntilOffered(R.id.spinner_service, "Pediatría");
        pick(view(R.id.spinner_service), "Medicina general");
        assertEquals(View.GONE, view(R.id.text_city_label).getVisibility());

        tap(R.id.button_search);
        // With every filter set, the search replaces the filters with the results fragment.
        assertEquals("DirectoryResultsFragment", shown().getTag());
        RecyclerView rows = resultsShown();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Centro Médico Calle 100", text(row(rows, 0), R.id.name_text));
        // The chosen plan and service are echoed in the result screen's filter texts.
        assertEquals("Plan Salud Clásico", text(activity.getWindow().getDecorView(), R.id.category_filter_text));
        assertEquals("Medicina general", text(activity.getWindow().getDecorView(), R.id.fourth_filter_text));
    }

    @Test
    public void resultsShowPlacesThatDialAndShare() throws Exception {
        open();
        searchText("bogota");
        RecyclerView rows = resultsShown();
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        View second = row(rows, 1);
        assertEquals("Centro Médico Calle 100", text(first, R.id.name_text));
        assertEquals("Calle 100 # 15-20, Bogotá", text(first, R.id.address_text));
        // Distance from the device: under a kilometre in metres, else in kilometres.
        assertTrue(text(first, R.id.distance_text), text(first, R.id.distance_text).matches("\\d{3} m"));
        assertTrue(text(second, R.id.distance_text), text(second, R.id.distance_text).matches("\\d\\.\\d km"));
        assertTrue(text(first, R.id.schedule_text).contains("07:00 - 19:00"));
        assertTrue(text(first, R.id.schedule_text).contains("08:00 - 12:00"));

        // Clínica Norte has two phones; a tap on one dials it.
        RecyclerView phones = second.findViewById(R.id.phones_list);
        assertEquals(2, phones.getAdapter().getItemCount());
        TextView phone = row(phones, 1).findViewById(R.id.phone_text);
        Spanned link = (Spanned) phone.getText();
        // The phone text carries a ClickableSpan. Calling its onClick directly does what a tap on
        // the link does, and that starts a dial intent.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(phone);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:3205550200", dial.getData().toString());

        // Waits past the one-second guard, since the dial tap came only just before.
        waitFor(1100);
        second.findViewById(R.id.share_button).performClick();
        // The share action starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Clínica Norte") && shared.contains("Carrera 7 # 127-30, Bogotá")
                && shared.contains("6015550200") && shared.contains("3205550200"));
    }

    @Test
    public void noResultsOpenTheDialogAndGoBackToTheFilters() throws Exception {
        open();
        searchText("odontologia pediatrica");
        // An unmatched search shows a dialog, not an empty list.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_results_message),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The dialog's button closes it and takes the user back to the filters.
        dialog.findViewById(R.id.button_agendar).performClick();
        waitFor(100);
        assertEquals("DirectoryFiltersFragment", shown().getTag());
    }

    @Test
    public void mapShowsTheResultsAsMarkersWithTheirDetails() throws Exception {
        open();
        searchText("bogota");
        resultsShown();
        // Tapping content_layout, past the double-tap guard, switches to the map fragment.
        tap(R.id.content_layout);
        until(() -> shown() instanceof MapNewViewFragment);
        MapNewViewFragment map = (MapNewViewFragment) shown();
        // Reads the fragment's private markers field by reflection. The list is fetched once, so
        // the poll below watches that instance grow to two markers.
        List<Marker> markers = field(map, "markers");
        until(() -> markers.size() == 2);
        assertEquals("Centro Médico Calle 100", markers.get(0).getTitle());
        // The second marker sits at the second place's latitude, checked to within 1e-9.
        assertEquals(4.7042, markers.get(1).getPosition().latitude, 1e-9);

        // A marker's details: its info window.
        Marker north = markers.get(1);
        // Each marker's tag holds the InfoWindowData behind its info window.
        InfoWindowData data = (InfoWindowData) north.getTag();
        assertTrue(data.getDistancia(), data.getDistancia().endsWith(" km"));
        // The adapter is built directly, with a null second argument, and asked for the marker's
        // contents, so no map rendering is needed.
        View window = new CustomInfoWindowAdapter(activity, null, map).getInfoContents(north);
        assertEquals("Clínica Norte", text(window, R.id.info_window_name));
        assertEquals("Carrera 7 # 127-30", text(window, R.id.info_window_address));
        assertEquals("6015550200\n3205550200", text(window, R.id.info_window_phones));
        // The phones and plans are each joined with line breaks, one per line.
        assertEquals("Plan Salud Alterno\nPlan Salud Clásico", text(window, R.id.info_window_plans));
    }

    @Test
    public void planDetailsShowTheChosenPlansManual() throws Exception {
        open();
        pick(view(R.id.spinner_plan), "Plan Salud Alterno");
        // Waiting for a city offered under that plan means the plan's cities have loaded.
        runUntilOffered(R.id.spinner_city, "Medellín");
        ((EditText) view(R.id.edit_search)).setText("poblado");
        tap(R.id.button_search);
        resultsShown();
        tap(R.id.manual_link);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsPlanActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen plan's id travels as id_plan; 0 is the default when the extra is missing.
        assertEquals(2, intent.getIntExtra("id_plan", 0));

        Activity details = Robolectric.buildActivity(DetailsPlanActivity.class, intent).setup().get();
        waitFor(100);
        WebView web = find(details.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        // The manual's base URL is read from the app's shared preferences; the WebView must load
        // it with the plan id appended.
        String manual = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("url_manual", null);
        assertEquals(manual + "2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void distancesReadInMetresUnderAKilometreElseInKilometres() {
        // 999.6 m shows as 999 m, not 1000 m, so metre values are not rounded up into the
        // kilometre range.
        assertEquals("999 m", ServerRepository.formatDistance(999.6f));
        assertEquals("1.0 km", ServerRepository.formatDistance(1000f));
        // 9999 m shows 9.9 km, keeping one decimal without rounding up to 10.0.
        assertEquals("9.9 km", ServerRepository.formatDistance(9999f));
        // 12500 m shows 12 km, with no decimal.
        assertEquals("12 km", ServerRepository.formatDistance(12500f));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass is not found and NoSuchFieldException is thrown.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // The cast is unchecked; a wrong type surfaces only where the caller uses the value.
        return (T) f.get(owner);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first search: the root itself is checked first, then each child in order, and
        // the first match wins.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // null when no view of that type is in the tree.
        return null;
    }
}

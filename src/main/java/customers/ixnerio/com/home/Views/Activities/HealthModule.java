/*
 * Supplies the health module's readiness and menu badge counts. init and refresh report success
 * without doing any work. counter reads the stored appointments JSON, parses it with Gson and
 * counts the entries whose start is later than now and whose status is not "cancelled". Every
 * failure along the way, from a different option to unreadable JSON, gives "0" rather than an
 * exception.
 */
package customers.ixnerio.com.home.Views.Activities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.InitModule;
import customers.ixnerio.com.core.Views.Activities.OnInitModule;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The health counterpart of AssistanceModule for the home menus. Its counters come from the health
 * data the app already keeps (the appointments stored by the last appointments fetch, which the
 * home screens request themselves), so there is no request to wait for: the callback is posted to
 * the main looper and runs once the caller has returned and marked the module as pending.
 */
public class HealthModule extends InitModule {

    @Override
    public void init(Context context, Axa_ViewModel viewModel, OnInitModule callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onModuleInit(Boolean.TRUE));
    }

    @Override
    public void refresh(Context context, Axa_ViewModel viewModel, OnInitModule callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onModuleRefresh(Boolean.TRUE));
    }

    /**
     * Counts the upcoming, not cancelled appointments for the medical appointments option, as a
     * decimal string. Any other option, or no stored list, gives "0".
     */
    @Override
    public String counter(Context context, String optionAction) {
        // The constant is the receiver, so a null optionAction gives "0" instead of throwing.
        if (!ConstantListCore.OPTION_ACTION_CITAS_MEDICAS.equals(optionAction)) {
            return "0";
        }
        String stored = GeneralCore.getListaCitas(context);
        if (stored == null || stored.isEmpty()) {
            return "0";
        }
        List<Entry> citas;
        try {
            // The anonymous TypeToken subclass keeps List<Entry> at runtime; malformed JSON makes
            // Gson throw a RuntimeException, which is caught here.
            citas = new Gson().fromJson(stored, new TypeToken<List<Entry>>() {}.getType());
        } catch (RuntimeException e) {
            return "0";
        }
        // Gson returns null for text that is only whitespace or the JSON literal null.
        if (citas == null) {
            return "0";
        }
        // Same reading of the start time as the home screens' appointment count.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss-05:00", new Locale("es", "MX"));
        // The quoted -05:00 is literal text, so starts are read in the device's time zone, and a
        // start written with any other offset fails to parse. now is taken once, so every entry is
        // compared with the same instant.
        Date now = new Date(System.currentTimeMillis());
        int upcoming = 0;
        for (Entry cita : citas) {
            // Entries missing a resource or a start time are skipped, not counted.
            if (cita.getResource() == null || cita.getResource().getStart() == null) {
                continue;
            }
            try {
                Date start = format.parse(cita.getResource().getStart());
                // A status is excluded only when it equals "cancelled" exactly, so a null or
                // differently cased status is counted; a start equal to now is not counted.
                if (start.after(now) && !"cancelled".equals(cita.getResource().getStatus())) {
                    upcoming++;
                }
            } catch (java.text.ParseException e) {
                // An unreadable start is not counted.
            }
        }
        return String.valueOf(upcoming);
    }
}

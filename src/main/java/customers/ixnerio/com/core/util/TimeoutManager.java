/*
 * Static helpers over the shared preferences file "MyPrefsFile". They keep a logged-in flag, the
 * logged user serialized to JSON with Gson, and named attempt counters with a lockout start time.
 * loginUser and setUserName write the session; isLogedUser and getUserName read it back;
 * logoutUser removes both keys. verifyNamedTimer drives a counter chosen by the caller's keys and
 * measures time against it with tiempoFaltante.
 */
package customers.ixnerio.com.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;

import java.util.Calendar;

public class TimeoutManager {
    private Class<? extends Activity> timeOutActivity;
    private static String LOGEDUSER_DATA = "LOGEDUSER_DATA";
    private static String LOGED_USER = "logedUser";

    /**
     * Returns null when no user JSON has been stored.
     */
    public static LogedUserData getUserName(Context context) {
        LogedUserData logedData = null;
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", 0);
        String aux = sharedPreferences.getString(LOGEDUSER_DATA, "");
        if (!aux.equals(""))
            logedData = gson.fromJson(aux, LogedUserData.class);
        return logedData;
    }

    /**
     * A null context or a missing flag both report not logged in.
     */
    public static boolean isLogedUser(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", 0);
            if (sharedPreferences != null) {
                return sharedPreferences.getBoolean(LOGED_USER, false);
            }
        }
        return false;
    }

    public static void loginUser(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(LOGED_USER, true);
        editor.apply();
    }

    public static void logoutUser(Context context) {
        SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        //eliminar firma encriptada
        GeneralCore.clearFirmaFromSalt(context);
        editor.remove(LOGED_USER);
        editor.remove(LOGEDUSER_DATA);
        // apply writes asynchronously, so a process killed right away may still hold the old
        // values on disk.
        editor.apply();
    }

    public static void setUserName(Context context, LogedUserData logedUserData) {
        Gson gson = new Gson();
        SharedPreferences settings = context.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(LOGEDUSER_DATA, gson.toJson(logedUserData));
        editor.apply();
    }

    /**
     * Returns now minus (compare + ms), which is negative while the deadline is ahead and positive
     * once it has passed; for example, compare=1000, ms=500 and now=1200 give -300. A null compare
     * gives 0.
     */
    public static Long tiempoFaltante(Long compare, Long ms) {
        if (compare != null) {
            Calendar now = Calendar.getInstance();
            Long horaVencimiento = compare + ms;
            Long ahora = now.getTimeInMillis();
            return ahora - horaVencimiento;
        } else
            return new Long("0");
    }

    /**
     * The action codes are: 0 resets the counter, 1 records an attempt, 2 queries the remaining
     * time, and 3 returns the attempt count. Any other value changes nothing and returns 0.
     */
    public static Long verifyNamedTimer(int accion, String LLAVE_TIEMPO_INICIO, String LLAVE_NUMERO_INTENTOS, Context ctx, Long ms) {
        Long tiempoFaltante = new Long("0");
        SharedPreferences settings = ctx.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();

        Long tiempoInicial, tiempoIntentos;
        tiempoIntentos = settings.getLong(LLAVE_NUMERO_INTENTOS, 0);
        Calendar cal = Calendar.getInstance();

        switch (accion) {
            case 0: //borrar tiempo inicial y numero de intentos

                editor.remove(LLAVE_TIEMPO_INICIO);
                editor.remove(LLAVE_NUMERO_INTENTOS);
                editor.commit();

                break;
            case 1: //sumar un intento; al tercero guardar el tiempo inicial
                tiempoIntentos = tiempoIntentos + 1;
                editor.putLong(LLAVE_NUMERO_INTENTOS, tiempoIntentos);

                // The start time is stored only on exactly the third attempt. Before that, the
                // read below falls back to "now", so the result is about -ms; for example, -60000
                // with ms=60000.
                if (tiempoIntentos == 3) {
                    Long inicial = Calendar.getInstance().getTimeInMillis();
                    editor.putLong(LLAVE_TIEMPO_INICIO, inicial);
                }

                // commit writes synchronously before the start time is read back.
                editor.commit();
                tiempoInicial = settings.getLong(LLAVE_TIEMPO_INICIO, Calendar.getInstance().getTimeInMillis());
                tiempoFaltante = tiempoFaltante(tiempoInicial, ms);
                break;
            case 2://consultar tiempo faltante
                tiempoInicial = settings.getLong(LLAVE_TIEMPO_INICIO, Calendar.getInstance().getTimeInMillis());
                tiempoFaltante = tiempoFaltante(tiempoInicial, ms);
                break;
            case 3:
                // Here the return value is the stored attempt count, not a time; both keys are
                // cleared only when that count is negative.
                tiempoFaltante = settings.getLong(LLAVE_NUMERO_INTENTOS, 0);
                if (tiempoFaltante < 0) {
                    editor.remove(LLAVE_TIEMPO_INICIO);
                    editor.remove(LLAVE_NUMERO_INTENTOS);
                    editor.commit();
                }
                break;
        }

        return tiempoFaltante;
    }

}

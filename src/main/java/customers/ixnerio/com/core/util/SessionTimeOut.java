/*
 * Process-wide singleton that ends a logged-in session and holds an inactivity timer. The two
 * logout methods act only when TimeoutManager reports a logged user. They log out, clear three
 * flags saved through GeneralCore, and restart the activity class reported by App in a fresh task,
 * passing the stored menu callback as the "callback" extra. timer drives a Handler with one
 * reusable Runnable: 0 starts it, 1 restarts it, 2 cancels it.
 */
package customers.ixnerio.com.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;

/**
 *  clase para TimeoutManager
 */
public class SessionTimeOut {

    private static final SessionTimeOut ourInstance = new SessionTimeOut();

    public static SessionTimeOut getInstance() {
        return ourInstance;
    }

    /**
     * Delay in minutes; it is multiplied by SECONDS and 1000 below to get milliseconds.
     */
    private  static Long MINUTES_TIMEOUT = 20L; //MINUTOS
    private  static Long SECONDS = 60L; //SEGUNDOS
    private OnMenuContentAction menuContentCallbackOrigin;

    public OnMenuContentAction getMenuContentCallbackOrigin() {
        return menuContentCallbackOrigin;
    }

    public void setMenuContentCallbackOrigin(OnMenuContentAction menuContentCallbackOrigin) {
        this.menuContentCallbackOrigin = menuContentCallbackOrigin;
    }

    /**
     * Null until timer(0) runs and again after timer(2); states 1 and 2 do nothing while it is
     * null.
     */
    private Handler handlerResults = null;
    private Runnable setTimeOut = null;

    private SessionTimeOut() {

    }

    public void timeOutLoad(Context context,Boolean exit){
        if (TimeoutManager.isLogedUser(context)) {
            TimeoutManager.logoutUser(context);
            GeneralCore.saveLlamadoGetNotifications(context, false);
            GeneralCore.saveShowErrorRenovacion(context, false);
            GeneralCore.saveShowTimeOutSession(context, false);
            // The target is the runtime class of the object returned by getActivityClass.
            Intent intent = new Intent(context, App.getInstance().getActivityClass().getClass());
            intent.putExtra("callback", menuContentCallbackOrigin);
            // NEW_TASK with CLEAR_TASK wipes the existing back stack, so screens from the ended
            // session cannot be returned to.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Metodo para cerrar la sesión y cargar la pantalla main
     * @param context contexto
     * @param exit si es true se agrega el extra "EXIT" al intent
     */

    public void timeOutLoadMain(Context context,Boolean exit){
        if (TimeoutManager.isLogedUser(context)) {
            TimeoutManager.logoutUser(context);
            GeneralCore.saveLlamadoGetNotifications(context, false);
            GeneralCore.saveShowErrorRenovacion(context, false);
            GeneralCore.saveShowTimeOutSession(context, false);
            Intent intent = new Intent(context, App.getInstance().getActivityClass().getClass());
            intent.putExtra("callback", menuContentCallbackOrigin);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // exit is unboxed here, so it must not be null.
            if(exit) {
                intent.putExtra("EXIT",true);
            }
            context.startActivity(intent);
        }

    }

    /**
     * 0 = start/empieza a correr. 1 -> restart del timer. 2 -> remueve el timer
     * @param state acción a realizar sobre el timer
     */
    public void timer(Integer state, Context context){
        if(state == 0){
            if(handlerResults == null) {
                handlerResults = new Handler();
            }
            // The same Runnable is reused so that removeCallbacks can find the one already posted.
            if(setTimeOut == null) {
                setTimeOut = new Runnable() {
                    @Override
                    public void run() {
                    }
                };
            }
            // Removing first keeps at most one pending post when state 0 is called repeatedly.
            handlerResults.removeCallbacks(setTimeOut);
            // 20 × 60 × 1000 = 1,200,000 ms, which is twenty minutes.
            handlerResults.postDelayed(setTimeOut, MINUTES_TIMEOUT * SECONDS * 1000);

        }else if(state == 1){
            if(handlerResults != null) {
                handlerResults.removeCallbacks(setTimeOut);
                handlerResults.postDelayed(setTimeOut, MINUTES_TIMEOUT * SECONDS * 1000);

            }
        }else if(state == 2){
            if(handlerResults != null) {
                handlerResults.removeCallbacks(setTimeOut);
                // The Runnable is kept. A later timer(0) builds a new Handler on the calling
                // thread's Looper and posts it again.
                handlerResults = null;

            }
        }
    }

}

/*
 * Reads a JSON string of tokens stored under one key in the "MyPrefsFile" shared preferences and
 * returns the value of its production-token field. A missing preference, an empty one and one that
 * is not valid JSON each log an error and yield an empty string instead of throwing, so callers
 * only need to check for "".
 */
package customers.ixnerio.com.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthTokenUtil {

    private static final String TAG = "AuthTokenUtil";
    private static final String PREFS_TOKEN_REQUESTS = "TOKEN_REQUESTS_PREFE";
    private static final String KEY_TOKEN_QA = "token_request_auth_qa";
    private static final String KEY_TOKEN_PROD = "token_request_auth_prod";

    private AuthTokenUtil() {
        // Constructor privado para evitar instancias
    }

    public static String getAuthToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        // The "" default sends a missing preference into the else branch below, the same as a
        // stored empty value.
        String tokenPreFe = prefs.getString(PREFS_TOKEN_REQUESTS, "");


        if (tokenPreFe != null && !tokenPreFe.isEmpty()) {
            try {

                JSONObject jsonObject = new JSONObject(tokenPreFe);

                Log.d(TAG, "Build de RELEASE detectada. Usando token de Producci\u00f3n.");
                // optString falls back to "" when the key is absent, so
                // {"token_request_auth_prod":"abc"} gives "abc" and {} gives "".
                return jsonObject.optString(KEY_TOKEN_PROD, "");

            } catch (JSONException e) {
                Log.e(TAG, "Error al parsear el JSON de tokens.", e);
                // En caso de error de parseo, retorna un token vacío para evitar un crash.
                return "";
            }
        } else {
            Log.e(TAG, "La preferencia con los tokens est\u00e1 vac\u00eda o no existe.");
            return "";
        }
    }
}

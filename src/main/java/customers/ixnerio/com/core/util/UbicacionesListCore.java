/*
 * A process-wide singleton that loads city and department names from JSON files in the assets
 * folder. It resolves a normalized city or department either from a given name or from the
 * comma-separated parts of an address. Names are normalized by replacing accented letters with
 * plain ones and uppercasing, then checked against the loaded lists. A city that cannot be
 * resolved falls back to "BOGOTA"; a department falls back to "N/A".
 */
package customers.ixnerio.com.core.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UbicacionesListCore {
    private List listCiudades;
    private List listDepartamentos;
    private Gson gson = new Gson();
    private static UbicacionesListCore mInstance;
    private Context ctx;
    FileReader fr;

    /**
     * Both lists are loaded eagerly here, so construction fails if either asset cannot be read or
     * parsed.
     */
    protected UbicacionesListCore(Context pCtx) {
        ctx = pCtx;
        getCiudades();
        getDepartamentos();
    }

    private String formatearString(String input) {
        // The two strings are parallel: the character at each index of original is replaced by the
        // one at the same index of ascii, so their lengths must stay equal. For example, "Bogotá"
        // becomes "BOGOTA".
        String original = "\u00e1\u00e0\u00e4\u00e9\u00e8\u00eb\u00ed\u00ec\u00ef\u00f3\u00f2\u00f6\u00fa\u00f9\u00fc\u00f1\u00c1\u00c0\u00c4\u00c9\u00c8\u00cb\u00cd\u00cc\u00cf\u00d3\u00d2\u00d6\u00da\u00d9\u00dc\u00d1\u00e7\u00c7";
        String ascii = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
        String output = input;
        for (int i = 0; i < original.length(); i++) {
            // Reemplazamos los caracteres especiales.
            output = output.replace(original.charAt(i), ascii.charAt(i));
        }//for i

        return output.toUpperCase();
    }

    private void getCiudades() {
        listCiudades = managerFile("raw/ciudades.json");
    }

    private void getDepartamentos() {
        listDepartamentos = managerFile("raw/departamentos.json");
    }


    /**
     * The context from the first call is kept for the process lifetime; later calls ignore their
     * argument.
     */
    public static synchronized UbicacionesListCore getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UbicacionesListCore(context);
        }
        return mInstance;
    }

    /**
     * Each array element must be an object with a numeric "ID" (read and discarded) and a "NAME".
     * The names are stored as they are, so lookups only match entries already written uppercase
     * without accents.
     */
    private List managerFile(String rutaRelativa) {
        JsonParser parser = new JsonParser();
        JsonArray arrBarrios = parser.parse(loadJSONFromAsset(rutaRelativa)).getAsJsonArray();
        List<String> locations = new ArrayList<>();
        for (JsonElement obj : arrBarrios) {
            JsonObject jsonObj = obj.getAsJsonObject();
            jsonObj.get("ID").getAsInt();
            locations.add(jsonObj.get("NAME").getAsString());
        }
        return locations;
    }

    public int cantidadCiudades() {
        return listCiudades.size();
    }

    /**
     * Tries the given city first. Otherwise it tries the third-from-last address part, then the
     * second-from-last, then "BOGOTA". For example, with "Calle 1, Medellín, Antioquia, Colombia"
     * and no city, part 1 "Medellín" becomes "MEDELLIN" if it is listed, else "Antioquia" is
     * tried.
     */
    public String getCiudad(String direccionSplit, String ciudad) {

        String[] direccion = direccionSplit.split(",");
        String ciudadNormal = "";

        if (ciudad != null)
            ciudadNormal = hasCiudad(ciudad.trim());

        if (ciudad == null || ciudadNormal.equals("N/A")) {
            String posibleCity = direccion.length > 2 ? direccion[direccion.length - 3].trim() :
                    direccion.length > 1 ? direccion[direccion.length - 2].trim() : "N/A";

            ciudadNormal = hasCiudad(posibleCity);
            if (ciudadNormal.equals("N/A")) {
                if (direccion.length > 1)
                    ciudadNormal = hasCiudad(direccion[direccion.length - 2].trim());
                else
                    ciudadNormal = "BOGOTA";
            }

            if (ciudadNormal.equals("N/A")) {
                ciudadNormal = "BOGOTA";
            }

        }

        return ciudadNormal;
    }

    /**
     * Follows the same address walk as getCiudad, but ends with "N/A" instead of a default
     * department.
     */
    public String getDepartamento(String direccionSplit, String departamento) {

        String[] direccion = direccionSplit.split(",");
        String departamentoNormal = "";

        if (departamento != null)
            departamentoNormal = hasDepartamento(departamento.trim());


        if (departamento == null || departamentoNormal.equals("N/A")) {
            String posibleDepartamento = direccion.length > 2 ? direccion[direccion.length - 3].trim() :
                    direccion.length > 1 ? direccion[direccion.length - 2].trim() : "N/A";

            departamentoNormal = hasDepartamento(posibleDepartamento);
            if (departamentoNormal.equals("N/A")) {
                if (direccion.length > 1)
                    departamentoNormal = hasDepartamento(direccion[direccion.length - 2].trim());
                else
                    departamentoNormal = "N/A";
            }

        }

        return departamentoNormal;
    }

    /**
     * Returns the normalized name when it is in the list, otherwise the marker "N/A".
     */
    public String hasCiudad(String name) {

        String nombreFormated = formatearString(name);
        if (listCiudades.contains(nombreFormated))
            return nombreFormated;
        else
            return "N/A";
    }

    public String hasDepartamento(String name) {

        String nombreFormated = formatearString(name);
        if (listDepartamentos.contains(nombreFormated))
            return nombreFormated;
        else
            return "N/A";
    }

    /**
     * Reads the whole asset in one read into a buffer sized by available() and decodes it as
     * UTF-8. It returns null after logging if an IOException occurs.
     */
    public String loadJSONFromAsset(String rutaRelativa) {
        String json = null;
        try {

            InputStream is = ctx.getAssets().open(rutaRelativa);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");

            Log.v("UbicacionesListCore", "Load json ok");

        } catch (IOException ex) {
            Log.v("UbicacionesListCore", "Error: " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}

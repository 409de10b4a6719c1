/*
 * Three string numbers from R under camelCase names; the field names drop the underscores of the
 * resource names, e.g. formularioMeaccidente for formulario_meaccidente.
 */
package assistance;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int formularioCerrajeria = R.string.formulario_cerrajeria;
   public static int formularioConductor = R.string.formulario_conductor;
   public static int formularioMeaccidente = R.string.formulario_meaccidente;
}

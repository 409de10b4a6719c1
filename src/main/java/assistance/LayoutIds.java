/*
 * Two layout numbers from R, fragment_main_unique and fragment_otro_vehiculo, as camelCase fields
 * read once when the class loads.
 */
package assistance;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int fragmentMainUnique = R.layout.fragment_main_unique;
   public static int fragmentOtroVehiculo = R.layout.fragment_otro_vehiculo;
}

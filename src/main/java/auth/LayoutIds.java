/*
 * Two layout numbers from R under camelCase names, so code in auth can use them without importing
 * R.
 */
package auth;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int activityTerminosCondiciones = R.layout.activity_terminos_condiciones;
   public static int fragmentIdPerson = R.layout.fragment_id_person;
}

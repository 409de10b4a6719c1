/*
 * Holds one layout resource identifier, copied from R when the class initializes; the field keeps
 * the resource's own name.
 */
package x8;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int layout_core_fragment_formulario_mevare = R.layout.layout_core_fragment_formulario_mevare;
}

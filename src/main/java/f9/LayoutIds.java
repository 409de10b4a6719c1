/*
 * Holds three layout ids. fileItem and fragmentSubidaArchivos are renamed, so search for file_item
 * or fragment_subida_archivos to find the layouts behind them.
 */
package f9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int activity_claims_main = R.layout.activity_claims_main;
   public static int fileItem = R.layout.file_item;
   public static int fragmentSubidaArchivos = R.layout.fragment_subida_archivos;
}

/*
 * Two layout numbers from R, kept under their snake_case resource names, unlike the camelCase
 * fields of claimsres.LayoutIds.
 */
package claimsresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int fragment_claims_formulario = R.layout.fragment_claims_formulario;
   public static int fragment_claims_list = R.layout.fragment_claims_list;
}

/*
 * Eleven view ids from R under camelCase names. btnContinuar reads the same R.id.btn_continuar as
 * claimsresources.FormViewIds.btn_continuar, so both hold one number. The other fields share
 * suffixes: tv with et for AdicionalSiniestro, NombreTercero and TelefonoTercero, tv with rv for
 * TerceroInvolucrado, and ll with rv for TerceroResponsable.
 */
package claimsres;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class FormViewIds {

   public static int btnContinuar = R.id.btn_continuar;
   public static int etAdicionalSiniestro = R.id.et_adicional_siniestro;
   public static int etNombreTercero = R.id.et_nombre_tercero;
   public static int etTelefonoTercero = R.id.et_telefono_tercero;
   public static int llTerceroResponsable = R.id.ll_tercero_responsable;
   public static int rvTerceroInvolucrado = R.id.rv_tercero_involucrado;
   public static int rvTerceroResponsable = R.id.rv_tercero_responsable;
   public static int tvAdicionalSiniestro = R.id.tv_adicional_siniestro;
   public static int tvNombreTercero = R.id.tv_nombre_tercero;
   public static int tvTelefonoTercero = R.id.tv_telefono_tercero;
   public static int tvTerceroInvolucrado = R.id.tv_tercero_involucrado;
}

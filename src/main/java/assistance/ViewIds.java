/*
 * Seven view ids from R, named in camelCase after the resource names. The lbl and txt fields come
 * in pairs with the same suffix, PlacaVehiculo and NumeroIdentificacionPoliza, while
 * TipoIdentificacion pairs lbl with spinner.
 */
package assistance;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int actionButton = R.id.action_button;
   public static int lblNumeroIdentificacionPoliza = R.id.lbl_numero_identificacion_poliza;
   public static int lblPlacaVehiculo = R.id.lbl_placa_vehiculo;
   public static int lblTipoIdentificacion = R.id.lbl_tipo_identificacion;
   public static int spinnerTipoIdentificacion = R.id.spinner_tipo_identificacion;
   public static int txtNumeroIdentificacionPoliza = R.id.txt_numero_identificacion_poliza;
   public static int txtPlacaVehiculo = R.id.txt_placa_vehiculo;
}

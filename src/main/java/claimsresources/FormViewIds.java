/*
 * Thirty view ids from R under the resource names unchanged, snake_case included. btn_continuar
 * here and btnContinuar in claimsres.FormViewIds read the same R.id.btn_continuar, so either one
 * names that view.
 */
package claimsresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class FormViewIds {

   public static int btn_continuar = R.id.btn_continuar;
   /**
    * Every ed_ field except ed_comentarios shares its suffix with an error_ field; error_cobertura
    * and error_ocurrio instead share theirs with radio_group_cobertura and spinner_ocurrio.
    */
   public static int ed_ciudad = R.id.ed_ciudad;
   public static int ed_comentarios = R.id.ed_comentarios;
   public static int ed_correo = R.id.ed_correo;
   public static int ed_direccion = R.id.ed_direccion;
   public static int ed_fecha = R.id.ed_fecha;
   public static int ed_hora = R.id.ed_hora;
   public static int ed_nombre = R.id.ed_nombre;
   public static int ed_telefono = R.id.ed_telefono;
   public static int error_ciudad = R.id.error_ciudad;
   public static int error_cobertura = R.id.error_cobertura;
   public static int error_correo = R.id.error_correo;
   public static int error_direccion = R.id.error_direccion;
   public static int error_fecha = R.id.error_fecha;
   public static int error_hora = R.id.error_hora;
   public static int error_nombre = R.id.error_nombre;
   public static int error_ocurrio = R.id.error_ocurrio;
   public static int error_telefono = R.id.error_telefono;
   /**
    * The radio ids are numbered 1 to 4 only in their names; their values are whatever R assigned,
    * so they need not be consecutive or in order.
    */
   public static int radio_cobertura_1 = R.id.radio_cobertura_1;
   public static int radio_cobertura_2 = R.id.radio_cobertura_2;
   public static int radio_cobertura_3 = R.id.radio_cobertura_3;
   public static int radio_cobertura_4 = R.id.radio_cobertura_4;
   public static int radio_group_cobertura = R.id.radio_group_cobertura;
   public static int recycler_siniestros = R.id.recycler_siniestros;
   public static int spinner_ocurrio = R.id.spinner_ocurrio;
   public static int tv_nombre = R.id.tv_nombre;
   public static int tv_nuevo_siniestro = R.id.tv_nuevo_siniestro;
   public static int tv_numero_documento = R.id.tv_numero_documento;
   public static int tv_placa = R.id.tv_placa;
   public static int tv_tipo_documento = R.id.tv_tipo_documento;
}

/*
 * Five string ids copied from the app's R when the class loads. As non-final statics they are not
 * constant expressions and cannot be switch case labels.
 */
package commonresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int Enviaremos = R.string.enviaremos;
   public static int Ingrese_los_datos = R.string.ingrese_los_datos;
   public static int otp_expired_message = R.string.otp_expired_message;
   public static int recuperar_contrasena = R.string.recuperar_contrasena;
   public static int reset_password_title = R.string.reset_password_title;
}

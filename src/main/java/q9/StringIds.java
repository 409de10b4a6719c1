/*
 * Gathers sixteen R.string ids in one class for reading at runtime, for example through getString.
 */
package q9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   /**
    * Field names keep the resource names exactly, so a search for a resource name also finds its
    * Java field.
    */
   public static int aviso_mensaje_notificaciones = R.string.aviso_mensaje_notificaciones;
   public static int bienvenido = R.string.bienvenido;
   public static int dialog_push_boton_no = R.string.dialog_push_boton_no;
   public static int dialog_push_content = R.string.dialog_push_content;
   public static int dialog_titulo_dialog_view_3 = R.string.dialog_titulo_dialog_view_3;
   public static int folder_sin_archivos = R.string.folder_sin_archivos;
   /**
    * generic_error_message and generic_error_msg point at two separate string resources, so their
    * text may differ; they are not aliases of each other.
    */
   public static int generic_error_message = R.string.generic_error_message;
   public static int generic_error_msg = R.string.generic_error_msg;
   public static int invoice_paid_message = R.string.invoice_paid_message;
   public static int notifications_action_label = R.string.notifications_action_label;
   public static int notifications_detail_label = R.string.notifications_detail_label;
   public static int notifications_pending_message = R.string.notifications_pending_message;
   public static int quotation_expired_message = R.string.quotation_expired_message;
   public static int renovacion_id_pagado = R.string.renovacion_id_pagado;
   public static int renovacion_poliza_caducada = R.string.renovacion_poliza_caducada;
   public static int ver_mas = R.string.ver_mas;
}

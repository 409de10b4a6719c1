package com.ixnerio.customers.Views.Util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ItemIds
import app.resources.LayoutIds

/**
 * Diálogo que muestra un mensaje genérico de éxito al usuario,
 * con un título y un mensaje dinámico, y un botón.
 *
 * Al presionar el botón, se notifica al listener y se cierra el diálogo.
 */
class SuccessDialogFragment : DialogFragment() {


  companion object {

    /**
     * Crea una nueva instancia del diálogo de éxito genérico con un título y mensaje personalizados.
     *
     * @param title El título del mensaje de éxito.
     * @param message El mensaje principal del diálogo.
     * @return Una nueva instancia de [SuccessDialogFragment] con los datos cargados.
     */
    fun newInstance(
      title: String,
      message: String
    ): SuccessDialogFragment {
      val fragment = SuccessDialogFragment()
      val args = Bundle()
      // These keys must match the reads in onViewCreated. Arguments survive fragment recreation,
      // unlike constructor parameters.
      args.putString("title", title)
      args.putString("message", message)
      fragment.arguments = args
      return fragment
    }

  }

  private var listener: SuccessDialogListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Only the host context is checked, and a parent fragment implementing the interface is not
    // accepted. Any other host fails at attach rather than on the first click.
    if (context is SuccessDialogListener) {
      listener = context
    } else {
      throw RuntimeException("$context debe implementar SuccessDialogListener")
    }
  }

  /**
   * Crea y configura la vista del diálogo a partir del layout XML.
   *
   * @return La vista inflada correspondiente al diálogo.
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(LayoutIds.dialog_success_generic, container, false)
  }

  /**
   * Se ejecuta cuando el diálogo está a punto de mostrarse.
   * Establece el tamaño del diálogo al 90% del ancho de la pantalla y un fondo transparente.
   */
  override fun onStart() {
    super.onStart()
    // With no dialog or window, the call does nothing. The transparent background lets the
    // layout's own shape show.
    dialog?.window?.apply {
      val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
      setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  /**
   * Se ejecuta cuando la vista ha sido creada.
   * Carga el título y mensaje desde los argumentos y configura el botón.
   *
   * @param view La vista del diálogo.
   * @param savedInstanceState Estado anterior guardado (si existe).
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Missing arguments yield null, which leaves both text views empty.
    val title = arguments?.getString("title")
    val message = arguments?.getString("message")

    view.findViewById<TextView>(ItemIds.successTitle).text = title
    view.findViewById<TextView>(ItemIds.successMessage).text = message

    view.findViewById<Button>(ItemIds.successButton).setOnClickListener {
      // Unlike the other dialogs, the listener is notified before the dialog is dismissed.
      listener?.onSuccessDialogAccepted()
      dismiss()
    }
  }
  
}

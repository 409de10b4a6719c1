package com.ixnerio.customers.Views.Util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.resources.ItemIds
import app.resources.LayoutIds
import customers.ixnerio.com.core.R

/**
 * Diálogo con dos botones que se cierra al pulsar cualquiera de ellos
 */
class DialogFailAuthorizationsFiles: DialogFragment() {

  private var firstButton: Button? = null
  private var secondButton: Button? = null
  private var firstClickListener: View.OnClickListener? = null
  private var secondClickListener: View.OnClickListener? = null

  companion object {

    /**
     * Crea una nueva instancia del diálogo DialogFailAuthorizationsFiles
     * */
    fun newInstance()= DialogFailAuthorizationsFiles()

  }

  /**
   * Maneja el clic del primer botón
   * */
  private fun handleFirstClick(view: View) {
    // The dialog closes before the listener runs. The listener still receives the clicked view.
    dismiss()
    firstClickListener?.onClick(view)
  }

  /**
   * Maneja el clic del segundo botón
   * */
  private fun handleSecondClick(view: View) {
    dismiss()
    secondClickListener?.onClick(view)
  }

  /**
   * Asigna el listener para el primer botón
   * */
  fun setFirstClickListener(click: View.OnClickListener) {
    firstClickListener = click
  }

  /**
   * Método que se llama cuando se crea el fragmento
   * */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Called in onCreate so the style is set before the dialog is built.
    setStyle(STYLE_NO_TITLE, R.style.MyDialog2)
  }

  /**
   * Crea y configura la vista del diálogo
   * */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(LayoutIds.dialog_fail_authorization_files, container, false)
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // requestFeature only takes effect before the window content is set. The fragment view becomes
    // the content after onCreateView.
    dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
    dialog!!.window!!.attributes.gravity = Gravity.CENTER_HORIZONTAL


    // Both buttons must exist in the layout, or the !! below throws.
    firstButton = view.findViewById(ItemIds.failFilesFirstButton)
    secondButton = view.findViewById(ItemIds.failFilesSecondButton)

    firstButton!!.setOnClickListener { handleFirstClick(it) }
    secondButton!!.setOnClickListener { handleSecondClick(it) }


    return view
  }

  /**
   * Método que se llama cuando el fragmento comienza a ser visible
   * */
  override fun onStart() {
    super.onStart()

    // Applied in onStart, when the dialog window exists. A screen width of 1080 px gives 972 px,
    // and the height follows the content.
    val width = (resources.displayMetrics.widthPixels * 0.9).toInt() // 90% del ancho de pantalla
    val height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog!!.window!!.setLayout(width, height)
  }

}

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

class DialogServiceError: DialogFragment() {

  private var firstButton: Button? = null
  private var secondButton: Button? = null
  private var firstClickListener: View.OnClickListener? = null
  private var secondClickListener: View.OnClickListener? = null


  companion object {

    /**
     * Crea una nueva instancia del diálogo DialogServiceError
     * */
    fun newInstance()= DialogServiceError()

  }


  /**
   * Maneja el clic del primer botón
   * */
  private fun handleFirstClick(view: View) {
    // Dismissal happens first, then the listener gets the clicked button.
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
   * Asigna el listener para el segundo botón
   * */
  fun setSecondClickListener(click: View.OnClickListener) {
    // With no listener set, the button only closes the dialog.
    secondClickListener = click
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

    // setStyle must run before the dialog is created, so it is called in onCreate.
    setStyle(STYLE_NO_TITLE, R.style.MyDialog2)
  }

  /**
   * Crea y configura la vista del diálogo
   * */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(LayoutIds.dialog_service_error, container, false)
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Must precede the point where the fragment view is set as the window content.
    dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
    dialog!!.window!!.attributes.gravity = Gravity.CENTER_HORIZONTAL


    // These ids must be in dialog_service_error, or the !! calls below throw.
    firstButton = view.findViewById(ItemIds.serviceErrorFirstButton)
    secondButton = view.findViewById(ItemIds.serviceErrorSecondButton)

    firstButton!!.setOnClickListener { handleFirstClick(it) }
    secondButton!!.setOnClickListener { handleSecondClick(it) }


    return view
  }

  /**
   * Método que se llama cuando el fragmento comienza a ser visible
   * */
  override fun onStart() {
    super.onStart()

    // For example, 1440 px of screen width gives 1296 px. The size is set in onStart because the
    // window exists only then.
    val width = (resources.displayMetrics.widthPixels * 0.9).toInt() // 90% del ancho de pantalla
    val height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog!!.window!!.setLayout(width, height)

  }

}

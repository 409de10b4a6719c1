/*
 * Compound button that inflates a text and two icon views, fills them from optional XML
 * attributes, and repaints background, text colour and icon tint from its enabled state. The child
 * views are looked up first in init, because the attribute handling, the icon setters and
 * applyEnabledStyle all write to them. After construction, only setEnabled (directly or through
 * isActive) changes the style.
 */
package com.ixnerio.customers.Views.Util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ItemIds
import app.resources.LayoutIds
import app.resources.ResStyleable

/**
 * Botón con texto e iconos opcionales a la izquierda y a la derecha, con estilo para habilitado y deshabilitado
 */
class ConsultarButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val textView: TextView
  private val leftIcon: ImageView
  private val rightIcon: ImageView

  private val enabledColor = Color.WHITE
  /**
   * Resolved once at construction from the theme-independent colour resource, so later theme
   * changes are not picked up.
   */
  private val disabledColor = ContextCompat.getColor(context, ColorIds.disabledText)

  init {
    LayoutInflater.from(context).inflate(LayoutIds.component_buton_consultar_primary, this, true)

    textView = findViewById(ItemIds.consultarText)
    leftIcon = findViewById(ItemIds.consultarIconLeft)
    rightIcon = findViewById(ItemIds.consultarIconRight)

    isClickable = true
    isFocusable = true

    // Default padding applies only when no side has padding; at density 2.75, 16 * 2.75 gives 44
    // px on each side.
    if (paddingLeft == 0 && paddingRight == 0 && paddingTop == 0 && paddingBottom == 0) {
      val px16 = (16 * resources.displayMetrics.density).toInt()
      setPadding(px16, px16, px16, px16)
    }

    attrs?.let {
      context.obtainStyledAttributes(it, ResStyleable.ConsultarButton, 0, 0).apply {
        try {
          // An empty or missing text attribute leaves whatever text the inflated layout already
          // holds.
          getString(ResStyleable.ConsultarButton_cbText)?.takeIf { it.isNotEmpty() }?.let {
            textView.text = it
          }

          // 0 means the attribute is absent; the icon then keeps the visibility set in the
          // inflated layout.
          getResourceId(ResStyleable.ConsultarButton_cbLeftIcon, 0)
            .takeIf { it != 0 }
            ?.let { setIconLeft(it) }

          getResourceId(ResStyleable.ConsultarButton_cbRightIcon, 0)
            .takeIf { it != 0 }
            ?.let { setIconRight(it) }
        } finally {
          // In finally so the TypedArray is released even if reading an attribute throws.
          recycle()
        }
      }
    }

    // Needed because setEnabled returns early when the state is unchanged, so the default enabled
    // state would otherwise never get styled.
    applyEnabledStyle(isEnabled)
  }

  private fun applyEnabledStyle(enabled: Boolean) {
    if (enabled) {
      setBackgroundResource(DrawableIds.component_background_button_consultar_primary)
      textView.setTextColor(enabledColor)
      leftIcon.setColorFilter(enabledColor)
      rightIcon.setColorFilter(enabledColor)
    } else {
      setBackgroundResource(DrawableIds.component_background_button_disable_text)
      textView.setTextColor(disabledColor)
      leftIcon.setColorFilter(disabledColor)
      rightIcon.setColorFilter(disabledColor)
    }
  }

  var text: CharSequence
    get() = textView.text
    set(value) {
      textView.text = value
    }

  var isActive: Boolean
    get() = isEnabled
    set(value) {
      isEnabled = value
    }

  override fun setEnabled(enabled: Boolean) {
    if (enabled == isEnabled) return
    super.setEnabled(enabled)
    applyEnabledStyle(enabled)
  }

  fun setIconLeft(@DrawableRes resId: Int?) {
    // GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
    if (resId == null || resId == 0) {
      leftIcon.visibility = View.GONE
    } else {
      leftIcon.setImageResource(resId)
      leftIcon.visibility = View.VISIBLE
    }
  }

  fun setIconRight(@DrawableRes resId: Int?) {
    if (resId == null || resId == 0) {
      rightIcon.visibility = View.GONE
    } else {
      rightIcon.setImageResource(resId)
      rightIcon.visibility = View.VISIBLE
    }
  }
}

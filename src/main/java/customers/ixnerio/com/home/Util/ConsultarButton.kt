/*
 * A clickable compound view that inflates a label with optional left and right icons, then reads
 * its text, icons and a variant from XML attributes. Its look follows the enabled state:
 * applyEnabledStyle picks the background and tints the text and both icons. It runs once at the
 * end of init and again from setEnabled, so variant must be read before either. setActive simply
 * routes into setEnabled.
 */
package customers.ixnerio.com.home.Util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import customers.ixnerio.com.core.R
import resources.DrawableRes
import resources.LayoutIds
import resources.StyleableIds
import resources.ViewIds

/**
 * Botón "Consultar" con icono opcional a la izquierda/derecha. Color y estilo según estados.
 */
class ConsultarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val label: TextView
    private val leftIcon: ImageView
    private val rightIcon: ImageView

    /**
     * Read from XML; 1 selects the alternate enabled background, and any other value selects the
     * default one.
     */
    private var variant: Int = 0

    private val enabledColor: Int = ContextCompat.getColor(context, R.color.White)
    private val primaryColor: Int = ContextCompat.getColor(context, R.color.AzulAXAv1)
    private val disabledColor: Int = ContextCompat.getColor(context, R.color.AzulAXAv1)

    init {
        LayoutInflater.from(context).inflate(LayoutIds.consultarButton, this, true)

        label = findViewById(ViewIds.label)
        leftIcon = findViewById(ViewIds.leftIcon)
        rightIcon = findViewById(ViewIds.rightIcon)

        isClickable = true
        isFocusable = true

        // Padding de 16dp si no viene definido en XML
        if (paddingLeft == 0 && paddingRight == 0 && paddingTop == 0 && paddingBottom == 0) {
            val density = resources.displayMetrics.density
            val p16 = (16 * density).toInt()
            setPadding(p16, p16, p16, p16)
        }

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, StyleableIds.consultarButton, 0, 0)
            try {
                val text = ta.getString(StyleableIds.consultarButtonText)
                // Null or empty text leaves the inflated label's text unchanged.
                if (!text.isNullOrEmpty()) label.text = text

                val left = ta.getResourceId(StyleableIds.consultarButtonIconLeft, 0)
                if (left != 0) setIconLeft(left)

                val right = ta.getResourceId(StyleableIds.consultarButtonIconRight, 0)
                if (right != 0) setIconRight(right)

                // Read before applyEnabledStyle at the end of init, so the first style already
                // reflects it.
                variant = ta.getInt(StyleableIds.consultarButtonVariant, 0)
            } finally {
                // Recycled in finally so the typed array is released even if a read throws.
                ta.recycle()
            }
        }

        applyEnabledStyle(isEnabled)
    }

    fun setText(value: CharSequence) {
        label.text = value
    }

    fun getText(): CharSequence = label.text

    /** Alias: active = isEnabled */
    fun setActive(value: Boolean) {
        isEnabled = value
    }

    override fun setEnabled(enabled: Boolean) {
        // The tag records that a style has been applied: the first call always proceeds while tag
        // is null, and later calls with an unchanged state return early. Any other tag on this
        // view is replaced by the Boolean.
        if (enabled == isEnabled && tag != null) return
        super.setEnabled(enabled)
        applyEnabledStyle(enabled)
        tag = enabled
    }

    fun setIconLeft(resId: Int?) {
        // A null or zero id hides the icon with GONE, so it takes no layout space.
        if (resId == null || resId == 0) leftIcon.visibility = GONE
        else {
            leftIcon.setImageResource(resId)
            leftIcon.visibility = VISIBLE
        }
    }

    fun setIconRight(resId: Int?) {
        if (resId == null || resId == 0) rightIcon.visibility = GONE
        else {
            rightIcon.setImageResource(resId)
            rightIcon.visibility = VISIBLE
        }
    }

    private fun applyEnabledStyle(enabled: Boolean) {
        if (enabled) {
            if (variant == 1) {
                setBackgroundResource(DrawableRes.backgroundVariant)
                label.setTextColor(enabledColor)
                leftIcon.setColorFilter(enabledColor)
                rightIcon.setColorFilter(enabledColor)
            } else {
                setBackgroundResource(DrawableRes.backgroundDefault)
                label.setTextColor(enabledColor)
                leftIcon.setColorFilter(enabledColor)
                rightIcon.setColorFilter(enabledColor)
            }
        } else {
            // The disabled style ignores variant and uses one background for every variant.
            setBackgroundResource(DrawableRes.backgroundDisabled)
            label.setTextColor(disabledColor)
            leftIcon.setColorFilter(disabledColor)
            rightIcon.setColorFilter(disabledColor)
        }
    }

}

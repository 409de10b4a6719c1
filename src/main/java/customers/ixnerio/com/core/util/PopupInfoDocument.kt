/*
 * Works like PopupInfo but inflates popup_info_layout_izquierdo. It reads android:text through the
 * PopupInfo styleable, so both views accept the same XML attribute. Call setTransitionManager with
 * a non-null viewGroup first, since showing and hiding dereference it with !!.
 */
package customers.ixnerio.com.core.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import customers.ixnerio.com.core.R

class PopupInfoDocument(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var viewGroup: ViewGroup? = null
    private var transition: Transition? = null

    init {
        View.inflate(context, R.layout.popup_info_layout_izquierdo, this)
        val textView = this.findViewById<TextView>(R.id.tvInfo)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PopupInfo)
        val text = ta.getString(R.styleable.PopupInfo_android_text)
        if (text != null) {
            textView.text = text
        }
        ta.recycle()
    }

    fun changeVisibility() {
        // Only VISIBLE counts as shown, so both GONE and INVISIBLE lead to showInfo.
        if (this.infoIsVisible()) this.hideInfo() else this.showInfo()
    }

    fun hideInfo() {
        // Starting the delayed transition before changing visibility lets the parent animate the
        // layout change.
        TransitionManager.beginDelayedTransition(this.viewGroup!!, this.transition)
        this.visibility = View.GONE
        invalidate()
        requestLayout()
    }

    fun infoIsVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

    /**
     * Either value may be replaced later, and the latest pair is used for the next show or hide.
     */
    fun setTransitionManager(_viewGroup: ViewGroup?, _transition: Transition?) {
        this.viewGroup = _viewGroup
        this.transition = _transition
    }

    fun showInfo() {
        TransitionManager.beginDelayedTransition(this.viewGroup!!, this.transition)
        this.visibility = View.VISIBLE
        invalidate()
        requestLayout()
    }

}

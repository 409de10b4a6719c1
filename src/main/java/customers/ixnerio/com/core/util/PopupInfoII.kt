/*
 * Inflates popup_info_layout_dos into itself, fills its tvInfo text from the android:text
 * attribute given in XML, and then shows or hides itself with an animated transition.
 * setTransitionManager must run with a non-null parent before showInfo, hideInfo or
 * changeVisibility, because those dereference the parent with !!.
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

class PopupInfoII (context: Context, attrs: AttributeSet?): RelativeLayout(context, attrs) {

    private var transition: Transition? = null
    private var viewGroup: ViewGroup? = null

    init {
        View.inflate(context, R.layout.popup_info_layout_dos, this)

        val textView = findViewById<TextView>(R.id.tvInfo)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PopupInfo)
        val text = typedArray.getString(R.styleable.PopupInfo_android_text)
        // The text is set only when the attribute is present; otherwise the layout's own text
        // stays.
        text?.let{
            textView.text = it
        }
        typedArray.recycle()
    }

    fun changeVisibility(){
        if(infoIsVisible()){
            hideInfo()
        }else{
            showInfo()
        }
    }

    fun hideInfo(){
        // beginDelayedTransition must come before the visibility change so that the starting state
        // is captured and the change animates.
        TransitionManager.beginDelayedTransition(viewGroup!!, transition)
        visibility = View.GONE
        invalidate()
        requestLayout()
    }

    fun infoIsVisible(): Boolean = visibility == View.VISIBLE

    fun setTransitionManager(viewGroup: ViewGroup?, transition: Transition?) {
        this.viewGroup = viewGroup
        this.transition = transition
    }

    fun showInfo(){
        TransitionManager.beginDelayedTransition(viewGroup!!, transition)
        visibility = View.VISIBLE
        invalidate()
        requestLayout()
    }
}

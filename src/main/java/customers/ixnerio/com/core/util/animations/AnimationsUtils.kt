/*
 * Provides view animations: a circular-reveal Transition for TransitionManager, a show/hide
 * animation for a list that pushes a neighbouring view, and a relative rotation. Each animator is
 * wrapped in NoPauseAnimator before it starts. CircularRevealTransition is private and is reached
 * only through getCircularTransition, which fixes its origin, duration and single target.
 */
package customers.ixnerio.com.core.util.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import kotlin.jvm.JvmStatic
import kotlin.math.hypot

object AnimationsUtils {

    /**
     * from picks the reveal origin (see getCenterX and getCenterY), the duration is widened to
     * Long for setDuration, and addTarget limits the transition to view.
     */
    @JvmStatic fun getCircularTransition(view: View, duration: Int, from: Int): Transition =
        CircularRevealTransition(
            from
        ).apply {
            setDuration(duration.toLong())
            addTarget(view)
        }

    fun changeListVisibility(listView: View, otherView: View) {
        // Showing: otherView first slides down by the list's height over 400 ms. When that ends,
        // the list becomes VISIBLE, fades to alpha 1 over 100 ms, and otherView's translation
        // snaps back to 0 with zero duration.
        if(listView.visibility == View.GONE){
            val scaleAnimatorY = ObjectAnimator.ofFloat(listView, "alpha", 1f)
            val alphaAnimatorY = NoPauseAnimator(scaleAnimatorY)
            val transitionAnimator = ObjectAnimator.ofFloat(otherView, "translationY", listView.height.toFloat())
            val transitionAnimatorY = NoPauseAnimator(transitionAnimator)
            transitionAnimatorY.duration = 400
            transitionAnimatorY.start()
            transitionAnimatorY.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listView.visibility = View.VISIBLE
                    alphaAnimatorY.duration = 100
                    alphaAnimatorY.start()
                    val transitionAnimator = ObjectAnimator.ofFloat(otherView, "translationY", 0f)
                    val transitionAnimatorY = NoPauseAnimator(transitionAnimator)
                    transitionAnimatorY.duration = 0
                    transitionAnimatorY.start()
                }
            })
        }else{
            // Hiding: otherView slides up by the list's height while the list fades to alpha 0,
            // both over 400 ms. Afterwards otherView jumps back to translation 0 and the list
            // becomes GONE.
            val transitionAnimator = ObjectAnimator.ofFloat(otherView, "translationY", -listView.height.toFloat())
            val transitionAnimatorY = NoPauseAnimator(transitionAnimator)
            transitionAnimatorY.duration = 400
            transitionAnimatorY.start()
            transitionAnimatorY.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val transitionAnimator = ObjectAnimator.ofFloat(otherView, "translationY", 0f)
                    val transitionAnimatorY = NoPauseAnimator(transitionAnimator)
                    transitionAnimatorY.duration = 0
                    transitionAnimatorY.start()
                }
            })
            val scaleAnimatorY = ObjectAnimator.ofFloat(listView, "alpha",  0f)
            val alphaAnimatorY = NoPauseAnimator(scaleAnimatorY)
            alphaAnimatorY.duration = 400
            alphaAnimatorY.start()
            alphaAnimatorY.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    listView.visibility = View.GONE
                }
            })
        }
    }

    fun rotateView(rotatedView: View, rotation: Float){
        // The target is relative to the current rotation, so a view at 90 with a rotation of 180
        // animates to 270 over 300 ms.
        val rotationAnimator = ObjectAnimator.ofFloat(
            rotatedView, "rotation", rotatedView.getRotation() + rotation)
        val objectAnimator = NoPauseAnimator(rotationAnimator)
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    private class CircularRevealTransition(var from: Int): Visibility(){

        /**
         * from selects the reveal centre. For a 200x100 view, 0 gives (100,50), 1 gives (200,100),
         * 2 gives (200,50), 3 gives (100,100) and 4 gives (0,0); any other value gives the centre,
         * as 0 does.
         */
        private fun getCenterX(view: View) = when(from){
            0 -> view.width/2
            1 -> view.width
            2 -> view.width
            3 -> view.width/2
            4 -> 0
            else -> view.width/2
        }

        private fun getCenterY(view: View) = when(from){
            0 -> view.height/2
            1 -> view.height
            2 -> view.height/2
            3 -> view.height
            4 -> 0
            else -> view.height/2
        }

        override fun onAppear(
            sceneRoot: ViewGroup,
            view: View,
            startValues: TransitionValues?,
            endValues: TransitionValues?
        ): Animator? {
            // The end radius is the view's diagonal truncated to Int, so a 200x100 view gives
            // hypot 223.6, which becomes 223.
            val finalRadius = hypot(view.width.toDouble(), view.height.toDouble()).toInt()
            val anim = ViewAnimationUtils.createCircularReveal(view,
                getCenterX(view), getCenterY(view), 0f, finalRadius.toFloat())
            // Alpha stays 0 until the reveal starts, so the view is not drawn in full before the
            // animation begins; onAnimationStart restores it to 1.
            view.alpha = 0f
            anim.addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationStart(animation: Animator) {
                    view.alpha = 1f
                }
            })
            return NoPauseAnimator(anim)
        }

        override fun onDisappear(
            sceneRoot: ViewGroup,
            view: View,
            startValues: TransitionValues?,
            endValues: TransitionValues?
        ): Animator? {
            val finalRadius = hypot(view.width.toDouble(), view.height.toDouble()).toInt()
            // Disappearing runs the same circle in reverse, shrinking from the diagonal radius to
            // 0 around the same origin.
            val anim = ViewAnimationUtils.createCircularReveal(view,
                getCenterX(view), getCenterY(view), finalRadius.toFloat(), 0f)
            return NoPauseAnimator(anim)
        }

    }
}

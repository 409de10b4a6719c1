/*
 * Forwards each animator callback to the wrapped listener but passes mAnimator in place of the
 * animator that fired, so the listener always sees mAnimator as the source.
 */
package customers.ixnerio.com.core.util.animations

import android.animation.Animator

class AnimatorListenerWrapper(private val mAnimator: Animator,
                              private val mListener: Animator.AnimatorListener): Animator.AnimatorListener{

    override fun onAnimationCancel(animation: Animator) {
        mListener.onAnimationCancel(mAnimator)
    }

    override fun onAnimationEnd(animation: Animator) {
        mListener.onAnimationEnd(mAnimator)
    }

    override fun onAnimationRepeat(animation: Animator) {
        mListener.onAnimationRepeat(mAnimator)
    }

    override fun onAnimationStart(animation: Animator) {
        mListener.onAnimationStart(mAnimator)
    }
}

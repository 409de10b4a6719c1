/*
 * Delegates an Animator to another while leaving pause and resume to the base Animator class,
 * which never touches mAnimator, so the wrapped animation keeps playing. Listener calls go through
 * mListeners, a map from each caller's listener to its wrapper. Playback, timing, interpolator and
 * target calls pass straight to mAnimator.
 */
package customers.ixnerio.com.core.util.animations

import android.animation.Animator
import android.animation.TimeInterpolator
import android.util.ArrayMap

/**
 * Wraps mAnimator and forwards everything but pause and resume, so a transition that pauses its
 * animators leaves this one running (a circular reveal cannot be paused). Listeners are wrapped in
 * AnimatorListenerWrapper so they see this animator as the source.
 */
class NoPauseAnimator(private val mAnimator: Animator) : Animator() {

    /**
     * Keyed by the caller's listener, so removeListener can find the exact wrapper object that was
     * registered on mAnimator.
     */
    private val mListeners = ArrayMap<AnimatorListener, AnimatorListener>()

    override fun addListener(listener: AnimatorListener) {
        // Adding the same listener twice does nothing, so it gets one wrapper and one callback per
        // event.
        if (!mListeners.containsKey(listener)) {
            val wrapper = AnimatorListenerWrapper(this, listener)
            mListeners[listener] = wrapper
            mAnimator.addListener(wrapper)
        }
    }

    override fun removeListener(listener: AnimatorListener) {
        val wrapper = mListeners.remove(listener)
        if (wrapper != null) {
            mAnimator.removeListener(wrapper)
        }
    }

    override fun removeAllListeners() {
        // This clears every listener on mAnimator, including any registered on it directly rather
        // than through this class.
        mListeners.clear()
        mAnimator.removeAllListeners()
    }

    /**
     * Returns a new list of the callers' listeners, not the wrappers, so changing the list does
     * not change what is registered.
     */
    override fun getListeners(): ArrayList<AnimatorListener> = ArrayList(mListeners.keys)

    override fun start() = mAnimator.start()

    override fun cancel() = mAnimator.cancel()

    override fun end() = mAnimator.end()

    override fun isRunning(): Boolean = mAnimator.isRunning

    override fun isStarted(): Boolean = mAnimator.isStarted

    override fun isPaused(): Boolean = mAnimator.isPaused

    override fun getDuration(): Long = mAnimator.duration

    /**
     * Returns this rather than mAnimator, so chained calls keep going through the wrapper.
     */
    override fun setDuration(duration: Long): Animator {
        mAnimator.duration = duration
        return this
    }

    override fun getStartDelay(): Long = mAnimator.startDelay

    override fun setStartDelay(startDelay: Long) {
        mAnimator.startDelay = startDelay
    }

    override fun getInterpolator(): TimeInterpolator? = mAnimator.interpolator

    override fun setInterpolator(timeInterpolator: TimeInterpolator?) {
        mAnimator.interpolator = timeInterpolator
    }

    override fun setTarget(target: Any?) = mAnimator.setTarget(target)

    override fun setupStartValues() = mAnimator.setupStartValues()

    override fun setupEndValues() = mAnimator.setupEndValues()
}

/*
 * Draws a three-step progress header. Each step's circle and label are styled as completed, active
 * or pending, and a bar is widened to a fraction of its parent's width. goToStep may be called
 * before the view exists, in which case it only records the step. onViewCreated then binds the
 * views, runs onReady and draws the recorded step. After that, a call redraws only when the step
 * changes or the active circle does not look active.
 */
package customers.ixnerio.com.core.Views.Fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import customers.ixnerio.com.core.R

class StepperFragment : Fragment(R.layout.fragment_stepper_fragment) {
  private data class StepViews(val circle: TextView, val label: TextView)
  /**
   * This is 1-based and kept outside the views, so a step set early is drawn once the views exist.
   */
  private var currentStep = 1
  private lateinit var progressBarView: View
  /**
   * Steps in order, with index 0 being step 1; assigned in onViewCreated.
   */
  private lateinit var stepUIElements: List<StepViews>
  /**
   * Runs after the views are bound but before the first draw, so a goToStep call made from it
   * decides the step that gets drawn.
   */
  var onReady: (() -> Unit)? = null

  /**
   * Compares constant states because each getDrawable call returns a new instance. A step above
   * the number of bound steps returns false, which makes goToStep redraw.
   */
  private fun isUIStateCorrectForStep(step: Int): Boolean {
    if (stepUIElements.isEmpty() || stepUIElements.size < step) return false
    val stepViews = stepUIElements[step - 1]
    return stepViews.circle.text == step.toString() &&
            stepViews.circle.background.constantState ==
            ContextCompat.getDrawable(requireContext(), R.drawable.circle_active)?.constantState
  }

  private fun updateUIForStep(targetStep: Int) {
    if (!isAdded || view == null || stepUIElements.isEmpty()) return

    // For targetStep 2, step 1 gets a check mark on the completed circle, step 2 its number on the
    // active circle, and step 3 inactive colours with a normal label.
    stepUIElements.forEachIndexed { index, stepViews ->
      val stepNumber = index + 1
      when {
        stepNumber < targetStep -> {
          stepViews.circle.text = "✓"
          stepViews.circle.setBackgroundResource(R.drawable.circle_completed)
          stepViews.circle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
          stepViews.label.setTextColor(
                  ContextCompat.getColor(requireContext(), R.color.step_label_completed)
          )
          stepViews.label.setTypeface(null, Typeface.BOLD)
        }
        stepNumber == targetStep -> {
          stepViews.circle.text = stepNumber.toString()
          stepViews.circle.setBackgroundResource(R.drawable.circle_active)
          stepViews.circle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
          stepViews.label.setTextColor(
                  ContextCompat.getColor(requireContext(), R.color.step_label_active)
          )
          stepViews.label.setTypeface(null, Typeface.BOLD)
        }
        stepNumber > targetStep -> {
          stepViews.circle.text = stepNumber.toString()
          stepViews.circle.setBackgroundResource(R.drawable.circle_inactive)
          stepViews.circle.setTextColor(
                  ContextCompat.getColor(requireContext(), R.color.step_text_inactive)
          )
          stepViews.label.setTextColor(
                  ContextCompat.getColor(requireContext(), R.color.step_text_inactive)
          )
          stepViews.label.setTypeface(null, Typeface.NORMAL)
        }
      }
    }

    // Each step adds one third; any other value, such as 0 or 4, empties the bar.
    val progressFraction =
            when (targetStep) {
              1 -> 0.33333334f
              2 -> 0.6666667f
              3 -> 1.0f
              else -> 0f
            }

    // Posted so that it runs later, when the parent's width is more likely set. For a parent 300
    // px wide at step 2, the width is 300 × 0.6666667 truncated to 200. The layout params are
    // reassigned only when the width differs.
    progressBarView.post {
      val parent = (progressBarView.parent as? View) ?: return@post
      val targetWidth = (parent.width * progressFraction).toInt()
      val lp = progressBarView.layoutParams
      if (lp.width != targetWidth) {
        lp.width = targetWidth
        progressBarView.layoutParams = lp
      }
    }
  }

  fun goToStep(step: Int) {
    if (view == null) {
      currentStep = step
      return
    }
    if (step != currentStep || !isUIStateCorrectForStep(step)) {
      currentStep = step
      updateUIForStep(step)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    progressBarView = view.findViewById<View>(R.id.progressBar)
    stepUIElements =
            listOf(
                    StepViews(
                            view.findViewById(R.id.step1Circle),
                            view.findViewById(R.id.step1Label)
                    ),
                    StepViews(
                            view.findViewById(R.id.step2Circle),
                            view.findViewById(R.id.step2Label)
                    ),
                    StepViews(
                            view.findViewById(R.id.step3Circle),
                            view.findViewById(R.id.step3Label)
                    )
            )
    onReady?.invoke()
    // Draws currentStep, which may have been set by goToStep before the view existed or just
    // changed by onReady.
    updateUIForStep(currentStep)
  }
}

package customers.ixnerio.com.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import customers.ixnerio.com.core.R;

/**
 * A view binding class for the fragment_stepper_fragment layout file.
 * Inflates the layout file and binds all the views to their IDs in the layout file.
 */
public final class FragmentStepperFragmentBinding implements ViewBinding {

    /**
     * Of the thirteen fields, eleven are children looked up by ID; stepperContainer is the root
     * itself.
     */
    private final LinearLayout rootView;
    /**
     * Typed as View, not a ProgressBar subclass, so any view type with this ID binds without a
     * cast.
     */
    public final View progressBar;
    public final LinearLayout step1;
    public final TextView step1Circle;
    public final TextView step1Label;
    public final LinearLayout step2;
    public final TextView step2Circle;
    public final TextView step2Label;
    public final LinearLayout step3;
    public final TextView step3Circle;
    public final TextView step3Label;
    public final LinearLayout stepLayout;
    /**
     * The same object as rootView; it is not found by an ID lookup.
     */
    public final LinearLayout stepperContainer;

    /**
     * Returns the root view of the layout file.
     *
     * @return The root view of the layout file.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // @NonNull is an annotation only. It holds because bind() either returns a fully populated
        // object or throws.
        return this.rootView;
    }

    /**
     * Inflates the layout file and returns a new instance of this class with all views bound.
     *
     * @param inflater The LayoutInflater used to inflate the layout file.
     * @return A new instance of this class with all views bound.
     */
    @NonNull
    public static FragmentStepperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attach, which the @Nullable parent in the overload allows.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file and returns a new instance of this class with all views bound.
     *
     * @param inflater The LayoutInflater used to inflate the layout file.
     * @param parent The parent view to attach the inflated view to, may be null.
     * @param attachToParent Whether the inflated view should be attached to the parent view.
     * @return A new instance of this class with all views bound.
     */
    @NonNull
    public static FragmentStepperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, is used only for layout params. Attaching happens below
        // so bind() gets the inflated root.
        View root = inflater.inflate(R.layout.fragment_stepper_fragment, parent, false);
        if (attachToParent) {
            // The parent is @Nullable, but it must be non-null when attachToParent is true or this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Creates a new instance of this class with all the views bound.
     *
     * @param rootView The root view of the layout file.
     * @param progressBar The progress bar view.
     * @param step1 The first step view.
     * @param step1Circle The circle view for the first step.
     * @param step1Label The label view for the first step.
     * @param step2 The second step view.
     * @param step2Circle The circle view for the second step.
     * @param step2Label The label view for the second step.
     * @param step3 The third step view.
     * @param step3Circle The circle view for the third step.
     * @param step3Label The label view for the third step.
     * @param stepLayout The layout for the steps.
     * @param stepperContainer The container for the stepper.
     */
    private FragmentStepperFragmentBinding(@NonNull LinearLayout rootView, @NonNull View progressBar, @NonNull LinearLayout step1, @NonNull TextView step1Circle, @NonNull TextView step1Label, @NonNull LinearLayout step2, @NonNull TextView step2Circle, @NonNull TextView step2Label, @NonNull LinearLayout step3, @NonNull TextView step3Circle, @NonNull TextView step3Label, @NonNull LinearLayout stepLayout, @NonNull LinearLayout stepperContainer) {
    // All arguments come from bind(), which has already checked each child for null.
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.step1 = step1;
    this.step1Circle = step1Circle;
    this.step1Label = step1Label;
    this.step2 = step2;
    this.step2Circle = step2Circle;
    this.step2Label = step2Label;
    this.step3 = step3;
    this.step3Circle = step3Circle;
    this.step3Label = step3Label;
    this.stepLayout = stepLayout;
    this.stepperContainer = stepperContainer;
    }

    /**
     * Binds eleven required children in a fixed order, then uses the root as stepperContainer. The
     * first missing child ends binding with a NullPointerException naming it.
     */
    @NonNull
    public static FragmentStepperFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a missing view stores its ID and breaks to the throw after the block. The
        // only normal exit is the return inside.
        missingId: {
            // No cast, so only absence can fail this lookup.
            View progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }

            // The order step1, Circle, Label, then step2 and step3, fixes which ID is reported
            // when several are missing.
            LinearLayout step1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.step1);
            if (step1 == null) {
                id = R.id.step1;
                break missingId;
            }

            // A view with this ID that is not a TextView throws ClassCastException, not the
            // missing-view error.
            TextView step1Circle = (TextView) ViewBindings.findChildViewById(rootView, R.id.step1Circle);
            if (step1Circle == null) {
                id = R.id.step1Circle;
                break missingId;
            }

            TextView step1Label = (TextView) ViewBindings.findChildViewById(rootView, R.id.step1Label);
            if (step1Label == null) {
                id = R.id.step1Label;
                break missingId;
            }

            LinearLayout step2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.step2);
            if (step2 == null) {
                id = R.id.step2;
                break missingId;
            }

            TextView step2Circle = (TextView) ViewBindings.findChildViewById(rootView, R.id.step2Circle);
            if (step2Circle == null) {
                id = R.id.step2Circle;
                break missingId;
            }

            TextView step2Label = (TextView) ViewBindings.findChildViewById(rootView, R.id.step2Label);
            if (step2Label == null) {
                id = R.id.step2Label;
                break missingId;
            }

            LinearLayout step3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.step3);
            if (step3 == null) {
                id = R.id.step3;
                break missingId;
            }

            TextView step3Circle = (TextView) ViewBindings.findChildViewById(rootView, R.id.step3Circle);
            if (step3Circle == null) {
                id = R.id.step3Circle;
                break missingId;
            }

            TextView step3Label = (TextView) ViewBindings.findChildViewById(rootView, R.id.step3Label);
            if (step3Label == null) {
                id = R.id.step3Label;
                break missingId;
            }

            // stepLayout is the last ID-based lookup. Everything after this point cannot take the
            // missing-view path.
            LinearLayout stepLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.stepLayout);
            if (stepLayout == null) {
                id = R.id.stepLayout;
                break missingId;
            }

            // Has no missing-ID check because it is the root. A root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout stepperContainer = (LinearLayout) rootView;

            // rootView and stepperContainer are passed as the same object.
            return new FragmentStepperFragmentBinding((LinearLayout) rootView, progressBar, step1,
                    step1Circle, step1Label, step2, step2Circle, step2Label, step3,
                    step3Circle, step3Label, stepLayout, stepperContainer);
        }
        // Reached only via break. id is then the first missing child, shown by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

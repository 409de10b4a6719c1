/*
 * Wraps a Button and a Lottie loading animation, inflated from one layout, behind a small API:
 * text, click listener, enabled state and loading mode. All three constructors call init, so both
 * child views are found before any other method runs.
 */
package customers.ixnerio.com.core.Views.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.util.GeneralCore;

public class ButtonItem extends ConstraintLayout  {
    private Button customButton;
    private LottieAnimationView loading_lottie;

    public ButtonItem(Context context) {
        super(context);
        init(context);
    }

    public ButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ButtonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout.
        inflate(context, R.layout.item_component_button, this);
        loadObjects();
    }

    private void loadObjects() {
        customButton = findViewById(R.id.customButton);
        loading_lottie = findViewById(R.id.loading_lottie);
    }

    /**
     * Styling goes through GeneralCore.cambiarEstadoButton using conColor. activo drives both the
     * activated and the enabled flag, so a disabled button also reports not activated.
     */
    public void changeButtonStatus(Boolean conColor, Boolean activo) {
        GeneralCore.cambiarEstadoButton(getContext(), customButton, conColor);
        customButton.setActivated(activo);
        customButton.setEnabled(activo);
    }

    /**
     * Delegates to the inner button, whose flag is set by changeButtonStatus.
     */
    @Override
    public boolean isActivated(){
        return customButton.isActivated();
    }

    public void setButtonText(String text) {
        customButton.setText(text);
    }

    /**
     * The listener is attached to the inner button only, not to this container.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        customButton.setOnClickListener(onClickListener);
    }

    /**
     * With loading on, the text takes the background's color, so only the animation stands out.
     * With loading off, the text turns white on the same background.
     */
    public void setVisibleLoading(Boolean visible) {
        if (visible) {
            loading_lottie.setVisibility(View.VISIBLE);
            customButton.setBackgroundColor(getContext().getResources().getColor(R.color.AzulAXAv1));
            customButton.setTextColor(getContext().getResources().getColor(R.color.AzulAXAv1));
        } else {
            loading_lottie.setVisibility(View.GONE);
            customButton.setBackgroundColor(getContext().getResources().getColor(R.color.AzulAXAv1));
            customButton.setTextColor(getContext().getResources().getColor(R.color.White));
        }
    }
}

/*
 * Draws a stroke whose colour comes from an animated colour, optionally passed through a colour
 * filter supplied by a value callback. Cap, join, miter limit, opacity, width and dash settings go
 * to the base class, which does the stroking. On each draw the paint colour is set from the colour
 * animation, the filter is applied when present, and then the base class draws.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import animation.ColorKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.ValueCallbackKeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;

import value.ValueCallback;

public class StrokeContent extends BaseStrokeContent {

    private final String name;
    private final boolean hidden;
    /**
     * Registered with the layer and listened to, so a colour change reaches this content through
     * the base class's update handling.
     */
    private final KeyframeAnimation colorAnimation;
    /**
     * Null until a COLOR_FILTER callback is added, and set back to null when that callback is
     * removed.
     */
    private KeyframeAnimation colorFilterAnimation;
    private final com.airbnb.lottie.model.layer.BaseLayer baseLayer;

    public StrokeContent(
            LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer baseLayer, ShapeStroke stroke) {
        super(lottieDrawable, baseLayer, stroke.getCapType().toPaintCap(), stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
        this.baseLayer = baseLayer;
        name = stroke.getName();
        hidden = stroke.isHidden();
        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorAnimation);
    }


    @Override public void addValueCallback(Object property, ValueCallback callback) {
        // The base class handles its own properties first; only stroke colour and colour filter
        // are handled here.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Any previous filter animation is detached from the layer before it is replaced or
            // cleared.
            if (colorFilterAnimation != null) {
                baseLayer.removeAnimation(colorFilterAnimation);
            }

            // A null callback removes the filter animation, so draw stops setting a colour filter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                baseLayer.addAnimation(colorAnimation);
            }
        }
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, and the base class is not called either.
        if (hidden) {
            return;
        }
        // The colour animation must be a ColorKeyframeAnimation for this cast to succeed.
        paint.setColor(((ColorKeyframeAnimation)colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return name;
    }
}

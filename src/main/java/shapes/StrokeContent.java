package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import animation.ColorKeyframeAnimation;
import animation.KeyframeAnimation;
import animation.ValueCallbackKeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.k0_2;
import com.airbnb.lottie.model.content.ShapeStroke;

import value.ValueCallback;

/**
 * Stroke whose color, and optionally color filter, come from animations; the other stroke settings
 * go to BaseStrokeContent.
 */
public class StrokeContent extends BaseStrokeContent {

    private final String name;
    private final boolean hidden;
    private final KeyframeAnimation colorAnimation;
    private KeyframeAnimation colorFilterAnimation;
    private final com.airbnb.lottie.model.layer.a_2 baseLayer;

    public StrokeContent(
            LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 baseLayer, ShapeStroke stroke) {
        super(lottieDrawable, baseLayer, stroke.b().toPaintCap(), stroke.e().toPaintJoin(),
                stroke.g(), stroke.i(), stroke.j(), stroke.f(), stroke.d());
        this.baseLayer = baseLayer;
        name = stroke.h();
        hidden = stroke.k();
        colorAnimation = stroke.c().createAnimation();
        colorAnimation.addUpdateListener(this);
        baseLayer.i(colorAnimation);
    }


    /**
     * super runs first so the base stroke properties are handled too. k0_2.b targets the color,
     * k0_2.K replaces the color filter animation.
     */
    @Override public void addValueCallback(Object property, ValueCallback callback) {
        super.addValueCallback(property, callback);
        if (property == k0_2.b) {
            colorAnimation.setValueCallback(callback);
        } else if (property == k0_2.K) {
            if (colorFilterAnimation != null) {
                // The previous filter animation is passed to baseLayer.H before being replaced.
                baseLayer.H(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                baseLayer.i(colorAnimation);
            }
        }
    }

    @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, not even the base stroke.
        if (hidden) {
            return;
        }
        // The color is read on every draw, before super.draw paints with it. Assumes
        // colorAnimation is a ColorKeyframeAnimation.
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

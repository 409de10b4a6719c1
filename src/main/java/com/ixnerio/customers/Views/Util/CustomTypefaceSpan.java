/*
 * A TypefaceSpan that applies a given Typeface object rather than a family name, for both drawing
 * and measuring, so layout and rendering agree.
 */
package com.ixnerio.customers.Views.Util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, typeface);
    }

    /**
     * Style bits the old face has and the new one lacks are simulated, as oldStyle & ~newStyle.
     * Example: a BOLD_ITALIC (3) old face over a plain (0) new one yields 3, so fake bold and a
     * -0.25 skew are both set. A null old face counts as style 0.
     */
    private static void applyCustomTypeFace(Paint paint, Typeface normalOtf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }
        int fakeStyle = oldStyle & ~normalOtf.getStyle();
        if ((fakeStyle & android.graphics.Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & android.graphics.Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(normalOtf);
    }
}

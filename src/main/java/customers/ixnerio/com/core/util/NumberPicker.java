/*
 * Number picker that restyles its own input field. Each addView overload lets the parent attach
 * the child first, then passes that child to updateView, which sets a larger, white text only when
 * the child is an EditText.
 */
package customers.ixnerio.com.core.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import customers.ixnerio.com.core.R;

/**
 * Clase Wrapper del componente NumberPicker
 */
public class NumberPicker extends android.widget.NumberPicker {

    private Context context;

    public NumberPicker(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * All three addView overloads are overridden, so a child added through any of these paths gets
     * the same restyling.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * Método que recibe las Views que salen desde el NumberPicker y las edita.
     * @param v View agregada
     */
    private void updateView(View v) {
        // Children that are not EditText are left as the parent built them.
        if(v instanceof EditText){
            TextView nv = (EditText) v;
            // The value is read in scaled pixels, the TextView default unit.
            nv.setTextSize(25);
            nv.setTextColor(getResources().getColor(R.color.White));
        }
    }
}

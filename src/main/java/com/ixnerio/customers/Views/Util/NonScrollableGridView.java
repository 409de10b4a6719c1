/*
 * GridView subclass whose only change is onMeasure, which makes the grid take the full height of
 * its content.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that does not scroll by itself: it measures tall enough to show all its rows, so it
 * can sit inside a scrolling parent (the scheduling calendar).
 */
public class NonScrollableGridView extends GridView {

    public NonScrollableGridView(Context context) {
        super(context);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 stays below the size limit of a MeasureSpec, whose top two bits
        // hold the mode. AT_MOST with that size lets GridView add up the height of every row.
        int expandedHeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedHeightSpec);
        // Writes the measured height into the layout params, so the parent lays the grid out at
        // that fixed height.
        getLayoutParams().height = getMeasuredHeight();
    }
}

/*
 * Paints a divider of colour #DDDDDD over the list after its rows are drawn. The divider spans the
 * padded width and sits just below the bottom margin of each attached child except the last one.
 * Its thickness is the display density truncated to whole pixels, never less than one.
 */
package com.zenrerio.ui_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin grey line under every row but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mHeight;

    public SimpleDividerItemDecoration(Context context) {
        // The density is cut to an int and floored at 1: 0.75 gives 0 and then 1 px, 1.5 gives 1
        // px, 3.0 gives 3 px.
        mHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 skips the last attached child, which is the last visible row,
        // not necessarily the adapter's last item; with zero or one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // No item offsets are reserved, so the line is painted over whatever lies below the
            // margin rather than in added space.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}

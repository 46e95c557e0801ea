/*
 * A vertical picker that keeps an index into a string list plus a pixel offset for the drag within
 * one row. Each move adds to the offset. Every half-row crossed steps the index by one and takes a
 * row's height off the offset, so the index names the row nearest the centre. onDraw lays out rows
 * around the centre from both values, and release snaps the offset back to zero.
 */
package com.meltetor.wzllm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A single picker wheel: five visible rows, the middle one selected. Dragging moves the selection;
 * selecting() reports each change during the drag and endSelect() the final row on release.
 */
public class WheelViewCity extends View {

    private static final int VISIBLE_ITEMS = 5;

    private ArrayList<String> data = new ArrayList<String>();
    private int selected;
    /**
     * Drag distance in pixels not yet turned into a row step. After each move it lies within
     * ±itemHeight/2, and it is 0 when no drag is under way.
     */
    private float offset;
    private float lastY;
    /**
     * Row height in pixels (40dp), used for the measured height and the step thresholds. Drawing
     * uses the actual height divided by 5 instead.
     */
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public WheelViewCity(Context context) {
        this(context, null);
    }

    public WheelViewCity(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public String getSelectedText() {
        // An empty list still leaves selected at 0, so this returns empty text instead of reading
        // past the end.
        return selected < data.size() ? data.get(selected) : "";
    }

    public int getListSize() {
        return data.size();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float unit = getHeight() / (float) VISIBLE_ITEMS;
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - unit / 2, getWidth(), centerY - unit / 2, paint);
        canvas.drawLine(0, centerY + unit / 2, getWidth(), centerY + unit / 2, paint);
        // Runs one row past each edge (i from -3 to 3), so a row sliding in during a drag is drawn
        // before it reaches the visible band. Indices outside the list are skipped.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int idx = selected + i;
            if (idx < 0 || idx >= data.size()) {
                continue;
            }
            // The offset is scaled from itemHeight to the drawn row height, so rows follow the
            // finger even when the view is laid out taller or shorter than 5 × 40dp.
            float y = centerY + i * unit + offset * unit / itemHeight;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            paint.setTextSize(unit * (i == 0 ? 0.45f : 0.38f));
            canvas.drawText(data.get(idx), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int before = selected;
                // Example with itemHeight 120: a move that brings the offset to 200 steps up once
                // (leaving 80), then again since 80 > 60 (leaving -40). At the first or last row
                // the loops stop, and the clamp below caps the offset at ±60.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                if (before != selected && onSelectListener != null) {
                    onSelectListener.selecting(selected, getSelectedText());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like release: the offset snaps back and endSelect reports the
                // row reached.
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                break;
        }
        return true;
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}

// Stand-in for com.zcw.togglebutton.ToggleButton: a switch drawn as a rounded track (green on, grey off) with a white knob; a tap flips it.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (toggleOn) {
                toggleOff();
            } else {
                toggleOn();
            }
        });
    }

    /** Like toggleOff, tells the listener even when the state does not change. */
    public void toggleOn() {
        setToggle(true);
    }

    public void toggleOff() {
        setToggle(false);
    }

    public boolean getToggleStatus() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    private void setToggle(boolean on) {
        toggleOn = on;
        invalidate();
        if (listener != null) {
            listener.onToggle(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    /**
     * The knob is redrawn at its end position at once, with no slide animation, unlike the
     * library's ToggleButton, which springs the knob across.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float r = getHeight() / 2f;
        track.set(0, 0, w, getHeight());
        paint.setColor(toggleOn ? 0xff4cd964 : 0xffd5d5d5);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toggleOn ? w - r : r, r, r * 0.85f, paint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}

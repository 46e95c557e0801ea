/*
 * Builds a three-part bar in code, all sized from a 48dp minimum height. A square image is pinned
 * left, a single-line title is centred in the whole bar, and a padded text button is pinned right.
 * The setters fill these children after construction, and only setting the left image or the right
 * text makes that child visible. The default click on the left image walks the context chain to
 * the hosting Activity and finishes it.
 */
package com.meltetor.wzllm.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Common title bar: left image button, centred title, right text button. The left button finishes
 * the host Activity unless a listener is set; both buttons stay hidden until given content.
 */
public class TitleView extends RelativeLayout {

    private ImageView leftImg;
    private TextView titleText;
    private TextView rightText;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(48);
        setMinimumHeight(height);

        leftImg = new ImageView(context);
        leftImg.setScaleType(ImageView.ScaleType.CENTER);
        leftImg.setVisibility(GONE);
        leftImg.setOnClickListener(v -> {
            Context c = getContext();
            // A view's context may be a ContextWrapper around the Activity, so base contexts are
            // unwrapped until an Activity turns up. If the chain ends in something that is not a
            // wrapper, the click does nothing.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
        // The image gets a height-by-height square (48dp, e.g. 144 px at density 3), so its touch
        // target matches the bar's minimum height.
        LayoutParams lp = new LayoutParams(height, height);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImg, lp);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred against the whole bar rather than the space between the buttons, so a long title
        // can run beneath them.
        lp.addRule(CENTER_IN_PARENT);
        addView(titleText, lp);

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(Color.BLACK);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightText, lp);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public void setLeftButtonImg(int resId) {
        leftImg.setImageResource(resId);
        leftImg.setVisibility(VISIBLE);
    }

    public void setLeftImgListener(View.OnClickListener listener) {
        // A view holds a single click listener, so this replaces the default finish-the-Activity
        // behaviour.
        leftImg.setOnClickListener(listener);
    }

    public void setRightButtonText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}

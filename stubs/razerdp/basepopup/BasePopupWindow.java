// Stand-in for razerdp.basepopup.BasePopupWindow (v1.1.x API, 2016): a PopupWindow around the subclass's view, with a show animation and tap-to-dismiss.
package razerdp.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements BasePopup {
    protected PopupWindow mPopupWindow;
    protected View mPopupView;
    protected View mAnimaView;
    protected Activity mContext;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Calls getPopupView() and getAnimaView() before the subclass's field initialisers run. */
    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupView.setFocusableInTouchMode(true);
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> {
            OnDismissListener listener = getOnDismissListener();
            if (listener != null) {
                listener.onDismiss();
            }
        });
        mAnimaView = getAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
            // Taps on the content itself do not dismiss.
            if (mAnimaView != null) {
                mAnimaView.setOnClickListener(v -> {
                });
            }
        }
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    protected Animator getShowAnimator() {
        return null;
    }

    /**
     * Fixed at null in this stub, so only a subclass that overrides this method hears of
     * dismissal; the library's BasePopupWindow also takes a listener through setOnDismissListener.
     */
    public OnDismissListener getOnDismissListener() {
        return null;
    }

    public void showPopupWindow() {
        if (!mPopupWindow.isShowing()) {
            View content = mContext.findViewById(android.R.id.content);
            mPopupWindow.showAtLocation(content, Gravity.CENTER, 0, 0);
            startShowAnimation();
        }
    }

    public void showPopupWindow(View anchor) {
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
            startShowAnimation();
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void startShowAnimation() {
        if (mAnimaView == null) {
            return;
        }
        Animation animation = getShowAnimation();
        if (animation != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(animation);
            return;
        }
        Animator animator = getShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    protected View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    protected View getPopupViewById(int layoutResId) {
        return LayoutInflater.from(mContext).inflate(layoutResId, null);
    }

    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(300);
        return animation;
    }

    protected Animation getDefaultAlphaAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}

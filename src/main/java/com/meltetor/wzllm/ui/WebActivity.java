/*
 * Shows the page named by the "url" extra in an in-app WebView with JavaScript and zoom enabled,
 * keeps followed links inside that view, and drives a progress bar from load progress. Two touch
 * handlers share prev and flipCount: dispatchTouchEvent counts upward drags from down to up, and
 * onTouch counts on move events. When the shared count reaches exactly 5, a POST reports the
 * session uid and sid, together with the "id" extra as ad_id. The page reloads on pause and is
 * replaced by a blank page on destroy.
 */
package com.meltetor.wzllm.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;

public class WebActivity extends BaseFragmentActivity implements View.OnTouchListener {
    private ImageView menuButton;
    private TextView page_title;
    private WebView webView;
    private String url;
    private String name;
    private String id;
    /**
     * Upward drags counted so far by both handlers; the report is sent only when the count equals
     * 5, so later drags send nothing more.
     */
    private int flipCount = 0;
    @Bind(R.id.web_progress_bar)
    ProgressBar mWebProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Both extras come from the intent that started this activity; id is later sent as ad_id.
        url = getIntent().getExtras().getString("url");
        id = getIntent().getExtras().getString("id");
        webView = (WebView) findViewById(R.id.web_view);
        // 设置可以支持缩放
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);

        webView.loadUrl(url);
        //如果页面中链接，如果希望点击链接继续在当前browser中响应，
        //而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象。
        webView.setWebViewClient(new WebViewClient() {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView rather than handing the link to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The chrome client feeds load progress to mWebProgressBar.
        webView.setWebChromeClient(new WebsChromeClient());

        //监听滑动手势
        webView.setOnTouchListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current page reloads every time the activity is paused, for example when another
        // screen covers it.
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        // Replaces the shown page with a blank one before the activity is torn down.
        webView.loadUrl("about:blank");
        super.onDestroy();
    }

    /**
     * Start point of the current gesture; both handlers set it on ACTION_DOWN and measure dy from
     * it.
     */
    Point prev = new Point();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.e("-----ACTION_DOWN-----" + flipCount + "----------");
                prev.set((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.e("-----ACTION_UP-----" + flipCount + "----------");

                // dy is positive when the finger ends above where it started, because screen y
                // grows downward; for example, down at y=900 and up at y=600 gives dy=300, which
                // counts.
                float dy = prev.y - event.getY();

                // Only upward drags longer than 150 and shorter than 5000 pixels count; shorter
                // drags and all downward drags are ignored.
                if (dy > 150 && dy < 5000) {
                    flipCount++;
                    LogUtils.e("----------" + flipCount + "----------");
                    if (flipCount == 5) {
                        HttpParams params = new HttpParams();
                        // The JSON is built by joining strings: the session uid and sid, plus the
                        // id extra as ad_id.
                        params.put("json", "{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() + "\"},\"ad_id\":\"" + id + "\"}");
                        RxVolley.post("http://shop.example/ecmobile/?url=/user/h5click", params, new HttpCallback() {
                            @Override
                            public void onSuccess(String t) {
                                super.onSuccess(t);
                                LogUtils.e(t);
                            }
                        });
                    }
                }
                break;
        }
        webView.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Unlike dispatchTouchEvent, this handler counts on each ACTION_MOVE sample that is more
        // than 150 above the down point, so one long drag can add several counts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prev.set((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = prev.y - event.getY();
                if (dy > 150 && dy < 5000) {
                    flipCount++;
                    if (flipCount == 5) {
                        HttpParams params = new HttpParams();
                        params.put("json", "{\"session\":{\"uid\":\"" + getSession().getUid() + "\",\"sid\":\"" + getSession().getSid() + "\"},\"ad_id\":\"" + id + "\"}");
                        RxVolley.post("http://shop.example/ecmobile/?url=/user/h5click", params, new HttpCallback() {
                            @Override
                            public void onSuccess(String t) {
                                super.onSuccess(t);
                                LogUtils.e(t);
                            }
                        });
                    }
                }
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // it.
        return false;
    }

    public class WebsChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again if hidden and sets its
            // progress, so loading a new page brings the bar back.
            if (newProgress == 100) {
                mWebProgressBar.setVisibility(View.GONE);
            } else {
                if (mWebProgressBar.getVisibility() == View.GONE) {
                    mWebProgressBar.setVisibility(View.VISIBLE);
                }
                mWebProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

/*
 * Screen that lists the user's sign records and posts a new sign message from a text field that
 * has an emoji panel. onCreate binds the views, watches layout changes to guess whether the soft
 * keyboard is up, builds the emoji pages and the list adapter, then loads records with
 * initItemData. send posts the field text and reloads the list on success. Emoji taps in the paged
 * grids reach onItemClick and are inserted at the cursor. firstClick and the panel's visibility
 * decide what the emoji button does, and dispatchTouchEvent hides the keyboard on a down touch
 * that isShouldHideInput accepts.
 */
package com.meltetor.wzllm.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanPostUserSign;
import com.meltetor.wzllm.bean.BeanSession;
import com.meltetor.wzllm.bean.BeanUserInfo;
import com.meltetor.wzllm.bean.BeanUserSign;
import com.meltetor.wzllm.data.UserSign;
import com.meltetor.wzllm.emotion.DisplayUtils;
import com.meltetor.wzllm.emotion.EmotionGvAdapter;
import com.meltetor.wzllm.emotion.EmotionPagerAdapter;
import com.meltetor.wzllm.emotion.EmotionUtils;
import com.meltetor.wzllm.emotion.StringUtils;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.util.KeyBoardUtils;
import com.meltetor.wzllm.util.L;
import com.meltetor.wzllm.util.ScreenUtils;
import com.meltetor.wzllm.viewpagerindicator.CirclePageIndicator;
import com.meltetor.wzllm.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSignActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.btn_send)
    Button btn_send;

    @Bind(R.id.sign_tv)
    TitleView tv;

    @Bind(R.id.sign_rl)
    RelativeLayout rl;

    @Bind(R.id.vp_emotion_circle)
    CirclePageIndicator indicator;

    @Bind(R.id.sign_rcv)
     RecyclerView rcv;

    private Button btn_emotion;
    private EditText et_emotion;
    private LinearLayout ll_emotion_dashboard;
    private ViewPager vp_emotion_dashboard;
    private EmotionPagerAdapter emotionPagerGvAdapter;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    /**
     * Written by the layout listener: true while the root view is more than 100 px taller than rl.
     */
    private boolean softIsShow = false;
    /**
     * True until the emoji button's first tap. That tap only opens the keyboard, and later taps
     * toggle the panel.
     */
    private boolean firstClick = true;
    /**
     * Last hidden-screen height measured while the keyboard was judged open. It stays 0 until
     * then.
     */
    private int keyHeight = 0;
    /**
     * Backs SignAdapter. The list on screen is filled through adapter instead.
     */
    private ArrayList<UserSign> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);
        // Must run before tv, rl, indicator or rcv are touched. initEmotion below also relies on
        // indicator being bound.
        ButterKnife.bind(this);
        // Captured by the row binder, so every row loads the avatar from this one cached user
        // info.
        final   BeanUserInfo userInfo = (BeanUserInfo) getCacheData("userinfo");
        tv.setTitleText("签到信息");
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        // Runs on every layout pass, so the keyboard state is recomputed whenever rl is resized.
        rl.getViewTreeObserver().

                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // With a root height of 1920 and rl shrunk to 1100 by the keyboard,
                        // heightDiff is 820. With no keyboard it stays near 0.
                        int heightDiff = rl.getRootView().getHeight() - rl.getHeight();

                        Rect r = new Rect();

                        /**

                         * returns the visible bounds

                         */

                        rl.getWindowVisibleDisplayFrame(r);

                        // Screen height minus the visible frame height. For a 1920 px screen and a
                        // frame from 0 to 1100, Size is 820.
                        int Size = ScreenUtils.getScreenHeight(UserSignActivity.this)-(r.bottom - r.top);

                        L.e( " Size:" + Size);
                        // The 100 px margin lets small gaps between root and rl count as no
                        // keyboard.
                        if (heightDiff > 100) {
                            keyHeight = Size;
                            softIsShow = true;

                        } else {
                            softIsShow = false;
                        }
                        L.e("heightDiff > 100" + softIsShow );

                    }

                });
        btn_emotion = (Button) findViewById(R.id.btn_emotion);
        et_emotion = (EditText) findViewById(R.id.et_emotion);
        ll_emotion_dashboard = (LinearLayout) findViewById(R.id.ll_emotion_dashboard);
        vp_emotion_dashboard = (ViewPager) findViewById(R.id.vp_emotion_dashboard);

        // Any touch on the field closes the emoji panel and opens the keyboard. Returning false
        // lets the EditText still handle the touch, so it gets focus and moves the cursor.
        et_emotion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    ll_emotion_dashboard.setVisibility(View.GONE);
                    btn_emotion.setBackgroundResource(R.mipmap.chatbox_face1);

                KeyBoardUtils.openKeybord(et_emotion, UserSignActivity.this);

                return false;
            }
        });
        btn_emotion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap only opens the keyboard. After that, taps alternate between
                // showing the panel with the keyboard closed and hiding the panel with the
                // keyboard open.
                if (firstClick){
                    firstClick = false;
                    KeyBoardUtils.openKeybord(et_emotion, UserSignActivity.this);


                }else
                if(ll_emotion_dashboard.getVisibility()==View.GONE ){
                    //显示表情面板
                    YoYo.with(Techniques.SlideInUp).duration(500).playOn(ll_emotion_dashboard);
                    // The button image shows the keyboard icon while the panel is open and the
                    // face icon while it is closed.
                    ll_emotion_dashboard.setVisibility(View.VISIBLE);
                    btn_emotion.setBackgroundResource(R.mipmap.chatbox_key1);
                    //隐藏输入法
                    KeyBoardUtils.closeKeybord(et_emotion, UserSignActivity.this);
                    L.e("ll_emotion_dashboard.getVisibility()==View.GONE  =true");

                }else{
                    YoYo.with(Techniques.SlideOutDown).duration(500).playOn(ll_emotion_dashboard);
                    ll_emotion_dashboard.setVisibility(View.GONE);
                    btn_emotion.setBackgroundResource(R.mipmap.chatbox_face1);

                    //显示输入法
                    KeyBoardUtils.openKeybord(et_emotion, UserSignActivity.this);
                    L.e("ll_emotion_dashboard.getVisibility()==View.GONE  =false");
                }

            }
        });

        String initText = "微笑啊哈哈哈哈!!!!";
        // The starting text goes through getEmotionContent, as every text shown on this screen
        // does.
        et_emotion.setText(StringUtils.getEmotionContent(this, et_emotion, initText));


        // Needs vp_emotion_dashboard, found just above, and the bound indicator.
        initEmotion();

        initAction();

        rcv.setHasFixedSize(true);
        CommonRecyclerUtil.setRecNoItemDecoration(this, rcv);
        // The field adapter is assigned inside this call, so initItemData, which clears and fills
        // it, must only run after this line.
        rcv.setAdapter(adapter = new RecyclerAdapter<BeanUserSign.DataBean>(UserSignActivity.this, R.layout.lt_user_sign) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BeanUserSign.DataBean item) {
                RoundedImageView img = (RoundedImageView) helper.getItemView().findViewById(R.id.lt_user_sign_img);
                TextView txtContent = (TextView) helper.getItemView().findViewById(R.id.lt_user_sign_content);
                // A failure while converting the text is only printed, and the row's content is
                // left unset by this call.
                try {
                    txtContent.setText(StringUtils.getEmotionContent(UserSignActivity.this, txtContent, item.getText()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Glide.with(UserSignActivity.this).load("http://images.example/" + userInfo.getData().getAvatar()).centerCrop().crossFade().into(img);
                // The date string from the server is shown as is.
                helper.setText(R.id.lt_user_sign_time, item.getDate());
            }
        });

        initItemData();
    }


    RecyclerAdapter<BeanUserSign.DataBean> adapter;

    /**
     * 发送签到消息
     */
    @OnClick(R.id.btn_send)
    public void send() {
        // Without a session nothing is posted and no dialog is opened.
        if (getSession() == null) return;
        showProgressAlertDialog("正在签到");
        // The request body is JSON holding the session sid and uid plus the field's current text.
        // The call runs on the io scheduler and its callbacks run on the main thread, so they can
        // touch views.
        WzlApiFactory.getWzlApi(false)
                .CommitUserSign(new Gson().toJson(new BeanPostUserSign(new BeanPostUserSign.SessionBean(getSession().getSid(), getSession().getUid()), et_emotion.getText().toString())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        beanUserSign -> {
                            // A succeed value of 1 means the sign was stored. Any other value
                            // shows the server's error_desc.
                            if (beanUserSign.getStatus().getSucceed() == 1){
                                // Reloads the list so the new record shows. The field text is left
                                // in place.
                                initItemData();

                                showSuccessAlertDialog("签到成功").setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                });
                            }else {
                                showErrorDialog(beanUserSign.getStatus().getError_desc()).setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();

                                });
                            }

                        }, throwable -> {
                            // On a failure the error callback closes the progress dialog itself,
                            // because the completion callback does not run after an error.
                            LogUtils.e(throwable);
                            closeProgressAlertDialog();
                            showErrorDialog("网络连接超时，请重试");
                        }, () -> {
                            // The progress dialog opened above is closed in the completion
                            // callback, or in the error callback on a failure.
                            closeProgressAlertDialog();

                        });

    }

    /**
     * 初始化显示和隐藏动画  动画效果为 上下平移
     */
    private void initAction() {
        // Show animation: starts one own height above the view's place and slides down to it over
        // 500 ms.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
       mShowAction.setDuration(500);

        // Hide animation: the reverse of the show animation, moving up by one own height over 500
        // ms.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        mHiddenAction.setDuration(500);
    }

    /**
     * 表情初始化
     */
    private void initEmotion() {
        int gvWidth = DisplayUtils.getScreenWidthPixels(this);
        int spacingWidth = DisplayUtils.dp2px(this, 8);
        // The seven columns have six gaps plus left and right padding, which is eight spacings.
        // For a 1080 px width with 8 dp as 24 px, the item width is (1080 - 192) / 7 = 126 after
        // integer division.
        int gvItemWidth = (gvWidth - 8 * spacingWidth) / 7;
        // Three rows plus two gaps and top and bottom padding gives four spacings. With the
        // numbers above, the height is 126*3 + 4*24 = 474.
        int gvHeight = gvItemWidth * 3 + 4 * spacingWidth;

        List<GridView> gvs = new ArrayList<GridView>();
        List<String> emotionNames = new ArrayList<String>();

        // 初始化表情 然后设值
        int i = 0;
        LogUtils.e("==============================>" +  EmotionUtils.emojiMap.keySet().size());
        // Names are cut into pages of 20. For 45 names the pages hold 20, 20 and 5. A 7 by 3 grid
        // has 21 cells.
        for (String emojiName : EmotionUtils.emojiMap.keySet()) {
            emotionNames.add(emojiName);

            // 每20个表情作为一组,同时添加到ViewPager对应的view集合中
            if (emotionNames.size() == 20) {
                LogUtils.e("==============================>" +i);
                GridView gv = createEmotionGridView(emotionNames, gvWidth, spacingWidth, gvItemWidth, gvHeight);
                gvs.add(gv);

                // 添加完一组表情,重新创建一个表情名字集合
                emotionNames = new ArrayList<String>();

                i++;
            }
        }

        // 不够二十个的,自己占一组
        if (emotionNames.size() > 0) {
            // This only runs for a partial page, so a name count that is an exact multiple of 20
            // adds no empty page.
            GridView gv = createEmotionGridView(emotionNames, gvWidth, spacingWidth, gvItemWidth, gvHeight);
            gvs.add(gv);
        }

        emotionPagerGvAdapter = new EmotionPagerAdapter(gvs);
        vp_emotion_dashboard.setAdapter(emotionPagerGvAdapter);
        // 设置高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gvWidth, gvHeight);
        // The pager is sized to exactly one grid, so each page fills it.
        vp_emotion_dashboard.setLayoutParams(params);

        // Binds the dots to the pager. It must follow setAdapter so the page count is known.
        indicator.setViewPager(vp_emotion_dashboard);

    }



    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth, int padding, int itemWidth, int gvHeight) {
        // 创建GridView
        GridView gv = new GridView(this);
        gv.setBackgroundColor(Color.rgb(233, 233, 233));
        gv.setSelector(android.R.color.transparent);
        // 设置7列
        gv.setNumColumns(7);
        // The same spacing is used for padding and gaps, which matches the 8 and 4 spacings used
        // to size the grid.
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(padding);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gvWidth,gvHeight);
        gv.setLayoutParams(params);

        // 给GridView设置表情图片
        EmotionGvAdapter adapter = new EmotionGvAdapter(this, emotionNames, itemWidth);
        gv.setAdapter(adapter);
        // Every page's grid reports taps to this activity's onItemClick.
        gv.setOnItemClickListener(this);

        return gv;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter itemAdapter = parent.getAdapter();
        // Only emoji grids are handled, so any other AdapterView using this listener is ignored.
        if (itemAdapter instanceof EmotionGvAdapter) {
            EmotionGvAdapter emotionGvAdapter = (EmotionGvAdapter) itemAdapter;

            // The last position of every page acts as backspace, sending a delete key press to the
            // field.
            if (position == emotionGvAdapter.getCount() - 1) {
                // 如果点击了最后一个回退按钮,则调用删除键事件
                et_emotion.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                // 如果点击了表情,则添加到输入框中
                String emotionName = emotionGvAdapter.getItem(position);

                // 获取当前光标位置,在指定位置上添加表情图片文本
                int curPosition = et_emotion.getSelectionStart();
                StringBuilder sb = new StringBuilder(et_emotion.getText().toString());
                // For the text "ab" with the cursor at 1 and a 4-character name, the name is
                // inserted after "a" and the cursor is then set to 5. setText resets the
                // selection, which is why setSelection has to follow it.
                sb.insert(curPosition, emotionName);

                // 特殊文字处理
                et_emotion.setText(StringUtils.getEmotionContent(this,  et_emotion, sb.toString()));

                // 将光标设置到新增完表情的右侧
                et_emotion.setSelection(curPosition + emotionName.length());


            }

        }

    }
    /**
     * Callbacks for SignAdapter row taps. The boolean from the long-click callback becomes the
     * long-click result.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
    /**
     * Adapter over the list field. It inflates lt_user_sign rows into SignViewHolder and forwards
     * click and long-click to an optional OnRecyclerViewListener.
     */
    public class SignAdapter extends RecyclerView.Adapter<SignViewHolder> implements
            View.OnClickListener, View.OnLongClickListener {


        @Override
        public SignViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            SignViewHolder holder = new SignViewHolder(LayoutInflater.from(UserSignActivity.this).inflate(R.layout.lt_user_sign, null));
            return holder;

        }

        @Override
        public void onBindViewHolder(SignViewHolder viewHolder, int i) {
            // Content text goes through getEmotionContent. The time text is set as plain text.
            viewHolder.content.setText(StringUtils.getEmotionContent(UserSignActivity.this, viewHolder.time, list.get(i).getContent()));
            viewHolder.time.setText(list.get(i).getTime());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        private OnRecyclerViewListener onRecyclerViewListener;

        public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
            this.onRecyclerViewListener = onRecyclerViewListener;
        }
        /**
         * Both click callbacks report this single field rather than the tapped row's position.
         */
        public int position;
        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }

        }

        @Override
        public boolean onLongClick(View v) {
            // Without a listener the long click is not consumed.
            return onRecyclerViewListener != null ? onRecyclerViewListener.onItemLongClick(position) : false;

        }
    }
    /**
     * Row holder for SignAdapter. Its two fields are filled by the generated binder when the
     * constructor calls bind.
     */
    class SignViewHolder extends AnimateViewHolder {
        @Bind(R.id.lt_user_sign_content)
         TextView content;

        @Bind(R.id.lt_user_sign_time)
         TextView time;
        public SignViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void animateAddImpl(final ViewPropertyAnimatorListener listener) {
            // Places the row 30% of its height above its slot and fully transparent.
            ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
            ViewCompat.setAlpha(itemView, 0);
        }

        @Override
        public void animateRemoveImpl(final ViewPropertyAnimatorListener listener) {
            // Animates the row back to its slot and full opacity over 300 ms, and passes the
            // listener so the item animator is told when it ends.
            ViewCompat.animate(itemView)
                    .translationY(0)
                    .alpha(1)
                    .setDuration(300)
                    .setListener(listener)
                    .start();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down touch, the keyboard is hidden when isShouldHideInput accepts the focused view
        // and this event. The emoji button then shows the keyboard icon.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    btn_emotion.setBackgroundResource(R.mipmap.chatbox_key1);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Also called after a successful send, which makes this the single path that refreshes the
     * list.
     */
    private void initItemData() {
        // The page size and page number are fixed, so only this one page of sign records is ever
        // loaded. With no session the login screen opens instead.
        if (getSession() == null) return;
        WzlApiFactory.getWzlApi(false)
                .UserSign(new Gson().toJson(new BeanSession( new BeanSession.PaginationBean(50,1),new BeanSession.SessionBean(getSession().getSid(), getSession().getUid())) ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        beanUserSign -> {
                            // Clearing before addAll replaces the list with the fetched page
                            // instead of adding to it. A failed request leaves the current rows as
                            // they were.
                            adapter.clear();
                            adapter.addAll(beanUserSign.getData());

                        }, throwable -> {
                        });
    }
}

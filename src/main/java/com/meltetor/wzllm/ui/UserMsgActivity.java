/*
 * Shows the logged-in user's profile from cached data and lets rows open editors, a list screen or
 * a date picker. onCreate binds views, sets the title, registers with EventBus and fills the texts
 * from the cached BeanUserInfo. Most rows start MsgSubEditActivity with an UpdateMsgEdit that
 * carries a label, the current text and one of the numeric type codes. When an MsgEvent with one
 * of those codes arrives, onEventMainThread writes its message into the matching TextView.
 * Birthday changes go straight to the server through an Rx subscription, and the text is updated
 * on success.
 */
package com.meltetor.wzllm.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostUpdateUserMsg;
import com.meltetor.wzllm.bean.BeanUserInfo;
import com.meltetor.wzllm.data.UpdateMsgEdit;
import com.meltetor.wzllm.event.MsgEvent;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserMsgActivity extends BaseFragmentActivity {
    @Bind(R.id.msg_title_view)
    TitleView tv;
    @Bind(R.id.msg_banlance_ll)
    LinearLayout banlanceLl;
    @Bind(R.id.msg_banlance_txt)
    TextView banlanceTxt;
    @Bind(R.id.msg_acc_ll)
    LinearLayout acclLl;
    @Bind(R.id.msg_acc_txt)
    TextView accTxt;
    @Bind(R.id.msg_tel_ll)
    LinearLayout tellLl;
    @Bind(R.id.msg_tel_txt)
    TextView telTxt;
    @Bind(R.id.msg_email_ll)
    LinearLayout emailLl;
    @Bind(R.id.msg_email_txt)
    TextView emailTxt;
    @Bind(R.id.msg_id_card_ll)
    LinearLayout id_cardLl;
    @Bind(R.id.msg_id_card_txt)
    TextView id_cardTxt;
    @Bind(R.id.msg_recommenter_ll)
    LinearLayout recommenterLl;
    @Bind(R.id.msg_recommenter_txt)
    TextView recommenterTxt;
    @Bind(R.id.msg_modify_pwd_ll)
    LinearLayout modify_pwdLl;
    @Bind(R.id.msg_name_ll)
    LinearLayout nameLl;
    @Bind(R.id.msg_name_txt)
    TextView nameTxt;
    @Bind(R.id.msg_sex_ll)
    LinearLayout sexLl;
    @Bind(R.id.msg_sex_txt)
    TextView sexTxt;
    @Bind(R.id.msg_birthday_ll)
    LinearLayout birthdayLl;
    @Bind(R.id.msg_birthday_txt)
    TextView birthdayTxt;
    @Bind(R.id.msg_college_ll)
    LinearLayout collegeLl;
    @Bind(R.id.msg_college_txt)
    TextView collegeTxt;
    @Bind(R.id.msg_major_ll)
    LinearLayout majorLl;
    @Bind(R.id.msg_major_txt)
    TextView majorTxt;
    @Bind(R.id.msg_skill_ll)
    LinearLayout skillLl;
    @Bind(R.id.msg_skill_txt)
    TextView skillTxt;
    @Bind(R.id.msg_register_time_ll)
    LinearLayout register_timeLl;
    @Bind(R.id.msg_register_time_txt)
    TextView register_timeTxt;
    @Bind(R.id.msg_integral_ll)
    LinearLayout integralLl;
    @Bind(R.id.msg_integral_txt)
    TextView integralTxt;
    /**
     * Read once in uiInit from the cache; later edits change only the TextViews, not this object.
     */
    private BeanUserInfo userInfo;
    /**
     * Type codes shared by the UpdateMsgEdit requests and the MsgEvent switch; the values must
     * stay distinct. PWD has no case in onEventMainThread, so a PWD event changes no text.
     */
    public final int TEL=1;
    public final int EMAIL=2;
    public final int IDCARD=3;
    public final int RECOMMENTER=4;
    public final int COLLEGE=5;
    public final int MAJOR=6;
    public final int SKILL=7;
    public final int PWD=8;
    public final int NAME=9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg);
        // Binding must come before initView and uiInit because both use the bound fields; mContext
        // is set here for the date picker.
        ButterKnife.bind(this);
        mContext=this;
        initView();
        // Registration is paired with unregister in onDestroy, which keeps the bus from holding
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        uiInit();
    }

    /**
     * 页面数据初始化
     */
    private void uiInit(){
        // Expects the "userinfo" cache entry to hold a BeanUserInfo with non-null data; neither
        // the cast nor the getData calls have a fallback, so a missing entry throws during
        // onCreate.
        userInfo = (BeanUserInfo) getCacheData("userinfo");
        LogUtils.e(new Gson().toJson(userInfo));
        banlanceTxt.setText(userInfo.getData().getUser_money());
        accTxt.setText(userInfo.getData().getName());
        telTxt.setText(userInfo.getData().getMobile_phone());
        emailTxt.setText(userInfo.getData().getEmail());
        recommenterTxt.setText(userInfo.getData().getReference());
        sexTxt.setText(userInfo.getData().getSex());
        birthdayTxt.setText(userInfo.getData().getBirthday());
        register_timeTxt.setText(userInfo.getData().getReg_time());
        // clicl opens the id-card editor only while this text is empty, so what is set here
        // decides whether that row can be edited.
        id_cardTxt.setText(userInfo.getData().getUserid());
        collegeTxt.setText(userInfo.getData().getDx());
        majorTxt.setText(userInfo.getData().getZy());
        skillTxt.setText(userInfo.getData().getJn());
        id_cardTxt.setText(userInfo.getData().getUserid());
        nameTxt.setText(userInfo.getData().getNice_name());
        integralTxt.setText(userInfo.getData().getRank_points());
    }

    private void initView(){
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("我的资料");
    }

    /**
     * Both rows open their editor only when the shown text is empty, passing an empty current
     * value; once filled, a tap does nothing.
     */
    @OnClick({R.id.msg_id_card_ll,R.id.msg_name_ll})
    public void clicl(View v) {
        switch (v.getId()) {
            case R.id.msg_id_card_ll:      //身份证号
                // Example: with an empty id text, the editor opens labelled "身份证号" with code
                // IDCARD (3).
                if(id_cardTxt.getText().toString().isEmpty()) {
                    Bundle pi = new Bundle();
                    pi.putSerializable("type", new UpdateMsgEdit("身份证号", "", "", IDCARD));
                    openActivity(MsgSubEditActivity.class, pi);
                }

            break;
            case R.id.msg_name_ll:         //真实姓名
                if(nameTxt.getText().toString().isEmpty()) {
                    Bundle pn = new Bundle();
                    pn.putSerializable("type", new UpdateMsgEdit("真实姓名", "", "", NAME));
                    openActivity(MsgSubEditActivity.class, pn);
                }
              break;
        }
    }




    /**
     * List rows put a plain String under "type", while edit rows put a Serializable UpdateMsgEdit
     * under the same key, so each target activity must read the kind it is sent. The account,
     * id-card and sex ids are bound here but have no case below, so they take no action.
     */
    @OnClick({R.id.msg_banlance_ll,R.id.msg_acc_ll,R.id.msg_tel_ll,R.id.msg_email_ll,R.id.msg_id_card_ll,R.id.msg_recommenter_ll,
              R.id.msg_modify_pwd_ll,R.id.msg_sex_ll,R.id.msg_birthday_ll,R.id.msg_college_ll,R.id.msg_major_ll,R.id.msg_skill_ll,R.id.msg_integral_ll})
    public void OClick(View v){
        switch (v.getId()) {
            case R.id.option_exit:
                finish();
            break;
            case R.id.msg_banlance_ll:           //余额
                Bundle p=new Bundle();
                p.putString("type","余额信息");
                openActivity(MsgSubListActivity.class,p);
            break;
            case R.id.msg_integral_ll:           //积分
                Bundle pI=new Bundle();
                pI.putString("type","积分信息");
                openActivity(MsgSubListActivity.class,pI);
            break;
            case R.id.msg_tel_ll:                //电话
                Bundle pT=new Bundle();
                // Editors get the current text so the field starts prefilled; the empty third
                // argument is passed on every row.
                pT.putSerializable("type",new UpdateMsgEdit("联系电话",telTxt.getText().toString(),"",TEL));
                openActivity(MsgSubEditActivity.class,pT);
            break;
            case R.id.msg_email_ll:             //邮箱
                Bundle pE=new Bundle();
                pE.putSerializable("type",new UpdateMsgEdit("联系邮箱",emailTxt.getText().toString(),"",EMAIL));
                openActivity(MsgSubEditActivity.class,pE);
            break;
            case R.id.msg_recommenter_ll:       //推荐人
                Bundle pR=new Bundle();
                pR.putSerializable("type",new UpdateMsgEdit("推荐人",recommenterTxt.getText().toString(),"",RECOMMENTER));
                openActivity(MsgSubEditActivity.class,pR);
            break;
            case R.id.msg_modify_pwd_ll:         //密码
                Bundle pP=new Bundle();
                // The password editor starts from an empty value because no password is shown on
                // this screen.
                pP.putSerializable("type",new UpdateMsgEdit("修改密码","","",PWD));
                openActivity(MsgSubEditActivity.class,pP);
            break;
            case R.id.msg_birthday_ll:            //生日
                chooseBirthDayOP();
            break;
            case R.id.msg_college_ll:            //大学
                Bundle pC=new Bundle();
                pC.putSerializable("type",new UpdateMsgEdit("我的大学",collegeTxt.getText().toString(),"",COLLEGE));
                openActivity(MsgSubEditActivity.class,pC);
            break;
            case R.id.msg_major_ll:              //专业
                Bundle pM=new Bundle();
                pM.putSerializable("type",new UpdateMsgEdit("我的专业",majorTxt.getText().toString(),"",MAJOR));
                openActivity(MsgSubEditActivity.class,pM);
            break;
            case R.id.msg_skill_ll:              //技能
                Bundle pS=new Bundle();
                pS.putSerializable("type",new UpdateMsgEdit("我的技能",skillTxt.getText().toString(),"",SKILL));
                openActivity(MsgSubEditActivity.class,pS);
            break;
        }
    }

    /**
     * 生日点击
     */
    private void chooseBirthDayOP(){
        // With no session the method returns without showing a picker.
        BeanLogin.DataBean.SessionBean session =getSession();
        if(session!=null) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today's date; Calendar.MONTH is zero-based, the same as the
            // picker's month argument.
            DatePickerDialog d = new DatePickerDialog(mContext, (view, year, monthOfYear, dayOfMonth) -> {
                showProgressAlertDialog("修改中");
                // The month is zero-based, so it is shifted by one, with no zero padding: year
                // 2000, month index 2, day 5 gives "2000-3-5".
                String birthday=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                // Sends the "birthday" field with the session's sid and uid as JSON, runs the call
                // on the io scheduler and handles the result on the main thread so views can be
                // updated; the subscription is handed to the base class through addSubscription.
                addSubscription(WzlApiFactory.getWzlApi(false)
                    .UpdateUserMsg(new Gson().toJson(new BeanPostUpdateUserMsg("birthday",
                            new BeanPostUpdateUserMsg.SessionBean(session.getSid(),session.getUid()),birthday)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            beanUpdateUserMsgBack -> {    //成功
                                closeProgressAlertDialog();
                                // A succeed value of 0 means the server rejected the change and
                                // its error_desc is shown; any other value counts as success, and
                                // the text is taken from the response data, not from the picked
                                // date.
                                if(beanUpdateUserMsgBack.getStatus().getSucceed()==0)
                                    showErrorDialog(beanUpdateUserMsgBack.getStatus().getError_desc());
                                else {
                                    ToastUtils.showShort("修改成功");
                                    birthdayTxt.setText(beanUpdateUserMsgBack.getData().getBirthday());
                                }
                            },throwable -> {
                                // Every error from the stream, not only a timeout, shows this same
                                // message and then closes the progress dialog.
                                showErrorDialog("网络连接超时，请重试");
                                closeProgressAlertDialog();
                            }));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            d.show();
        }
    }


    /**
     * With no threadMode set, EventBus calls this on the thread that posts the event, whatever the
     * method is named, so the setText calls below need events posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(MsgEvent event){
        // Codes with no case here, such as PWD, are ignored.
        switch (event.getType()){
            case TEL:
                telTxt.setText(event.getMsg());
            break;
            case EMAIL:
                emailTxt.setText(event.getMsg());
            break;
            case IDCARD:
                id_cardTxt.setText(event.getMsg());
            break;
            case NAME:
                nameTxt.setText(event.getMsg());
            break;
            case RECOMMENTER:
                recommenterTxt.setText(event.getMsg());
            break;
            case COLLEGE:
                collegeTxt.setText(event.getMsg());
            break;
            case MAJOR:
                majorTxt.setText(event.getMsg());
            break;
            case SKILL:
                skillTxt.setText(event.getMsg());
            break;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Undoes the registration made in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    }

/*
 * Shows a list of either balance records or points records, chosen by the "type" string in the
 * launching intent, with buttons to withdraw or to convert or give away points. getData sets the
 * title from that type, builds the matching adapter and sends a request with the session. The
 * reply comes back on the main thread to banlanceDataOP, which fills the list and a button label
 * or shows the empty state. Both paths share one adapter field, which is replaced on each load.
 * Loading runs from onCreate and again from every onResume, so the list and totals are fetched
 * anew whenever the screen returns to the front.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBanlanceMsg;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostBalanceData;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.util.CommonRecyclerUtil;
import com.meltetor.wzllm.widget.TitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgSubListActivity extends BaseFragmentActivity {

    @Bind(R.id.msg_sub_tv)
    TitleView tv;
    @Bind(R.id.msg_sub_lv)
    XRecyclerView lv;

    @Bind(R.id.msg_sub_list_withdrawals)
    Button withdrawalsBt;

    @Bind(R.id.msg_sub_list_multiplestatusview)
    MultipleStatusView msgSubListMultiplestatusview;
    @Bind(R.id.msg_sub_list_intral_to_crach)
    Button msgSubListIntralToCrach;
    @Bind(R.id.msg_sub_list_send_to_friend)
    Button msgSubListSendToFriend;
    @Bind(R.id.msg_sub_list_intral_bt_layout)
    LinearLayout msgSubListIntralBtLayout;

    /**
     * Set by initViewMoney or initViewIntegral before the request goes out, and read by
     * banlanceDataOP, so it always holds the adapter of the most recent load.
     */
    private RecyclerAdapter<BeanBanlanceMsg.DataBean> lvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg_sub_list);
        ButterKnife.bind(this);
        // mContext must be set before getData, since both adapters are built with it.
        mContext = this;
        getData();
    }

    final void banlanceDataOP(BeanBanlanceMsg beanBanlanceMsg) {
        // A reply counts as usable only when its status succeed flag is 1 and it carries at least
        // one record; otherwise the list stays hidden behind the empty view.
        if (beanBanlanceMsg.getStatus().getSucceed() != 1 || beanBanlanceMsg.getData().size() <= 0) {
            msgSubListMultiplestatusview.showEmpty();
        } else {
            // The title holds the type set in getData, so it picks the label: balance type with
            // surplus_amount 12.50 gives 我要提现（12.50）, while any other type writes the surplus
            // points into the convert button.
            if (tv.getTitle().equals("余额信息")) {
                withdrawalsBt.setText(String.format("我要提现（%s）",
                    beanBanlanceMsg.getPaginated().getSurplus_amount()));
            } else {
                msgSubListIntralToCrach.setText("转化为金额(" +
                    beanBanlanceMsg.getPaginated().getSurplus_points() + ")");
            }
            // Replaces the adapter's contents with the reply's records instead of appending to
            // them.
            lvAdapter.clear();
            lvAdapter.addAll(beanBanlanceMsg.getData());
            msgSubListMultiplestatusview.showContent();
        }
    }


    private void getData() {
        // The launching intent must carry extras with a "type" string, or these lines throw; the
        // type also becomes the title text that banlanceDataOP later compares.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        tv.setTitleText(type);
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        BeanLogin.DataBean.SessionBean session = getSession();
        // Without a session no request is made, and the status view is left as it was.
        if (session != null) {
            // Only the exact balance title takes this path; every other type, whatever its text,
            // is treated as points.
            if (type.equals("余额信息")) {//余额
                withdrawalsBt.setVisibility(View.VISIBLE);
                initViewMoney();
                // The request body is the pagination and session pair serialised to JSON; the call
                // runs on the IO scheduler, and its result or error is delivered on the main
                // thread, where views may be touched.
                WzlApiFactory.getWzlApi(false)
                    .BanlanceMsg(new Gson().toJson(new BeanPostBalanceData(
                        new BeanPostBalanceData.PaginationBean(1000, 1),
                        new BeanPostBalanceData.SessionBean(session.getSid(), session.getUid())
                    )))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanBanlanceMsg -> {
                        banlanceDataOP(beanBanlanceMsg);
                    }, throwable -> {
                        // A failed request is logged and then shown the same way as an empty
                        // reply.
                        LogUtils.e(throwable);
                        msgSubListMultiplestatusview.showEmpty();
                    });
            } else {//积分
                msgSubListIntralBtLayout.setVisibility(View.VISIBLE);
                initViewIntegral();
                // Same request shape as the balance path, sent to the points endpoint; its reply
                // is read into the same bean type and handled by the same method.
                WzlApiFactory.getWzlApi(false)
                    .IntegraMsg(new Gson().toJson(new BeanPostBalanceData(
                        new BeanPostBalanceData.PaginationBean(1000, 1),
                        new BeanPostBalanceData.SessionBean(session.getSid(), session.getUid())
                    )))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanBanlanceMsg -> {
                        banlanceDataOP(beanBanlanceMsg);
                    }, throwable -> {
                        LogUtils.e(throwable);
                        msgSubListMultiplestatusview.showEmpty();
                    });
            }
        }
    }


    @OnClick(R.id.msg_sub_list_withdrawals)
    public void click() {
        // Opens the withdraw screen; when this screen comes back, onResume reloads the list.
        openActivity(WithdrawActivity.class);
    }

    private void initViewMoney() {
        // With pull-to-refresh and load-more disabled, the list shows only what a single request
        // returns.
        CommonRecyclerUtil.setRecNoItemDecoration(this, lv);
        lv.setPullRefreshEnabled(false);
        lv.setLoadingMoreEnabled(false);

        lv.setAdapter(lvAdapter = new RecyclerAdapter<BeanBanlanceMsg.DataBean>(mContext, new int[]{
            R.layout.lt_mgs_banlance
        }) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BeanBanlanceMsg.DataBean item) {
                // The balance view puts each record's money change in the price slot.
                helper.setText(R.id.lt_msg_b_price, item.getUser_money()
                );
                helper.setText(R.id.lt_msg_b_time, item.getChange_time());
                helper.setText(R.id.lt_msg_b_paynum, item.getChange_desc());
                // Only the codes "0", "99" and "1" have a type text. Other codes clear it.
                switch (item.getChange_type()) {
                    case "0":
                        helper.setText(R.id.lt_msg_b_type, "充值");
                        break;
                    case "99":
                        helper.setText(R.id.lt_msg_b_type, "其他");
                        break;
                    case "1":
                        helper.setText(R.id.lt_msg_b_type, "提现");
                        break;
                    default:
                        helper.setText(R.id.lt_msg_b_type, "");
                        break;
                }
                helper.setText(R.id.lt_msg_b_paynum, item.getChange_desc());

            }
        });
    }

    private void initViewIntegral() {
        CommonRecyclerUtil.setRecNoItemDecoration(this, lv);
        lv.setPullRefreshEnabled(false);
        lv.setLoadingMoreEnabled(false);

        lv.setAdapter(lvAdapter = new RecyclerAdapter<BeanBanlanceMsg.DataBean>(mContext, new int[]{
            R.layout.lt_mgs_banlance
        }) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, BeanBanlanceMsg.DataBean item) {
                // Points are appended to an empty string to turn them into text for the same price
                // slot the balance view uses.
                helper.setText(R.id.lt_msg_b_price, item.getPay_points() + ""
                );
                helper.setText(R.id.lt_msg_b_time, item.getChange_time());
                helper.setText(R.id.lt_msg_b_paynum, item.getChange_desc());
                // Same code-to-label mapping as the balance list.
                switch (item.getChange_type()) {
                    case "0":
                        helper.setText(R.id.lt_msg_b_type, "充值");
                        break;
                    case "99":
                        helper.setText(R.id.lt_msg_b_type, "其他");
                        break;
                    case "1":
                        helper.setText(R.id.lt_msg_b_type, "提现");
                        break;
                    default:
                        helper.setText(R.id.lt_msg_b_type, "");
                        break;
                }
                helper.setText(R.id.lt_msg_b_paynum, item.getChange_desc());

            }
        });

    }

    @OnClick({R.id.msg_sub_list_intral_to_crach, R.id.msg_sub_list_send_to_friend})
    public void onClick(View view) {
        // Both buttons open the same screen and differ only in the "type" string put in its
        // bundle.
        switch (view.getId()) {
            case R.id.msg_sub_list_intral_to_crach:
                Bundle bundled = new Bundle();
                bundled.putString("type", "积分转余额");
                openActivity(IntegralToBanlanceActivity.class, bundled);
                break;
            case R.id.msg_sub_list_send_to_friend:
                Bundle bundle = new Bundle();
                bundle.putString("type", "赠送好友");
                openActivity(IntegralToBanlanceActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the full load again, rebuilding the adapter and resending the request; on first
        // start this follows the load already made in onCreate.
        getData();
    }
}

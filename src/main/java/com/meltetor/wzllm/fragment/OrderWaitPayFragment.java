/*
 * Shows the signed-in user's orders of one kind in an expandable list, with one group per order
 * and its goods as children, and offers actions per kind on each order. The kind comes from the
 * fragment arguments, is read in initItemData and is sent with each load. getOrderData fetches
 * orders off the main thread, pads orders that have no goods, and fills both the adapter and datas
 * on the main thread. Confirming receipt or deleting an order posts the string "1" on the default
 * EventBus, which updateOrderList answers with a reload. Pull-to-refresh, refresh() and successful
 * payments also reload.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.pacific.adapter.ExpandableAdapter;
import com.pacific.adapter.ExpandableAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackUrlOrderData;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostUrlOrderData;
import com.meltetor.wzllm.bean.BeanStoreGoods;
import com.meltetor.wzllm.event.CarListEvent;
import com.meltetor.wzllm.ui.CommitGoodsSuggestionActivity;
import com.meltetor.wzllm.ui.GoodsDetailActivity;
import com.meltetor.wzllm.ui.OrderInformationDetail;
import com.meltetor.wzllm.ui.RefundActivity;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.util.AlyPayUtil;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.util.WXPayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderWaitPayFragment extends BaseFragment {
    /**
     * Created in initItemData and null until then, so getOrderData must not run before that
     * method.
     */
    ExpandableAdapter<BeanBackUrlOrderData.DataBean, BeanBackUrlOrderData.DataBean.GoodsListBean> adapter;
    /**
     * The order kind read from the arguments; it is sent with each load and picks the buttons
     * shown in convertChildView.
     */
    String type;
    @Bind(R.id.fragment_order_lv)
    ExpandableListView lv;
    @Bind(R.id.fragment_order_swf)
    SwipeRefreshLayout swf;
    /**
     * Copy of the adapter's groups, read by getDataBean by group position.
     */
    ArrayList<BeanBackUrlOrderData.DataBean> datas = new ArrayList<>();
    /**
     * Root view kept across view re-creation, so onCreateView hands back the same inflated layout.
     */
    private View v;
    private ArrayList<BeanBackUrlOrderData.DataBean> list = new ArrayList<>();

    /**
     * @param type 根据不同的type来实现不同功能
     */
    public static OrderWaitPayFragment newInstanace(String type) {
        // Stores the kind under the key "type", where initItemData reads it back.
        OrderWaitPayFragment fragment = new OrderWaitPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the layout inflated then.
        if (v != null) {
            return v;
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_order, container, false);
            return v;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding uses the cached root v, which is the same view onCreateView returned.
        ButterKnife.bind(this, v);
        // From here until onDestroyView, every String posted on the default bus reaches
        // updateOrderList.
        EventBus.getDefault().register(this);
        // initItemData must come first, because it sets type and creates the adapter that
        // getOrderData clears and fills.
        initItemData();
        getOrderData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * If this is called before onViewCreated, adapter is still null; the exception from clearing
     * it is caught and printed inside getOrderData.
     */
    public void refresh() {
        getOrderData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void updateOrderList(String event) {
        if (event.equals("1")) {
            getOrderData();
        }
    }


    /**
     * Without a session nothing is requested and the list keeps its rows. Otherwise the request
     * body is the JSON of a pagination bean, the session id and uid, and type, and the orders in
     * the reply replace the adapter's groups on the main thread.
     */
    private void getOrderData() {
        try {
            BeanLogin.DataBean.SessionBean sessionBean = getSession();
            if (sessionBean == null) {
                return;
            }
            // Emptying both lists before the request leaves the list blank while the reply is
            // pending.
            datas.clear();
            adapter.clear();
            WzlApiFactory.getWzlApi(false).OrderData(new Gson().toJson(new BeanPostUrlOrderData(new BeanPostUrlOrderData.PaginationBean(1000, 1), new BeanPostUrlOrderData.SessionBean(sessionBean.getSid(), sessionBean.getUid()), type)))
                    .flatMap(beanBackUrlOrderData -> {
                        // orders without goods get a placeholder child so the group still has a child row
                        for (int i = 0; i < beanBackUrlOrderData.getData().size(); i++) {
                            // Example: an order with no goods gets one child whose goods id is the
                            // empty string. convertChildView then hides that child's goods row,
                            // but because it is the last child it still shows the button bar with
                            // the count and total.
                            if (beanBackUrlOrderData.getData().get(i).getGoods_list().size() == 0) {
                                List<BeanBackUrlOrderData.DataBean.GoodsListBean> goods_list = new ArrayList<>();
                                goods_list.add(new BeanBackUrlOrderData.DataBean.GoodsListBean(""));
                                beanBackUrlOrderData.getData().get(i).setGoods_list(goods_list);
                            }
                        }
                        return Observable.just(beanBackUrlOrderData.getData());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanBackUrlOrderData -> {
                        // Clearing again drops any rows added by an earlier load that finished in
                        // between.
                        adapter.clear();
                        adapter.addAll(beanBackUrlOrderData);
                        // datas is filled here with the adapter's groups, in the same order.
                        // getDataBean looks orders up by group position, so both lists must stay
                        // aligned, also when two loads overlap.
                        datas.clear();
                        datas.addAll(beanBackUrlOrderData);
                        // The spinner is stopped on success, on error and on completion.
                        swf.setRefreshing(false);
                    }, throwable -> {
                        // On error the rows stay cleared and only the spinner is stopped.
                        LogUtils.e(throwable);
                        swf.setRefreshing(false);
                    }, () -> {
                        // Also closes the progress dialog that deleteOrder leaves open, since a
                        // successful deletion leads to this reload.
                        closeProgressAlertDialog();
                        swf.setRefreshing(false);
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or starting the request land here; errors from
            // the request itself go to the error callback.
            e.printStackTrace();
        }
    }


    private void initItemData() {
        swf.setOnRefreshListener(() -> {
            getOrderData();
        });
        // Read before getOrderData runs, because onViewCreated calls this method first.
        type = getArguments().getString("type");
        lv.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            Bundle bundle = new Bundle();
            // The order id of the tapped group is passed to the detail screen under "id".
            bundle.putString("id", adapter.get(groupPosition).getOrder_info().getOrder_id());
            openActivity(OrderInformationDetail.class, bundle);
            // Returning false keeps the list's own group-click handling as well.
            return false;
        });
        lv.setAdapter(adapter = new ExpandableAdapter<BeanBackUrlOrderData.DataBean, BeanBackUrlOrderData.DataBean.GoodsListBean>(getContext(), R.layout.lt_order_root, R.layout.lt_order) {
            @Override
            protected List<BeanBackUrlOrderData.DataBean.GoodsListBean> getChildren(int groupPosition) {
                // Children are the order's goods list; after the padding in getOrderData, this
                // list holds at least one item.
                return get(groupPosition).getGoods_list();
            }

            @Override
            protected void convertGroupView(boolean isExpanded, ExpandableAdapterHelper helper, BeanBackUrlOrderData.DataBean item) {
                helper.setText(R.id.lt_order_order_root_num, item.getOrder_sn());
                helper.getItemView().setTag("" + item.getOrder_id());
                // Each group is expanded whenever it is bound, so its goods show without a tap.
                lv.expandGroup(helper.getGroupPosition());
            }

            // Reads the order from datas rather than the adapter. The result matches adapter.get
            // only while both lists hold the same orders in the same order.
            protected BeanBackUrlOrderData.DataBean getDataBean(int postion) {
                return datas.get(postion);
            }

            @Override
            protected void convertChildView(boolean isLastChild, ExpandableAdapterHelper helper, BeanBackUrlOrderData.DataBean.GoodsListBean item) {
                // Only the last child of an order carries the button bar and the summary. Example:
                // an order with three goods binds children 0 and 1 with the bar hidden and child 2
                // with it shown.
                if (isLastChild) {
                    BeanBackUrlOrderData.DataBean.OrderInfoBean itemOrderInfo = getDataBean(helper.getGroupPosition()).getOrder_info();
                    helper.setVisible(R.id.lt_order_bt_layout_root, View.VISIBLE);
                    // Replaces the delete button's listener with a no-op; the switch below sets a
                    // new one for each kind it handles.
                    helper.setOnClickListener(R.id.lt_order_delete, v -> {
                    });
                    // The summary combines the count from the order info with the group's total
                    // fee.
                    helper.setText(R.id.lt_order_describe,
                            "共" + itemOrderInfo.getCount() + "件商品 实付:" + getDataBean(helper.getGroupPosition()).getTotal_fee());
                    // For a kind not handled below, only the summary is set and neither button
                    // gets new text or a new listener.
                    switch (type) {
                        // Unpaid orders: delete after confirmation, or pay using the payment data
                        // saved with the group.
                        case "await_pay":
                            helper.setText(R.id.lt_order_delete, "删除订单");
                            helper.setOnClickListener(R.id.lt_order_delete, v -> {
                                deleteOrder(adapter.get(helper.getGroupPosition()).getOrder_id());
                            });
                            helper.setText(R.id.lt_order_pay, "支付订单");
                            helper.setOnClickListener(R.id.lt_order_pay, v -> {
                                payTheOrder((BeanBackUrlOrderData.DataBean) adapter.getGroup(helper.getGroupPosition()));
                            });
                            break;
                        // Orders awaiting shipment: open the refund screen with the whole order,
                        // or send a shipping reminder.
                        case "await_ship":
                            helper.setText(R.id.lt_order_delete, "订单退货");
                            helper.setOnClickListener(R.id.lt_order_delete, v -> {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("order", getDataBean(helper.getGroupPosition()));
                                openActivity(RefundActivity.class, bundle);
                            });
                            helper.setText(R.id.lt_order_pay, "提醒发货");
                            helper.setOnClickListener(R.id.lt_order_pay, v -> {
                                // The reminder body is built by hand as JSON from the session, the
                                // order id, and a fixed message type and title.
                                String hintGoods = "{\"session\":{\"uid\":\"" + getSession().getUid() +
                                        "\",\"sid\":\"" + getSession().getSid() +
                                        "\"},\"msg_type\":5,\"order_id\":\"" + adapter.get(helper.getGroupPosition()).getOrder_id() +
                                        "\",\"msg_title\":\"提醒发货\"" +
                                        ",\"feedback\":\"提醒发货\"}";
                                WzlApiFactory.getWzlApi(false).noticeOrder(hintGoods)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(onlyStatus -> {
                                            // A succeed value of 1 marks success; otherwise the
                                            // server's error description is shown.
                                            if (onlyStatus.getStatus().getSucceed() == 1) {
                                                showSuccessAlertDialog("操作成功");
                                            } else {
                                                showErrorDialog(onlyStatus.getStatus().getError_desc());
                                            }
                                        }, throwable -> LogUtils.e(throwable), () -> closeProgressAlertDialog());
                            });
                            break;
                        // Shipped orders: confirm receipt, or open the refund screen with the
                        // whole order.
                        case "shipped":
                            helper.setText(R.id.lt_order_delete, "确认收货");
                            helper.setOnClickListener(R.id.lt_order_delete, v -> {
                                confirmGetOrder(getDataBean(helper.getGroupPosition()));
                            });
                            helper.setText(R.id.lt_order_pay, "我要退货");
                            helper.setOnClickListener(R.id.lt_order_pay, v -> {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("order", getDataBean(helper.getGroupPosition()));
                                openActivity(RefundActivity.class, bundle);
                            });
                            break;
                        // Finished orders: delete, or comment. The comment screen receives item,
                        // which is the last goods of the order, because only the last child
                        // reaches this code. The pay button is hidden.
                        case "finished":
                            helper.setText(R.id.lt_order_delete, "删除订单");
                            helper.setOnClickListener(R.id.lt_order_delete, v -> {
                                deleteOrder(adapter.get(helper.getGroupPosition()).getOrder_id());
                            });
                            helper.setVisible(R.id.lt_order_coment, View.VISIBLE);
                            helper.setOnClickListener(R.id.lt_order_coment, v -> {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("goods", item);
                                openActivity(CommitGoodsSuggestionActivity.class, bundle);
                            });
                            helper.setVisible(R.id.lt_order_pay, View.GONE);
                            break;
                        // Listing of all orders: only deletion is offered, and the pay button is
                        // hidden.
                        case "all":
                            helper.setText(R.id.lt_order_delete, "删除订单");
                            helper.setOnClickListener(R.id.lt_order_delete, v -> {
                                deleteOrder(adapter.get(helper.getGroupPosition()).getOrder_id());
                            });
                            helper.setVisible(R.id.lt_order_pay, View.GONE);
                            break;
                    }
                } else {
                    helper.setVisible(R.id.lt_order_bt_layout_root, View.GONE);
                }
                // An empty goods id marks the placeholder child added in getOrderData, so its
                // goods row is hidden and only the button bar shows.
                if (TextUtils.isEmpty(item.getGoods_id())) {
                    helper.setVisible(R.id.lt_order_root, View.GONE);
                } else {
                    helper.setVisible(R.id.lt_order_root, View.VISIBLE);
                    helper.setText(R.id.lt_order_goods_num, "×" + item.getGoods_number());
                    helper.setText(R.id.lt_order_price, item.getFormated_shop_price());
                    helper.setText(R.id.lt_order_name, item.getName());
                    helper.setText(R.id.lt_order_name_lager, item.getName() + "......");
                    helper.setImageUrl(R.id.lt_order_img, item.getImg().getSmall());
                    helper.getItemView().setOnClickListener(v -> {
                        // Tapping a goods row opens its detail screen with a goods bean built from
                        // the goods id alone.
                        BeanStoreGoods.DataBean dataBean = new BeanStoreGoods.DataBean(item.getGoods_id());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods", dataBean);
                        openActivity(GoodsDetailActivity.class, bundle);
                    });
                }
            }

        });

    }

    /**
     * Sends the session and the order id as JSON built by hand. On success it posts "1", so every
     * registered listener, this fragment included, reloads its orders. A server failure is shown
     * in a toast; a network error is only logged.
     */
    final void confirmGetOrder(BeanBackUrlOrderData.DataBean bean) {
        String confirm = "{\"session\":{\"uid\":\"" + getSession().getUid() +
                "\",\"sid\":\"" + getSession().getSid() +
                "\"},\"order_id\":\"" + bean.getOrder_id() +
                "\"}";
        WzlApiFactory.getWzlApi(false).affirmReceived(confirm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onlyStatus -> {
                    if (onlyStatus.getStatus().getSucceed() == 1) {
                        ToastUtils.showLong("操作成功");
                        EventBus.getDefault().post("1");
                    } else {
                        ToastUtils.showLong(onlyStatus.getStatus().getError_desc());
                    }

                }, throwable -> LogUtils.e(throwable));
    }

    final void payTheOrder(BeanBackUrlOrderData.DataBean item) {
        // Posted before any payment starts, whatever the outcome.
        EventBus.getDefault().post(new CarListEvent(true));
        // The pay code picks the route: "weixin" hands the order's saved WeChat pay result to
        // WXPayUtil, and any value other than "weixin" or "balance" goes to Alipay.
        if (item.getOrder_info().getPay_code().equals("weixin")) {
            WXPayUtil.getInstance().doPay(
                    item.getOrder_info().getWxpay_result(),
                    new WXPayUtil.WXPayResultCallBack() {
                        @Override
                        public void onSuccess() {
                            // A successful WeChat payment reloads the list before the toast is
                            // shown.
                            getOrderData();
                            ToastUtils.showLong("支付成功");
                            LogUtils.e("onSuccess");
                        }

                        @Override
                        public void onError(int error_code) {
                            LogUtils.e("error_code:" + error_code);
                            ToastUtils.showLong("支付失败" + error_code);
                        }

                        @Override
                        public void onCancel() {
                            LogUtils.e("onCancel");
                            ToastUtils.showLong("支付取消");
                        }
                    });
        } else if (item.getOrder_info().getPay_code().equals("balance")) {
        } else {
            //支付宝
            AlyPayUtil.newInstance(getActivity()).pay(
                    item.getOrder_info().getDesc(),
                    item.getOrder_info().getDesc(),
                    "" + item.getOrder_info().getOrder_sn(),
                    "" + item.getOrder_info().getOrder_amount(),
                    (result, msg) -> {
                        // A result of 1 counts as success and triggers a reload; the message is
                        // shown in a toast in every case.
                        if (result == 1)
                            getOrderData();
                        ToastUtils.showLong(msg);
                    });
        }
    }

    final void deleteOrder(String order_id) {
        // Nothing is sent until the user confirms the dialog. On success the progress dialog stays
        // open: the "1" posted here triggers updateOrderList, and the reload's completion callback
        // closes it. On a server failure or a network error, the dialog is closed here and an
        // error dialog is shown.
        showTipsAlertDialog("确定删除此订单？").setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            showProgressAlertDialog("正在删除");
            WzlApiFactory.getWzlApi(false).cancelOrder(
                    "{\"session\":{\"uid\":\"" + getSession().getUid() +
                            "\",\"sid\":\"" + getSession().getSid() + "\"},"
                            + "\"order_id\":\"" + order_id + "\"}"
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanOnlyStatus -> {
                        if (beanOnlyStatus.getStatus().getSucceed() == 1) {
                            EventBus.getDefault().post("1");
                        } else {
                            closeProgressAlertDialog();
                            showErrorDialog(beanOnlyStatus.getStatus().getError_desc());
                        }
                    }, throwable -> {
                        LogUtils.e(throwable);
                        closeProgressAlertDialog();
                        showErrorDialog("网络连接超时，请重试");
                    });
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}

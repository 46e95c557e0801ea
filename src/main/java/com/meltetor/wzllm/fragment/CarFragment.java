/*
 * Shows the signed-in user's shopping cart as one flat list, with each store header followed by
 * its goods rows, and lets the user select rows, change quantities, delete rows and check out.
 * getWebData fetches the cart, and dataOp flattens the response into carAdapter and resets the
 * selection. Checkbox clicks go through setTextChange, idOp and summer, which share chooseId,
 * allChooseNum and allPrice so the total price and the checkout count stay in step. The show flag
 * switches goods rows between quantity controls and delete buttons, and EventBus login and
 * list-update events trigger reloads.
 */
package com.meltetor.wzllm.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanCarData;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostCart;
import com.meltetor.wzllm.bean.BeanStoreGoods;
import com.meltetor.wzllm.cache_util.DiskLruCacheHelper;
import com.meltetor.wzllm.event.CarListEvent;
import com.meltetor.wzllm.event.LoginEvent;
import com.meltetor.wzllm.ui.GoodsDetailActivity;
import com.meltetor.wzllm.ui.LoginActivity;
import com.meltetor.wzllm.ui.OrderInformationActivity;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.util.ToastUtils;
import com.meltetor.wzllm.widget.TitleView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarFragment extends BaseFragment {
    @Bind(R.id.fragment_cart_all_price_bt)
    TextView totalPrice;
    @Bind(R.id.fragment_cart_edit_bt)
    Button editBt;
    @Bind(R.id.fragment_cart_pay_bt)
    Button pay;
    @Bind(R.id.fragment_car_lv)
    XRecyclerView lv;
    @Bind(R.id.show_total_layout)
    LinearLayout showTotalLayout;
    @Bind(R.id.fragment_cart_all_cb)
    CheckBox allCh;
    @Bind(R.id.fragment_cart_title_view)
    TitleView titleView;
    @Bind(R.id.fragment_car_login_tips)
    TextView fragmentCarLoginTips;
    /**
     * Root view kept across onCreateView calls, so coming back to the fragment reuses the inflated
     * layout instead of inflating it again.
     */
    private View v;
    private List<BeanCarData.DataBean> mGoods = new ArrayList<>();
    /**
     * rec_id values of the selected goods rows, each held at most once. idOp checks contains
     * before adding or removing, so checking or unchecking the same row twice changes no total.
     */
    private List<String> chooseId = new ArrayList<>();
    /**
     * Last comma-joined selection sent to checkout. A later login event reloads the cart with it.
     */
    private String rec_id = "";
    private ArrayList<String> goodsIds = new ArrayList<>();
    /**
     * Sum of goods_number over the selected rows, not a count of rows: selecting rows with 2 and 3
     * units gives 5.
     */
    private int allChooseNum;
    /**
     * Running float total of price times quantity over the selected rows. summer changes it by
     * adding or subtracting, and dataOp and cClick reset it to zero.
     */
    private float allPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v != null) {
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_car, null);
            ButterKnife.bind(this, v);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binds on every view creation, because onCreateView binds only on the first inflation and
        // onDestroyView unbinds each time.
        ButterKnife.bind(this, v);
        initLv();
        initView();
        getWebData("");
        // Unregistered in onDestroyView, as the handlers need the views it unbinds.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // On login the cart is reloaded with the last checkout selection held in rec_id. On logout
        // the login tip replaces the list.
        if (event.isLogin()) {

            getWebData(rec_id);
        } else {
            fragmentCarLoginTips.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void updateListEvent(CarListEvent event) {
        if (event.isShouldUpdate()) {
            // Cleared first so the old rows disappear while the reload is in flight.
            carAdapter.clear();
            getWebData("");
        }
    }


    RecyclerAdapter<Object> carAdapter;

    private void initLv() {
        lv.setLayoutManager(new LinearLayoutManager(getContext()));
        lv.setAdapter(carAdapter = new RecyclerAdapter<Object>(getContext(), R.layout.lt_cart_goods_root, R.layout.lt_cart_goods) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, Object item) {
                // The row type is looked up at the adapter position minus one in carAdapter's own
                // list. Type 0 binds a store header and any other type binds a goods row.
                if (getItemViewType(helper.getAdapterPosition() - 1) == 0) {
                    BeanCarData.DataBean store = (BeanCarData.DataBean) item;
                    helper.setText(R.id.lt_cart_goods_root_merchant_name, store.getSuppliers_name() + "");

                } else {
                    BeanCarData.DataBean.GoodsListBean itemd = (BeanCarData.DataBean.GoodsListBean) item;
                    RoundedImageView img = (RoundedImageView) helper.getItemView().findViewById(R.id.lt_cg_img_goods);
                    Glide.with(CarFragment.this).load(itemd.getImg().getThumb()).crossFade().centerCrop().into(img);
                    helper.setText(R.id.lt_cg_goods_name, itemd.getGoods_name());
                    helper.setText(R.id.lt_cg_goods_name_delete, itemd.getGoods_name());
                    helper.setText(R.id.lt_cg_goods_price, itemd.getGoods_price());
                    helper.setText(R.id.lt_cg_num, itemd.getGoods_number());

                    CheckBox checkbox = (CheckBox) helper.getItemView().findViewById(R.id.lt_cg_check);
                    // The check state comes from the bean, not from the recycled view, so a reused
                    // row shows its own selection. dataOp starts every row unchecked.
                    checkbox.setChecked(itemd.isCheck());
                    // Totals are updated before the flag is stored. idOp keys on rec_id, so the
                    // same bean checked twice still counts once.
                    checkbox.setOnClickListener(v -> {
                        if (checkbox.isChecked()) {
                            setTextChange(itemd, true);
                            itemd.setCheck(true);
                        } else {
                            setTextChange(itemd, false);
                            itemd.setCheck(false);
                        }
                    });

                    TextView priceLine = (TextView) helper.getItemView().findViewById(R.id.lt_cg_goods_price_underline);
                    priceLine.setText(itemd.getMarket_price());
                    priceLine.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    priceLine.getPaint().setAntiAlias(true);
                    TextView numTxt = (TextView) helper.getItemView().findViewById(R.id.lt_cg_btn_cart_num_edit);
                    numTxt.setText(itemd.getGoods_number());
                    helper.setOnClickListener(R.id.lt_cg_btn_cart_reduce, v -> {
                        // The count is read from the on-screen text, which updateGoodsNum changes
                        // only after the server accepts the change.
                        int num = Integer.parseInt(numTxt.getText().toString());
                        // The decrement is sent only when it leaves at least one unit: from 3 it
                        // requests 2, and from 1 the tap does nothing.
                        if (--num >= 1) {
                            updateGoodsNum(itemd.getRec_id(), itemd.getGoods_price(), num, helper, false, itemd);
                        }
                    });
                    helper.setOnClickListener(R.id.lt_cg_btn_cart_add, v -> {
                        int num = Integer.parseInt(numTxt.getText().toString());
                        if (++num >= 1) {
                            updateGoodsNum(itemd.getRec_id(), itemd.getGoods_price(), num, helper, true, itemd);

                        }
                    });
                    // In edit mode the delete strip replaces the quantity controls. cClick calls
                    // notifyDataSetChanged so every bound row picks up the flag.
                    if (show) {
                        helper.setVisible(R.id.lt_cg_deleta_tl, View.VISIBLE);
                        helper.setVisible(R.id.lt_cg_rl, View.GONE);
                        helper.setOnClickListener(R.id.lt_cg_delete, v -> {
                            deleteGoodsNum(itemd);
                        });

                    } else {
                        helper.setVisible(R.id.lt_cg_deleta_tl, View.GONE);
                        helper.setVisible(R.id.lt_cg_rl, View.VISIBLE);
                    }
                    helper.getItemView().setOnClickListener(v -> {
                        // Only the goods id goes to the detail screen, wrapped in a store-goods
                        // bean under the key goods.
                        BeanStoreGoods.DataBean dataBean = new BeanStoreGoods.DataBean(itemd.getGoods_id());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goods", dataBean);
                        openActivity(GoodsDetailActivity.class, bundle);
                    });
                    helper.getItemView().setTag(itemd.getGoods_id());
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Type 0 is a non-null BeanCarData.DataBean, that is a store. Every other item,
                // including goods rows, is type 1.
                int flag = carAdapter.getAll().get(position) instanceof BeanCarData.DataBean ? (BeanCarData.DataBean) carAdapter.getAll().get(position) == null ? 1 : 0 : 1;
                return flag;
            }

            @Override
            public int getLayoutResId(int viewType) {
                return viewType == 0 ? R.layout.lt_cart_goods_root : R.layout.lt_cart_goods;
            }
        });
    }

    /**
     * Applies the selection change first, then rewrites the checkout button label with the unit
     * count.
     */
    final void setTextChange(BeanCarData.DataBean.GoodsListBean itemd, boolean isAdd) {
        idOp(itemd.getRec_id(), isAdd, itemd);
        pay.setText("结算（" + allChooseNum + "）");
    }

    /**
     * Price and count change only when the selection set actually changes, so unchecking an
     * unselected row or rechecking a selected one does nothing.
     */
    private void idOp(String id, boolean isAdd, BeanCarData.DataBean.GoodsListBean itemd) {
        if (isAdd) {
            if (!chooseId.contains(id)) {
                chooseId.add(id);
                // Shows the running total after summer, formatted to two decimals: 25.0 becomes
                // ￥25.00.
                totalPrice.setText(String.format("￥%s", new DecimalFormat("0.00").format(summer(itemd.getGoods_price(), Integer.parseInt(itemd.getGoods_number()), isAdd))));
                allChooseNum += Integer.parseInt(itemd.getGoods_number());
            }
        } else {
            if (chooseId.contains(id)) {
                chooseId.remove(id);
                totalPrice.setText(String.format("￥%s", new DecimalFormat("0.00").format(summer(itemd.getGoods_price(), Integer.parseInt(itemd.getGoods_number()), isAdd))));
                allChooseNum -= Integer.parseInt(itemd.getGoods_number());

            }
        }
    }

    /**
     * Drops the first character of the trimmed price string and multiplies the rest by num:
     * "￥12.50" with num 2 adds or subtracts 25.0. Text that still isn't a number after the first
     * character is dropped makes Float.parseFloat throw NumberFormatException.
     */
    private float summer(String price, int num, boolean isAdd) {
        if (isAdd) {
            allPrice += Float.parseFloat(price.trim().substring(1)) * num;
        } else {
            allPrice -= Float.parseFloat(price.trim().substring(1)) * num;
        }
        return allPrice;
    }

    /**
     * Sends a request only when a cached login exists. With no login nothing is sent and the list
     * keeps its current state. An IOException from the cache read is only printed.
     */
    public void getWebData(String goodsId) {
        try {
            BeanLogin data = (BeanLogin) new DiskLruCacheHelper(getActivity()).
                    getAsSerializable("logininfo");
            if (data != null) {
                // The session id and user id from the cached login go into the request body, and
                // goodsId is passed as given.
                BeanPostCart car = new BeanPostCart(goodsId, new BeanPostCart.SessionBean(data.getData().getSession().getSid(), data.getData().getSession().getUid()), new BeanPostCart.PaginationBean());
                addSubscription(WzlApiFactory.getWzlApi(false)
                        .GetGoodsToCar(new Gson().toJson(car))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(beanCarData -> {
                            // Each successful response replaces the whole list through dataOp.
                            dataOp(beanCarData);
                        }, throwable -> {
                            // On error only the progress dialog is closed. The list and the totals
                            // stay as they were.
                            LogUtils.e(throwable);
                            closeProgressAlertDialog();
                        }, () -> {
                            closeProgressAlertDialog();
                        }));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit-mode flag, read by every goods row in convert.
     */
    boolean show = false;
    /**
     * Scratch list, rebuilt on each response and then copied into the adapter.
     */
    List<Object> carsData = new ArrayList<>();

    /**
     * Resets the selection and totals because every goods row arrives unchecked. This keeps
     * chooseId, allChooseNum and allPrice consistent with the check flags.
     */
    final void dataOp(BeanCarData beanBackAddCar) {
        closeProgressAlertDialog();
        carsData.clear();
        fragmentCarLoginTips.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        chooseId.clear();
        allChooseNum = 0;
        allPrice = 0.0f;
        totalPrice.setText(String.format("￥%s", new DecimalFormat("0.00").format(0L)));
        pay.setText("结算（0）");
        // Flattens stores and goods into one list: store A with goods a1 and a2, and store B with
        // b1, become A, a1, a2, B, b1.
        for (BeanCarData.DataBean dataBean : beanBackAddCar.getData()) {
            dataBean.setViewType(0);
            carsData.add(dataBean);
            for (BeanCarData.DataBean.GoodsListBean goodsListBean : dataBean.getGoods_list()) {
                goodsListBean.setViewType(1);
                goodsListBean.setCheck(false);
                carsData.add(goodsListBean);
            }
        }
        carAdapter.clear();
        carAdapter.addAll(carsData);
    }

    /**
     * Toggles edit mode after clearing the selected ids and the price total.
     */
    @OnClick({R.id.fragment_cart_edit_bt})
    public void cClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_cart_edit_bt:
                chooseId.clear();
                allPrice = 0.0f;
                totalPrice.setText(String.format("￥%s", "0.00"));
                pay.setText("结算（0）");

                if (show) {
                    show = false;
                    editBt.setText("编辑");
                    carAdapter.clear();
                    chooseId.clear();

                    // Leaving edit mode reloads the cart, and the response resets every selection
                    // and count through dataOp.
                    getWebData("");
                    showTotalLayout.setVisibility(View.VISIBLE);


                } else {
                    show = true;
                    editBt.setText("完成");
                    // Entering edit mode keeps the current rows and only rebinds them so they show
                    // delete buttons. The totals bar is hidden.
                    carAdapter.notifyDataSetChanged();
                    showTotalLayout.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    private void initView() {
        lv.setLoadingMoreEnabled(false);
        lv.setPullRefreshEnabled(false);
        titleView.setTitleText("购物车");
        pay.setOnClickListener(view -> {
            // Checkout needs at least one selected row.
            if (chooseId.size() == 0) {
                ToastUtils.showShort("请选择商品");
            } else {
                rec_id = "";
                // Joins the ids with a leading comma and then drops it: ids 7 and 9 give ",7,9"
                // and then "7,9".
                for (String s : chooseId) {
                    rec_id += "," + s;
                }
                rec_id = rec_id.substring(1, rec_id.length());
                startActivity(new Intent(mContext, OrderInformationActivity.class).putExtra("rec_id", rec_id));
            }

        });
        // The select-all box applies to every goods row in the adapter.
        allCh.setOnCheckedChangeListener((buttonView, isChecked) -> setAllChooseOP(isChecked));

    }

    private void setAllChooseOP(boolean isChecked) {
        // Store rows are skipped. Each goods row gets the new flag and passes it to setTextChange,
        // whose guards keep rows that are already selected from being counted twice.
        for (Object bean : carAdapter.getAll()) {
            BeanCarData.DataBean store = bean instanceof BeanCarData.DataBean ? (BeanCarData.DataBean) bean : null;
            if (store == null) {
                BeanCarData.DataBean.GoodsListBean goods = (BeanCarData.DataBean.GoodsListBean) bean;
                if (isChecked) {
                    goods.setCheck(true);
                } else {
                    goods.setCheck(false);
                }
                setTextChange(goods, goods.isCheck());
            }
        }
        // A single redraw after the loop refreshes every checkbox.
        carAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Unregisters and unbinds after super. The bound fields are null afterwards, while v keeps
        // the layout for the next onCreateView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.fragment_car_login_tips)
    public void onClick() {
        openActivity(LoginActivity.class);
    }

    /**
     * Sends the new quantity for one row. Without a cached session it sends nothing and opens the
     * login screen instead.
     */
    final void updateGoodsNum(String goodsId, String price, int num, RecyclerAdapterHelper helper, boolean isAdd, BeanCarData.DataBean.GoodsListBean itemd) {
        BeanLogin login = (BeanLogin) getMHelper().
                getAsSerializable("logininfo");
        if (login != null && login.getData().getSession() != null) {
            BeanPostCart car = new BeanPostCart(num + "", goodsId, new BeanPostCart.SessionBean(login.getData().getSession().getSid(), login.getData().getSession().getUid()));
            addSubscription(WzlApiFactory.getWzlApi(false)
                    .ChangeGoodsInCar(new Gson().toJson(car))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanBackAddCar -> {
                        LogUtils.e(beanBackAddCar);
                        // Any status other than 1 leaves the screen unchanged.
                        if (beanBackAddCar.getStatus().getSucceed() == 1) {
                            if (isAdd) {
                                ToastUtils.showShort("添加成功");
                            } else {
                                ToastUtils.showShort("减少成功");
                            }
                            // The new count is shown and kept in the row only after the server
                            // confirms it. The next click, the totals and redraws read it; a
                            // selected row leaves the totals with its old count and returns with the new.
                            boolean chosen = chooseId.contains(goodsId);
                            if (chosen) {
                                setTextChange(itemd, false);
                            }
                            itemd.setGoods_number(num + "");
                            if (chosen) {
                                setTextChange(itemd, true);
                            }
                            helper.setText(R.id.lt_cg_btn_cart_num_edit, num + "");
                        }
                    }, throwable -> {
                        // Network errors are only logged, and the row keeps its old count.
                        LogUtils.e(throwable);

                    }));
        } else {
            openActivity(LoginActivity.class);
            ToastUtils.showShort("请先登录");
        }
    }

    /**
     * Removes one row from the server cart. Without a cached session it opens the login screen
     * instead.
     */
    final void deleteGoodsNum(BeanCarData.DataBean.GoodsListBean goods) {
        BeanLogin login = (BeanLogin) getMHelper().
                getAsSerializable("logininfo");
        if (login != null && login.getData().getSession() != null) {
            // A selected row is deselected before the request, so the totals drop its price and
            // count whether or not the delete succeeds.
            if (chooseId.contains(goods.getRec_id())) {
                setTextChange(goods, false);
            }
            // The dialog is closed by dataOp when the reload succeeds, or directly when the delete
            // fails.
            showProgressAlertDialog("请稍后...");
            BeanPostCart car = new BeanPostCart(goods.getRec_id(), new BeanPostCart.SessionBean(login.getData().getSession().getSid(), login.getData().getSession().getUid()), new BeanPostCart.PaginationBean());
            LogUtils.e(new Gson().toJson(car));
            addSubscription(WzlApiFactory.getWzlApi(false)
                    .DeleteGoodsInCar(new Gson().toJson(car))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(beanBackAddCar -> {
                        LogUtils.e(beanBackAddCar);
                        if (beanBackAddCar.getStatus().getSucceed() == 1) {
                            ToastUtils.showShort("删除成功");
                            // The row is removed locally at once, then the reload rebuilds the
                            // full list.
                            carAdapter.remove(goods);
                            getWebData("");
                        } else {
                            closeProgressAlertDialog();
                            ToastUtils.showShort(beanBackAddCar.getStatus().getError_desc());
                        }
                    }, throwable -> {
                        LogUtils.e(throwable);
                        closeProgressAlertDialog();
                        ToastUtils.showShort("网络连接超时，请重试");
                    }));
        } else {
            openActivity(LoginActivity.class);
            ToastUtils.showShort("请先登录");
        }
    }

}

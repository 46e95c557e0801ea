/*
 * Shows a popup for choosing how many units of one product to add to the cart. The constructor
 * finds the views, stores the product, session and isBuy flag, then fills in the name, price and
 * image. The minus and plus buttons change chooseNum and copy it into the edit text. The confirm
 * button sends the edit text's value to the add-to-cart endpoint. On success the popup closes and
 * a CarListEvent is posted, and when isBuy is set the order screen opens for the new cart record.
 */
package com.meltetor.wzllm.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanBackAddCar;
import com.meltetor.wzllm.bean.BeanGoodsDetail;
import com.meltetor.wzllm.bean.BeanLogin;
import com.meltetor.wzllm.bean.BeanPostAddCar;
import com.meltetor.wzllm.event.CarListEvent;
import com.meltetor.wzllm.ui.OrderInformationActivity;
import com.meltetor.wzllm.util.DialogUtil;
import com.meltetor.wzllm.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseGoodsNumPop extends BasePopupWindow {

    /**
     * The count that the buttons step and mirror into the edit text, which is what gets submitted.
     * It starts at 1.
     */
    private int chooseNum = 1;
    RoundedImageView goodsimg;
    TextView goodsName;

    TextView goodsPrice;

    TextView reduceTxt;
    EditText numEdit;
    TextView addTxt;
    Button goodsConfirmBt;

    TextView goodsAllNum;

    private BeanGoodsDetail goodsData;
    private BeanLogin.DataBean.SessionBean session;
    private boolean isBuy;

    /**
     * findv runs before the fields are set because it needs no product data, while initView reads
     * goodsData and must come after the assignment.
     */
    public ChooseGoodsNumPop(Activity context, BeanGoodsDetail goodsData, BeanLogin.DataBean.SessionBean session, boolean isBuy) {
        super(context);
        findv();
        this.goodsData = goodsData;
        this.session = session;
        this.isBuy = isBuy;
        initView();
    }

    private void findv() {
        goodsimg = (RoundedImageView) findViewById(R.id.pop_choose_goods_img);
        goodsName = (TextView) findViewById(R.id.pop_choose_goods_name);
        goodsPrice = (TextView) findViewById(R.id.pop_choose_goods_price);
        reduceTxt = (TextView) findViewById(R.id.pop_choose_goods_reduce_txt);
        numEdit = (EditText) findViewById(R.id.pop_choose_goods_num_edit);
        addTxt = (TextView) findViewById(R.id.pop_choose_goods_add_txt);
        goodsConfirmBt = (Button) findViewById(R.id.pop_choose_goods_bt);
        goodsAllNum = (TextView) findViewById(R.id.pop_goods_detail_all_num);
        // initView later overwrites this text with a fixed stock line.
        goodsAllNum.setText("" + chooseNum);

        reduceTxt.setOnClickListener(click);
        addTxt.setOnClickListener(click);
        goodsConfirmBt.setOnClickListener(click);
    }

    private void initView() {
        goodsName.setText(goodsData.getData().getGoods_name());
        goodsPrice.setText(goodsData.getData().getShop_price());
        Glide.with(mContext).load(goodsData.getData().getImg().getThumb()).crossFade().into(goodsimg);
        goodsAllNum.setText("库存：1000");

    }

    /**
     * One listener serves all three buttons and dispatches on the clicked view's id.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_choose_goods_reduce_txt:
                    // The count never drops below 1. From 2, a tap gives 1 and disables the minus
                    // button, and at 1 further taps leave it at 1.
                    if (chooseNum > 1) {
                        chooseNum--;
                    }
                    if (chooseNum == 1) {
                        reduceTxt.setEnabled(false);
                    }
                    // The edit text mirrors chooseNum. Typed changes are not read back here.
                    numEdit.setText("" + chooseNum);
                    break;
                case R.id.pop_choose_goods_add_txt:
                    // There is no upper bound, and any increase re-enables the minus button.
                    chooseNum++;
                    reduceTxt.setEnabled(true);
                    numEdit.setText("" + chooseNum);
                    break;
                case R.id.pop_choose_goods_bt:
                    confirmOP();
                    break;
            }
        }
    };


    @Override
    protected Animation getShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View getClickToDismissView() {
        return mPopupView;
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.pop_choose_goods_num);
    }

    @Override
    public View getAnimaView() {
        return findViewById(R.id.pop_choose_anima);
    }


    private void confirmOP() {
        DialogUtil.showProgressAlertDialog(mContext, "正在提交，请稍后");
        // The request carries the goods id, the edit text's current text as the quantity, the
        // session sid and uid, and an empty last field. Work runs on the IO scheduler and results
        // arrive on the main thread, so both callbacks can touch views.
        WzlApiFactory.getWzlApi(false)
                .AddGoodsToCar(new Gson().toJson(new BeanPostAddCar(goodsData.getData().getId(), numEdit.getText().toString(), new BeanPostAddCar.SessionBean(session.getSid(), session.getUid()), "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BeanBackAddCar beanBackAddCar) -> {
                    DialogUtil.closeProgressAlertDialog();
                    LogUtils.e(beanBackAddCar);
                    // A succeed value of 1 marks success. Any other value shows the server's error
                    // text and leaves the popup open.
                    if (beanBackAddCar.getStatus().getSucceed() == 1) {
                        dismiss();
                        // Posted through the default EventBus so that subscribers to CarListEvent
                        // learn that the cart changed.
                        EventBus.getDefault().post(new CarListEvent(true));
                        if (isBuy) {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.add_success));
                            // The new cart record id is passed as a string extra named rec_id.
                            mContext.startActivity(new Intent(mContext, OrderInformationActivity.class).putExtra("rec_id", "" + beanBackAddCar.getData().getRec_id()));
                        } else {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.add_success));
                        }
                    } else {
                        ToastUtils.showShort(beanBackAddCar.getStatus().getError_desc());
                    }

                }, throwable -> {
                    // Failures are logged and told, and the popup stays open.
                    DialogUtil.closeProgressAlertDialog();
                    LogUtils.e(throwable);
                    ToastUtils.showShort("网络连接超时，请重试");
                });
    }


}

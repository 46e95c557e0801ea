/*
 * Binds the views of ShopDetailActivity to the activity's fields, and later clears those fields.
 * bind looks up each id with findRequiredView, which throws when the id is not found, and then
 * castView converts the view to the field's type. The quoted text passed with each id names the
 * field, and sometimes the method, that the failure message will cite. Two of the views also get
 * click listeners that call target.onClick and target.telClick. unbind sets every field that bind
 * filled back to null, so it expects an earlier bind on the same target.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

/**
 * T is bounded by ShopDetailActivity, so the same field assignments also work for a subclass of
 * it.
 */
public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for each id. When ButterKnife.bind(this) is called from the
   * activity, source is the activity itself. The single view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.sd_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.sd_m_lv, "field 'mlv'");
    target.mlv = finder.castView(view, R.id.sd_m_lv, "field 'mlv'");
    view = finder.findRequiredView(source, R.id.sd_s_lv, "field 'slv'");
    target.slv = finder.castView(view, R.id.sd_s_lv, "field 'slv'");
    view = finder.findRequiredView(source, R.id.sd_category, "field 'sv'");
    target.sv = finder.castView(view, R.id.sd_category, "field 'sv'");
    view = finder.findRequiredView(source, R.id.sd_p, "field 'pro'");
    target.pro = finder.castView(view, R.id.sd_p, "field 'pro'");
    view = finder.findRequiredView(source, R.id.sd_all_num, "field 'allNumTxt'");
    target.allNumTxt = finder.castView(view, R.id.sd_all_num, "field 'allNumTxt'");
    view = finder.findRequiredView(source, R.id.sd_all_price, "field 'allPriceTxt'");
    target.allPriceTxt = finder.castView(view, R.id.sd_all_price, "field 'allPriceTxt'");
    // The description names both the field and the click method, so a missing view reports both of
    // its uses.
    view = finder.findRequiredView(source, R.id.sd_choosen_bt, "field 'ChoosenTxt' and method 'onClick'");
    target.ChoosenTxt = finder.castView(view, R.id.sd_choosen_bt, "field 'ChoosenTxt'");
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // sdGoodsV is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.sd_goods_v, "field 'sdGoodsV'");
    target.sdGoodsV = view;
    view = finder.findRequiredView(source, R.id.sd_goods_rb, "field 'sdGoodsRb'");
    target.sdGoodsRb = finder.castView(view, R.id.sd_goods_rb, "field 'sdGoodsRb'");
    view = finder.findRequiredView(source, R.id.sd_msg_rb, "field 'sdMsgRb'");
    target.sdMsgRb = finder.castView(view, R.id.sd_msg_rb, "field 'sdMsgRb'");
    view = finder.findRequiredView(source, R.id.sd_msg_v, "field 'sdMsgV'");
    target.sdMsgV = view;
    view = finder.findRequiredView(source, R.id.sd_goods_content_ll, "field 'sdGoodsContentLl'");
    target.sdGoodsContentLl = finder.castView(view, R.id.sd_goods_content_ll, "field 'sdGoodsContentLl'");
    view = finder.findRequiredView(source, R.id.sd_ms_img, "field 'sdMsImg'");
    target.sdMsImg = finder.castView(view, R.id.sd_ms_img, "field 'sdMsImg'");
    view = finder.findRequiredView(source, R.id.sd_ms_shop_name, "field 'sdMsShopName'");
    target.sdMsShopName = finder.castView(view, R.id.sd_ms_shop_name, "field 'sdMsShopName'");
    view = finder.findRequiredView(source, R.id.sd_ms_shop_type_txt, "field 'sdMsShopTypeTxt'");
    target.sdMsShopTypeTxt = finder.castView(view, R.id.sd_ms_shop_type_txt, "field 'sdMsShopTypeTxt'");
    view = finder.findRequiredView(source, R.id.sd_score, "field 'sdScore'");
    target.sdScore = finder.castView(view, R.id.sd_score, "field 'sdScore'");
    view = finder.findRequiredView(source, R.id.sd_time, "field 'sdTime'");
    target.sdTime = finder.castView(view, R.id.sd_time, "field 'sdTime'");
    view = finder.findRequiredView(source, R.id.sd_can_send_price, "field 'sdCanSendPrice'");
    target.sdCanSendPrice = finder.castView(view, R.id.sd_can_send_price, "field 'sdCanSendPrice'");
    view = finder.findRequiredView(source, R.id.sd_send_price, "field 'sdSendPrice'");
    target.sdSendPrice = finder.castView(view, R.id.sd_send_price, "field 'sdSendPrice'");
    view = finder.findRequiredView(source, R.id.sd_address_txt, "field 'sdAddressTxt'");
    target.sdAddressTxt = finder.castView(view, R.id.sd_address_txt, "field 'sdAddressTxt'");
    view = finder.findRequiredView(source, R.id.sd_time_txt, "field 'sdTimeTxt'");
    target.sdTimeTxt = finder.castView(view, R.id.sd_time_txt, "field 'sdTimeTxt'");
    view = finder.findRequiredView(source, R.id.sd_msg_content_ll, "field 'sdMsgContentLl'");
    target.sdMsgContentLl = finder.castView(view, R.id.sd_msg_content_ll, "field 'sdMsgContentLl'");
    view = finder.findRequiredView(source, R.id.sd_choose_ll, "field 'sdChooseLl'");
    target.sdChooseLl = finder.castView(view, R.id.sd_choose_ll, "field 'sdChooseLl'");
    view = finder.findRequiredView(source, R.id.sd_choose_ll_root, "field 'sdChooseLlRoot'");
    target.sdChooseLlRoot = finder.castView(view, R.id.sd_choose_ll_root, "field 'sdChooseLlRoot'");
    // The phone text is both a field and a click target; telClick dials whatever number this view
    // shows.
    view = finder.findRequiredView(source, R.id.sd_tel_txt, "field 'sdTelTxt' and method 'telClick'");
    target.sdTelTxt = finder.castView(view, R.id.sd_tel_txt, "field 'sdTelTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.telClick();
      }
    });
    view = finder.findRequiredView(source, R.id.RelativeLayout1, "field 'RelativeLayout1'");
    target.RelativeLayout1 = finder.castView(view, R.id.RelativeLayout1, "field 'RelativeLayout1'");
  }

  /**
   * Nulls the fields in the same order that bind set them. The listeners that bind attached to the
   * views are not removed here.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.mlv = null;
    target.slv = null;
    target.sv = null;
    target.pro = null;
    target.allNumTxt = null;
    target.allPriceTxt = null;
    target.ChoosenTxt = null;
    target.sdGoodsV = null;
    target.sdGoodsRb = null;
    target.sdMsgRb = null;
    target.sdMsgV = null;
    target.sdGoodsContentLl = null;
    target.sdMsImg = null;
    target.sdMsShopName = null;
    target.sdMsShopTypeTxt = null;
    target.sdScore = null;
    target.sdTime = null;
    target.sdCanSendPrice = null;
    target.sdSendPrice = null;
    target.sdAddressTxt = null;
    target.sdTimeTxt = null;
    target.sdMsgContentLl = null;
    target.sdChooseLl = null;
    target.sdChooseLlRoot = null;
    target.sdTelTxt = null;
    target.RelativeLayout1 = null;
  }
}

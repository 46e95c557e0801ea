/*
 * Connects each view of the GoodsBasicFragment layout to its matching field, and sends clicks on
 * the merchant row and the collect text to the fragment's onClick. bind finds each required view
 * by id in source, casts it to the field's type and assigns it. Two of these views also get a
 * click listener. unbind clears the same six fields so the fragment stops holding view references.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.yyydjk.library.BannerLayout;

public class GoodsBasicFragment$$ViewBinder<T extends com.meltetor.wzllm.fragment.GoodsBasicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own findRequiredView and before the next lookup replaces view.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.fragment_gb_banner, "field 'fragmentGbBanner'");
    target.fragmentGbBanner = finder.castView(view, R.id.fragment_gb_banner, "field 'fragmentGbBanner'");
    view = finder.findRequiredView(source, R.id.fragment_gb_merchant_name_txt, "field 'fragmentGbMerchantNameTxt'");
    target.fragmentGbMerchantNameTxt = finder.castView(view, R.id.fragment_gb_merchant_name_txt, "field 'fragmentGbMerchantNameTxt'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.fragment_gb_merchant_name_ll, "field 'fragmentGbMerchantNameLl' and method 'onClick'");
    target.fragmentGbMerchantNameLl = finder.castView(view, R.id.fragment_gb_merchant_name_ll, "field 'fragmentGbMerchantNameLl'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_gb_name, "field 'name'");
    target.name = finder.castView(view, R.id.fragment_gb_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.fragment_gb_price, "field 'price'");
    target.price = finder.castView(view, R.id.fragment_gb_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collect' and method 'onClick'");
    target.collect = finder.castView(view, R.id.collection_tv, "field 'collect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears exactly the six fields that bind set, so the destroyed view hierarchy is not kept alive
   * through the fragment.
   */
  @Override
  public void unbind(T target) {
    target.fragmentGbBanner = null;
    target.fragmentGbMerchantNameTxt = null;
    target.fragmentGbMerchantNameLl = null;
    target.name = null;
    target.price = null;
    target.collect = null;
  }
}

/*
 * Attaches the edit-address screen's views to the activity's fields by resource id, and wires
 * three of those views to the activity's click handlers. bind fills all ten fields and sets the
 * listeners. unbind sets the same ten fields back to null, so the fields are usable only between
 * the two calls.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class EditShippingAddressActivity$$ViewBinder<T extends EditShippingAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout. The description string
    // names the field, and any handler method, in that failure message.
    view = finder.findRequiredView(source, R.id.sam_e_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.sam_e_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.sam_e_choose_address, "field 'chooseTxt' and method 'click'");
    target.chooseTxt = finder.castView(view, R.id.sam_e_choose_address, "field 'chooseTxt'");
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because click() switches on its id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sam_e_input_detail_address, "field 'detailAddressEt'");
    target.detailAddressEt = finder.castView(view, R.id.sam_e_input_detail_address, "field 'detailAddressEt'");
    view = finder.findRequiredView(source, R.id.sam_e_input_name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.sam_e_input_name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.sam_e_input_tel, "field 'telEt'");
    target.telEt = finder.castView(view, R.id.sam_e_input_tel, "field 'telEt'");
    view = finder.findRequiredView(source, R.id.sam_e_input_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.sam_e_input_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.sam_e_check, "field 'ch'");
    target.ch = finder.castView(view, R.id.sam_e_check, "field 'ch'");
    view = finder.findRequiredView(source, R.id.sam_e_ll, "field 'rl'");
    target.rl = finder.castView(view, R.id.sam_e_ll, "field 'rl'");
    view = finder.findRequiredView(source, R.id.msg_s_e_bt, "field 'msgSEBt' and method 'onClick'");
    target.msgSEBt = finder.castView(view, R.id.msg_s_e_bt, "field 'msgSEBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClick() takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sam_e_delete_txt, "field 'deleteTxt' and method 'onDeleteClick'");
    target.deleteTxt = finder.castView(view, R.id.sam_e_delete_txt, "field 'deleteTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.chooseTxt = null;
    target.detailAddressEt = null;
    target.nameEt = null;
    target.telEt = null;
    target.codeEt = null;
    target.ch = null;
    target.rl = null;
    target.msgSEBt = null;
    target.deleteTxt = null;
  }
}

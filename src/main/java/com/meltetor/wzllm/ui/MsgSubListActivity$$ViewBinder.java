/*
 * Binds each view in the activity's layout to its matching field on the activity, attaches click
 * handlers to three buttons, and clears those fields again on unbind. bind looks up every id in
 * the given source, casts it to the field's type and stores it. The withdraw button forwards to
 * click(). The two points buttons both forward to onClick with the clicked view, so that method
 * can tell them apart by id. bind must run before any field is read, and unbind drops the
 * references so the activity no longer holds the views.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class MsgSubListActivity$$ViewBinder<T extends com.meltetor.wzllm.ui.MsgSubListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.msg_sub_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.msg_sub_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.msg_sub_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.msg_sub_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.msg_sub_list_withdrawals, "field 'withdrawalsBt' and method 'click'");
    target.withdrawalsBt = finder.castView(view, R.id.msg_sub_list_withdrawals, "field 'withdrawalsBt'");
    // The debouncing listener drops repeated taps delivered in the same frame, so one quick double
    // tap reaches click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = finder.findRequiredView(source, R.id.msg_sub_list_multiplestatusview, "field 'msgSubListMultiplestatusview'");
    target.msgSubListMultiplestatusview = finder.castView(view, R.id.msg_sub_list_multiplestatusview, "field 'msgSubListMultiplestatusview'");
    view = finder.findRequiredView(source, R.id.msg_sub_list_intral_to_crach, "field 'msgSubListIntralToCrach' and method 'onClick'");
    target.msgSubListIntralToCrach = finder.castView(view, R.id.msg_sub_list_intral_to_crach, "field 'msgSubListIntralToCrach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_sub_list_send_to_friend, "field 'msgSubListSendToFriend' and method 'onClick'");
    target.msgSubListSendToFriend = finder.castView(view, R.id.msg_sub_list_send_to_friend, "field 'msgSubListSendToFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_sub_list_intral_bt_layout, "field 'msgSubListIntralBtLayout'");
    target.msgSubListIntralBtLayout = finder.castView(view, R.id.msg_sub_list_intral_bt_layout, "field 'msgSubListIntralBtLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tv = null;
    target.lv = null;
    target.withdrawalsBt = null;
    target.msgSubListMultiplestatusview = null;
    target.msgSubListIntralToCrach = null;
    target.msgSubListSendToFriend = null;
    target.msgSubListIntralBtLayout = null;
  }
}

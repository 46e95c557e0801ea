/*
 * Connects a PersonalFragment to its inflated layout. bind looks up each view by ID in source and
 * casts it into the matching fragment field. For the tappable views it also installs a debouncing
 * click listener that forwards to the fragment's PClick or fpClick handler. unbind clears the same
 * fifteen fields so the fragment stops holding the views, but the click listeners stay attached.
 * bind must run after the layout exists and before the fragment reads any of these fields.
 */
package com.meltetor.wzllm.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.MyGridView;

public class PersonalFragment$$ViewBinder<T extends com.meltetor.wzllm.fragment.PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast and listener below applies to the view
    // found just before it.
    View view;
    // findRequiredView fails with an error that quotes the description string when the ID is
    // absent, so every ID here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.fragment_personal_user_ll, "field 'userLl'");
    // castView converts the view to the field's declared type, so a layout element of another type
    // fails here at bind time rather than at first use.
    target.userLl = finder.castView(view, R.id.fragment_personal_user_ll, "field 'userLl'");
    view = finder.findRequiredView(source, R.id.fragment_personal_avatar, "field 'avatar' and method 'PClick'");
    target.avatar = finder.castView(view, R.id.fragment_personal_avatar, "field 'avatar'");
    // The listener passes the clicked view through so PClick can switch on its ID; the avatar,
    // settings and code views all share this handler, and the debouncing base drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_set, "field 'setTXT' and method 'PClick'");
    target.setTXT = finder.castView(view, R.id.fragment_personal_set, "field 'setTXT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_acc, "field 'accTXT'");
    target.accTXT = finder.castView(view, R.id.fragment_personal_acc, "field 'accTXT'");
    // The four order-status rows and the login button all route to fpClick, which checks the saved
    // login before it opens anything.
    view = finder.findRequiredView(source, R.id.fragment_personal_wait_pay_ll, "field 'waitPayLL' and method 'fpClick'");
    target.waitPayLL = finder.castView(view, R.id.fragment_personal_wait_pay_ll, "field 'waitPayLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_wait_send_ll, "field 'waitSendLL' and method 'fpClick'");
    target.waitSendLL = finder.castView(view, R.id.fragment_personal_wait_send_ll, "field 'waitSendLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_wait_receive_ll, "field 'waitReceiveLL' and method 'fpClick'");
    target.waitReceiveLL = finder.castView(view, R.id.fragment_personal_wait_receive_ll, "field 'waitReceiveLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_over_ll, "field 'overLL' and method 'fpClick'");
    target.overLL = finder.castView(view, R.id.fragment_personal_over_ll, "field 'overLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_login_bt, "field 'loginBt' and method 'fpClick'");
    target.loginBt = finder.castView(view, R.id.fragment_personal_login_bt, "field 'loginBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_wait_pay, "field 'waitPayTXT'");
    target.waitPayTXT = finder.castView(view, R.id.fragment_personal_wait_pay, "field 'waitPayTXT'");
    view = finder.findRequiredView(source, R.id.fragment_personal_wait_send, "field 'waitSendTXT'");
    target.waitSendTXT = finder.castView(view, R.id.fragment_personal_wait_send, "field 'waitSendTXT'");
    view = finder.findRequiredView(source, R.id.fragment_personal_wait_receive, "field 'waitReceiveTXT'");
    target.waitReceiveTXT = finder.castView(view, R.id.fragment_personal_wait_receive, "field 'waitReceiveTXT'");
    view = finder.findRequiredView(source, R.id.fragment_personal_over, "field 'overTXT'");
    target.overTXT = finder.castView(view, R.id.fragment_personal_over, "field 'overTXT'");
    // gv and sc only receive fields here; item clicks on the grid are wired up by the fragment
    // itself.
    view = finder.findRequiredView(source, R.id.fragment_personal_gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.fragment_personal_gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.fragment_personal_sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.fragment_personal_sc, "field 'sc'");
    // This view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fragment_personal_code, "method 'PClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fifteen fields that bind set; the listeners attached in bind stay on the
    // views and still reference target.
    target.userLl = null;
    target.avatar = null;
    target.setTXT = null;
    target.accTXT = null;
    target.waitPayLL = null;
    target.waitSendLL = null;
    target.waitReceiveLL = null;
    target.overLL = null;
    target.loginBt = null;
    target.waitPayTXT = null;
    target.waitSendTXT = null;
    target.waitReceiveTXT = null;
    target.overTXT = null;
    target.gv = null;
    target.sc = null;
  }
}

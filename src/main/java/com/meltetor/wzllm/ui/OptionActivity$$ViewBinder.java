/*
 * Wires each view of the settings layout into the matching OptionActivity field and sends taps to
 * the activity's two click handlers, OClick and sclick. Every lookup is for a required view, so
 * the layout must already be set on the source when bind runs. unbind clears the same fourteen
 * fields afterwards.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class OptionActivity$$ViewBinder<T extends OptionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view by id with findRequiredView, which fails with the quoted description if
   * the id is absent. It then casts the view to the field's declared type. The description string
   * only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.option_title_view, "field 'tv'");
    target.tv = finder.castView(view, R.id.option_title_view, "field 'tv'");
    view = finder.findRequiredView(source, R.id.option_address_ll, "field 'addressLl' and method 'OClick'");
    target.addressLl = finder.castView(view, R.id.option_address_ll, "field 'addressLl'");
    // The debouncing listener drops a tap that arrives before the reset from the previous tap has
    // run on the main thread. A quick double tap on the address row therefore reaches OClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.option_about_us_ll, "field 'aboutLl' and method 'sclick'");
    target.aboutLl = finder.castView(view, R.id.option_about_us_ll, "field 'aboutLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.option_update, "field 'updateLl' and method 'sclick'");
    target.updateLl = finder.castView(view, R.id.option_update, "field 'updateLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.option_member_service, "field 'memberLl' and method 'OClick'");
    target.memberLl = finder.castView(view, R.id.option_member_service, "field 'memberLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    // The suggestion and phone rows are bound to both handlers, so a tap runs OClick first and
    // then sclick. OClick has no case for either id, so only sclick acts on them.
    view = finder.findRequiredView(source, R.id.option_suggestion, "field 'suggestionLl', method 'OClick', and method 'sclick'");
    target.suggestionLl = finder.castView(view, R.id.option_suggestion, "field 'suggestionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
        target.sclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.option_tel, "field 'telLl', method 'OClick', and method 'sclick'");
    target.telLl = finder.castView(view, R.id.option_tel, "field 'telLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
        target.sclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.option_exit, "field 'exitBt' and method 'sclick'");
    target.exitBt = finder.castView(view, R.id.option_exit, "field 'exitBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sclick(p0);
      }
    });
    // The avatar, name and account views get no listener; the activity fills them from profile
    // data.
    view = finder.findRequiredView(source, R.id.option_img, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.option_img, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.option_name, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.option_name, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.option_acc, "field 'telTxt'");
    target.telTxt = finder.castView(view, R.id.option_acc, "field 'telTxt'");
    view = finder.findRequiredView(source, R.id.option_msg_ll, "field 'msgRl' and method 'OClick'");
    target.msgRl = finder.castView(view, R.id.option_msg_ll, "field 'msgRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    // The switch itself gets no click listener here. Its row's click goes to OClick, which flips
    // the switch.
    view = finder.findRequiredView(source, R.id.option_voice_tb, "field 'voiceTb'");
    target.voiceTb = finder.castView(view, R.id.option_voice_tb, "field 'voiceTb'");
    view = finder.findRequiredView(source, R.id.option_voice_ll, "field 'voiceLl' and method 'OClick'");
    target.voiceLl = finder.castView(view, R.id.option_voice_ll, "field 'voiceLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to their views, and each still
   * holds the target it captured in bind.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.addressLl = null;
    target.aboutLl = null;
    target.updateLl = null;
    target.memberLl = null;
    target.suggestionLl = null;
    target.telLl = null;
    target.exitBt = null;
    target.avatar = null;
    target.nameTxt = null;
    target.telTxt = null;
    target.msgRl = null;
    target.voiceTb = null;
    target.voiceLl = null;
  }
}

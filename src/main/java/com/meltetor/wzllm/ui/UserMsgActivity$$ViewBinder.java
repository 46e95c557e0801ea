/*
 * Binds every view field of UserMsgActivity from its layout and routes row clicks to the
 * activity's click handlers. bind looks up each id in source through the Finder, casts the view to
 * the field's type and stores it on target. For clickable rows it then attaches a debouncing
 * listener that calls back into target. unbind clears the same fields, so the view fields are
 * usable only between the two calls, and every lookup is required: a missing id stops binding with
 * an error that names the field.
 */
package com.meltetor.wzllm.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.widget.TitleView;

/**
 * The type parameter lets the binder serve UserMsgActivity or a subclass; it only assigns the
 * activity's package-visible fields and calls its public handlers clicl and OClick.
 */
public class UserMsgActivity$$ViewBinder<T extends UserMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each row's listener must be attached
   * before the next findRequiredView call overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text only feeds that
    // error message, which is why it names every field and method tied to the id.
    view = finder.findRequiredView(source, R.id.msg_title_view, "field 'tv'");
    // castView casts to the declared field type, here TitleView, so a layout element of another
    // class fails during binding rather than at its first use.
    target.tv = finder.castView(view, R.id.msg_title_view, "field 'tv'");
    view = finder.findRequiredView(source, R.id.msg_banlance_ll, "field 'banlanceLl' and method 'OClick'");
    target.banlanceLl = finder.castView(view, R.id.msg_banlance_ll, "field 'banlanceLl'");
    // The debouncing listener ignores a click that arrives before its re-enable post has run on
    // the main thread, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so OClick can switch on its id to choose the action.
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_banlance_txt, "field 'banlanceTxt'");
    target.banlanceTxt = finder.castView(view, R.id.msg_banlance_txt, "field 'banlanceTxt'");
    // OClick has no case for msg_acc_ll, so a tap on this row reaches the handler but matches no
    // branch.
    view = finder.findRequiredView(source, R.id.msg_acc_ll, "field 'acclLl' and method 'OClick'");
    target.acclLl = finder.castView(view, R.id.msg_acc_ll, "field 'acclLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_acc_txt, "field 'accTxt'");
    target.accTxt = finder.castView(view, R.id.msg_acc_txt, "field 'accTxt'");
    view = finder.findRequiredView(source, R.id.msg_tel_ll, "field 'tellLl' and method 'OClick'");
    target.tellLl = finder.castView(view, R.id.msg_tel_ll, "field 'tellLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_tel_txt, "field 'telTxt'");
    target.telTxt = finder.castView(view, R.id.msg_tel_txt, "field 'telTxt'");
    view = finder.findRequiredView(source, R.id.msg_email_ll, "field 'emailLl' and method 'OClick'");
    target.emailLl = finder.castView(view, R.id.msg_email_ll, "field 'emailLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_email_txt, "field 'emailTxt'");
    target.emailTxt = finder.castView(view, R.id.msg_email_txt, "field 'emailTxt'");
    // This row is tied to two handlers, so the single listener below calls both of them.
    view = finder.findRequiredView(source, R.id.msg_id_card_ll, "field 'id_cardLl', method 'clicl', and method 'OClick'");
    target.id_cardLl = finder.castView(view, R.id.msg_id_card_ll, "field 'id_cardLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // clicl runs first and may open the id-card editor; OClick then receives the same id,
        // which matches none of its cases, so it adds no action.
        target.clicl(p0);
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_id_card_txt, "field 'id_cardTxt'");
    target.id_cardTxt = finder.castView(view, R.id.msg_id_card_txt, "field 'id_cardTxt'");
    view = finder.findRequiredView(source, R.id.msg_recommenter_ll, "field 'recommenterLl' and method 'OClick'");
    target.recommenterLl = finder.castView(view, R.id.msg_recommenter_ll, "field 'recommenterLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_recommenter_txt, "field 'recommenterTxt'");
    target.recommenterTxt = finder.castView(view, R.id.msg_recommenter_txt, "field 'recommenterTxt'");
    view = finder.findRequiredView(source, R.id.msg_modify_pwd_ll, "field 'modify_pwdLl' and method 'OClick'");
    target.modify_pwdLl = finder.castView(view, R.id.msg_modify_pwd_ll, "field 'modify_pwdLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    // The name row goes only to clicl, which opens the editor only while nameTxt is empty.
    view = finder.findRequiredView(source, R.id.msg_name_ll, "field 'nameLl' and method 'clicl'");
    target.nameLl = finder.castView(view, R.id.msg_name_ll, "field 'nameLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.msg_name_txt, "field 'nameTxt'");
    // OClick has no case for msg_sex_ll, so this listener reaches the handler without a matching
    // branch.
    view = finder.findRequiredView(source, R.id.msg_sex_ll, "field 'sexLl' and method 'OClick'");
    target.sexLl = finder.castView(view, R.id.msg_sex_ll, "field 'sexLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_sex_txt, "field 'sexTxt'");
    target.sexTxt = finder.castView(view, R.id.msg_sex_txt, "field 'sexTxt'");
    view = finder.findRequiredView(source, R.id.msg_birthday_ll, "field 'birthdayLl' and method 'OClick'");
    target.birthdayLl = finder.castView(view, R.id.msg_birthday_ll, "field 'birthdayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_birthday_txt, "field 'birthdayTxt'");
    target.birthdayTxt = finder.castView(view, R.id.msg_birthday_txt, "field 'birthdayTxt'");
    view = finder.findRequiredView(source, R.id.msg_college_ll, "field 'collegeLl' and method 'OClick'");
    target.collegeLl = finder.castView(view, R.id.msg_college_ll, "field 'collegeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_college_txt, "field 'collegeTxt'");
    target.collegeTxt = finder.castView(view, R.id.msg_college_txt, "field 'collegeTxt'");
    view = finder.findRequiredView(source, R.id.msg_major_ll, "field 'majorLl' and method 'OClick'");
    target.majorLl = finder.castView(view, R.id.msg_major_ll, "field 'majorLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_major_txt, "field 'majorTxt'");
    target.majorTxt = finder.castView(view, R.id.msg_major_txt, "field 'majorTxt'");
    view = finder.findRequiredView(source, R.id.msg_skill_ll, "field 'skillLl' and method 'OClick'");
    target.skillLl = finder.castView(view, R.id.msg_skill_ll, "field 'skillLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_skill_txt, "field 'skillTxt'");
    target.skillTxt = finder.castView(view, R.id.msg_skill_txt, "field 'skillTxt'");
    // The registration-time row has no click handler, so only the field is assigned and no
    // listener is attached.
    view = finder.findRequiredView(source, R.id.msg_register_time_ll, "field 'register_timeLl'");
    target.register_timeLl = finder.castView(view, R.id.msg_register_time_ll, "field 'register_timeLl'");
    view = finder.findRequiredView(source, R.id.msg_register_time_txt, "field 'register_timeTxt'");
    target.register_timeTxt = finder.castView(view, R.id.msg_register_time_txt, "field 'register_timeTxt'");
    // Through OClick this row opens the list screen with the "积分信息" type string.
    view = finder.findRequiredView(source, R.id.msg_integral_ll, "field 'integralLl' and method 'OClick'");
    target.integralLl = finder.castView(view, R.id.msg_integral_ll, "field 'integralLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_integral_txt, "field 'integralTxt'");
    target.integralTxt = finder.castView(view, R.id.msg_integral_txt, "field 'integralTxt'");
  }

  /**
   * Nulls every field that bind assigned, so the activity holds no view references after
   * unbinding; listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.tv = null;
    target.banlanceLl = null;
    target.banlanceTxt = null;
    target.acclLl = null;
    target.accTxt = null;
    target.tellLl = null;
    target.telTxt = null;
    target.emailLl = null;
    target.emailTxt = null;
    target.id_cardLl = null;
    target.id_cardTxt = null;
    target.recommenterLl = null;
    target.recommenterTxt = null;
    target.modify_pwdLl = null;
    target.nameLl = null;
    target.nameTxt = null;
    target.sexLl = null;
    target.sexTxt = null;
    target.birthdayLl = null;
    target.birthdayTxt = null;
    target.collegeLl = null;
    target.collegeTxt = null;
    target.majorLl = null;
    target.majorTxt = null;
    target.skillLl = null;
    target.skillTxt = null;
    target.register_timeLl = null;
    target.register_timeTxt = null;
    target.integralLl = null;
    target.integralTxt = null;
  }
}

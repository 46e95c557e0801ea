/*
 * Generated ButterKnife binder for UserSignActivity. bind looks up five required views in the
 * source by layout id, casts each into the matching field of the activity, and routes taps on the
 * send button to send(). unbind sets those same five fields back to null.
 */
package com.meltetor.wzllm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetor.wzllm.R;

public class UserSignActivity$$ViewBinder<T extends com.meltetor.wzllm.ui.UserSignActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // This one lookup feeds both the btn_send field and the click listener below, because the
        // send view is bound as a field and as a click target.
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'send'");
        target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
        // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap starts
        // one send() rather than two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                      android.view.View p0
                    ) {
                        target.send();


                    }
                });
        view = finder.findRequiredView(source, R.id.sign_tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.sign_tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.sign_rl, "field 'rl'");
        target.rl = finder.castView(view, R.id.sign_rl, "field 'rl'");
        view = finder.findRequiredView(source, R.id.vp_emotion_circle, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.vp_emotion_circle, "field 'indicator'");

        view = finder.findRequiredView(source, R.id.sign_rcv, "field 'rcv'");
        target.rcv = finder.castView(view, R.id.sign_rcv, "field 'rcv'");
    }

  @Override
  public void unbind(T target) {
        // unbind only clears the fields. It leaves the click listener set on the send view.
        target.btn_send = null;
        target.tv = null;
        target.rl = null;
        target.indicator = null;

        target.rcv = null;

    }
}

/*
 * Inflates fragment_featrue_vp_item once, with no parent, and hands back that cached view on every
 * later onCreateView; onBackPressed always returns false.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragment;

public class FeatrueFragmentVPItem extends BaseFragment {
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v == null ? v = LayoutInflater.from(mContext).inflate(R.layout.fragment_featrue_vp_item, null) : v;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

/*
 * Shows one image, loaded with Glide from the string set through setResId and cropped to fill its
 * ImageView. onCreateView inflates the layout, starts the load with a cross-fade, and registers
 * the fragment as the click listener of the root view.
 */
package com.meltetor.wzllm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragment;

public class GoodsBasicMainTopFragment extends BaseFragment implements View.OnClickListener {
    private int  position;
    private  String imageRes;
    private ImageView mImageView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View inflate = inflater.inflate(R.layout.fragment_goods_basic_main_top, container, false);
        mImageView = (ImageView) inflate.findViewById(R.id.imageView1);
        Glide.with(this).load(imageRes).crossFade().centerCrop().into(mImageView);
        inflate.setOnClickListener(this);
        return inflate;
    }

    /**
     * Must be called before onCreateView: the string is read only there, so changing it later does
     * not reload the image.
     */
    public void setResId(String resId) {
        this.imageRes = resId;
    }

    @Override
    public void onClick(View view) {
    }



    @Override
    public boolean onBackPressed() {
        return false;
    }

}

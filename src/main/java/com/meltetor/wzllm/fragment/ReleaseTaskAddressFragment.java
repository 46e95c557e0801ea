/*
 * Lets the user pick an address from a list and hands it to the host activity. onAttach casts the
 * activity to OnAddressSelectedListener. onCreateView inflates and binds the layout once and sets
 * up the title bar and list. A tapped row sends its string to the callback and pops this fragment
 * off the back stack. The inner adapter shows each entry of addresses in a row whose holder is
 * bound through ButterKnife.
 */
package com.meltetor.wzllm.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.widget.MyListView;
import com.meltetor.wzllm.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseTaskAddressFragment extends BaseFragment {

    @Bind(R.id.rta_address_et)
    EditText et;
    @Bind(R.id.rta_title_view)
    TitleView titleView;
    @Bind(R.id.rta_lv)
    MyListView lv;
    private View v;
    /**
     * Shared by the adapter and the click handler, and starts empty.
     */
    private List<String> addresses = new ArrayList<>();
    private OnAddressSelectedListener mCallback;
    @Bind(R.id.rta_search_bt)
    Button searchBt;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned without binding or running initView again, so
        // the listeners and the adapter are set only once.
        if (v != null) {
            return v;
        } else {
            // Inflated with no parent, so layout attributes on the layout's root are not resolved
            // against the container.
            v = LayoutInflater.from(mContext).inflate(R.layout.fragment_release_task_address, null);
            ButterKnife.bind(this, v);
            initView();
            return v;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (OnAddressSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnAddressSelectedListener");
        }
    }

    private void initView() {
        titleView.setLeftButtonImg(R.drawable.tmall_btn_bar_back);
        titleView.setTitleText("选择地址");
        // The title bar's back image pops the back stack, the same exit used after a selection.
        titleView.setLeftImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        lv.setAdapter(new ReleaseTaskFragmentPriceAdapter());
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes addresses directly, so the adapter and the callback must read
                // the same list. The callback runs before the pop.
                mCallback.OnAddressSelectedListener(addresses.get(position));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public class ReleaseTaskFragmentPriceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the row positions, matching the index used by getItem.
            return position;
        }

        @Override
        public View getView(int positon, View convertView, ViewGroup parent) {
            ReleaseTaskFragmentPriceAdapterVH holder;
            // Rows are recycled. A new row is inflated and its holder stored as the tag, while a
            // reused row gets its holder back from the tag, so only the text is reset for each
            // position.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.lt_release_task_price, null);
                holder = new ReleaseTaskFragmentPriceAdapterVH(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ReleaseTaskFragmentPriceAdapterVH) convertView.getTag();
            }
            holder.txt.setText(addresses.get(positon));
            return convertView;
        }

        public class ReleaseTaskFragmentPriceAdapterVH {
            @Bind(R.id.lt_rtp_txt)
            TextView txt;

            public ReleaseTaskFragmentPriceAdapterVH(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Implemented by the host activity, and receives the chosen address string.
     */
    public interface OnAddressSelectedListener {
        void OnAddressSelectedListener(String address);
    }
}

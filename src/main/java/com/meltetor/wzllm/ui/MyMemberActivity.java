/*
 * Shows a member income screen with a title bar, a total-points line and a list of at most two
 * rows, one for first-degree and one for second-degree contacts. onCreate binds the views and sets
 * up the adapter before it requests the data, because the response handler calls
 * adapter.notifyDataSetChanged. The request sends the session's sid and uid as JSON. In the
 * main-thread handler, null counts and points become "0" before rows are added to the shared list.
 * MyMemberAdapter reads that same list to fill each row through its view holder.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.api.WzlApiFactory;
import com.meltetor.wzllm.bean.BeanMyReceive;
import com.meltetor.wzllm.bean.BeanSession;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.widget.MyListView;
import com.meltetor.wzllm.widget.TitleView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的会员
 */
public class MyMemberActivity extends BaseFragmentActivity {
    @Bind(R.id.my_memeber_tv)
    TitleView tv;
    @Bind(R.id.my_memeber_lv)
    MyListView lv;

    private ArrayList<MyMemberData> list = new ArrayList<>();
    private MyMemberAdapter adapter;
    @Bind(R.id.my_memeber_all)
    TextView myMemeberAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member);
        // Must run before initView, which uses tv and lv.
        ButterKnife.bind(this);
        initView();
        getWebData();
    }

    private void getWebData() {
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the handler can change views and the list directly.
        addSubscription(WzlApiFactory.getWzlApi(false).MyMember(new Gson().toJson(new BeanSession(new BeanSession.SessionBean(getSession().getSid(), getSession().getUid())))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe((BeanMyReceive beanMyReceive) -> {
                    // A null total shows as zero, giving the text 总收入为：0分.
                    if(beanMyReceive.getData().getA().getPoints() ==null) {
                        myMemeberAll.setText("总收入为：" + "0" + "分");
                    }
                    else{
                        myMemeberAll.setText("总收入为：" + beanMyReceive.getData().getA().getPoints() + "分");
                    }
                    // 一度人脉和二度人脉的人数和积分为空则为0
                    if(beanMyReceive.getData().getB()!=null) {
                        // This block runs only when B exists. A B whose number and points are both
                        // null still adds the row (一度人脉, 0人, 0分).
                        String num;
                        String points;
                        if(beanMyReceive.getData().getB().getNumber()==null) {
                            num = "0";
                        }
                        else{
                            num = beanMyReceive.getData().getB().getNumber();
                        }
                        if(beanMyReceive.getData().getB().getPoints()==null) {
                            points = "0";
                        }
                        else{
                            points = beanMyReceive.getData().getB().getPoints();
                        }

                        list.add(new MyMemberData("一度人脉", num+"人", points + "分"));
                    }
                    // C follows the same rules and is added after B, so with both present the
                    // first-degree row is at position 0 and the second-degree row at 1.
                    if (beanMyReceive.getData().getC()!=null) {
                        String num;
                        String points;
                        if(beanMyReceive.getData().getC().getNumber()==null) {
                            num = "0";
                        }
                        else{
                            num = beanMyReceive.getData().getC().getNumber();
                        }
                        if(beanMyReceive.getData().getC().getPoints()==null) {
                            points = "0";
                        }
                        else{
                            points = beanMyReceive.getData().getC().getPoints();
                        }
                        list.add(new MyMemberData("二度人脉", num + "人", points + "分"));
                    }
                    // Rows are appended to list and never cleared here. This redraws the list with
                    // everything the list now holds.
                    adapter.notifyDataSetChanged();
                }, throwable ->{
                    // Whatever the cause of the error, the user sees the same timeout message.
                    showErrorDialog("网络连接超时，请重试");
                }));

       }

    private void initView() {
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        tv.setTitleText("我的会员");
        // The adapter is created here, before getWebData, so it already exists when the response
        // handler notifies it.
        lv.setAdapter(adapter = new MyMemberAdapter());

    }

    /**
     * One list row as ready-made text. time holds the row label, num the count ending in 人, and
     * income the points ending in 分.
     */
    private class MyMemberData {
        private String time;
        private String num;
        private String income;

        public MyMemberData(String time, String num, String income) {
            this.time = time;
            this.num = num;
            this.income = income;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }

    /**
     * Works on the activity's list directly, so rows the response handler adds show up once
     * notifyDataSetChanged is called.
     */
    public class MyMemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so rows have no stable identity.
            return position;
        }

        @Override
        public View getView(int positon, View convertView, ViewGroup parent) {
            ReleaseTaskFragmentPriceAdapterVH vh;
            // A recycled view keeps its holder in its tag. Only new views are inflated and bound,
            // while reused views just get new text.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.lt_my_member, null);
                vh = new ReleaseTaskFragmentPriceAdapterVH(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ReleaseTaskFragmentPriceAdapterVH) convertView.getTag();
            }

            // The label goes into the time view, so the columns show label, count and points.
            vh.time.setText(list.get(positon).getTime());
            vh.num.setText(list.get(positon).getNum());
            vh.income.setText(list.get(positon).getIncome());

            return convertView;
        }

        /**
         * Holds the three text views of one row. The constructor binds them from the row view
         * through the generated binder.
         */
        public class ReleaseTaskFragmentPriceAdapterVH {
            @Bind(R.id.lt_my_member_time)
            TextView time;
            @Bind(R.id.lt_my_member_num)
            TextView num;
            @Bind(R.id.lt_my_member_income)
            TextView income;

            public ReleaseTaskFragmentPriceAdapterVH(View v) {
                ButterKnife.bind(this, v);

            }
        }
    }
}

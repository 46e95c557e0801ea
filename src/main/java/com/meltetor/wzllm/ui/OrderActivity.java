/*
 * Shows the user's orders as five swipeable pages, one per order status, each an
 * OrderWaitPayFragment created with a status key. The radio row and the pager stay in step both
 * ways. The indicator's page listener checks the radio button for the shown page, and the radio
 * group listener moves the pager. An integer "type" extra from the caller, from 0 to 4, picks the
 * starting page.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.fragment.OrderWaitPayFragment;
import com.meltetor.wzllm.ui.base.BackHandledInterface;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;
import com.meltetor.wzllm.viewpagerindicator.UnderlinePageIndicator;
import com.meltetor.wzllm.widget.IndexViewPager;
import com.meltetor.wzllm.widget.TitleView;

import java.util.ArrayList;

public class OrderActivity extends BaseFragmentActivity implements BackHandledInterface{
    @Bind(R.id.order_tv)
    TitleView tv;
    @Bind(R.id.order_wait_pay)
    RadioButton waitPayRb;
    @Bind(R.id.order_wait_send)
    RadioButton waitSendRb;
    @Bind(R.id.order_wait_receive)
    RadioButton waitReceiveRb;
    @Bind(R.id.order_over)
    RadioButton overRb;
    @Bind(R.id.order_all)
    RadioButton allRb;

    @Bind(R.id.order_rg)
    RadioGroup rg;
    @Bind(R.id.order_underline)
    UnderlinePageIndicator indicator;
    @Bind(R.id.order_vp)
    IndexViewPager vp;

    /**
     * Page index and status are tied by the order the fragments are added: 0 await_pay, 1
     * await_ship, 2 shipped, 3 finished, 4 all. The radio buttons follow the same order.
     */
    OrderWaitPayFragment await_payF, await_shipF, shippedF, finishedF, allF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv.setTitleText("我的订单");
        tv.setLeftButtonImg(R.mipmap.tmall_btn_bar_back);
        ArrayList<Fragment> frags = new ArrayList<>();
        frags.add(await_payF = OrderWaitPayFragment.newInstanace("await_pay"));
        frags.add(await_shipF = OrderWaitPayFragment.newInstanace("await_ship"));
        frags.add(shippedF = OrderWaitPayFragment.newInstanace("shipped"));
        frags.add(finishedF = OrderWaitPayFragment.newInstanace("finished"));
        frags.add(allF = OrderWaitPayFragment.newInstanace("all"));
        vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), frags));
        // Keeps the pages next to the current one loaded; pages farther away have their views
        // released until the user returns to them.
        vp.setOffscreenPageLimit(1);
        vp.setScanScroll(true);
        // Only onPageSelected acts. For example, swiping to page 2 checks waitReceiveRb, which
        // fires the radio listener below, and that listener asks for page 2, where the pager
        // already is.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        waitPayRb.setChecked(true);
                        break;
                    case 1:
                        waitSendRb.setChecked(true);
                        break;
                    case 2:
                        waitReceiveRb.setChecked(true);
                        break;
                    case 3:
                        overRb.setChecked(true);
                        break;
                    case 4:
                        allRb.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setViewPager(vp);
        indicator.setFades(false);
        // getInt defaults to 0, so a missing "type" key opens the await_pay page. A value outside
        // 0 to 4 matches no case, so the pager stays on page 0 and no radio button is checked
        // here.
        switch (getIntent().getExtras().getInt("type", 0)) {
            case 0:
                vp.setCurrentItem(0);
                waitPayRb.setChecked(true);
                break;
            case 1:
                vp.setCurrentItem(1);
                waitSendRb.setChecked(true);
                break;
            case 2:
                vp.setCurrentItem(2);
                waitReceiveRb.setChecked(true);
                break;
            case 3:
                vp.setCurrentItem(3);
                overRb.setChecked(true);
                break;
            case 4:
                vp.setCurrentItem(4);
                allRb.setChecked(true);
                break;
        }
        // This listener is registered after the initial check above, so that check does not feed
        // back into the pager. From here on, each radio tap moves the pager to the matching index.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.order_wait_pay:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.order_wait_send:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.order_wait_receive:
                        vp.setCurrentItem(2);
                        break;
                    case R.id.order_over:
                        vp.setCurrentItem(3);
                        break;
                    case R.id.order_all:
                        vp.setCurrentItem(4);
                        break;
                }
            }
        });
    }

    /**
     * Serves a fixed list of fragments in list order; the list size sets the number of pages.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> listFragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> al) {
            super(fm);
            this.listFragments = al;
        }

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public int getCount() {
            return listFragments.size();
        }

        /**
         * Delegating to the superclass keeps the default answer that positions never change, so a
         * data set change does not replace pages already created.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

    }

    /**
     * Required by BackHandledInterface; it does nothing on this screen.
     */
    @Override
    public void setSelectedFragment(BaseFragment baseFragment) {

    }
}

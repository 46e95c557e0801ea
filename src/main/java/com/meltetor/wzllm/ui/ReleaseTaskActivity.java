/*
 * Hosts the task-release flow in a single container. onCreate adds a ReleaseTaskFragment under the
 * tag "ReleaseTaskFragment", and the price and address callbacks look that fragment up by tag to
 * pass it the chosen value. A fragment registered through setSelectedFragment gets the first
 * chance to handle Back. Otherwise Back finishes the activity when one back-stack entry remains
 * and pops one entry when there are more.
 */
package com.meltetor.wzllm.ui;

import android.os.Bundle;

import com.meltetor.wzllm.R;
import com.meltetor.wzllm.fragment.ReleaseTaskAddressFragment;
import com.meltetor.wzllm.fragment.ReleaseTaskFragment;
import com.meltetor.wzllm.fragment.ReleaseTaskPriceFragment;
import com.meltetor.wzllm.ui.base.BackHandledInterface;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;

public class ReleaseTaskActivity extends BaseFragmentActivity implements ReleaseTaskPriceFragment.OnPriceSelectedListener, ReleaseTaskAddressFragment.OnAddressSelectedListener, BackHandledInterface {

    private BaseFragment mBackHandedFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_release_task);

        // fm is an inherited field, and both callbacks below depend on it being assigned here.
        fm = getSupportFragmentManager();
        // Putting the first fragment on the back stack gives a count of 1 while it is the only
        // fragment shown, which onBackPressed uses to decide when to finish.
        fm.beginTransaction()
                .add(R.id.release_task_fl, new ReleaseTaskFragment(), "ReleaseTaskFragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void OnPriceSelected(String price) {
        ReleaseTaskFragment fragment = (ReleaseTaskFragment) fm.findFragmentByTag("ReleaseTaskFragment");
        // If no fragment is found under the tag, the selected price is dropped.
        if ( fragment != null ) {
            fragment.setPrice(price);
        }
    }

    @Override
    public void OnAddressSelectedListener(String address) {
        ReleaseTaskFragment fragment = (ReleaseTaskFragment) fm.findFragmentByTag("ReleaseTaskFragment");
        if ( fragment != null ) {
            fragment.setAddress(address);
        }
    }

    @Override
    public void onBackPressed() {
        // A registered fragment that returns true has consumed Back, and the activity does nothing
        // further.
        if( (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) ){
            if(getSupportFragmentManager().getBackStackEntryCount() == 1){
                finish();
            }else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void setSelectedFragment(BaseFragment baseFragment) {
        this.mBackHandedFragment = baseFragment;
    }
}

/*
 * Hosts the tab bar and one fragment container. The fragments are created once with the activity,
 * switched with switchContent and tracked in shown, while the release tab launches an activity
 * instead. Other screens request a tab through the static setCurrentViewP, which takes effect on
 * the next onResume. Activity results reach fragments through EventBus: scan results as
 * OnCaptureEvent, other successful results as ChoosePicEvent. Back presses go first to the
 * fragment registered through setSelectedFragment.
 */
package com.meltetor.wzllm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.google.zxing.integration.android.IntentIntegrator;
import com.meltetor.wzllm.R;
import com.meltetor.wzllm.event.ChoosePicEvent;
import com.meltetor.wzllm.event.OnCaptureEvent;
import com.meltetor.wzllm.fragment.CarFragment;
import com.meltetor.wzllm.fragment.MainFragment;
import com.meltetor.wzllm.fragment.PersonalFragment;
import com.meltetor.wzllm.ui.base.BackHandledInterface;
import com.meltetor.wzllm.ui.base.BaseFragment;
import com.meltetor.wzllm.ui.base.BaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The home shell: tab 0 home, 1 opens ReleaseTaskActivity, 2 cart, 3 personal.
 */
public class MainActivity extends BaseFragmentActivity implements BackHandledInterface {

    /**
     * Indexed in step with fragments, so a tab id and its fragment share an index.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_release, R.id.main_tab_cart, R.id.main_tab_personal};
    /**
     * The tab asked for by setCurrentViewP, applied on the next onResume.
     */
    private static int pendingTab = -1;

    /**
     * Slot 1 stays null. The release id is handled before the loop, so that slot is never switched
     * to.
     */
    private final Fragment[] fragments = {new MainFragment(), null, new CarFragment(), new PersonalFragment()};
    private Fragment shown;
    private RadioGroup tabs;
    private BaseFragment selectedFragment;

    public static void setCurrentViewP(int index) {
        pendingTab = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        fm = getSupportFragmentManager();
        shown = fragments[0];
        // The personal tab starts hidden so that it caches "userinfo" (read by UserSignActivity) at once.
        fm.beginTransaction().add(R.id.main_content, fragments[3]).hide(fragments[3]).add(R.id.main_content, shown).commit();
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.main_tab_release) {
                openActivity(ReleaseTaskActivity.class);
            } else if (checkedId != -1) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId && fragments[i] != shown) {
                        switchContent(shown, fragments[i], R.id.main_content);
                        shown = fragments[i];
                    }
                }
            }
        });
        findViewById(R.id.main_scan).setOnClickListener(v -> new IntentIntegrator(this)
                .setCaptureActivity(CaptureActivityAnyOrientation.class).initiateScan());
        findViewById(R.id.main_sign).setOnClickListener(v -> openActivity(UserSignActivity.class));
        findViewById(R.id.main_msg).setOnClickListener(v -> openActivity(MsgBoxActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingTab >= 0 && pendingTab < TAB_IDS.length) {
            tabs.check(TAB_IDS[pendingTab]);
        }
        // Cleared on every resume, so an out-of-range or already applied request never fires
        // again.
        pendingTab = -1;
        // Back from the release screen the bar shows the tab that is on screen again.
        for (int i = 0; i < fragments.length; i++) {
            // Checking the tab again fires the change listener, but it switches nothing because
            // that fragment is already shown.
            if (fragments[i] == shown && tabs.getCheckedRadioButtonId() != TAB_IDS[i]) {
                tabs.check(TAB_IDS[i]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of fragments carry the fragment's index in the upper 16 bits.
        int code = requestCode & 0xffff;
        if (code == IntentIntegrator.REQUEST_CODE) {
            // The masked code is posted, so subscribers compare against the plain request code.
            // Scan results are forwarded whatever the result code, while other requests are
            // forwarded only on RESULT_OK.
            EventBus.getDefault().post(new OnCaptureEvent(code, resultCode, data));
        } else if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new ChoosePicEvent(code, resultCode, data));
        }
    }

    @Override
    public void onBackPressed() {
        // When no fragment is registered or it does not consume the press, the default back
        // behaviour applies.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setSelectedFragment(BaseFragment backHandledFragment) {
        this.selectedFragment = backHandledFragment;
    }
}

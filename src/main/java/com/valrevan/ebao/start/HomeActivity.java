/*
 * Main screen: a radio group of five tabs switches between fragments kept in one container, each
 * created on first use and afterwards hidden and shown. Tab ids, tags and the cases of createTab
 * line up by index, so the three must change together. On creation it also starts the home-key
 * listener, initialises PushManager and tries an auto login; the listener is stopped again in
 * onDestroy.
 */
package com.valrevan.ebao.start;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.talrolor.module.security.SecurityFacade;

import com.igexin.sdk.PushManager;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.home.IndexFragment;
import com.valrevan.ebao.home.LifeServiceFragment;
import com.valrevan.ebao.home.MineFragment;
import com.valrevan.ebao.home.QueryFragment;
import com.valrevan.ebao.home.YiYaoFragment;
import com.valrevan.ebao.receiver.HomeKeyListener;
import com.valrevan.kf.R;
import com.jl.util.UiHelper;

/**
 * 主界面: hosts the tab fragments (each added once, then shown or hidden, since the fragments keep
 * their inflated view).
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index i here matches TAB_TAGS[i] and case i in createTab.
     */
    private static final int[] TAB_IDS = {R.id.home_tab_index, R.id.home_tab_query,
            R.id.home_tab_yiyao, R.id.home_tab_life, R.id.home_tab_mine};
    private static final String[] TAB_TAGS = {"index", "query", "yiyao", "life", "mine"};

    /**
     * The visible tab fragment; null only before the first tab is shown.
     */
    private Fragment mCurrent;
    private HomeKeyListener mHomeKeyListener;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long mLastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        RadioGroup tabs = (RadioGroup) findViewById(R.id.home_tabs);
        // Set before the check below, so that check reaches onCheckedChanged and shows the first
        // tab.
        tabs.setOnCheckedChangeListener(this);
        // Restored fragments are found by tag, so they are not added a second time.
        for (String tag : TAB_TAGS) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
            // After a restore only the fragment that was visible becomes current; the hidden ones
            // stay hidden.
            if (f != null && !f.isHidden()) {
                mCurrent = f;
            }
        }
        if (mCurrent == null) {
            // Only on a fresh start; when a visible fragment was restored it is not shown again
            // this way.
            tabs.check(R.id.home_tab_index);
        }

        // Home/recent keys mark an auto login for the next page shown (ScreenDialogGuard).
        mHomeKeyListener = new HomeKeyListener(this);
        mHomeKeyListener.startListening(null);

        PushManager.getInstance().initialize(getApplicationContext());
        // Logs in again with the saved login record; without one the session stays empty.
        SecurityFacade.getInstance().autoLogin();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A cleared group reports -1, which matches no tab, so nothing changes.
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment target = fm.findFragmentByTag(TAB_TAGS[index]);
        // Reselecting the visible tab does nothing; a null target never counts as current, so a
        // tab not yet created still gets created.
        if (target == mCurrent && target != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (mCurrent != null) {
            ft.hide(mCurrent);
        }
        if (target == null) {
            // Created and added under its tag on first use only; later selections just show it
            // again.
            target = createTab(index);
            ft.add(R.id.home_container, target, TAB_TAGS[index]);
        } else {
            ft.show(target);
        }
        // At once, so that a second check before the commit runs finds the tab by its tag.
        ft.commitNowAllowingStateLoss();
        // Updated only after the commit, so the hide above always targets the tab that was
        // visible.
        mCurrent = target;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new QueryFragment();
            case 2:
                return new YiYaoFragment();
            case 3:
                return new LifeServiceFragment();
            case 4:
                return new MineFragment();
            default:
                return new IndexFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 再按一次退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 0 s shows the toast; another at 1.5 s exits, while one at 2.5 s
            // shows the toast again and starts a new two-second window.
            if (System.currentTimeMillis() - mLastBackTime > 2000) {
                mLastBackTime = System.currentTimeMillis();
                UiHelper.showToast(this, "再按一次退出程序");
            } else {
                getAndroidApplication().exit();
            }
            // Back is consumed either way, so the default back handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the listener started in onCreate does not outlive the
        // activity.
        mHomeKeyListener.stopListening();
        super.onDestroy();
    }
}

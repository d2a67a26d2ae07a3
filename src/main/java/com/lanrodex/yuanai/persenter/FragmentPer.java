/*
 * Switches four tab fragments inside R.id.main_frame using the given FragmentManager. The
 * constructor creates all four once and shows home. showFragmentTag maps tags 1 to 4 to home,
 * share, study and my, and ignores other tags. addOrShowFragment adds the first fragment outright;
 * afterwards it hides the current one and either adds the target, the first time it is shown, or
 * shows it again, so each fragment keeps its instance and view state across switches.
 * currentFragment records which one is visible.
 */
package com.lanrodex.yuanai.persenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrodex.yuanai.R;
import com.lanrodex.yuanai.fragment.HomeFragment;
import com.lanrodex.yuanai.fragment.MyFragment;
import com.lanrodex.yuanai.fragment.ShareFragment;
import com.lanrodex.yuanai.fragment.StudyFragment;

public class FragmentPer {

    private FragmentManager fm;

    public FragmentPer(FragmentManager fm) {
        this.fm = fm;
        initVp();
    }

    private HomeFragment homeFragment;
    private ShareFragment shareFragment;
    private StudyFragment studyFragment;
    private MyFragment myFragment;
    /**
     * Null until the first show; afterwards it always names the fragment last added or shown.
     */
    Fragment currentFragment;

    /**
     * 初始化视图
     */
    private void initVp() {
        homeFragment = new HomeFragment();
        shareFragment = new ShareFragment();
        studyFragment = new StudyFragment();
        myFragment = new MyFragment();
        showFragment(homeFragment);
    }

    /**
     * 显示fragment
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = fm.beginTransaction();
        addOrShowFragment(ft, fragment);
    }

    public void showFragmentTag(int tag) {
        switch (tag) {
            case 1:
                showFragment(homeFragment);
                break;
            case 2:
                showFragment(shareFragment);
                break;
            case 3:
                showFragment(studyFragment);
                break;
            case 4:
                showFragment(myFragment);
                break;
        }
    }


    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment) {
        // First show: nothing to hide yet, so the fragment is just added.
        if (currentFragment == null) {
            transaction.add(R.id.main_frame, fragment).commit();
            currentFragment = fragment;
            return;
        }
        // Selecting the visible tab again does nothing, and the begun transaction is never
        // committed.
        if (currentFragment == fragment) {
            return;
        }
        // isAdded decides between add and show, so each fragment is added to the container once.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.main_frame, fragment)
                    .commit(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(currentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = fragment;
    }
}

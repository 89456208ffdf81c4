/*
 * Hosts three tab pages in a frame layout under a bottom tab bar. The home page is created at
 * start; the video and "my" pages are created on their first selection and added to the fragments
 * list. hideOthersFragment builds one transaction that may add the chosen fragment, shows it,
 * hides every other listed fragment and commits with state loss allowed. The fragment manager, the
 * current transaction and the list are static fields, so every instance shares them and initView
 * replaces them. Two back presses within two seconds exit the app.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.fragment.HomeFragment;
import com.belsaren.doctor.fragment.MyFragment;
import com.belsaren.doctor.fragment.VideoFragment;
import com.belsaren.doctor.view.TabNavigationZhong;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements TabNavigationZhong.OnItemListener {
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tabNavigation)
    TabNavigationZhong tabNavigation;
    /**
     * These three arrays are parallel: index 0, 1 and 2 is the same position that onItemListener
     * receives.
     */
    private String[] titles = {"首页", "视频", "我的"};
    private int[] selectedImage = {R.mipmap.icon_tab_shouy_sele, R.mipmap.icon_video_sele, R.mipmap.icon_tab_my_sele};
    private int[] unSelectedImage = {R.mipmap.icon_tab_shouy_nor, R.mipmap.icon_video_no, R.mipmap.icon_tab_my_nor};
    private HomeFragment homeFragment;
    private VideoFragment videoFragment;
    private MyFragment myFragment;
    private static FragmentManager fm;
    /**
     * Starting at 0 makes the first back press always count as more than 2000 ms later.
     */
    private long exitTime = 0;
    public static FragmentTransaction transaction;
    public static List<Fragment> fragments;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds the tab fragments anew, so the ones saved before a recreate are not
        // restored; they would stay untracked and never be hidden.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // Holds only the fragments added so far; hideOthersFragment shows or hides exactly these.
        fragments = new ArrayList<>();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Gets the titles, both icon sets and the display width.
        tabNavigation.setTabLayout(titles, selectedImage, unSelectedImage, width, this);
        tabNavigation.setColorLing(0);
        tabNavigation.setOnItemListener(this);
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        // Adds the home fragment, and since it is the only entry nothing is hidden.
        hideOthersFragment(homeFragment, true);

    }

    public void hideOthersFragment(Fragment fragment, boolean isadd) {
        // A committed transaction cannot be reused, so each call starts a new one.
        transaction = fm.beginTransaction();
        if (isadd) {
            transaction.add(R.id.framelayout, fragment);
        }
        for (Fragment frag : fragments) {
            // Fragment equality is identity, so only the instance passed in is shown.
            if (fragment.equals(frag)) {
                transaction.show(frag);
                // The status bar calls are the same in both branches, so its look does not depend
                // on the tab shown.
                QMUIStatusBarHelper.translucent(this);
                QMUIStatusBarHelper.setStatusBarLightMode(this);
            } else {
                transaction.hide(frag);
                QMUIStatusBarHelper.translucent(this);
                QMUIStatusBarHelper.setStatusBarLightMode(this);
            }
        }
        // Does not throw if the state has already been saved, though the change may then be lost
        // on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onItemListener(int result) {
        switch (result) {
            case 0:  //首页
                // The home fragment was already added in initView, so it is only shown here.
                if (homeFragment != null) {
                    hideOthersFragment(homeFragment, false);
                }
                break;
            case 1: //视频
                // The first tap creates the page and adds it; later taps only show it.
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    fragments.add(videoFragment);
                    hideOthersFragment(videoFragment, true);
                } else {
                    hideOthersFragment(videoFragment, false);
                }
                break;

            case 2:  //我的
                // Same lazy creation as the video page.
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    fragments.add(myFragment);
                    hideOthersFragment(myFragment, true);
                } else {
                    hideOthersFragment(myFragment, false);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {  // 双击退出程序
        // Example: with exitTime 0, a press at 10000 ms shows the toast and sets exitTime to
        // 10000; a press at 11500 (1500 ms later) exits, while one at 12500 would show the toast
        // again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            MyApp.getToast("再按一次退出程序");
        } else {
            MyApp.getInstance().exit();
        }
    }
}

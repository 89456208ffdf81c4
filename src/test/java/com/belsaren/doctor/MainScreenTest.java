/*
 * Tests the main screen, built with Robolectric after signing in as the seeded doctor: switching
 * tabs, recreating the screen, answers that arrive late and the double back press that exits. The
 * shown helper gathers the BaseFragment tab fragments from the support fragment manager and
 * asserts that exactly those of the expected class are visible. Because of this, every tab click
 * is checked against the visibility of all tabs at once. The tests compare the lists from
 * successive calls to show that switching tabs reuses the same fragment instances and their order.
 */
package com.belsaren.doctor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.belsaren.doctor.activity.MainActivity;
import com.belsaren.doctor.fragment.*;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The main screen. */
public class MainScreenTest extends AppTest {

    /** The tab fragments (not Glide's), checking that only one of the given class is visible. */
    private List<Fragment> shown(MainActivity activity, Class<?> visible) {
        // Only BaseFragment subclasses count as tabs, so any other fragment the manager holds is
        // skipped.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) tabs.add(f);
        }
        // Each tab's visibility must equal whether its class is the requested one. A tab of
        // another class that is visible fails, and so does a hidden tab of the requested class.
        for (Fragment f : tabs) assertEquals(f.getClass() == visible, f.isVisible());
        return tabs;
    }

    @Test
    public void tabsShowTheirFragmentAndKeepTheOthers() throws Exception {
        signIn(DOCTOR_MOBILE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.tabNavigation);
        assertEquals(Arrays.asList("首页", "视频", "我的"), texts(tabs));
        // The home fragment's view is kept so that a later check can show it was not rebuilt by
        // the tab switches.
        List<Fragment> first = shown(activity, HomeFragment.class);
        android.view.View homeView = first.get(0).getView();
        click(tabs.getChildAt(1));
        shown(activity, VideoFragment.class);
        click(tabs.getChildAt(2));
        List<Fragment> all = shown(activity, MyFragment.class);
        click(tabs.getChildAt(1));
        // Going back to earlier tabs must return the same fragments in the same order. This shows
        // that tab clicks hide and show existing fragments instead of adding new ones.
        assertEquals(all, shown(activity, VideoFragment.class));
        click(tabs.getChildAt(0));
        assertEquals(all, shown(activity, HomeFragment.class));
        assertEquals(3, all.size());
        // assertSame proves the home fragment kept the very same view object while it was hidden.
        assertSame(homeView, all.get(0).getView());
    }

    /** A recreated main screen holds one home tab; tabs whose views are made again still load into them. */
    @Test
    public void recreatedScreenAndTabViewsStillWork() throws Exception {
        signIn(DOCTOR_MOBILE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate takes the activity through destroy and create, so the fragments it restores
        // must not be added a second time.
        c.recreate();
        // The list counts every tab, so a size of one means that only the home tab exists after
        // recreation.
        assertEquals(1, shown(c.get(), HomeFragment.class).size());

        ViewGroup tabs = c.get().findViewById(R.id.tabNavigation);
        click(tabs.getChildAt(1));
        click(tabs.getChildAt(2));
        FragmentManager fm = c.get().getSupportFragmentManager();
        List<Fragment> all = shown(c.get(), MyFragment.class);
        // Detaching and attaching a fragment destroys its view and builds a new one while the
        // instance stays. The second round checks that a rebuilt view can be rebuilt again and
        // still work.
        for (int i = 0; i < 2; i++) {
            for (Fragment f : all) {
                fm.beginTransaction().detach(f).commitNow();
                fm.beginTransaction().attach(f).commitNow();
            }
        }
        // The first two tabs, home then video in the order they were opened, both hold a list
        // under home_recyclerview. Each new list must refresh and reach ten rows.
        for (Fragment f : all.subList(0, 2)) {
            ((PullLoadMoreRecyclerView) PatientsTest.view(f, R.id.home_recyclerview)).refresh();
            waitFor(() -> PatientsTest.rows(f) == 10);
        }
        settle(); // the My tab's reload on resume
        // The third tab, My, must fill its rebuilt view with the doctor's name again.
        assertEquals("王建国", PatientsTest.text(all.get(2), R.id.my_name));
    }

    /** Answers that arrive after the main screen has closed change nothing. */
    @Test
    public void answersAfterTheScreenClosesAreDropped() throws Exception {
        signIn(DOCTOR_MOBILE);
        synchronized (server) { // the server answers once the screen has closed
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            ViewGroup tabs = c.get().findViewById(R.id.tabNavigation);
            // Opening tabs one and two first means their requests are also waiting when the
            // activity is paused, stopped and destroyed.
            click(tabs.getChildAt(1));
            click(tabs.getChildAt(2));
            c.pause().stop().destroy();
        }
        // Settling lets the held answers through; the test passes only if handling them after
        // destroy throws nothing.
        settle();
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        signIn(DOCTOR_MOBILE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press shows the hint toast and leaves the activity open.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // The app reads the wall clock, which the looper clock does not move.
        Thread.sleep(2100);
        // More than two seconds have passed, so this press counts as a first press again: a second
        // toast appears and the activity stays open.
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Pressed right after the previous one, inside the two seconds, this press finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Smoke tests for starting the app. The launcher intent must lead to LoginActivity with a dialog
 * up. With the seeded doctor signed in, every activity in the manifest and the four tab fragments
 * must open and show something. Each activity gets the same set of extras, and settle() lets its
 * server answers arrive before the check.
 */
package com.belsaren.doctor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.belsaren.doctor.activity.LoginActivity;
import com.belsaren.doctor.fragment.HomeFragment;
import com.belsaren.doctor.fragment.MyFragment;
import com.belsaren.doctor.fragment.TestFragment;
import com.belsaren.doctor.fragment.VideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belsaren.doctor");
        assertNotNull(launch);
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class, activity.getClass());
        // A dialog must have been shown while LoginActivity was being set up.
        assertNotNull(latestDialog());
    }

    /**
     * Opens every activity of the manifest, each given the extras its openActivity puts (the others
     * ignore them), and every fragment, with the seeded doctor signed in.
     */
    @Test
    public void everyScreenOpensSignedIn() throws Exception {
        signIn(DOCTOR_MOBILE);
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.belsaren.doctor", PackageManager.GET_ACTIVITIES).activities;
        // The count pins the manifest, so adding or removing an activity fails here until the
        // number is changed.
        assertEquals(14, activities.length);
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("openid", "wx-open-id").putExtra("patient_id", 2001)
                    .putExtra("video_id", 1).putExtra("postion", 0).putExtra("type", 3);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            // A screen counts as opened when its window shows at least one visible text.
            assertFalse(texts(activity.getWindow().getDecorView()).isEmpty());
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] fragments = {new HomeFragment(), new VideoFragment(), MyFragment.openFragment("my"), TestFragment.openFragment("test")};
        for (Fragment fragment : fragments) {
            // Fragments are added to a bare FragmentActivity, one on top of the other, so they are
            // checked without MainActivity's tabs; commitNow attaches each one before its check.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            settle();
            // A fragment that built no view, or that finished its host, fails the test.
            assertFalse(fragment.getView() == null || host.isFinishing());
        }
    }
}

package com.belsaren.doctor;

import android.app.Activity;
import android.content.Intent;

import com.belsaren.doctor.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belsaren.doctor");
        assertNotNull(launch);
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class, activity.getClass());
        assertNotNull(latestDialog());
    }
}

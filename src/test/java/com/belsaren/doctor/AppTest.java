package com.belsaren.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts a fresh stub server for every test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded, approved doctor (status 1). */
    protected static final String DOCTOR_MOBILE = "13800000001";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("doctor.server", "http://localhost:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's network answers arrive. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending network answers arrive for a while, for checks that nothing more happens. */
    protected void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The activity that the given one started last, or null. */
    protected Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through the server's API as LoginActivity does and saves what it saves. */
    protected void signIn(String mobile) throws Exception {
        com.belsaren.doctor.http.ApiManager api = com.belsaren.doctor.http.Service.getApiManager("POST");
        api.sendCode(mobile, "doctor_yzm").execute();
        com.belsaren.doctor.bean.LoginBean data = api.login(mobile, server.sentCode(mobile), 1).execute().body().getData();
        PrefUtils.putString(MyApp.app, "access_token", data.getToken());
        PrefUtils.putInt(MyApp.app, "doctor_id", data.getUserInfo().getDoctor_id());
        PrefUtils.putInt(MyApp.app, "user_id", data.getUserInfo().getUser_id());
        PrefUtils.putInt(MyApp.app, "status", data.getUserInfo().getStatus());
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

package com.belsaren.doctor.aplication;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    public static MyApp app;
    /**
     * Whether the privacy agreement was accepted in this run; LoginActivity keeps it in step with
     * the "isLogin" preference.
     */
    public static boolean isLogin;
    /**
     * Activities created and not yet destroyed, oldest first. exit() finishes them all.
     */
    private List<Activity> activities = new ArrayList<>();

    public static MyApp getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Base URL of the server, ending with "/": the doctor.server system property, or
     * http://localhost:8080/ when it is unset.
     */
    public String switchNetwork() {
        return System.getProperty("doctor.server", "http://localhost:8080/");
    }

    //退出应用：关闭所有界面
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void getToast(String msg) {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    public static void LogE(String msg) {
        Log.e("MyApp", msg);
    }
}

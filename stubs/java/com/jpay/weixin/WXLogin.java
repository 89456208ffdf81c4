// Stand-in for JPay's WXLogin (WeChat sign-in; the WeChat app is not part of this build): it hands
// the listener an authorisation code at once, on the main thread. The code is the same on every
// sign-in on one device (it comes from a UUID kept in the app's SharedPreferences), so the backend
// maps it to the same openid each time and a second sign-in finds the linked account.
package com.jpay.weixin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class WXLogin {

    private static final String PREFS = "jpay_weixin";
    private static final String KEY_DEVICE = "device_id";
    private static WXLogin sInstance;

    private Context mContext;

    private WXLogin(Context context) {
        mContext = context;
    }

    public static WXLogin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WXLogin(context.getApplicationContext());
        } else {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    public void startWXLogin(String appId, final LoginListener listener) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String device = prefs.getString(KEY_DEVICE, null);
        if (device == null) {
            device = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE, device).apply();
        }
        final String code = "wx_" + device;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginSuccess(code);
            }
        });
    }

    public interface LoginListener {
        void onLoginSuccess(String code);

        void onLoginError(int errorCode, String msg);

        void onLoginCancel();
    }
}

// Stand-in for JPay's WXShare (WeChat share; the WeChat app is not part of this build): share()
// records what it was asked to share and, while register() is in force (until unregister()),
// reports success to the listener on the main thread. The last share made is kept in WXShare.last.
package com.jpay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXShare {

    /** The WXShare that shared last, null before any share. */
    public static WXShare last;

    public String url;
    public String title;
    public String description;
    /** 0 a chat (friend), 1 Moments. */
    public int scene;

    private OnResponseListener mListener;
    private boolean mRegistered;

    public WXShare(Context context) {
    }

    public WXShare setListener(OnResponseListener listener) {
        mListener = listener;
        return this;
    }

    /** Starts listening for the share's outcome. */
    public WXShare register() {
        mRegistered = true;
        return this;
    }

    /** Stops listening. */
    public void unregister() {
        mRegistered = false;
    }

    public void share(String url, String title, String description, int scene) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.scene = scene;
        last = this;
        if (!mRegistered) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onSuccess();
            }
        });
    }
}

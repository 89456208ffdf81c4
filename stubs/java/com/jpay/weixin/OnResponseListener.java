// Stand-in for JPay's OnResponseListener: the outcome of a WeChat share.
package com.jpay.weixin;

public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String msg);
}

package com.belsaren.doctor.bean;

/**
 * WeChat auth answer. A linked account has a token and userInfo like login; an unlinked one has
 * no token and only userInfo.openid.
 */
public class WxAuthBean extends LoginBean {
}

/*
 * Holds the relative endpoint paths that ApiManager's Retrofit annotations refer to. They are
 * compile-time String constants, which is what lets them appear inside @POST. None starts with a
 * slash, so Retrofit resolves each one against the path of the configured base URL rather than the
 * host root.
 */
package com.belsaren.doctor.http;

public class APIManagement {

    //公共
    public static final String GETHOSPITA = "api/home/queryHospitalList";     //查询医院列表
    public static final String GET_DISEASE = "api/home/queryConfigList";     //查询系统配置列表
    public static final String getWXAuth = "api/home/auth";     //登录授权
    /**
     * Used by both login and WxLogin in ApiManager, which differ only in WxLogin's extra openid
     * field.
     */
    public static final String LOGIN = "api/home/login";     //登陆
    public static final String SENDCODE = "api/home/sendCode";     //发送验证码
    public static final String outLogin = "api/home/logout";     //退出登陆

    //上传文件
    public static final String upload = "api/home/upload";     //上传文件
    //视频
    public static final String get_videoList = "api/home/queryVideoList";     //查询视频列表
    public static final String get_videoDetail = "api/home/queryVideoDetail";     //查看指定视频详情


    public static final String getPlayAuth = "api/home/queryPlayInfo";     //获取播放凭证
    /**
     * Unlike the other paths, this one has no api/ prefix and ends with a slash.
     */
    public static final String share = "home/share/";     //视频分享
    public static final String likeVideo = "api/home/likeVideo";     //点赞视频


    //咨询师
    public static final String GET_DOCTOR = "api/home/queryDoctorList";     //查询医生列表
    public static final String getDoctorDetails = "api/home/queryDoctorDetail";     //查看医生详情

    //血压患者
    public static final String getPatientInfo = "api/home/queryPatientDetail";     //查看患者详情
    public static final String getPatientList = "api/home/queryPatientList";     //查看患者列表
    public static final String updateDoctorInfo = "api/home/updateDoctorInfo";     //修改医生信息

    //我的
    public static final String saveDoctorClinic = "api/home/saveDoctorClinic";     //保存排班
    public static final String queryDoctorClinic = "api/home/queryDoctorClinic";     //查询排班
    public static final String queryDoctorQrUrl = "api/home/queryDoctorQrUrl";     //查询二维码
    public static final String queryUserInfo = "api/home/queryUserInfo";     //查询医生基本信息
}

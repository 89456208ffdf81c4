/*
 * Declares the app's server calls as a Retrofit service. Retrofit generates an implementation
 * whose methods each return an unexecuted Call, which is run with execute() or enqueue(), for
 * example with a CBImpl callback. Every method is a POST to an APIManagement path. Methods marked
 * @FormUrlEncoded send their @Field arguments as form fields; the others either send a
 * caller-built RequestBody through @Body or send no body at all. Responses are converted into the
 * bean type named in each Call: getDisease uses a BaseBean wrapper, and every other method uses
 * ObjcetBean.
 */
package com.belsaren.doctor.http;

import com.belsaren.doctor.bean.BaseBean;
import com.belsaren.doctor.bean.DiseaseBean;
import com.belsaren.doctor.bean.DoctorBean;
import com.belsaren.doctor.bean.DoctorClinicBean;
import com.belsaren.doctor.bean.DoctorInfoBean;
import com.belsaren.doctor.bean.HospitaBean;
import com.belsaren.doctor.bean.LoginBean;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.PatientListBean;
import com.belsaren.doctor.bean.PlayAuthBean;
import com.belsaren.doctor.bean.PointZongBean;
import com.belsaren.doctor.bean.QueryDoctorQrUrlBean;
import com.belsaren.doctor.bean.UserInfoBean;
import com.belsaren.doctor.bean.VideoBean;
import com.belsaren.doctor.bean.VideoDetailBean;
import com.belsaren.doctor.bean.WxAuthBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiManager {
    // 公共
    //查询医生列表
    @POST(APIManagement.GET_DOCTOR)
    Call<ObjcetBean<DoctorBean>> getDoctorList();

    //查询医院列表
    @FormUrlEncoded
    @POST(APIManagement.GETHOSPITA)
    Call<ObjcetBean<HospitaBean>> getHospita(@Field("province") Integer province,
                                             @Field("city") Integer city,
                                             @Field("district") Integer district);


    //查询系统配置列表
    @FormUrlEncoded
    @POST(APIManagement.GET_DISEASE)
    Call<BaseBean<DiseaseBean>> getDisease(@Field("name") String name);

    //授权
    @FormUrlEncoded
    @POST(APIManagement.getWXAuth)
    Call<ObjcetBean<WxAuthBean>> getWXAuth(@Field("code") String code,
                                           @Field("type") Integer type);

    //发送验证码
    @FormUrlEncoded
    @POST(APIManagement.SENDCODE)
    Call<ObjcetBean> sendCode(@Field("mobile") String mobile,
                              @Field("type") String type);

    //绑定手机号(登录)
    @FormUrlEncoded
    @POST(APIManagement.LOGIN)
    Call<ObjcetBean<LoginBean>> login(@Field("mobile") String mobile,
                                      @Field("code") String code,
                                      @Field("type") Integer type);

    //退出登陆
    @POST(APIManagement.outLogin)
    Call<ObjcetBean> outLogin();

    //绑定手机号(登录)
    @FormUrlEncoded
    @POST(APIManagement.LOGIN)
    Call<ObjcetBean<LoginBean>> WxLogin(@Field("mobile") String mobile,
                                        @Field("code") String code,
                                        @Field("type") Integer type,
                                        @Field("openid") String openid);


    //--------------------------
    //查询视频列表
    @POST(APIManagement.get_videoList)
    Call<ObjcetBean<VideoBean>> getVideoList(@Body RequestBody requestBody);

    //查看指定视频详情
    @FormUrlEncoded
    @POST(APIManagement.get_videoDetail)
    Call<ObjcetBean<VideoDetailBean>> getvideoDetail(@Field("video_id") Integer video_id);

    //获取播放凭证
    @FormUrlEncoded
    @POST(APIManagement.getPlayAuth)
    Call<ObjcetBean<PlayAuthBean>> getPlayAuth(@Field("out_video_id") String out_video_id);

    //点赞视频
    @FormUrlEncoded
    @POST(APIManagement.likeVideo)
    Call<ObjcetBean> likeVideo(@Field("video_id") String video_id,
                               @Field("status") Integer status);


    //查看医生详情
    @FormUrlEncoded
    @POST(APIManagement.getDoctorDetails)
    Call<ObjcetBean<DoctorInfoBean>> getDoctorDetails(@Field("uid") Integer uid);


    //查看患者详情
    @FormUrlEncoded
    @POST(APIManagement.getPatientInfo)
    Call<ObjcetBean<UserInfoBean>> getPatientInfo(@Field("uid") Integer uid);

    //查看患者列表
    @POST(APIManagement.getPatientList)
    Call<ObjcetBean<PatientListBean>> getPatientList(@Body RequestBody requestBody);

    //修改医生信息
    @POST(APIManagement.updateDoctorInfo)
    Call<ObjcetBean> saveDoctorInfo(@Body RequestBody requestBody);


    //保存排班
    @POST(APIManagement.saveDoctorClinic)
    Call<ObjcetBean> saveDoctorClinic(@Body RequestBody requestBody);

    //查询排班
    @FormUrlEncoded
    @POST(APIManagement.queryDoctorClinic)
    Call<ObjcetBean<List<DoctorClinicBean>>> queryDoctorClinic(@Field("doctor_id") Integer doctor_id,
                                                               @Field("start_date") String start_date,
                                                               @Field("end_date") String end_date);


    //查询二维码
    @POST(APIManagement.queryDoctorQrUrl)
    Call<ObjcetBean<QueryDoctorQrUrlBean>> queryDoctorQrUrl();

    //查询医生个人信息
    @FormUrlEncoded
    @POST(APIManagement.queryUserInfo)
    Call<ObjcetBean<PointZongBean>> queryUserInfo(@Field("uid") Integer uid);

}

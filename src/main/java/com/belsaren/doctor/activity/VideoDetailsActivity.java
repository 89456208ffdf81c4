/*
 * Plays one video with its details, lets the user like or unlike it and shares a link to it on
 * WeChat. openActivity passes the video id and list position. initData requests the details, fills
 * the title, like count and HTML description, then asks for play info and gives the first play URL
 * to the player. A like tap sends the opposite of the current state; on success it flips the
 * cached detail bean and the view and posts a "homeVideo" event with the position, count and
 * state. Sharing builds a new WXShare each time, and onDestroy releases the players and
 * unregisters the last WXShare.
 */
package com.belsaren.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jpay.weixin.OnResponseListener;
import com.jpay.weixin.WXShare;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.MessageEvent;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.PlayAuthBean;
import com.belsaren.doctor.bean.VideoDetailBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VideoDetailsActivity extends BaseActivity {


    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_context)
    TextView videoContext;
    @BindView(R.id.weview)
    WebView weview;
    @BindView(R.id.item_like)
    TextView itemLike;
    @BindView(R.id.right_ig)
    ImageView rightIg;
    @BindView(R.id.right_iv)
    TextView rightIv;

    /**
     * Null until the detail request succeeds, and updated in place after each accepted like
     * change.
     */
    private VideoDetailBean videoDetailBean;
    /**
     * Used only around like requests, apart from the loading dialog opened by showLoadingDialog.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * The caller's list position, read from the intent and sent back in the like event.
     */
    private Integer position;
    /**
     * The video id as text, used to build the share token.
     */
    private String videoId;
    private WXShare wxShare;

    /**
     * Each value is both the grid item's tag and the last argument passed to wxShare.share.
     */
    final int TAG_SHARE_WECHAT_FRIEND = 0;
    final int TAG_SHARE_WECHAT_MOMENT = 1;


    /**
     * The keys "video_id" and "postion" must match the ones initData reads.
     */
    public static void openActivity(Context context, Integer video_id, Integer position) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("video_id", video_id);
        intent.putExtra("postion", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        initView();
        initData();

    }


    /**
     * On success, the loading dialog stays open through the play-info request, and playAuth closes
     * it. Only a failed detail request closes it here.
     */
    private void initData() {
        showLoadingDialog(this, "正在加载");
        Integer video_id = getIntent().getIntExtra("video_id", 0);
        // Missing extras give 0 for both id and position.
        position = getIntent().getIntExtra("postion", 0);
        videoId = String.valueOf(video_id);
        Service.getApiManager("POST").getvideoDetail(video_id).enqueue(new CBImpl<ObjcetBean<VideoDetailBean>>() {
            @Override
            protected void success(ObjcetBean<VideoDetailBean> bean) {
                if (bean.getCode() == 200) {
                    videoDetailBean = bean.getData();
                    // The count is turned into a String because setText with a bare int would
                    // treat it as a string resource id.
                    itemLike.setText(bean.getData().getLike_num() + "");
                    // An is_like of 0 shows the grey front icon; any other value shows the blue
                    // after icon. likeVideoData repeats the same mapping.
                    if (bean.getData().getIs_like() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_front);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        itemLike.setTextColor(getResources().getColor(R.color.my_grey));
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_after);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        itemLike.setTextColor(getResources().getColor(R.color.my_blue));
                    }

                    titleTv.setText(bean.getData().getTitle());
                    videoTitle.setText(bean.getData().getTitle());
                    // The description HTML is put inside a full page before loading.
                    String strWebContext = getHtmlData(bean.getData().getDescription());
                    weview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    weview.getSettings().setLoadWithOverviewMode(true);
                    // Using the switchNetwork base lets relative image and link paths in the
                    // description resolve against the server.
                    weview.loadDataWithBaseURL(MyApp.getInstance().switchNetwork(), strWebContext, "text/html", "utf-8", null);
                    // The play-info request is made only after the details succeed, since it needs
                    // out_video_id.
                    playAuth(bean.getData().getOut_video_id());
                } else {
                    MyApp.getToast(bean.getMsg());
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.getMessage());
                dismissLoadingDialog();
            }
        });

    }

    /**
     * The fragment is inserted as-is into a page whose viewport matches the device width with zoom
     * off, and whose images shrink to at most the view width while keeping their aspect ratio.
     */
    private String getHtmlData(String context) {

        String str = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:auto; height:auto!important;}</style>" +
                "</head><body>" +
                context +
                "</body></html>";

        return str;
    }

    private void initView() {
        titleTv.setVisibility(View.VISIBLE);
        rightIg.setVisibility(View.VISIBLE);
        // Built once here and reused for every like request.
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载").create();
    }


    @OnClick({R.id.close_iv, R.id.item_like, R.id.right_ig})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.item_like:
                // 详情尚未加载成功时不处理点赞
                if (videoDetailBean == null) {
                    break;
                }
                // Status 1 is sent when not liked and 2 when liked; on success the cached state is
                // flipped locally instead of being read from the response.
                if (videoDetailBean.getIs_like() == 0) {
                    likeVideoData(videoDetailBean.getVideo_id(), 1);
                } else {
                    likeVideoData(videoDetailBean.getVideo_id(), 2);
                }
                break;
            case R.id.right_ig:
                shareArticle();

                break;

        }
    }

    private void likeVideoData(Integer video_id, Integer status) {
        qmuiTipDialog.show();
        Service.getApiManager("POST").likeVideo(String.valueOf(video_id), status).enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                if (bean.getCode() == 200) {
                    if (videoDetailBean.getIs_like() == 0) {
                        // For example, a count of 5 that is not liked becomes 6 and liked;
                        // unliking from 6 gives 5.
                        Integer likeNum = videoDetailBean.getLike_num() + 1;
                        videoDetailBean.setIs_like(1);
                        videoDetailBean.setLike_num(likeNum);
                        itemLike.setText(likeNum + "");
                    } else {
                        Integer likeNum = videoDetailBean.getLike_num() - 1;
                        videoDetailBean.setIs_like(0);
                        videoDetailBean.setLike_num(likeNum);
                        itemLike.setText(likeNum + "");
                    }

                    // The icon and colour are set again from the flipped state.
                    if (videoDetailBean.getIs_like() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_front);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        itemLike.setTextColor(getResources().getColor(R.color.my_grey));
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_after);
                        itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        itemLike.setTextColor(getResources().getColor(R.color.my_blue));
                    }

                    try {
                        JSONObject object = new JSONObject();
                        // Position goes under the key "psotion", so any subscriber must read that
                        // exact key.
                        object.put("psotion", position);
                        object.put("num", videoDetailBean.getLike_num());
                        object.put("is_like", videoDetailBean.getIs_like());
                        EventBus.getDefault().post(new MessageEvent("homeVideo", object.toString()));
                    } catch (Exception e) {
                        // A failure while building the JSON only skips the event; the bean and
                        // view are already updated.
                        e.printStackTrace();
                    }


                } else {
                    MyApp.getToast(bean.getMsg());
                }
                // The tip dialog closes whatever code came back; the error path closes it too.
                qmuiTipDialog.dismiss();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                // This toast shows e.toString() instead of getMessage().
                MyApp.getToast(e.toString());
                qmuiTipDialog.dismiss();
            }
        });
    }

    private void shareArticle() {
        // A new WXShare is created and registered each time the sheet opens. The one before it is
        // unregistered here, and the last one in onDestroy.
        if (wxShare != null) wxShare.unregister();
        wxShare = new WXShare(this);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {
                MyApp.getToast("分享成功");

            }

            @Override
            public void onCancel() {
                MyApp.getToast("分享取消");

            }

            @Override
            public void onFail(String msg) {
                MyApp.getToast(msg);

            }
        });
        // The listener is registered before the sheet opens, so it is in place when a share
        // reports back.
        wxShare.register();
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
        builder.addItem(R.mipmap.icon_shape_wx, "分享到微信", TAG_SHARE_WECHAT_FRIEND, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.icon_shape_wx_peng, "分享到朋友圈", TAG_SHARE_WECHAT_MOMENT, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                dialog.dismiss();
                // The tag is the third argument given to addItem for the tapped item.
                int tag = (int) itemView.getTag();
                // The token is the Base64 of "<videoId>,1". For example, "12,1" gives "MTIsMQ==".
                String share = videoId + "," + 1;
                String token = Base64.encodeToString(share.getBytes(), Base64.NO_WRAP); //Base64编码
                // The link is the switchNetwork base plus "home/share/" plus the token.
                String url = MyApp.getInstance().switchNetwork() + "home/share/" + token;
                switch (tag) {
                    case TAG_SHARE_WECHAT_FRIEND: {
                        wxShare.share(url, titleTv.getText().toString(), "", TAG_SHARE_WECHAT_FRIEND);
                    }
                    break;
                    case TAG_SHARE_WECHAT_MOMENT: {
                        wxShare.share(url, titleTv.getText().toString(), "", TAG_SHARE_WECHAT_MOMENT);
                    }
                    break;
                }
            }
        });
        QMUIBottomSheet qmuiBottomSheet = builder.build();
        qmuiBottomSheet.show();

    }

    private void playAuth(String outVideoId) {

        // Every outcome here closes the loading dialog that initData opened.
        Service.getApiManager("POST").getPlayAuth(outVideoId).enqueue(new CBImpl<ObjcetBean<PlayAuthBean>>() {
            @Override
            protected void success(ObjcetBean<PlayAuthBean> bean) {
                if (bean.getCode() == 200) {
                    // Only the first entry of the play info list is played.
                    startPlay(bean.getData().getPlayInfoList().getPlayInfo().get(0).getPlayURL());
                } else {
                    MyApp.getToast(bean.getMsg());
                }
                dismissLoadingDialog();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    private void startPlay(String playURL) {
        // The title view was already filled before playAuth was called, so the player gets the
        // video title.
        jzVideo.setUp(playURL, titleTv.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All Jzvd players are released so playback stops when the screen closes.
        Jzvd.releaseAllVideos();
        if (wxShare != null) wxShare.unregister();
    }
}

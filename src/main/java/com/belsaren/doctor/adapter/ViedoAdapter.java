/*
 * Binds one video record per list row: cover image, title, like count and state, hospital, doctor
 * and description. Each convert call fetches the row's views through the holder into the fields,
 * so they point at the row being bound. Taps on the like text and on the item layout are
 * registered with the base adapter, which hands them to its child-click listener, so the click
 * handling is set on the adapter from outside this class.
 */
package com.belsaren.doctor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.VideoBean;

import java.util.List;

public class ViedoAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {

    private Context context;

    @BindView(R.id.playview)
    ImageView playview;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_hospital)
    TextView videoHospital;
    @BindView(R.id.video_doctor)
    TextView videoDoctor;
    @BindView(R.id.video_description)
    TextView videoDescription;
    /**
     * Filled only by ViedoAdapter_ViewBinding. Convert registers the click on this id through the
     * holder instead.
     */
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.item_like)
    TextView itemLike;
    @BindView(R.id.list_top_view)
    View itemTopView;


    public ViedoAdapter(@Nullable Context context, @Nullable List<VideoBean.DataBean> data) {
        this(R.layout.item_home_video, context, data);
        this.context = context;

    }

    public ViedoAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<VideoBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataBean item) {
        playview = helper.getView(R.id.playview);
        videoTitle = helper.getView(R.id.video_title);
        videoHospital = helper.getView(R.id.video_hospital);
        videoDoctor = helper.getView(R.id.video_doctor);
        videoDescription = helper.getView(R.id.video_description);
        itemLike = helper.getView(R.id.item_like);
        itemTopView=helper.getView(R.id.list_top_view);
        // Shows the spacer only for the first data row. Header rows are subtracted, so with two
        // headers the row at layout position 2 gives 0.
        if ((helper.getLayoutPosition() - getHeaderLayoutCount()) == 0) {
            itemTopView.setVisibility(View.VISIBLE);
        } else {
            itemTopView.setVisibility(View.GONE);
        }



        helper.addOnClickListener(R.id.item_like);
        helper.addOnClickListener(R.id.item_layout);


        // The cover URL is the switchNetwork prefix followed by the cover file's path.
        Glide.with(mContext).load(MyApp.getInstance().switchNetwork() + item.getCover_file().getPath()).into(playview);
        videoTitle.setText(item.getTitle());
        // Appending "" turns the count into text, so setText does not read it as a resource id.
        itemLike.setText(item.getLike_num()+"");
        // An is_like of 0 shows the first icon in grey, and any other value shows the second in
        // blue. Both branches set the icon and the colour, so a recycled row never keeps the other
        // state.
        if (item.getIs_like()==0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_front);
            itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            itemLike.setTextColor(mContext.getResources().getColor(R.color.my_grey));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_after);
            itemLike.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            itemLike.setTextColor(mContext.getResources().getColor(R.color.my_blue));
        }

        // Hospital and doctor may be null. When absent, the matching TextView is emptied.
        if (item.getHospital()!=null){
            videoHospital.setText(item.getHospital().getName());
        }else {
            videoHospital.setText("");
        }
        if (item.getDoctor()!=null){
            videoDoctor.setText(item.getDoctor().getName());
        }else {
            videoDoctor.setText("");
        }

        videoDescription.setText(item.getDescription());
    }

}

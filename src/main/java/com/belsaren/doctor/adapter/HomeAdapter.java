/*
 * Binds one patient record per list row: avatar, name, sex label, registration-channel badge,
 * joined disease names and medicine. Each convert call looks up the row's views through the holder
 * and stores them in the fields, so the fields point at the row being bound. The context kept by
 * the two-argument constructor supplies the badge colours, while the avatar load uses the base
 * adapter's own context.
 */
package com.belsaren.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.PatientListBean;
import com.belsaren.doctor.util.GlideLoadUtils;
import com.belsaren.doctor.view.CircleImageView;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<PatientListBean.DataBean, BaseViewHolder> {

    private Context context;

    @BindView(R.id.item_image)
    CircleImageView itemImage;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_sex)
    TextView itemSex;
    @BindView(R.id.item_diease)
    TextView itemDiease;
    @BindView(R.id.item_medicine)
    TextView itemMedicine;
    @BindView(R.id.user_from)
    TextView itemUserfrom;
    @BindView(R.id.list_top_view)
    View itemTopView;

    /**
     * Delegates to the layout constructor with the patient row layout, then keeps the context for
     * the colour lookups in convert.
     */
    public HomeAdapter(@Nullable Context context, @Nullable List<PatientListBean.DataBean> data) {
        this(R.layout.item_home, context, data);
        this.context = context;

    }

    public HomeAdapter(@LayoutRes int layoutResId,@Nullable Context context, @Nullable List<PatientListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientListBean.DataBean item) {
        itemImage = helper.getView(R.id.item_image);
        itemName = helper.getView(R.id.item_name);
        itemSex = helper.getView(R.id.item_sex);
        itemDiease = helper.getView(R.id.item_diease);
        itemMedicine = helper.getView(R.id.item_medicine);
        itemUserfrom = helper.getView(R.id.user_from);
        itemTopView=helper.getView(R.id.list_top_view);

        // The avatar URL is the prefix from switchNetwork followed by the record's image path.
        String headUrl = MyApp.getInstance().switchNetwork()+item.getHeadimgurl();
        GlideLoadUtils.getInstance().glideLoad(mContext, headUrl, itemImage);
        // Subtracting the header rows makes this test hold only for the first data row. With one
        // header, that row sits at layout position 1, and 1 − 1 = 0 shows the spacer.
        if ((helper.getLayoutPosition() - getHeaderLayoutCount()) == 0) {
            itemTopView.setVisibility(View.VISIBLE);
        } else {
            itemTopView.setVisibility(View.GONE);
        }
        itemName.setText(item.getName());
        // A sex value of 1 picks the first label, and every other value, including 0, picks the
        // second.
        itemSex.setText(item.getSex()==1?"男":"女");
        // Only channels 1 and 2 set text, colour and background. Any other value empties the text
        // and the background.
        if (item.getChannel()==1){
            itemUserfrom.setText("APP注册");
            itemUserfrom.setTextColor(ContextCompat.getColor(context, R.color.my_fff1962e));
            itemUserfrom.setBackgroundResource(R.drawable.zhuce_laiyuan_yellow_back);
        }else if (item.getChannel()==2){
            itemUserfrom.setText("扫码分享注册");
            itemUserfrom.setTextColor(ContextCompat.getColor(context, R.color.true_color));
            itemUserfrom.setBackgroundResource(R.drawable.zhuce_laiyuan_blue_back);
        }else {
            itemUserfrom.setText("");
            itemUserfrom.setBackgroundResource(0);
        }
        // Puts the separator only between entries, so ["a","b","c"] becomes "a、b、c", and an empty
        // list leaves the text empty.
        StringBuilder stringBuilder=new StringBuilder();
        for (int i=0;i<item.getDisease_arr().size();i++){
            if (i==item.getDisease_arr().size()-1){
                stringBuilder.append(item.getDisease_arr().get(i));
            }else {
                stringBuilder.append(item.getDisease_arr().get(i)+"、");
            }
        }
        itemDiease.setText(stringBuilder);
        itemMedicine.setText(item.getMedicine());


    }
}

/*
 * Fills each row of the item_street layout with one hospital entry's name, shown as the text of a
 * CheckBox.
 */
package com.belsaren.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.doctor.R;
import com.belsaren.doctor.bean.HospitaBean;

import java.util.List;

public class StreetAdapter extends BaseQuickAdapter<HospitaBean.DataBean, BaseViewHolder> {

    private Context context;

    /**
     * Set by StreetAdapter_ViewBinding. Convert reaches the row's CheckBox through the holder, not
     * through this field.
     */
    @BindView(R.id.name)
    CheckBox name;
    public StreetAdapter(@Nullable Context context, @Nullable List<HospitaBean.DataBean> data) {
        this(R.layout.item_street, context, data);
        this.context = context;

    }

    public StreetAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<HospitaBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitaBean.DataBean item) {

        // Only the label is set here. The checked state is left as the row view already holds it.
        helper.setText(R.id.name,item.getName());


    }
}

/*
 * Shows each DiseaseListBean as a checkable label and keeps the item's check flag in step with the
 * button. The item holds the state: a tap writes into it and each rebind reads from it. Because of
 * this, selections survive scrolling and can be read back from the data list.
 */
package com.belsaren.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.doctor.R;
import com.belsaren.doctor.bean.DiseaseListBean;

import java.util.List;

public class SearchLabelAdapter extends BaseQuickAdapter<DiseaseListBean, BaseViewHolder> {

    private Context context;


    public SearchLabelAdapter(@Nullable Context context, @Nullable List<DiseaseListBean> data) {
        this(R.layout.item_search_label, context, data);
        this.context = context;

    }

    public SearchLabelAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<DiseaseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiseaseListBean item) {
        // The same view carries both the text and the checked state, so it must be a compound
        // button.
        helper.setText(R.id.item_dise_name,item.getValue());
        helper.setOnCheckedChangeListener(R.id.item_dise_name, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Writes the new state straight into the item bound in this call, which the
                // listener captures.
                item.setCheck(isChecked);
            }
        });
        // Set after the listener, so a recycled row shows this item's state without changing
        // the item it showed before.
        helper.setChecked(R.id.item_dise_name, item.isCheck());

    }
}

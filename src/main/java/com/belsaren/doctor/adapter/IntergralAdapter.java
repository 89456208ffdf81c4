/*
 * Turns a list of TestBean into rows inflated from the item_iintergral layout. Convert writes
 * nothing into the row, so each row shows the layout as defined.
 */
package com.belsaren.doctor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.doctor.R;
import com.belsaren.doctor.bean.TestBean;

import java.util.List;

public class IntergralAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    private Context context;


    public IntergralAdapter(@Nullable Context context, @Nullable List<TestBean> data) {
        // Supplies the item_iintergral layout, then keeps the context in a field after delegating.
        this(R.layout.item_iintergral, context, data);
        this.context = context;

    }

    public IntergralAdapter(@LayoutRes int layoutResId, @Nullable Context context, @Nullable List<TestBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {


    }
}

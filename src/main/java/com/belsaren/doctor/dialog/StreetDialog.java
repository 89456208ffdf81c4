/*
 * Shows a list of rows, each with a name and a hospital id, fetched from the server for one
 * province, city and district. It hands the tapped row's name and id back to the caller. The
 * caller builds it with a BaseListener, then calls setStreetCode to fill the labels and start the
 * request. The reply refills hosDataList, which the adapter set up in initView shows; a tap
 * reports through the listener and closes the dialog.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsaren.doctor.R;
import com.belsaren.doctor.adapter.StreetAdapter;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.HospitaBean;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

public class StreetDialog extends BaseDialog {

    @BindView(R.id.sttreet_recyclerview)
    RecyclerView sttreetRecyclerview;
    @BindView(R.id.home_address_checke)
    CheckBox homeAddressChecke;
    @BindView(R.id.home_jiedao_check)
    CheckBox homeJiedaoCheck;
    @BindView(R.id.dialog_text)
    TextView dialogText;

    /**
     * Rows of the current district; success() changes the contents of this one list object and
     * never replaces the object.
     */
    private List<HospitaBean.DataBean> hosDataList = new ArrayList<>();
    private StreetAdapter streetAdapter;
    /**
     * Receives the tapped row's name and hospital id; it is used without a null check, so the
     * caller must supply one.
     */
    private BaseListener listener;

    public StreetDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_street, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context mContext) {
        super.initView(mContext);
        // Stores the context in the field inherited from BaseDialog, which the adapter below is
        // built with.
        this.mContext = mContext;
        sttreetRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        streetAdapter = new StreetAdapter(this.mContext, hosDataList);
        sttreetRecyclerview.setAdapter(streetAdapter);
        streetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes hosDataList, which is the list the adapter shows, so the name
                // and the id always come from the row that was tapped.
                listener.onSuccess(hosDataList.get(position).getName(), hosDataList.get(position).getHospital_id());
                dismiss();
            }
        });
    }

    /**
     * The bound views must exist, since their text is set before the request. province, city and
     * district are unboxed to int when passed on, so none of them may be null.
     */
    public void setStreetCode(Integer province, Integer city, Integer district, String addressChecke, String jiedaoCheck, String hintText) {
        dialogText.setText(hintText);
        homeAddressChecke.setText(addressChecke);
        homeJiedaoCheck.setText(jiedaoCheck);
        getHospitaData(province, city, district);
    }

    private void getHospitaData(int province, int city, int district) {
        Service.getApiManager("POST").getHospita(province, city, district)
                .enqueue(new CBImpl<ObjcetBean<HospitaBean>>() {
                    @Override
                    protected void success(ObjcetBean<HospitaBean> bean) {
                        // Only code 200 can change the rows; a 200 reply with null data leaves the
                        // earlier rows showing, and any other code shows the server message
                        // instead.
                        if (bean.getCode() == 200) {
                            if (bean.getData().getData() != null) {
                                // Replaces the rows, so a second call shows only its own district.
                                hosDataList.clear();
                                hosDataList.addAll(bean.getData().getData());
                                streetAdapter.setNewData(hosDataList);
                            }
                        } else {
                            MyApp.getToast(bean.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError e) {
                        // Runs the base handling, then shows the error message; the list stays as
                        // it was.
                        super.error(e);
                        MyApp.getToast(e.getMessage());
                    }
                });
    }
}

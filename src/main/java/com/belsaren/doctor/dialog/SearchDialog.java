/*
 * Shows disease labels fetched from the server in a four-column grid and returns the ones whose
 * check flag is set. initView sets up the grid and starts the request, and on success each
 * received item becomes an unchecked entry in disDataList for the adapter to display. Submit
 * rebuilds two parallel lists of checked values and ids from disDataList and gives them to the
 * listener. Cancel gives the listener the lists as they stood after the last submit.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsaren.doctor.R;
import com.belsaren.doctor.adapter.SearchLabelAdapter;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.BaseBean;
import com.belsaren.doctor.bean.DiseaseBean;
import com.belsaren.doctor.bean.DiseaseListBean;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends BaseDialog {


    @BindView(R.id.dialog_canle)
    TextView dialogCanle;
    @BindView(R.id.dialog_subimt)
    TextView dialogSubimt;
    @BindView(R.id.dialog_searche)
    RecyclerView dialogSearche;

    private BaseListener listener;
    private SearchLabelAdapter labelAdapter;
    /**
     * Entries shown by the adapter, and submit reads each entry's check flag from here.
     */
    private List<DiseaseListBean> disDataList = new ArrayList<>();
    /**
     * Values of the labels that were checked at the last submit, empty until the first one.
     */
    private List<String> labelList = new ArrayList<>();
    private List<String> labelIdList = new ArrayList<>();

    public SearchDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_searche, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Four labels per row.
        dialogSearche.setLayoutManager(new GridLayoutManager(context, 4));
        labelAdapter = new SearchLabelAdapter(context, disDataList);
        dialogSearche.setAdapter(labelAdapter);
        // The request starts only after the adapter exists, because the success callback hands the
        // filled list to it.
        getDiseaseData();

    }

    /**
     * 获取标签列表数据
     */
    private void getDiseaseData() {
        Service.getApiManager("POST")
                .getDisease("disease")
                .enqueue(new CBImpl<BaseBean<DiseaseBean>>() {
                    @Override
                    protected void success(BaseBean<DiseaseBean> model) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the list unchanged, and so does a 200 with null data.
                        if (model.getCode() == 200) {
                            if (model.getData() != null) {
                                for (DiseaseBean dataBean : model.getData()) {
                                    DiseaseListBean bean = new DiseaseListBean();
                                    // New entries start unchecked, so nothing is selected until
                                    // the user picks labels.
                                    bean.setCheck(false);
                                    bean.setId(dataBean.getId());
                                    bean.setValue(dataBean.getValue());
                                    disDataList.add(bean);
                                }
                                // Called once after the loop rather than once per item.
                                labelAdapter.setNewData(disDataList);
                            }
                        } else {
                            MyApp.getToast(model.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        // Keeps the base callback's error handling and adds a toast with the error
                        // text.
                        super.error(error);
                        MyApp.getToast(error.getMessage());
                    }
                });
    }

    @OnClick({R.id.dialog_canle, R.id.dialog_subimt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_canle:
                // Cancel does not rebuild the lists, so the listener gets the labels from the last
                // submit, or two empty lists if there has been none.
                listener.onSuccess(this, labelList, labelIdList);
                break;
            case R.id.dialog_subimt:
                // labelList and labelIdList stay index-aligned: the value at i belongs to the id
                // at i. Each submit fills them again with the labels checked now.
                labelList.clear();
                labelIdList.clear();
                // For example, if entries 2 and 5 of disDataList are checked, labelList gets their
                // two values and labelIdList their two ids as strings, in that order. Neither
                // branch dismisses the dialog.
                for (DiseaseListBean bean : disDataList) {
                    if (bean.isCheck()) {
                        labelList.add(bean.getValue());
                        labelIdList.add(String.valueOf(bean.getId()));
                    }
                }
                listener.onSuccess(this, labelList, labelIdList);
                break;
        }

    }
}

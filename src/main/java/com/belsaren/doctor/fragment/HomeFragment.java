/*
 * Shows a paged list of patients from the server, filtered by region, by the row picked in
 * StreetDialog and by a typed name. Filter state lives in fields: province, city and district,
 * their string copy shengList, hospId and searchName, plus page and isRefresh. Each filter change
 * follows one order: set the filter, reset page to 1 and isRefresh to true, empty patientList,
 * then call initData. initData's reply appends to patientList and gives it to the adapter.
 * Load-more only raises page, and an empty or failed load-more lowers it again.
 */
package com.belsaren.doctor.fragment;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belsaren.doctor.R;
import com.belsaren.doctor.activity.UserInfoActivity;
import com.belsaren.doctor.adapter.HomeAdapter;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.PatientBean;
import com.belsaren.doctor.bean.PatientListBean;
import com.belsaren.doctor.dialog.HomeAdderssDialog;
import com.belsaren.doctor.dialog.StreetDialog;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;
import com.belsaren.doctor.util.PrefUtils;
import com.belsaren.doctor.view.CenterEdittext;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends BaseFragment {

    private View root_view;
    private String type;
    /**
     * Page number sent with each request; it starts at 1, and every filter change resets it to 1.
     */
    private int page = 1;
    private String searchName = "";
    /**
     * True while page 1 is loading, when a reply chooses between the list and the empty layout.
     * False for load-more, when an empty reply steps page back.
     */
    private boolean isRefresh = true;

    @BindView(R.id.home_address_checke)
    CheckBox homeAddressChecke;
    @BindView(R.id.home_jiedao_check)
    CheckBox homeJiedaoCheck;
    @BindView(R.id.center_edit)
    CenterEdittext querySearch;
    @BindView(R.id.home_recyclerview)
    PullLoadMoreRecyclerView homeRecyclerview;
    @BindView(R.id.no_data_button)
    RelativeLayout noDataButton;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * All three null means no region is chosen; the region dialog and the reset button set or
     * clear them together.
     */
    private Integer province;
    private Integer city;
    private Integer district;
    /**
     * Read once in initView; 0, the default when nothing is stored, is not sent.
     */
    private Integer doctorId;
    /**
     * Null or 0 means no hospital filter.
     */
    private Integer hospId;

    Unbinder unbinder;
    private HomeAdapter homeAdapter;
    private List<PatientListBean.DataBean> patientList = new ArrayList<>();
    /**
     * Region ids as strings in province, city, district order. They are sent only when the list
     * holds exactly three, so an empty list means no region filter.
     */
    private List<String> shengList = new ArrayList<>();

    /**
     * Passes param as the type argument, which onCreate reads back.
     */
    public static HomeFragment openFragment(String param) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and loaded only on the first call. Later calls bind the same view
        // again, since onDestroyView unbinds it, and keep its existing list and page.
        if (this.root_view == null) {
            this.root_view = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, root_view);
            initView();
            initData();
        } else {
            unbinder = ButterKnife.bind(this, root_view);
        }
        return this.root_view;
    }

    private void initView() {
        doctorId = PrefUtils.getInt(getContext(), "doctor_id", 0);
        homeRecyclerview.setLinearLayout();
        homeAdapter = new HomeAdapter(getContext(), patientList);
        homeRecyclerview.setAdapter(homeAdapter);
        homeRecyclerview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                // success appends to patientList, so the list must be emptied before a fresh query.
                patientList.clear();
                homeAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // Raised before the request and lowered again if nothing comes back. Example: page
                // 3 becomes 4, an empty reply makes it 3 again, and the next load-more asks for 4
                // once more.
                page++;
                initData();
            }
        });
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes patientList, which success() gives to the adapter, so it
                // matches the tapped row.
                Integer user_id = patientList.get(position).getUser_id();
                UserInfoActivity.openActivity(getContext(),user_id);
            }
        });
        // The listener fires on each change of checked state in either direction, so every tap
        // opens the dialog; the checked value itself is not used.
        homeAddressChecke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showAddressDialog();
            }
        });
        homeJiedaoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showStreetDialog();
            }
        });
        querySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search key is handled here; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String es = querySearch.getText().toString().trim();
                    // A non-empty trimmed query filters by name, and an empty one removes the name
                    // filter. Both reload from page 1 and consume the action.
                    if (!TextUtils.isEmpty(es)){
                        searchName = es;
                        isRefresh = true;
                        page = 1;
                        patientList.clear();
                        homeAdapter.notifyDataSetChanged();
                        initData();
                        return true;
                    }
                    searchName = "";
                    isRefresh = true;
                    page = 1;
                    patientList.clear();
                    homeAdapter.notifyDataSetChanged();
                    initData();
                    return true;
                }
                return false;
            }
        });
        noDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every filter to its default, including both labels and the search box,
                // then reloads page 1.
                homeAddressChecke.setText("全部区域");
                homeJiedaoCheck.setText("全部街道");
                hospId = null;
                province = null;
                city = null;
                district = null;
                querySearch.setText("");
                searchName = "";
                isRefresh = true;
                page = 1;
                patientList.clear();
                shengList.clear();
                homeAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    private void showStreetDialog() {
        // Returns only when all three are null. They are set or cleared together, so this means no
        // region is picked.
        if (province == null && city == null && district == null) {
            MyApp.getToast("请选择省市区");
            return;
        }
        StreetDialog dialog = new StreetDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(String name, int hospitalId) {
                super.onSuccess(name, hospitalId);
                // An empty name removes the hospital filter and keeps the region. A name sets
                // hospId and rebuilds shengList from the current region. Either way the list
                // reloads from page 1.
                if (TextUtils.isEmpty(name)) {
                    homeJiedaoCheck.setText("全部街道");
                    hospId = null;
                } else {
                    homeJiedaoCheck.setText(name);
                    hospId = hospitalId;
                    shengList.clear();
                    shengList.add(String.valueOf(province));
                    shengList.add(String.valueOf(city));
                    shengList.add(String.valueOf(district));
                }
                patientList.clear();
                homeAdapter.notifyDataSetChanged();
                page = 1;
                isRefresh = true;
                initData();
            }
        });
        // Passes the current region ids, which are non-null at this point, plus both labels, so
        // the dialog shows the same choice and loads that district's rows.
        dialog.setStreetCode(province, city, district, homeAddressChecke.getText().toString(),
                homeJiedaoCheck.getText().toString(), "搜患者姓名");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        dialog.show();
    }

    // 弹出区域选择
    private void showAddressDialog() {
        HomeAdderssDialog dialog = new HomeAdderssDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog1, String addressName, String province1Id, String city1Id, String district1Id) {
                super.onSuccess(dialog1, addressName, province1Id, city1Id, district1Id);
                // Cleared once the dialog answers, so closing it without a pick keeps the region.
                // It is refilled only when a region is picked.
                shengList.clear();
                // An empty name resets the region, the hospital and both labels. Otherwise the
                // three ids are parsed with Integer.valueOf, which throws on non-numeric text, and
                // copied into shengList in the same order.
                if (TextUtils.isEmpty(addressName)) {
                    homeAddressChecke.setText("全部区域");
                    homeJiedaoCheck.setText("全部街道");
                    hospId = null;
                    province = null;
                    city = null;
                    district = null;
                } else {
                    homeAddressChecke.setText(addressName);
                    province = Integer.valueOf(province1Id);
                    city = Integer.valueOf(city1Id);
                    district = Integer.valueOf(district1Id);
                    shengList.add(String.valueOf(province));
                    shengList.add(String.valueOf(city));
                    shengList.add(String.valueOf(district));
                }
                // The callback closes the dialog itself before the list reloads.
                dialog1.dismiss();
                patientList.clear();
                homeAdapter.notifyDataSetChanged();
                page = 1;
                isRefresh = true;
                initData();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The dialog gets the region data that getJson reads from assets, which is null if reading
        // failed, plus the current labels.
        dialog.setData(getJson(), homeAddressChecke.getText().toString(),
                homeJiedaoCheck.getText().toString(), "搜患者姓名");
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        dialog.show();
    }

    /**
     * Reads assets/dynamic.json as UTF-8 and returns it as one string. readLine drops line breaks,
     * so lines are joined without them. Returns null on an I/O error and needs an attached
     * activity for its assets.
     */
    public String getJson() {
        try {
            AssetManager assetManager = getActivity().getAssets();
            InputStreamReader inputReader = new InputStreamReader(assetManager.open("dynamic.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            bufReader.close();
            inputReader.close();
            return Result.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends one page request built from the current filters and shows a loading dialog until the
     * reply. Each filter is set on PatientBean only when it holds a value, so a null or 0 id, an
     * empty name or an incomplete region is left out. Example: with a region picked, no street and
     * no search, page 2 sets only doctor_id, page and region.
     */
    private void initData() {
        showLoadingDialog(getContext(), "正在加载");
        PatientBean patientBean = new PatientBean();
        if (hospId != null && hospId != 0) {
            patientBean.setHospital_id(hospId);
        }
        if (doctorId != null && doctorId != 0) {
            patientBean.setDoctor_id(doctorId);
        }
        if (!TextUtils.isEmpty(searchName)) {
            patientBean.setName(searchName);
        }
        patientBean.setPage(page);
        if (shengList.size() == 3) {
            patientBean.setRegion(shengList);
        }
        Gson gson = new Gson();
        String json = gson.toJson(patientBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Service.getApiManager("POST").getPatientList(requestBody)
                .enqueue(new CBImpl<ObjcetBean<PatientListBean>>() {
                    @Override
                    protected void success(ObjcetBean<PatientListBean> bean) {
                        // A reply after the view is gone (unbound or detached) has nothing to fill.
                        if (getView() == null) return;
                        if (bean.getCode() == 200) {
                            // For page 1 the reply chooses between the list and the empty layout.
                            // On an empty page 1, patientList stays empty because the caller
                            // cleared it.
                            if (isRefresh) {
                                if (bean.getData().getData() != null && bean.getData().getData().size() != 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                    homeRecyclerview.setVisibility(View.VISIBLE);
                                    patientList.addAll(bean.getData().getData());
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    homeRecyclerview.setVisibility(View.GONE);
                                }
                            } else {
                                // For load-more, an empty page leaves the list as it is and steps
                                // page back, so the same page is requested next time.
                                if (bean.getData().getData() != null && bean.getData().getData().size() != 0) {
                                    patientList.addAll(bean.getData().getData());
                                } else {
                                    page--;
                                }
                            }
                        } else {
                            MyApp.getToast(bean.getMsg());
                            // A failed load-more steps page back, as in error().
                            if (!isRefresh) {
                                page--;
                            }
                        }
                        // Runs for every response, including non-200 codes, so the adapter always
                        // shows patientList.
                        homeAdapter.setNewData(patientList);
                        // Ends the pull or load-more spinner for each reply.
                        homeRecyclerview.setPullLoadMoreCompleted();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void error(AppError e) {
                        super.error(e);
                        if (getView() == null) return;
                        MyApp.getToast(e.getMessage());
                        homeRecyclerview.setPullLoadMoreCompleted();
                        dismissLoadingDialog();
                        // A failed load-more lowers page, so the next attempt asks for the same
                        // page.
                        if (!isRefresh) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields but keeps root_view, so onCreateView binds the same view again
        // next time.
        unbinder.unbind();
    }
}

/*
 * Shows a paged list of videos fetched by JSON POST, narrowed by region, by street id (sent as
 * hospital_id) and by disease ids. Filter dialogs, the no-data button and pull gestures change the
 * filter fields, page and isRefresh, and clear videoList where they start over, before calling
 * initData. Its reply appends into videoList, the same list object the adapter holds, and then
 * rebinds it. Like counts are changed in place by likeVideoData after a server call, and by
 * homeVideo events arriving through EventBus.
 */
package com.belsaren.doctor.fragment;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.belsaren.doctor.R;
import com.belsaren.doctor.activity.VideoDetailsActivity;
import com.belsaren.doctor.adapter.ViedoAdapter;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.bean.HomeVideojson;
import com.belsaren.doctor.bean.MessageEvent;
import com.belsaren.doctor.bean.ObjcetBean;
import com.belsaren.doctor.bean.VideoBean;
import com.belsaren.doctor.dialog.HomeAdderssDialog;
import com.belsaren.doctor.dialog.SearchDialog;
import com.belsaren.doctor.dialog.StreetDialog;
import com.belsaren.doctor.http.AppError;
import com.belsaren.doctor.http.CBImpl;
import com.belsaren.doctor.http.Service;
import com.belsaren.doctor.listener.BaseListener;
import com.belsaren.doctor.util.PrefUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video list screen filtered by region, street (sent as the hospital id) and disease. Refresh,
 * load-more and every filter change go through initData, with page and isRefresh set first.
 */
public class VideoFragment extends BaseFragment {

    /**
     * Filled by VideoFragment_ViewBinding in onCreateView and set back to null by unbind in
     * onDestroyView, so these views are usable only while the view is bound.
     */
    @BindView(R.id.home_recyclerview)
    PullLoadMoreRecyclerView homeRecyclerview;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.home_address_checke)
    CheckBox homeAddressChecke;
    @BindView(R.id.home_jiedao_check)
    CheckBox homeJiedaoCheck;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.no_data_button)
    RelativeLayout noDataButton;
    /**
     * Page number sent with each request. onLoadMore raises it before the call, and an empty,
     * non-200 or failed load-more lowers it again, so the next pull asks for the same page.
     */
    private int page = 1;
    private ViedoAdapter homeViedoAdapter;
    /**
     * Handed to the adapter and never reassigned here; filters clear it, and replies add to it.
     */
    private List<VideoBean.DataBean> videoList = new ArrayList<>();
    private QMUITipDialog qmuiTipDialog;
    /**
     * Tells the reply in initData which branch to take: true toggles the no-data layout, false
     * only appends rows or undoes the page step.
     */
    private boolean isRefresh = true;
    Unbinder unbinder;
    private View root_view;
    private String type;
    /**
     * Street id from the street dialog; null leaves the street filter out of the request.
     */
    private Integer hospId, doctorId;
    /**
     * Names and ids are cleared and refilled together by the disease dialog; names feed the search
     * label, ids feed the request.
     */
    private List<String> diseaseList = new ArrayList<>(), diseaseIdList = new ArrayList<>();
    /**
     * Region as three strings (province, city, district); initData sends it only when it holds
     * exactly three, so empty means no region filter.
     */
    private List<String> shengList = new ArrayList<>();
    /**
     * Null while no region is picked; the region dialog sets all three or clears all three.
     */
    private Integer province, city, district, mcountyId;

    //实例化HomeFragment并传入type参数
    public static HomeFragment openFragment(String values) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", values);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    //加载Fragment布局文件
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. EventBus registration and the first load
        // therefore run once per instance, which is why unregister sits in onDestroy rather than
        // onDestroyView. Binding runs on every call, since onDestroyView unbinds.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.fragment_video, container, false);
            EventBus.getDefault().register(this);
            unbinder = ButterKnife.bind(this, root_view);
            initView();
            initData();
        } else {
            unbinder = ButterKnife.bind(this, root_view);
        }
        return root_view;
    }

    //初始化控件
    private void initView() {
        // Falls back to 0 when no value is stored.
        doctorId = PrefUtils.getInt(getContext(), "doctor_id", 0);
        // Loading dialog used by likeVideoData; built here because it needs the context.
        qmuiTipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        homeRecyclerview.setLinearLayout();
        homeViedoAdapter = new ViedoAdapter(getContext(), videoList);
        homeRecyclerview.setAdapter(homeViedoAdapter);
        // Refresh clears and notifies before requesting, so old rows disappear at once. Load-more
        // keeps rows: after pages 1 and 2 it asks for page 3, and if page 3 comes back empty the
        // reply sets page back to 2.
        homeRecyclerview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                videoList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                initData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                page++;
                initData();
            }
        });

        homeViedoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The like button's likeType comes from the row's current is_like: 0 sends 1, any
                // other value sends 2.
                switch (view.getId()) {
                    case R.id.item_like:
                        if (videoList.get(position).getIs_like() == 0) {
                            likeVideoData(position, 1);
                        } else {
                            likeVideoData(position, 2);
                        }
                        break;
                    case R.id.item_layout:
                        Integer videoId = videoList.get(position).getVideo_id();
                        VideoDetailsActivity.openActivity(getContext(), videoId, position);
                        break;

                }
            }
        });
        homeViedoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Runs on every change, checked or unchecked, so each tap opens the region dialog.
        homeAddressChecke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showAddressDialog();
            }
        });

        // Same as the region box: each tap opens the street dialog.
        homeJiedaoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showStreetDialog();
            }
        });

    }

    //点赞
    private void likeVideoData(Integer position, Integer likeType) {
        // Shown before the call and dismissed in both success and error.
        qmuiTipDialog.show();
        Integer id = videoList.get(position).getVideo_id();
        // Kept by reference, since a refresh before the reply may clear or refill the list.
        final VideoBean.DataBean video = videoList.get(position);
        Service.getApiManager("POST").likeVideo(String.valueOf(id), likeType).enqueue(new CBImpl<ObjcetBean>() {
            @Override
            protected void success(ObjcetBean bean) {
                // The count is derived locally, not read from the reply: is_like 0 with like_num 5
                // becomes is_like 1 with like_num 6, and is_like 1 with like_num 6 goes back to 0
                // and 5.
                if (bean.getCode() == 200) {
                    Integer num;
                    if (video.getIs_like() == 0) {
                        num = video.getLike_num() + 1;
                        video.setIs_like(1);
                    } else {
                        num = video.getLike_num() - 1;
                        video.setIs_like(0);
                    }
                    video.setLike_num(num);
                    homeViedoAdapter.notifyItemChanged(position);
                } else {
                    MyApp.getToast(bean.getMsg());
                }
                qmuiTipDialog.dismiss();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                MyApp.getToast(e.toString());
                qmuiTipDialog.dismiss();
            }
        });
    }

    //展示街道Dialog
    private void showStreetDialog() {
        // Street choice needs a region; since the region dialog sets or clears all three together,
        // this passes only after a region was picked.
        if (province == null && city == null && district == null) {
            MyApp.getToast("请选择省市区");
            return;
        }
        StreetDialog dialog = new StreetDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(String addressName, int addressId) {
                super.onSuccess(addressName, addressId);
                // An empty name drops the street filter but leaves shengList as it was; a name
                // sets hospId and rebuilds shengList from the current region.
                if (TextUtils.isEmpty(addressName)) {
                    homeJiedaoCheck.setText("全部街道");
                    hospId = null;
                } else {
                    homeJiedaoCheck.setText(addressName);
                    hospId = addressId;
                    shengList.clear();
                    shengList.add(String.valueOf(province));
                    shengList.add(String.valueOf(city));
                    shengList.add(String.valueOf(district));
                }
                // Same reset as the other filters: clear and notify first, then request page 1 as
                // a refresh.
                videoList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                isRefresh = true;
                page = 1;
                initData();
            }
        });
        // Passes the region ids and the current labels of both boxes.
        dialog.setStreetCode(province, city, district, homeAddressChecke.getText().toString(), homeJiedaoCheck.getText().toString(), "搜小视频关键字");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
    }

    //展示地址dialog
    private void showAddressDialog() {
        HomeAdderssDialog dialog = new HomeAdderssDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String addressName, String provinceId, String cityId, String districtId) {
                super.onSuccess(dialog, addressName, provinceId, cityId, districtId);
                // Emptied once the dialog answers, so closing it without a pick keeps the region.
                // It is refilled only if a region is picked, and an empty pick leaves it empty.
                shengList.clear();
                if (TextUtils.isEmpty(addressName)) {
                    homeAddressChecke.setText("全部区域");
                    homeJiedaoCheck.setText("全部街道");
                    hospId = null;
                    province = null;
                    city = null;
                    district = null;
                } else {
                    homeAddressChecke.setText(addressName);
                    // Integer.valueOf throws NumberFormatException if an id is not numeric.
                    province = Integer.valueOf(provinceId);
                    city = Integer.valueOf(cityId);
                    district = Integer.valueOf(districtId);
                    shengList.add(String.valueOf(province));
                    shengList.add(String.valueOf(city));
                    shengList.add(String.valueOf(district));

                }
                // The reload starts before the dialog is dismissed.
                videoList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                page = 1;
                isRefresh = true;
                initData();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        //获取数据
        dialog.setData(getJson(), homeAddressChecke.getText().toString(), homeJiedaoCheck.getText().toString(), "搜小视频关键字");
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
    }

    //网络请求视频列表
    private void initData() {
        showLoadingDialog(getContext(), "正在加载");
        // Built fresh for each call. Gson omits null fields by default, so a null hospId leaves
        // hospital_id out. Region goes only with three entries, page as a string, disease only
        // when ids exist.
        final HomeVideojson homeVideoOption = new HomeVideojson();
        homeVideoOption.setHospital_id(hospId);
        if (shengList.size() == 3) {
            homeVideoOption.setRegion(shengList);
        }
        homeVideoOption.setPage(String.valueOf(page));
        if (diseaseIdList.size() != 0) {
            homeVideoOption.setDisease(diseaseIdList);
        }
        Gson gson = new Gson();
        String jsonString = gson.toJson(homeVideoOption);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        Service.getApiManager("JSON").getVideoList(requestBody).enqueue(new CBImpl<ObjcetBean<VideoBean>>() {
            @Override
            protected void success(ObjcetBean<VideoBean> bean) {
                // A reply after the view is gone (unbound or detached) has nothing to fill.
                if (getView() == null) return;
                if (bean.getCode() == 200) {
                    // On refresh an empty result swaps the list for the no-data layout; a
                    // non-empty one restores the list and appends.
                    if (isRefresh) {
                        if (bean.getData().getData() == null || bean.getData().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            homeRecyclerview.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            homeRecyclerview.setVisibility(View.VISIBLE);
                            videoList.addAll(bean.getData().getData());
                        }
                    } else {
                        // On load-more an empty result lowers page, so the same page is asked next
                        // time, and the rows already shown stay.
                        if (bean.getData().getData() == null || bean.getData().getData().size() == 0) {
                            page--;
                        } else {
                            videoList.addAll(bean.getData().getData());
                        }
                    }
                } else {
                    MyApp.getToast(bean.getMsg());
                    // A failed load-more steps page back, as in error().
                    if (!isRefresh) {
                        page--;
                    }
                }
                // addAll above does not notify, so the adapter is given the same list again to
                // redraw it.
                homeViedoAdapter.setNewData(videoList);
                // Ends the pull or load spinner on every success path, including a non-200 code.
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
                // Only load-more steps back; a failed refresh keeps page at 1.
                if (!isRefresh) {
                    page--;
                }
            }
        });

    }

    @OnClick({R.id.no_data_button, R.id.search_text})
    public void onViewClicked(View view) {
        // The no-data button clears region and street filters but keeps the disease filter, since
        // diseaseIdList is left alone.
        switch (view.getId()) {
            case R.id.no_data_button:
                homeAddressChecke.setText("全部区域");
                homeJiedaoCheck.setText("全部街道");
                hospId = null;
                province = null;
                city = null;
                district = null;
                isRefresh = true;
                page = 1;
                videoList.clear();
                shengList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                initData();
                break;
            case R.id.search_text:
                showDiseaseDialog();
                break;
        }
    }

    //选择疾病Dialog
    private void showDiseaseDialog() {
        SearchDialog diseaseDialog = new SearchDialog(getContext(), new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, List<String> names, List<String> ids) {
                super.onSuccess(dialog, names, ids);
                // An empty pick clears both lists and the label, dropping the disease filter.
                // Otherwise names are joined with 、, for example A, B, C gives A、B、C.
                searchText.setText("");
                diseaseList.clear();
                diseaseIdList.clear();
                if (names.size() != 0) {
                    diseaseList.addAll(names);
                    diseaseIdList.addAll(ids);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < diseaseList.size(); i++) {
                        if (i == diseaseList.size() - 1) {
                            stringBuilder.append(diseaseList.get(i));
                            continue;
                        } else {
                            stringBuilder.append(diseaseList.get(i) + "、");
                        }
                    }
                    searchText.setText(stringBuilder);
                }
                dialog.dismiss();
                isRefresh = true;
                page = 1;
                videoList.clear();
                homeViedoAdapter.notifyDataSetChanged();
                initData();
            }
        });
        // Outside touches and the back key can't close this dialog.
        diseaseDialog.setCanceledOnTouchOutside(false);
        diseaseDialog.setCancelable(false);
        diseaseDialog.getWindow().setGravity(Gravity.BOTTOM);
        diseaseDialog.show();
    }

    //获取json数据
    public String getJson() {
        // Lines are joined without line breaks, which JSON tolerates since they are only
        // whitespace between tokens.
        InputStream inputStream;
        try {
            // 获取AssetManager对象
            AssetManager assetManager = getActivity().getAssets();
            // 获取json文件
            inputStream = assetManager.open("dynamic.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder result = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            // 返回转化为字符串的String类型的json文件
            return result.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only homeVideo messages are handled. The data is JSON with psotion, num and is_like
        // keys; a missing or non-integer key throws JSONException, which is caught and logged,
        // leaving the row unchanged.
        if (event.getMessage().equals("homeVideo")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(event.getData());
                Integer position = jsonObject.getInt("psotion");
                Integer num = jsonObject.getInt("num");
                Integer isLike = jsonObject.getInt("is_like");
                videoList.get(position).setLike_num(num);
                videoList.get(position).setIs_like(isLike);
                homeViedoAdapter.notifyItemChanged(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onCreateView, which runs once per instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each time the view is torn down; onCreateView binds the kept root view again.
        unbinder.unbind();
    }

}

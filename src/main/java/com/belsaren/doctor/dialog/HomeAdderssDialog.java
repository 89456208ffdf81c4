/*
 * Lets the user pick a province, city and county from a three-tab AddressSelector, fed from a JSON
 * tree passed to setData, and reports the choice to a BaseListener. setData writes to bound views,
 * so it must run after binding. It parses the whole tree each time a level is needed and collects
 * the entries whose parent id matches into one list per tab. Picking an entry stores its name and
 * id, clears the choices beneath it and loads the next tab, and switching back to a tab empties
 * the lists below it. Submit checks that all three levels are chosen before calling the listener,
 * while reset reports an empty address and closes the dialog.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mic.adressselectorlib.AddJsonBean;
import com.mic.adressselectorlib.AddressSelector;
import com.mic.adressselectorlib.City;
import com.mic.adressselectorlib.CityInterface;
import com.mic.adressselectorlib.OnItemClickListener;
import com.belsaren.doctor.R;
import com.belsaren.doctor.aplication.MyApp;
import com.belsaren.doctor.listener.BaseListener;

import java.util.ArrayList;

public class HomeAdderssDialog extends BaseDialog {


    @BindView(R.id.rset)
    RelativeLayout rset;
    @BindView(R.id.adderss_subimt)
    RelativeLayout adderssSubimt;
    @BindView(R.id.home_address_checke)
    CheckBox homeAddressChecke;
    @BindView(R.id.home_jiedao_check)
    CheckBox homeJiedaoCheck;
    @BindView(R.id.address)
    AddressSelector addressSelector;
    @BindView(R.id.dialog_text)
    TextView dialogText;
    private BaseListener listener;


    //    全部省份数据
    private ArrayList<City> cities1 = new ArrayList<>();
    /**
     * City list shown on the second tab, filled by getList with second-level entries and emptied
     * when tab 0 is selected again.
     */
    private ArrayList<City> cities2 = new ArrayList<>();
    /**
     * County list shown on the third tab, filled with third-level entries and emptied when tab 0
     * or tab 1 is selected again.
     */
    private ArrayList<City> cities3 = new ArrayList<>();

    private int hospId;
    private int doctorId;
    private String dataString;
    private String addressString = "";
    private String addressStr;

    /**
     * Names of the chosen province, city and county, null until picked and set back to null when a
     * higher level changes.
     */
    private String sheng, shi, xian;
    /**
     * Ids of the same choices as strings, passed to the listener alongside the joined name.
     */
    private String shengId, shiId, xianID;
    private int countyId;

    private Context mContext;


    public HomeAdderssDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_home_adderss, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        this.mContext = context;
    }

    @OnClick({R.id.adderss_subimt, R.id.rset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Submit joins the three names with no separator, so "A", "B" and "C" give "ABC". It
            // then refuses to report until every level is chosen and shows a toast naming the
            // first missing level. The dialog stays open in every case.
            case R.id.adderss_subimt:
                addressString = sheng + shi + xian;
                if (TextUtils.isEmpty(sheng)) {
                    MyApp.getToast("请选择省");
                    return;
                } else if (TextUtils.isEmpty(shi)) {
                    MyApp.getToast("请选择市");
                    return;
                } else if (TextUtils.isEmpty(xian)) {
                    MyApp.getToast("请选择县");
                    return;
                } else {
                    // The listener receives the dialog, the joined name and the three ids in
                    // province, city, county order.
                    listener.onSuccess(this, addressString, shengId, shiId, xianID);
                }
                break;
            case R.id.rset:
                // Reset reports an empty address string but still passes the ids currently held,
                // then closes the dialog.
                addressString = "";
                listener.onSuccess(this, addressString, shengId, shiId, xianID);
                dismiss();
                break;
        }
    }


    /**
     * data is the JSON text of the full tree. provinceName and cityName label the two check boxes,
     * and textDialog becomes the heading.
     */
    public void setData(String data, String provinceName, String cityName, String textDialog) {
        dialogText.setText(textDialog);
        homeAddressChecke.setText(provinceName);
        homeJiedaoCheck.setText(cityName);
        dataString = data;
        // Parent id 0 marks the top level, so this call fills cities1 with the provinces before
        // the selector shows them.
        getList(0);
        addressSelector.setTabAmount(3);
        addressSelector.setCities(cities1);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int position) {
                switch (tabPosition) {
                    case 0:
                        // position indexes the list the selector is currently showing, which on
                        // tab 0 is cities1.
                        sheng = cities1.get(position).getCityName();
                        shengId = cities1.get(position).getId();
                        // A new province drops the city and county picked under the old one.
                        shi = xian = shiId = xianID = null;
                        // Ids are held as strings, so the id is parsed back to a number to match
                        // parent ids, and getList puts this province's cities into cities2.
                        getList(Integer.valueOf(cities1.get(position).getId()));
                        selector.setCities(cities2);
                        break;
                    case 1:
                        shi = cities2.get(position).getCityName();
                        shiId = cities2.get(position).getId();
                        xian = xianID = null;
                        // Loads the chosen city's counties into cities3 for the last tab.
                        getList(Integer.valueOf(cities2.get(position).getId()));
                        selector.setCities(cities3);
                        break;
                    // The county is the last level, so no further list is loaded.
                    case 2:
                        xian = cities3.get(position).getCityName();
                        xianID = cities3.get(position).getId();
                        break;
                }
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Returning to a tab empties the lists below it, so the next pick there does not
                // append a new branch onto entries from the old one.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(cities1);
                        cities2.clear();
                        cities3.clear();
                        break;
                    case 1:
                        selector.setCities(cities2);
                        cities3.clear();
                        break;
                    case 2:
                        selector.setCities(cities3);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });

    }

    /**
     * 解析省市县json数据
     */
    private void getList(Integer parentId) {
        // Parses dataString again on every call and scans all three nested levels in full each
        // time.
        Gson gson = new Gson();
        AddJsonBean addJsonBean = gson.fromJson(dataString, AddJsonBean.class);
        // With parentId 0, top-level entries go to cities1. When a province id is passed, its
        // cities are found among the second-level entries and go to cities2, and third-level
        // entries under a city id go to cities3. For example, with province 11 chosen, every
        // second-level entry whose parent is 11 is appended to cities2.
        for (AddJsonBean.DataBean dataBean : addJsonBean.getData()) {
            if (dataBean.getParent() == parentId.intValue()) {
                City city = new City();
                city.setId(String.valueOf(dataBean.getId()));
                city.setName(dataBean.getName());
                city.setParent(dataBean.getParent());
                cities1.add(city);
            }
            // Child arrays may be absent in the JSON, so each level is checked for null before it
            // is walked.
            if (dataBean.getChildren() != null) {
                for (AddJsonBean.DataBean.ChildrenBeanX childrenBeanX : dataBean.getChildren()) {
                    if (childrenBeanX.getParent() == parentId.intValue()) {
                        City city = new City();
                        city.setId(String.valueOf(childrenBeanX.getId()));
                        city.setName(childrenBeanX.getName());
                        city.setParent(childrenBeanX.getParent());
                        cities2.add(city);
                    }

                    if (childrenBeanX.getChildren() != null) {
                        for (AddJsonBean.DataBean.ChildrenBeanX.ChildrenBean beanX : childrenBeanX.getChildren()) {

                            if (beanX.getParent() == parentId.intValue()) {
                                City city = new City();
                                city.setId(String.valueOf(beanX.getId()));
                                city.setName(beanX.getName());
                                city.setParent(beanX.getParent());
                                cities3.add(city);
                            }
                        }
                    }
                }
            }
        }
    }

}

/*
 * Shows a three-tab region picker in a full-width bottom dialog. setData stores the region JSON
 * and fills the first tab; each pick on a tab refills the list for the next tab by scanning the
 * JSON for children of the picked id, and a pick on the third tab hands the joined names and the
 * three ids to the listener. Going back to an earlier tab clears the lists below it. setData must
 * be called after construction and before the picker is used, since until then the selector has no
 * lists.
 */
package com.belsaren.doctor.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mic.adressselectorlib.AddJsonBean;
import com.mic.adressselectorlib.AddressSelector;
import com.mic.adressselectorlib.City;
import com.mic.adressselectorlib.CityInterface;
import com.mic.adressselectorlib.OnItemClickListener;
import com.belsaren.doctor.R;
import com.belsaren.doctor.listener.BaseListener;

import java.util.ArrayList;

/**
 * Bottom province/city/district picker over the region JSON. Picking a district passes the joined
 * names and the three ids to the listener, which closes the dialog; cancel only closes it.
 */
public class BottomAddressDialog extends BaseDialog {

    /**
     * Looked up in initView, which runs inside the base constructor, so it is set before any
     * setData call.
     */
    private AddressSelector addressSelector;
    /**
     * Assigned only after super(...) returns, so initView cannot use it; it is first read on a
     * third-tab pick.
     */
    private BaseListener listener;

    /**
     * One list per depth; getList appends to them and the same list objects are handed to the
     * selector by setCities.
     */
    private ArrayList<City> cities1 = new ArrayList<>();
    private ArrayList<City> cities2 = new ArrayList<>();
    private ArrayList<City> cities3 = new ArrayList<>();

    /**
     * Kept so getList can rescan the JSON for each pick.
     */
    private String dataString;
    /**
     * Names picked on each tab, held across item clicks so the third pick can join all three.
     */
    private String sheng, shi, xian;
    /**
     * Ids of the picked entries as Strings, in the same order as the names.
     */
    private String shengId, shiId, xianId;

    public BottomAddressDialog(@NonNull Context context, BaseListener listener) {
        super(R.layout.dialog_bottom_address, context);
        // Runs after the base constructor has already set the layout and called initView.
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Full width and content height; set here because the base constructor has already set the
        // content view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addressSelector = (AddressSelector) findViewById(R.id.bottom_address);
        findViewById(R.id.bottom_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * data is the region JSON (dynamic.json); getList parses it again on every pick.
     */
    public void setData(String data) {
        dataString = data;
        // Parent 0 selects the top-level entries, which land in cities1 as the first tab's list.
        getList(0);
        // Three tabs, one for each of the three lists.
        addressSelector.setTabAmount(3);
        addressSelector.setCities(cities1);
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int position) {
                switch (tabPosition) {
                    case 0:
                        sheng = cities1.get(position).getCityName();
                        shengId = cities1.get(position).getId();
                        // The id came from String.valueOf of a number in getList, so
                        // Integer.valueOf parses it back, e.g. "11" gives 11 and fills cities2
                        // with entries whose parent is 11.
                        getList(Integer.valueOf(cities1.get(position).getId()));
                        selector.setCities(cities2);
                        break;
                    case 1:
                        shi = cities2.get(position).getCityName();
                        shiId = cities2.get(position).getId();
                        // Same step one level down: fills cities3 with entries whose parent is the
                        // picked city.
                        getList(Integer.valueOf(cities2.get(position).getId()));
                        selector.setCities(cities3);
                        break;
                    case 2:
                        xian = cities3.get(position).getCityName();
                        xianId = cities3.get(position).getId();
                        // Names are joined with no separator, e.g. "A" + "B" + "C" gives "ABC";
                        // sheng and shi were set by the earlier picks on tabs 0 and 1.
                        listener.onSuccess(BottomAddressDialog.this, sheng + shi + xian, shengId, shiId, xianId);
                        break;
                }
            }
        });
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Going back to a tab drops the lists below it, so the next pick refills them.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(cities1);
                        // The lower lists are emptied so the next pick on this tab does not append
                        // to entries from a previous pick.
                        cities2.clear();
                        cities3.clear();
                        break;
                    case 1:
                        selector.setCities(cities2);
                        cities3.clear();
                        break;
                    case 2:
                        // Last tab has no list below it, so nothing is cleared.
                        selector.setCities(cities3);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Adds every entry whose parent is parentId to the list for its depth: provinces to cities1,
     * cities to cities2, districts to cities3.
     */
    private void getList(Integer parentId) {
        // dataString is assigned in setData before any call, so the parse always has the stored
        // JSON.
        AddJsonBean addJsonBean = new Gson().fromJson(dataString, AddJsonBean.class);
        for (AddJsonBean.DataBean dataBean : addJsonBean.getData()) {
            // The list an entry joins depends on its depth, not on parentId: a matching top-level
            // entry goes to cities1, a matching second-level entry to cities2, and a matching
            // third-level entry to cities3.
            if (dataBean.getParent() == parentId.intValue()) {
                City city = new City();
                city.setId(String.valueOf(dataBean.getId()));
                city.setName(dataBean.getName());
                city.setParent(dataBean.getParent());
                cities1.add(city);
            }
            // Entries with no children are skipped here, so leaves need no inner loop.
            if (dataBean.getChildren() != null) {
                for (AddJsonBean.DataBean.ChildrenBeanX childrenBeanX : dataBean.getChildren()) {
                    if (childrenBeanX.getParent() == parentId.intValue()) {
                        City city = new City();
                        city.setId(String.valueOf(childrenBeanX.getId()));
                        city.setName(childrenBeanX.getName());
                        city.setParent(childrenBeanX.getParent());
                        cities2.add(city);
                    }
                    // Same null guard one level down before scanning the third level.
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

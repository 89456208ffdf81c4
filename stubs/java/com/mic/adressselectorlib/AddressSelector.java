// Stand-in for AddressSelector (com.mic.adressselectorlib): a row of tabs (one per level) above a
// list of the entries set with setCities. Tapping an entry writes its name on the current tab,
// moves on to the next tab ("请选择") and calls the OnItemClickListener; tapping an earlier tab goes
// back to it, clears the later tabs and calls the OnTabSelectedListener.
package com.mic.adressselectorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector extends LinearLayout implements View.OnClickListener {

    private static final int SELECTED_COLOR = 0xFF11B57C;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final LinearLayout mTabsLayout;
    private final List<Tab> mTabs = new ArrayList<>();
    private final CityAdapter mAdapter = new CityAdapter();
    private List<? extends CityInterface> mCities = new ArrayList<>();
    private int mTabIndex = 0;
    private OnItemClickListener mOnItemClickListener;
    private OnTabSelectedListener mOnTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabsLayout = new LinearLayout(context);
        mTabsLayout.setOrientation(HORIZONTAL);
        addView(mTabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCityClick(position);
            }
        });
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setTabAmount(3);
    }

    /** Rebuilds the tabs: the first reads "请选择" and is selected, the others are empty. */
    public void setTabAmount(int tabAmount) {
        mTabsLayout.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < tabAmount; i++) {
            Tab tab = new Tab(getContext(), i);
            tab.setOnClickListener(this);
            mTabsLayout.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
        }
        mTabIndex = 0;
        mTabs.get(0).setText("请选择");
        selectTab(0);
    }

    /** The list shows these entries (the same list object) until the next call. */
    public void setCities(ArrayList<? extends CityInterface> cities) {
        mCities = cities;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    private void onCityClick(int position) {
        CityInterface city = mCities.get(position);
        int tabPosition = mTabIndex;
        mTabs.get(tabPosition).setText(city.getCityName());
        if (tabPosition + 1 < mTabs.size()) {
            mTabIndex = tabPosition + 1;
            clearTabsAfter(mTabIndex);
            mTabs.get(mTabIndex).setText("请选择");
            selectTab(mTabIndex);
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(this, city, tabPosition, position);
        }
    }

    @Override
    public void onClick(View v) {
        Tab tab = (Tab) v;
        // Only the current tab and the ones before it can be chosen.
        if (tab.getIndex() > mTabIndex) {
            return;
        }
        boolean reselected = tab.getIndex() == mTabIndex;
        mTabIndex = tab.getIndex();
        clearTabsAfter(mTabIndex);
        selectTab(mTabIndex);
        if (mOnTabSelectedListener != null) {
            if (reselected) {
                mOnTabSelectedListener.onTabReselected(this, tab);
            } else {
                mOnTabSelectedListener.onTabSelected(this, tab);
            }
        }
    }

    private void clearTabsAfter(int index) {
        for (int i = index + 1; i < mTabs.size(); i++) {
            mTabs.get(i).setText("");
        }
    }

    private void selectTab(int index) {
        for (Tab tab : mTabs) {
            tab.setTextColor(tab.getIndex() == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public static class Tab extends TextView {
        private final int index;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
            float density = context.getResources().getDisplayMetrics().density;
            setGravity(Gravity.CENTER);
            setTextSize(14);
            setSingleLine(true);
            setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCities.size();
        }

        @Override
        public Object getItem(int position) {
            return mCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (text == null) {
                float density = parent.getResources().getDisplayMetrics().density;
                text = new TextView(parent.getContext());
                text.setTextSize(14);
                text.setTextColor(NORMAL_COLOR);
                text.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            }
            text.setText(mCities.get(position).getCityName());
            return text;
        }
    }
}

/*
 * Lays out a row of equal-width tabs built in code, each a vertical LinearLayout with an icon
 * above a title. setTabLayout stores the two icon arrays, rebuilds the children and keeps the icon
 * and text views in parallel lists in title order. setColorLing walks those lists to restyle every
 * tab. A tab's click listener calls setColorLing before notifying the OnItemListener. Until
 * setTabLayout has run, setColorLing has no tabs to style.
 */
package com.belsaren.doctor.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsaren.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: one icon-over-title tab per title, side by side. The selected tab shows its
 * selected icon and blue title, the others their plain icon and grey title. A tap selects the tab
 * and reports its index to the OnItemListener.
 */
public class TabNavigationZhong extends LinearLayout {
    /**
     * Both arrays are indexed by tab position and need at least titles.length entries, or
     * setColorLing throws ArrayIndexOutOfBoundsException.
     */
    private int[] selectedImage;
    private int[] unSelectedImage;
    /**
     * Index i in icons, texts and both image arrays always refers to the same tab.
     */
    private List<ImageView> icons = new ArrayList<>();
    private List<TextView> texts = new ArrayList<>();
    /**
     * May be null, in which case a click only restyles the tabs.
     */
    private OnItemListener onItemListener;

    public interface OnItemListener {
        void onItemListener(int result);
    }

    public TabNavigationZhong(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabNavigationZhong(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs, each width / titles.length wide, all shown unselected.
     */
    public void setTabLayout(String[] titles, int[] selectedImage, int[] unSelectedImage, int width, Context context) {
        this.selectedImage = selectedImage;
        this.unSelectedImage = unSelectedImage;
        // Clearing first lets setTabLayout be called again without leaving old tabs or stale list
        // entries behind.
        removeAllViews();
        icons.clear();
        texts.clear();
        // Converts 24 dp to pixels, for example 72 px at density 3.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView text = new TextView(context);
            text.setText(titles[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyles the tabs before the listener runs, so the listener already sees the
                    // new selection.
                    setColorLing(position);
                    if (onItemListener != null) {
                        onItemListener.onItemListener(position);
                    }
                }
            });
            // Uses integer division. Width 1080 with 4 titles gives 270 px per tab, while 7 titles
            // give 154 px each and leave 2 px unused. An empty titles array never reaches this
            // division.
            addView(tab, new LayoutParams(width / titles.length, LayoutParams.MATCH_PARENT));
            icons.add(icon);
            texts.add(text);
        }
        // -1 matches no index, so every tab starts out unselected.
        setColorLing(-1);
    }

    /**
     * Shows the tab at position as selected and every other tab as unselected; the listener is
     * not called.
     */
    public void setColorLing(int position) {
        // A position outside 0..size-1 leaves every tab unselected.
        for (int i = 0; i < icons.size(); i++) {
            if (i == position) {
                icons.get(i).setImageResource(selectedImage[i]);
                texts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.my_blue));
            } else {
                icons.get(i).setImageResource(unSelectedImage[i]);
                texts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.my_grey));
            }
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}

package com.belsaren.doctor.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * Finds a child of view by id once and keeps it in a SparseArray stored as the view's tag, so
     * a recycled row does not search again.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}

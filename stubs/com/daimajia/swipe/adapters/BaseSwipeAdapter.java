/**
 * Stand-in for the AndroidSwipeLayout library (not served here): a list adapter whose rows
 * contain a SwipeLayout. Each row view is made once with generateView and filled with fillValues
 * on every bind; closeAllItems closes the swipe layouts of the rows it made.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    private final List<SwipeLayout> swipeLayouts = new ArrayList<>();

    /** Id of the SwipeLayout inside the row view for this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
            View swipe = view.findViewById(getSwipeLayoutResourceId(position));
            if (swipe instanceof SwipeLayout) {
                swipeLayouts.add((SwipeLayout) swipe);
            }
        }
        fillValues(position, view);
        return view;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : swipeLayouts) {
            layout.close();
        }
    }
}

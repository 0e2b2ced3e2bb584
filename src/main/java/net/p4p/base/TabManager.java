package net.p4p.base;

import android.view.View;

import java.util.ArrayList;

/**
 * A row of tabs in which one is selected at a time. A tap on a tab selects it; the listener is
 * told which tab loses the selection and which one gets it.
 */
public class TabManager {

    public interface SelectListener {
        void onSelect(View v, int index);

        void onDeselect(View v, int index);
    }

    private final SelectListener listener;
    private final ArrayList<View> tabs = new ArrayList<View>();
    private int selected = -1;

    public TabManager(View tabRoot, SelectListener listener) {
        this.listener = listener;
    }

    public void addTab(View tab) {
        final int index = tabs.size();
        tabs.add(tab);
        tab.setClickable(true);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(index);
            }
        });
    }

    public void setTabSelected(int index) {
        if (index == selected) {
            return;
        }
        if (selected != -1) {
            listener.onDeselect(tabs.get(selected), selected);
        }
        selected = index;
        listener.onSelect(tabs.get(index), index);
    }
}

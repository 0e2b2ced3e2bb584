/*
 * Stand-in for the fork of Caldroid (a month calendar fragment on Joda-Time) that no registry
 * serves: a small working month calendar with the members that the app calls. It shows the
 * month's title with buttons to the previous and next month, the weekday names and the month's
 * grid of dates in a pager that also turns months on a fling; a tap on a date goes to the
 * CaldroidListener. calendarCellHeight1 and calendarCellHeight2 are the cell heights for months of
 * five and six weeks, so that every month fills the same height.
 */
package com.caldroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.antonyt.infiniteviewpager.InfiniteViewPager;

import org.joda.time.DateTime;

import java.util.HashMap;

public class CaldroidFragment extends Fragment {
    public static final String START_DAY_OF_WEEK = "startDayOfWeek";
    public static final String FIT_ALL_MONTHS = "fitAllMonths";

    public static float calendarCellHeight1;
    public static float calendarCellHeight2;

    public InfiniteViewPager dateViewPager;
    protected HashMap<String, Object> extraData = new HashMap<String, Object>();

    private int month;
    private int year;
    private CaldroidListener caldroidListener;
    private CaldroidGridAdapter adapter;
    private GridView dateGrid;
    private TextView monthTitle;

    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        return new CaldroidGridAdapter(getActivity(), month, year, getCaldroidData(), extraData);
    }

    /**
     * Only these two keys are given. Caldroid's data also carries the disabled, selected, minimum
     * and maximum dates, and more.
     */
    public HashMap<String, Object> getCaldroidData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        Bundle args = getArguments();
        data.put(START_DAY_OF_WEEK, args != null ? args.getInt(START_DAY_OF_WEEK, 1) : 1);
        data.put(FIT_ALL_MONTHS, args != null && args.getBoolean(FIT_ALL_MONTHS, false));
        return data;
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first view shows the current month. Caldroid reads month and year from its
        // arguments, but none are read here.
        if (year == 0) {
            DateTime now = new DateTime();
            month = now.getMonthOfYear();
            year = now.getYear();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        calendarCellHeight2 = metrics.widthPixels / 7f * 0.8f;
        calendarCellHeight1 = calendarCellHeight2 * 6 / 5;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(getActivity());
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(getActivity());
        previous.setText("<");
        monthTitle = new TextView(getActivity());
        monthTitle.setGravity(Gravity.CENTER);
        Button next = new Button(getActivity());
        next.setText(">");
        header.addView(previous);
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        root.addView(header);

        LinearLayout weekdays = new LinearLayout(getActivity());
        DateTime weekday = new DateTime().withDayOfWeek((Integer) getCaldroidData().get(START_DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getActivity());
            name.setGravity(Gravity.CENTER);
            name.setText(weekday.plusDays(i).dayOfWeek().getAsShortText());
            weekdays.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(weekdays);

        dateViewPager = new InfiniteViewPager(getActivity(), new InfiniteViewPager.OnPageFlingListener() {
            @Override
            public void onFling(boolean toNext) {
                moveMonth(toNext ? 1 : -1);
            }
        });
        dateGrid = new GridView(getActivity());
        dateGrid.setNumColumns(7);
        dateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (caldroidListener != null) {
                    caldroidListener.onSelectDate(adapter.getDatetimeList().get(position).toDate(), view);
                }
            }
        });
        // A single grid is shown and rebuilt on each change, whereas Caldroid's pager holds
        // several month pages and slides between them.
        dateViewPager.addView(dateGrid);
        root.addView(dateViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (calendarCellHeight2 * 6)));

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        refreshView();
        return root;
    }

    private void moveMonth(int months) {
        // Changing months tells the listener nothing here, while Caldroid calls the
        // CaldroidListener's onChangeMonth.
        DateTime shown = new DateTime(year, month, 1, 0, 0).plusMonths(months);
        month = shown.getMonthOfYear();
        year = shown.getYear();
        refreshView();
    }

    /** Rebuilds the grid of the month shown, so that it shows the current data. */
    public void refreshView() {
        if (dateGrid == null) {
            return;
        }
        monthTitle.setText(new DateTime(year, month, 1, 0, 0).toString("MMMM yyyy"));
        adapter = getNewDatesGridAdapter(month, year);
        dateGrid.setAdapter(adapter);
    }
}

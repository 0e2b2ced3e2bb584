/*
 * Part of the stand-in for the Caldroid fork that no registry serves (see CaldroidFragment): the
 * dates of one month's grid, whole weeks from the week of the 1st to the week of the last day,
 * weeks starting on caldroidData's "startDayOfWeek" (Joda-Time's numbering, 1 = Monday).
 */
package com.caldroid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists whole weeks from the week holding the 1st to the week holding the month's last day, so the
 * grid has four to six rows, and draws each cell as a plain TextView with only the day number,
 * where Caldroid's own adapter inflates a styled cell view.
 */
public class CaldroidGridAdapter extends BaseAdapter {
    protected Context context;
    protected int month;
    protected int year;
    protected ArrayList<DateTime> datetimeList = new ArrayList<DateTime>();
    protected HashMap<String, Object> caldroidData;
    protected HashMap<String, Object> extraData;

    public CaldroidGridAdapter(Context context, int month, int year,
                               HashMap<String, Object> caldroidData, HashMap<String, Object> extraData) {
        this.context = context;
        this.month = month;
        this.year = year;
        this.caldroidData = caldroidData;
        this.extraData = extraData;
        Object start = caldroidData.get(CaldroidFragment.START_DAY_OF_WEEK);
        int startDayOfWeek = start instanceof Integer ? (Integer) start : 1;

        DateTime firstOfMonth = new DateTime(year, month, 1, 0, 0);
        DateTime day = firstOfMonth.minusDays((firstOfMonth.getDayOfWeek() - startDayOfWeek + 7) % 7);
        DateTime nextMonth = firstOfMonth.plusMonths(1);
        while (day.isBefore(nextMonth) || datetimeList.size() % 7 != 0) {
            datetimeList.add(day);
            day = day.plusDays(1);
        }
    }

    public ArrayList<DateTime> getDatetimeList() {
        return datetimeList;
    }

    public DateTime getToday() {
        return new DateTime().withTimeAtStartOfDay();
    }

    @Override
    public int getCount() {
        return datetimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return datetimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setText(String.valueOf(datetimeList.get(position).getDayOfMonth()));
        return cell;
    }
}

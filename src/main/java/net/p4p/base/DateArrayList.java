package net.p4p.base;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The dates of a training program, each at midnight with its status: 1 to do, 2 missed, 3 done.
 * insert(date, status) keeps the list sorted by date; insert(date, status, index) puts an entry
 * back at its place.
 */
public class DateArrayList {

    static class DateStatus {
        final Date date;
        final int status;

        DateStatus(Date date, int status) {
            this.date = date;
            this.status = status;
        }
    }

    public List<DateStatus> dateArray = new ArrayList<DateStatus>();

    private static Date midnight(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public int getSize() {
        return dateArray.size();
    }

    /** -1 when the date is not in the list. */
    public int getIndex4Date(Date date) {
        Date day = midnight(date);
        for (int i = 0; i < dateArray.size(); i++) {
            if (dateArray.get(i).date.equals(day)) {
                return i;
            }
        }
        return -1;
    }

    /** 0 when the date is not in the list. */
    public int getStatus4Date(Date date) {
        return getStatus4Index(getIndex4Date(date));
    }

    /** 0 for -1 or an index out of range. */
    public int getStatus4Index(int index) {
        if (index < 0 || index >= dateArray.size()) {
            return 0;
        }
        return dateArray.get(index).status;
    }

    public Date getDate4Index(int index) {
        return dateArray.get(index).date;
    }

    /** Adds the date in its sorted place, or replaces the status of a date already there. */
    public void insert(Date date, int status) {
        Date day = midnight(date);
        int index = getIndex4Date(day);
        if (index != -1) {
            dateArray.set(index, new DateStatus(day, status));
            return;
        }
        index = 0;
        while (index < dateArray.size() && dateArray.get(index).date.before(day)) {
            index++;
        }
        dateArray.add(index, new DateStatus(day, status));
    }

    public void insert(Date date, int status, int index) {
        dateArray.add(index, new DateStatus(midnight(date), status));
    }

    public void removeDate(Date date) {
        int index = getIndex4Date(date);
        if (index != -1) {
            dateArray.remove(index);
        }
    }

    /** Removes the to-do entries (status 1). */
    public void clearAllToDo() {
        for (int i = dateArray.size() - 1; i >= 0; i--) {
            if (dateArray.get(i).status == 1) {
                dateArray.remove(i);
            }
        }
    }
}

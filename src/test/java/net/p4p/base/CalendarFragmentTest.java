/*
 * Checks the calendar tab of the workout screen: how its grid cells are drawn and recycled, how
 * tapping a date changes its status in the fragment's DateArrayList, how a weekly program is
 * generated and cleared, the legend, and the reminder from switch to alarm, notification and back
 * into the app. Dates are built by day as local midnights so they compare equal to the grid's
 * cells. Each tap or click is followed by idle, so the fragment's posted updates and the redrawn
 * grid are in place before the asserts read dateList or the views.
 */
package net.p4p.base;

import static net.p4p.base.TestSupport.idle;
import static net.p4p.base.TestSupport.openWorkout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private static ActivityTwo openCalendar(ActivityTwo two) {
        // Switches to the calendar tab and runs the looper so its fragment and grid are laid out
        // before use.
        two.findViewById(R.id.tabCalendar).performClick();
        idle();
        return two;
    }

    /**
     * The time fields are zeroed because cells are matched with equals; a date carrying the
     * current time would match no cell.
     */
    private static Calendar day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DATE, offset);
        return cal;
    }

    /** Taps the cell of this date in the month shown and returns the cell drawn after the tap. */
    private static View tapDate(ActivityTwo two, Calendar date) {
        GridView grid = TestSupport.find(two.findViewById(R.id.frameForCalendar), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            org.joda.time.DateTime cell = (org.joda.time.DateTime) grid.getAdapter().getItem(i);
            if (cell.toDate().equals(date.getTime())) {
                // The grid is looked up again after the tap, so the returned cell comes from the
                // grid the calendar shows now rather than one it replaced.
                grid.performItemClick(null, i, i);
                grid = TestSupport.find(two.findViewById(R.id.frameForCalendar), GridView.class);
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        // Dates outside the displayed month have no cell, so callers pick dates within it.
        throw new AssertionError("not in the month shown: " + date.getTime());
    }

    private static int barColor(View cell) {
        return ((ColorDrawable) cell.findViewById(R.id.status2).getBackground()).getColor();
    }

    @Test
    public void theCalendarComesBackWithItsViewAndReusedCellsTakeTheirOwnLooks() {
        ActivityTwo two = openCalendar(openWorkout(0).get());
        // Detaching and reattaching rebuilds the fragment's view, which checks that the calendar
        // comes back drawn.
        two.getSupportFragmentManager().beginTransaction().detach(two.calendarFragment).commitNow();
        two.getSupportFragmentManager().beginTransaction().attach(two.calendarFragment).commitNow();
        idle();
        GridView grid = TestSupport.find(two.findViewById(R.id.frameForCalendar), GridView.class);

        int today = 0;
        while (!((org.joda.time.DateTime) grid.getAdapter().getItem(today)).toDate().equals(day(0).getTime())) {
            today++;
        }
        View cell = grid.getAdapter().getView(today, null, grid);
        assertNotNull(cell.findViewById(R.id.containerFrame).getBackground());
        // Reuses today's cell for another date, position 8 when today sits at 7 so the position
        // always differs, and that reuse must clear today's background.
        grid.getAdapter().getView(today == 7 ? 8 : 7, cell, grid);
        assertNull(cell.findViewById(R.id.containerFrame).getBackground());

        // January 2026 begins on a Thursday, so its grid begins with 29 December.
        BaseAdapter january = two.calendarFragment.calendar.getNewDatesGridAdapter(1, 2026);
        // Position 0 is 29 December, outside the month, so its date is gray; position 7 is 5
        // January and takes another color through the same recycled cell.
        TextView date = (TextView) january.getView(0, cell, grid).findViewById(R.id.date);
        int gray = two.getResources().getColor(R.color.caldroid_darker_gray);
        assertEquals(gray, date.getCurrentTextColor());
        january.getView(7, cell, grid);
        assertNotEquals(gray, date.getCurrentTextColor());
    }

    @Test
    public void tappingADateCyclesItsStatus() {
        ActivityTwo two = openCalendar(openWorkout(0).get());
        DateArrayList dates = two.calendarFragment.dateList;
        Calendar today = day(0);

        // Three taps on today cycle its status 1, 3, 0, with a yellow bar at 1 and an image at 3.
        View cell = tapDate(two, today);
        assertEquals(1, dates.getStatus4Date(today.getTime()));
        assertEquals(two.getResources().getColor(R.color.yellow), barColor(cell));
        cell = tapDate(two, today);
        assertEquals(3, dates.getStatus4Date(today.getTime()));
        assertNotNull(((android.widget.ImageView) cell.findViewById(R.id.status3)).getDrawable());
        tapDate(two, today);
        assertEquals(0, dates.getStatus4Date(today.getTime()));

        // Yesterday, unless today is the 1st; then yesterday lies in the previous month with no
        // cell, and the check is skipped. A past day goes to 2 and then to 3.
        Calendar past = day(today.get(Calendar.DAY_OF_MONTH) > 1 ? -1 : 0);
        if (!past.equals(today)) {
            tapDate(two, past);
            assertEquals(2, dates.getStatus4Date(past.getTime()));
            tapDate(two, past);
            assertEquals(3, dates.getStatus4Date(past.getTime()));
        }
        // Tomorrow, unless today is the last day of the month; a future day goes to 1 and then
        // back to 0, like today.
        Calendar future = day(today.getActualMaximum(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
        if (!future.equals(today)) {
            tapDate(two, future);
            assertEquals(1, dates.getStatus4Date(future.getTime()));
            tapDate(two, future);
            assertEquals(0, dates.getStatus4Date(future.getTime()));
        }
    }

    @Test
    public void generatesAndClearsTheProgramAfterConfirming() {
        ActivityTwo two = openCalendar(openWorkout(1).get());
        DateArrayList dates = two.calendarFragment.dateList;

        two.findViewById(R.id.generateProgram).performClick();
        idle();
        // The next Monday, or today if today is a Monday; programAlgorithm offsets count from it
        // with 1 as that Monday, so an offset of 3 lands on the Wednesday.
        Calendar monday = day(0);
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DATE, 1);
        }
        for (int offset : Utils.selectedWorkout.programAlgorithm) {
            Calendar planned = (Calendar) monday.clone();
            planned.add(Calendar.DATE, offset - 1);
            assertEquals(1, dates.getStatus4Date(planned.getTime()));
        }
        // Other generated dates may fill the days before that Monday, but none falls before today
        // and none of those earlier days is a Sunday.
        for (int i = 0; i < dates.getSize(); i++) {
            Calendar date = Calendar.getInstance();
            date.setTime(dates.getDate4Index(i));
            assertFalse(date.before(day(0)));
            if (date.before(monday)) {
                assertTrue(date.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
            }
        }

        int size = dates.getSize();
        // A second press asks for confirmation with generate_program_message; confirming
        // regenerates the same number of dates.
        two.findViewById(R.id.generateProgram).performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(two.getString(R.string.generate_program_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(size, dates.getSize());

        // The clear dialog's negative button keeps every date; only its positive button empties
        // the list.
        two.findViewById(R.id.clearProgram).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(size, dates.getSize());
        two.findViewById(R.id.clearProgram).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, dates.getSize());
    }

    @Test
    public void theLegendExpandsAndCollapses() {
        ActivityTwo two = openCalendar(openWorkout(0).get());
        View body = two.findViewById(R.id.legendBody);
        assertEquals(View.GONE, body.getVisibility());
        two.findViewById(R.id.legendTv).performClick();
        idle();
        assertEquals(View.VISIBLE, body.getVisibility());
        two.findViewById(R.id.legendTv).performClick();
        idle();
        assertEquals(View.GONE, body.getVisibility());
    }

    @Test
    public void theReminderIsSetOnLeavingAndItsNotificationOpensTheWorkout() throws Exception {
        ActivityController<ActivityTwo> controller = openWorkout(2);
        ActivityTwo two = openCalendar(controller.get());
        Calendar tomorrow = day(1);
        // Tomorrow is planned so the reminder has a date to fire on.
        two.calendarFragment.setInTodo(tomorrow.getTime());

        ((Switch) two.findViewById(R.id.notificationSwitch)).setChecked(true);
        idle();
        // Turning the switch on opens a dialog with a time picker and a sound box; 7:30 with sound
        // off is chosen and confirmed, and the switch stays on.
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker picker = (TimePicker) options.findViewById(R.id.timePicker);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        ((CheckBox) options.findViewById(R.id.soundBox)).setChecked(false);
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((Switch) two.findViewById(R.id.notificationSwitch)).isChecked());

        // The alarm is read only after the screen is paused, since the reminder is set on leaving.
        controller.pause();
        AlarmManager alarms = (AlarmManager) two.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = (Calendar) tomorrow.clone();
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 30);
        // The expected trigger is tomorrow at 7:30 local time, built from the same midnight
        // Calendar.
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), fired.getComponent().getClassName());

        // the alarm goes off tomorrow at 7:30
        NotificationService service = Robolectric.buildService(NotificationService.class, fired).create().get();
        // create alone does not deliver the intent, so onHandleIntent is called directly to post
        // the notification.
        service.onHandleIntent(fired);

        NotificationManager nm = (NotificationManager) two.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(0);
        assertEquals(two.getString(R.string.workout_time_for), shadowOf(posted).getContentTitle().toString());
        assertEquals(Utils.workoutsMap.get("3").title, shadowOf(posted).getContentText().toString());
        // Sound was unticked, so DEFAULT_SOUND is absent while DEFAULT_LIGHTS is present.
        assertEquals(0, posted.defaults & Notification.DEFAULT_SOUND);
        assertEquals(Notification.DEFAULT_LIGHTS, posted.defaults & Notification.DEFAULT_LIGHTS);

        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        // Tapping the notification starts MainActivity, which forwards to ActivityTwo and selects
        // the workout the reminder was for, index 3.
        MainActivity start = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(ActivityTwo.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, Utils.selectedWorkout.index);
    }

    @Test
    public void leavingTheTimeDialogWithoutATimeTurnsTheReminderOff() {
        ActivityTwo two = openCalendar(openWorkout(0).get());
        Switch reminder = (Switch) two.findViewById(R.id.notificationSwitch);
        reminder.setChecked(true);
        idle();
        // Leaving the time dialog with its negative button turns the switch off and leaves the
        // calendar with no reminder flag and no time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(reminder.isChecked());
        assertFalse(two.calendarFragment.calendar.getNotificationStatus());
        assertNull(two.calendarFragment.calendar.getNotificationsTime());
    }
}

/*
 * Calendar fragment that shows a workout program as coloured marks per day and keeps it in
 * Activity preferences. initiate() must run first: it loads the preferences, the per-workout
 * notification flag and a Notifications instance that the other methods use. saveProgram() writes
 * selectedDatesList as a space-separated text string and schedules notifications for planned days;
 * readProgram() parses the same string back into the list, and normalizeStatuses() turns stale
 * entries into missed or planned ones. The inner adapter reads selectedDatesList for each cell to
 * draw status marks, the first and last program days and today.
 */
package net.p4p.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldroid.CaldroidFragment;
import com.caldroid.CaldroidGridAdapter;
import com.crashlytics.android.Crashlytics;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.joda.time.DateTime;

public class CustomCalendar extends CaldroidFragment {
	public static final String TAG = CustomCalendar.class.getName();
	private SharedPreferences preferences;
	private boolean notificationsOn;
	private String notificationStatus_prefKey;
	private Notifications notifications;
	/**
	 * Ordered entries of date and status; status 1 is planned, 2 missed and 3 done, as drawn by
	 * the adapter.
	 */
	DateArrayList selectedDatesList;
		
	/**
	 * The preference key includes the selected workout index, so each workout has its own
	 * notification on/off flag.
	 */
	public void initiate(){
		notificationStatus_prefKey = "notifStat" + Utils.selectedWorkout.index;
		preferences = Utils.curentActivity.getPreferences(Context.MODE_PRIVATE);
		notificationsOn = preferences.getBoolean(notificationStatus_prefKey, false);
		notifications = new Notifications();
	}
	
	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new CustomCalendarAdapter(Utils.curentActivity, month, year,
				getCaldroidData(), extraData);
	}			
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		    Bundle savedInstanceState) {
		View resultView = null;

		// On any failure while building the view, a rooted device sets a flag and finishes the
		// Activity, returning null; otherwise the error is passed to Utils.throwError.
		try {
			resultView = super.onCreateView(inflater, container,
					savedInstanceState);
		} catch (Throwable th) {
			if (Utils.isDeviceRooted() == true) {
				Utils.mustShowRootedDeviceError = true;
				Utils.curentActivity.finish();
			} else {
				Utils.throwError(th);
			}
		}
		 
		return resultView;
	}
	
	/**
	 * Construct a corresponding string to the program from selectedDatesList
	 * and save it to the apps preferences, then add notifications
	 */
	void saveProgram(){
		// Existing notifications for this workout are cleared first, so only the days in the
		// current list end up scheduled.
		notifications.clearNotifications(Utils.selectedWorkout.index);

		SharedPreferences.Editor prefEditor = preferences.edit();
		StringBuilder sb = new StringBuilder();
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy",
				Locale.getDefault());

		int size = selectedDatesList.getSize();
		Date date;
		int status;
		for (int i = 0; i < size; i++) {
			date = selectedDatesList.getDate4Index(i);
			status = selectedDatesList.getStatus4Index(i);
			// Each entry is a space, a ten-character dd:MM:yyyy date, a space and one status
			// digit; readProgram depends on exactly this layout.
			sb.append(" " + sdf.format(date) + " " + status);
			if (notificationsOn) {
				// Only planned days get a notification, and only when the user has switched
				// notifications on.
				if (status == 1) {// only for not finished trainings
					notifications.addNotification(date, Utils.selectedWorkout.index);
				}
			}
		}
		prefEditor.putString(Utils.selectedWorkout.index + "prg", sb.toString());
		prefEditor.commit();
		notifications.saveNotifications(Utils.curentActivity.getApplicationContext());
		// The alarm is set after the notifications are saved so it works from the stored set.
		notifications.setAlarm(Utils.curentActivity, false);
		Log.d("atf", "Saved program is: " + sb.toString());
	}
	
	/**
	 * Reads and construct the selectedDatesList from the preferences
	 */
	void readProgram(){
		notifications.restore(Utils.curentActivity.getApplicationContext(), false);
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy",
				Locale.getDefault());
		String programSt = preferences.getString(Utils.selectedWorkout.index
				+ "prg", "");
		Log.d("atf", "the readed dates are: " + programSt);
		StringReader sr = new StringReader(programSt);
		try {
			String dateSt;
			char statusC;
			Date date;
			int status;
			// The first read consumes the leading space of the first entry; an empty string gives
			// -1 and leaves the list unchanged.
			int j = sr.read();
			int i = 0;
			while (j != -1) {
				char dateCh[] = new char[10];
				// Reads the fixed ten date characters, then skips the separating space before
				// taking the single status character.
				sr.read(dateCh);
				dateSt = String.valueOf(dateCh);
				date = sdf.parse(dateSt);
				sr.read();
				statusC = (char) sr.read();
				status = Integer.valueOf(String.valueOf(statusC)).intValue();
				// Consumes the space before the next entry, or returns -1 at the end, which ends
				// the loop.
				j = sr.read();
				selectedDatesList.insert(date, status, i);
				i++;
			}
		} catch (Exception e) {
			Log.d("atf", "Error CustomCalendar, readProgram");
		}
	}
	
	/**
	 * After some time the saved program must change date status. This method does it.	  
	 * @param currentDate the actual date
	 */
	void normalizeStatuses(Date currentDate) {	
		int status;
		Date date;
		for (int i = 0; i < selectedDatesList.getSize(); i++) {
			status = selectedDatesList.getStatus4Index(i);
			date = selectedDatesList.getDate4Index(i);
			// The three checks use the status read before any change, so at most one applies per
			// entry: a past planned day becomes missed, a future missed or done day becomes
			// planned again, and a missed day equal to the current date becomes planned.
			if (status == 1 && currentDate.compareTo(date) > 0) {// not finished in time,
														// mark as missed
				selectedDatesList.dateArray.remove(i);
				selectedDatesList.insert(date, 2, i); // update 
			}
			if (status != 1 && currentDate.compareTo(date) < 0) {// future date,
														// planned again
				selectedDatesList.dateArray.remove(i);
				selectedDatesList.insert(date, 1, i); // update 
			}
			if (status == 2 && currentDate.compareTo(date) == 0) {// not finished today
				selectedDatesList.dateArray.remove(i);
				selectedDatesList.insert(date, 1, i); // update 
			}
		}
	}

	public boolean getNotificationStatus() {
		return notificationsOn;
	}

	/**
	 * Stores the flag before updating the field, so the next initiate() for this workout reads the
	 * same value.
	 */
	public void setNotificationsStatus(boolean notificationsOn) {
		SharedPreferences.Editor ed = preferences.edit();
		ed.putBoolean(notificationStatus_prefKey, notificationsOn);
		ed.commit();
		this.notificationsOn = notificationsOn;
	}

	public void setNotificationsTime(Date date) {
		notifications.setNotificationTime(date, Utils.selectedWorkout.index);
	}

	public Date getNotificationsTime() {
		return notifications.getNotificationsTime(Utils.selectedWorkout.index);
	}

	/**
	 * Caches a cell's views and its default text colours so recycled cells can be reset without
	 * new lookups.
	 */
	public class ViewHolder {
		FrameLayout containerFrame;
		TextView dateTv;
		FrameLayout status1;
		FrameLayout status2;
		ImageView status3;
		ColorStateList dateColors;
		/**
		 * Set to false for days outside the shown month.
		 */
		boolean selectable = true;
	}

	private class CustomCalendarAdapter extends CaldroidGridAdapter {
		int rows;
		Resources resources;
		Bitmap missedBmp, doneBmp;
		int colorYelow, colorBlue;

		public CustomCalendarAdapter(Context context, int month, int year,
				HashMap<String, Object> caldroidData,
				HashMap<String, Object> extraData) {
			super(context, month, year, caldroidData, extraData);
			resources = context.getResources();
			colorYelow = resources.getColor(R.color.yellow);
			colorBlue = resources.getColor(R.color.blue);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes the tick and cross images at reduced size to save memory, since they are
			// drawn as small marks in every cell.
			options.inSampleSize = 3;
			missedBmp = BitmapFactory.decodeResource(resources, R.drawable.cross, options);
			doneBmp = BitmapFactory.decodeResource(resources, R.drawable.tick, options);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View cellView = null;
			ViewHolder vh = null;

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				cellView = inflater.inflate(
						R.layout.activity2_calendar_cellitem, null);
				vh = new ViewHolder();

				vh.containerFrame = (FrameLayout) cellView
						.findViewById(R.id.containerFrame);
				vh.dateTv = (TextView) cellView.findViewById(R.id.date);
				vh.dateColors = vh.dateTv.getTextColors();
				vh.status1 = (FrameLayout) cellView.findViewById(R.id.status1);
				vh.status2 = (FrameLayout) cellView.findViewById(R.id.status2);
				vh.status3 = (ImageView) cellView.findViewById(R.id.status3);

				cellView.setTag(vh);
			} else {
				cellView = convertView;
				vh = (ViewHolder) cellView.getTag();
			}
			// 35 cells give 5 rows and height 1; 42 cells give 6 rows and height 2.
			rows = getDatetimeList().size() / 7;

			// Recycled cells keep their old marks, colours and border, so everything is reset
			// before this cell's state is applied.
			vh.status1.setBackgroundColor(Color.TRANSPARENT);
			vh.status2.setBackgroundColor(Color.TRANSPARENT);
			vh.status3.setImageDrawable(null);
			vh.dateTv.setTextColor(vh.dateColors);
			vh.selectable = true;
			vh.containerFrame.setBackgroundResource(0);
			
			if (rows == 5) {
				vh.containerFrame.getLayoutParams().height = (int) CustomCalendar.calendarCellHeight1;
			} else {
				vh.containerFrame.getLayoutParams().height = (int) CustomCalendar.calendarCellHeight2;
			}

			// Get item
			DateTime dateTime = this.datetimeList.get(position);
			int month = dateTime.getMonthOfYear();

			// Days from the previous or next month that fill the grid are greyed out and marked
			// not selectable.
			if (month != this.month) {
				vh.dateTv.setTextColor(resources.getColor(R.color.caldroid_darker_gray));
				vh.selectable = false;
			}
			
			// log which value is missing before failing
			boolean isError = false;
			// Missing values are logged before the throw so the crash report shows which one was
			// null.
			if(selectedDatesList == null){
				isError = true;
				Crashlytics.log("selectedDatesList is null.");
			}
			if(dateTime == null){
				isError = true;
				Crashlytics.log("dateTime is null");
			}
			
			if(isError){
				Error er = new Error();
				throw er;
			}
			// Looks up this day's entry in the program and draws its status: yellow bar for
			// planned, cross for missed, tick for done.
			int index = selectedDatesList.getIndex4Date(dateTime.toDate());
			int status = selectedDatesList.getStatus4Index(index);

			// based on the status we show a sign
			switch (status) {
			case 1:
				vh.status2.setBackgroundColor(colorYelow);
				break;
			case 2:				
				vh.status3.setImageBitmap(missedBmp);
				break;
			case 3:				
				// Falls through into the default case, which only breaks.
				vh.status3.setImageBitmap(doneBmp);
			default:
				break;
			}
			// at the beginning and at the end we also draw the start and the end of the date horizon
			int size = selectedDatesList.getSize();
			// The first program day gets a yellow bar and, when there are at least two entries,
			// the last gets a blue bar; with one entry only the yellow bar is drawn.
			if(size > 0){
				if (dateTime.toDate().compareTo(selectedDatesList.getDate4Index(0)) == 0)
					vh.status1.setBackgroundColor(colorYelow);
			}
			if(size > 1){
				if (dateTime.toDate().compareTo(selectedDatesList.getDate4Index(size - 1)) == 0)
					vh.status1.setBackgroundColor(colorBlue);
			}

			// Today's cell gets a red border on top of whatever status it shows.
			if (dateTime.equals(getToday())) {
				cellView.findViewById(R.id.containerFrame).setBackgroundResource(R.drawable.red_border);
			}
			vh.dateTv.setText("" + dateTime.getDayOfMonth());	

			return cellView;
		}
	}
}

/*
 * Shows a workout calendar in which dates carry statuses, and lets the user change a date's status
 * by tapping its cell, fill in a program, clear it and set a daily notification. onCreate builds a
 * CustomCalendar that shares this fragment's DateArrayList, so the tap handler, the generate and
 * clear dialogs and the calendar all read and write one list, and refreshView is called after each
 * change. Status 1 is written by setInTodo, 2 by setInMised and 3 by setInDone, while
 * setInUnselected removes the date. onCreate has to run before onCreateView, which reads the
 * calendar's notification status and attaches it, and onPause hands the list back through
 * saveProgram.
 */
package net.p4p.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.antonyt.infiniteviewpager.OnViewPagerTouchHandle;
import com.caldroid.CaldroidListener;
import com.crashlytics.android.Crashlytics;

import java.util.Calendar;
import java.util.Date;

public class CalendarFragment extends Fragment
{
	public static final String TAG = CalendarFragment.class.getName();
	CustomCalendar calendar;
	DateArrayList dateList;
	/**
	 * Midnight of the day the fragment was created. Equality checks against it in onSelectDate and
	 * generateProgram hold only for a date at that same millisecond.
	 */
	Calendar today;
	/**
	 * Set in onCreateView; the touch listener flips its dispatchTouchesToChildren flag, so it must
	 * exist before onResume registers that listener.
	 */
	MyScroolView scroolView;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		dateList = new DateArrayList();

		today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		calendar = new CustomCalendar();
		calendar.initiate();

		// The list is handed over before readProgram and normalizeStatuses, so whatever those
		// calls do to the program lands in the list this fragment edits later.
		calendar.selectedDatesList = dateList;
		calendar.readProgram();
		calendar.normalizeStatuses(today.getTime());

		CalendarCellListener ckl = new CalendarCellListener();
		calendar.setCaldroidListener(ckl);

		Bundle args = new Bundle();
		args.putBoolean("fitAllMonths", true);
		args.putInt("startDayOfWeek", 1);
		calendar.setArguments(args);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View mainView = inflater.inflate(R.layout.activity2_calendar_fragment, container, false);

		TextView genProgBt = (TextView) mainView.findViewById(R.id.generateProgram);
		TextView clearProgBt = (TextView) mainView.findViewById(R.id.clearProgram);

		BtCKLlistener ckl = new BtCKLlistener();

		genProgBt.setOnClickListener(ckl);
		clearProgBt.setOnClickListener(ckl);

		Switch notificationsSwitch = (Switch) mainView.findViewById(R.id.notificationSwitch);

		notificationsSwitch.setChecked(calendar.getNotificationStatus());

		SwitchListener swL = new SwitchListener();
		notificationsSwitch.setOnCheckedChangeListener(swL);

		scroolView = (MyScroolView) mainView.findViewById(R.id.myScroolViewCalendar);
		// Large screens give the calendar frame to the scroll view and show the selected workout's
		// title, image and description beside it; Utils.selectedWorkout must be set by then.
		if (Utils.laregeScreen)
		{
			FrameLayout calendarContainer = (FrameLayout) mainView.findViewById(R.id.frameForCalendar);

			scroolView.setViewtoFillParent(calendarContainer);

			TextView workoutTitle = (TextView) mainView.findViewById(R.id.WorkoutTitleCalendar);

			workoutTitle.setText(Utils.selectedWorkout.title);

			ImageView workoutImage = (ImageView) mainView.findViewById(R.id.workoutImageCalendar);

			workoutImage.setImageResource(Utils.selectedWorkout.getTitleImageId());

			TextView workoutDesc = (TextView) mainView.findViewById(R.id.workoutDescriptionCalendar);

			workoutDesc.setText(Utils.selectedWorkout.description);
		}

		FragmentTransaction frTransaction = getFragmentManager().beginTransaction();

		// The CustomCalendar instance is made once in onCreate and outlives this view, so it is
		// reattached instead of being added a second time; one still added left its view in the old
		// one, and is detached first so that its view is made again in this one.
		if (calendar.isDetached()) frTransaction.attach(calendar);
		else if (calendar.isAdded()) frTransaction.detach(calendar).attach(calendar);
		else frTransaction.add(R.id.frameForCalendar, calendar, "calendarFragment");
		frTransaction.commit();

		FrameLayout legendFrame = (FrameLayout) mainView.findViewById(R.id.frameForLegend);

		// Only smaller screens get the legend, built around the same scroll view.
		if (!Utils.laregeScreen)
		{
			Legend legend = new Legend(scroolView);
			legend.setLegend(legendFrame);
		}

		return mainView;
	}

	@Override
	public void onStart()
	{
		makeScrollWork();
		super.onStart();
	}

	@Override
	public void onResume()
	{
		Log.e(TAG, "CALENDAR IS NULL: " + (calendar == null));
		// A new touch listener is set on each resume; calendar is built in onCreate, so it is
		// there by now.
		calendar.dateViewPager.setOnViewPagerTouchHandleListener(new CalendarTouchHandleListener());
		super.onResume();
	}

	@Override
	public void onPause()
	{
		// The program is passed to saveProgram each time the fragment leaves the foreground.
		calendar.saveProgram();
		super.onPause();
	}

	void makeScrollWork()
	{
	}

	void generateProgram()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(today.getTime());

		boolean setToDo = true;
		boolean isDone = false;

		// If today is already done (status 3), the first step must not turn it back into a to-do.
		if (dateList.getStatus4Date(today.getTime()) == 3)
			isDone = true;

		// getDayOfweek numbers Monday 1 to Sunday 7, so comparing with Calendar.SUNDAY (1) stops
		// at a Monday and Calendar.SATURDAY (7) matches a Sunday. Trace from a Wednesday: Wed
		// to-do, Thu skipped, Fri to-do, Sat skipped, Sun skipped though its turn comes, loop
		// stops on Monday.
		while (getDayOfweek(cal) != Calendar.SUNDAY)
		{
			if (!isDone && setToDo && getDayOfweek(cal) != Calendar.SATURDAY)
				setInTodo(cal.getTime());

			if (!setToDo) setToDo = true;
			else setToDo = false;

			// isDone applies only to the first step; if the loop never runs because today is that
			// stop day, it carries on to the program loop below.
			isDone = false;
			cal.add(Calendar.DATE, 1);
		}

		Calendar cal2 = Calendar.getInstance();
		Date date = cal.getTime();

		// Each entry is a 1-based day offset from the day the loop stopped on: with offsets {1, 3,
		// 5} from a Monday, that Monday, Wednesday and Friday become to-dos.
		int[] programAlgorithm = Utils.selectedWorkout.programAlgorithm;

		for (int x : programAlgorithm)
		{
			cal2.setTime(date);
			cal2.add(Calendar.DATE, x - 1);

			// Skips only a done today hit by offset 1, which can happen only when the first loop
			// never ran.
			if (!(isDone && cal2.compareTo(today) == 0))
				setInTodo(cal2.getTime());

			isDone = false;
		}
	}

	int getDayOfweek(Calendar cal)
	{
		int day = cal.get(Calendar.DAY_OF_WEEK);
		// Turns Calendar's Sunday-first 1 to 7 into Monday-first: Sunday 1 becomes 7, Monday 2
		// becomes 1, Saturday 7 becomes 6.
		if (day > 1) day--;
		else day = 7;
		return day;
	}

	void setInUnselected(Date date)
	{
		dateList.removeDate(date);
	}

	void setInTodo(Date date)
	{
		dateList.insert(date, 1);
	}

	void setInMised(Date date)
	{
		dateList.insert(date, 2);
	}

	void setInDone(Date date)
	{
		// The entry is removed and reinserted with status 3 at the same index, so its place in the
		// list does not change.
		int index = dateList.getIndex4Date(date);
		dateList.dateArray.remove(index);
		dateList.insert(date, 3, index);
	}

	private class CalendarCellListener extends CaldroidListener
	{
		Calendar cellCalendar;

		public CalendarCellListener()
		{
			cellCalendar = Calendar.getInstance();
		}

		@Override
		public void onSelectDate(Date date, View view)
		{
			cellCalendar.setTime(date);

			int status = dateList.getStatus4Date(date);

			switch (status)
			{
				// A date with status 0 becomes a to-do if it is today or later and missed if it
				// lies in the past.
				case 0:
					if (today.compareTo(cellCalendar) <= 0)
					{
						setInTodo(date);
						Crashlytics.log(Log.VERBOSE, TAG, "Clicked date for setting in ToDo: " + date.toString());
					}
					else
					{
						setInMised(date);
						Crashlytics.log(Log.VERBOSE, TAG, "Clicked date for setting in Mised: " + date.toString());
					}
					break;
				// Only today's to-do can be marked done; tapping any other to-do drops it.
				case 1:
					if (today.compareTo(cellCalendar) == 0)
					{
						setInDone(date);
						Crashlytics.log(Log.VERBOSE, TAG, "Clicked date for setting in Done: " + date.toString());
					}
					else
					{
						setInUnselected(date);
						Crashlytics.log(Log.VERBOSE, TAG, "Clicked date for setting in Unselected: " + date.toString());
					}
					break;
				// A missed date becomes done, and a done date is removed, so repeated taps cycle
				// through the statuses.
				case 2:
					setInDone(date);
					Crashlytics.log(Log.VERBOSE, TAG, "Clicked date for setting in Done: " + date.toString());
					break;
				case 3:
					setInUnselected(date);
					Crashlytics.log(Log.VERBOSE, TAG, "Clicked date for setting in Unselected: " + date.toString());
					break;
			}

			calendar.refreshView();
		}
	}

	private class BtCKLlistener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			AlertDialog.Builder builder;
			AlertDialog alg;
			DialogCKLlistener_Generate ckl_generate;
			DialogCKLlistener_Clear ckl_clear;

			int id = v.getId();

			if (R.id.generateProgram == id)
			{
				Crashlytics.log(Log.VERBOSE, TAG, "Generate program clicked");
				// The last entry's status decides: if it is a to-do, a program already runs and
				// the user must confirm before it is replaced.
				if (dateList.getStatus4Index(dateList.getSize() - 1) == 1)
				{
					builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(R.string.generate_program_message);

					ckl_generate = new DialogCKLlistener_Generate();
					builder.setPositiveButton(R.string.ok, ckl_generate);
					builder.setNegativeButton(R.string.cancel, ckl_generate);
					alg = builder.create();
					alg.show();
				}
				else
				{
					generateProgram();
					calendar.refreshView();
				}
			}
			else if (R.id.clearProgram == id)
			{
				Crashlytics.log(Log.VERBOSE, TAG, "Clear program clicked");
				builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(R.string.clear_program_message);

				ckl_clear = new DialogCKLlistener_Clear();
				builder.setPositiveButton(R.string.ok, ckl_clear);
				builder.setNegativeButton(R.string.cancel, ckl_clear);
				alg = builder.create();
				alg.show();
			}
		}
	}

	private class DialogCKLlistener_Generate implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			if (which == DialogInterface.BUTTON_POSITIVE)
			{
				// To-dos are cleared first so the new program does not mix with the old one; done
				// and missed dates stay.
				dateList.clearAllToDo();
				generateProgram();
				calendar.refreshView();
			}
		}
	}

	private class DialogCKLlistener_Clear implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			if (which == DialogInterface.BUTTON_POSITIVE)
			{
				Crashlytics.log(Log.VERBOSE, TAG, "Clear program dialog, OK clicked");
				dateList.clearAllToDo();
				calendar.refreshView();
			}
		}
	}

	private class SwitchListener implements CompoundButton.OnCheckedChangeListener
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			Crashlytics.log(Log.VERBOSE, TAG, "Notifications switch changed: Is checked = " + isChecked);
			// The status is stored before any dialog, so turning the switch off needs no further
			// step.
			calendar.setNotificationsStatus(isChecked);
			Date notificationsTime;
			if (isChecked)
			{
				Calendar cal = Calendar.getInstance();
				notificationsTime = calendar.getNotificationsTime();
				// With no saved time the picker starts at the current time.
				if (notificationsTime != null)
					cal.setTime(notificationsTime);

				LinearLayout optionsView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.notification_options, null);

				boolean is24HourFormat = DateFormat.is24HourFormat(getActivity());

				TimePicker timePicker = (TimePicker) optionsView.findViewById(R.id.timePicker);
				if (is24HourFormat)
					timePicker.setIs24HourView(true);
				else
					timePicker.setIs24HourView(false);
				timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
				timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

				CheckBox soundBox = (CheckBox) optionsView.findViewById(R.id.soundBox);
				CheckBox lightBox = (CheckBox) optionsView.findViewById(R.id.lightBox);

				boolean[] notificationOptions = NotificationService.getOptions(getActivity().getApplicationContext());

				soundBox.setChecked(notificationOptions[0]);
				lightBox.setChecked(notificationOptions[1]);

				AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
				adb.setView(optionsView);

				NotificationDialogListener ndl = new NotificationDialogListener();
				ndl.timePicker = timePicker;
				ndl.soundBox = soundBox;
				ndl.lightBox = lightBox;

				Resources res = getActivity().getResources();
				SpannableString positiveBtn = new SpannableString(res.getString(R.string.set));
				SpannableString negativeBtn = new SpannableString(res.getString(R.string.cancel));

				ForegroundColorSpan colorSpan = new ForegroundColorSpan(res.getColor(R.color.blue));
				StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

				// The same color and bold spans cover the whole text of both button labels.
				positiveBtn.setSpan(colorSpan, 0, positiveBtn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				negativeBtn.setSpan(colorSpan, 0, negativeBtn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				positiveBtn.setSpan(styleSpan, 0, positiveBtn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				negativeBtn.setSpan(styleSpan, 0, negativeBtn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				adb.setPositiveButton(positiveBtn, ndl);
				adb.setNegativeButton(negativeBtn, ndl);

				AlertDialog ad = adb.create();
				ad.setOnDismissListener(new DialogInterface.OnDismissListener()
				{
					@Override
					public void onDismiss(DialogInterface dialog)
					{
						Crashlytics.log(Log.VERBOSE, TAG, "Notifications dialog dissmised");
						Date date = calendar.getNotificationsTime();
						// Cancelling or dismissing without any saved time turns the switch off
						// again, which fires this listener once more with false and stores that
						// status.
						if (date == null)
						{
							Switch swich = (Switch) getActivity().findViewById(R.id.notificationSwitch);
							swich.setChecked(false);
						}
					}
				});
				ad.show();
			}
		}
	}

	private class NotificationDialogListener implements DialogInterface.OnClickListener
	{
		/**
		 * Filled in by SwitchListener before the dialog is shown; onClick reads them when the user
		 * confirms.
		 */
		TimePicker timePicker;
		CheckBox soundBox, lightBox;

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			switch (which)
			{
				case AlertDialog.BUTTON_POSITIVE:
					Crashlytics.log(Log.VERBOSE, TAG, "Notifications set: SoundBox checked = " + soundBox.isChecked()
							+ " LightBox checked = " + lightBox.isChecked() + " time: " + timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
					// Only hour and minute come from the picker; the date part and the remaining
					// fields keep the current moment's values.
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
					cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());

					calendar.setNotificationsTime(cal.getTime());

					NotificationService.saveOptions(getActivity().getApplicationContext(),
							soundBox.isChecked(), lightBox.isChecked());
					break;
			}
		}
	}

	private class CalendarTouchHandleListener implements OnViewPagerTouchHandle
	{
		@Override
		public void onTouchHandle(MotionEvent ev, boolean handle)
		{
			// While the pager handles a gesture, down and move events let the scroll view pass
			// touches to its children and up or cancel stop that; unhandled events always stop it.
			if (handle)
			{
				int action = ev.getActionMasked();
				Log.d(TAG, "Calendar touch handle - evAction = " + action);
				switch (action)
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						scroolView.dispatchTouchesToChildren = true;
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						scroolView.dispatchTouchesToChildren = false;
						break;
				}
			}
			else
			{
				Log.d(TAG, "Calendar touch handle - false");
				scroolView.dispatchTouchesToChildren = false;
			}
		}
	}
}

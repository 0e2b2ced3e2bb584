package net.p4p.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps per-workout alarm dates plus a time of day as JSON in the default SharedPreferences.
 */
public class Notifications {
	public  static final String alarms_Jkey = "alarms";
	public  static final String time_Jkey = "time";
	
	
	final static String TAG = Notifications.class.getName();
	
	private static final String notificationsString = "notificationsString";
	/**
	 * This key is separate from the sound option that NotificationService.getOptions reads.
	 */
	private static final String notificationsSound = "notificationsSound";
	
	private boolean sound = true;
	
	//the notification List json is structured as follow
	//     Array[jObject,jObject...]
	//	  <=one for each workout,with multiple dates and time for each => - each jObject Contains {
	//                      time:<time in time formater >
	//                      alarms [ <date> ,..]  with the date in a dateFormater
	//        }
	
	public JSONArray notificationList = new JSONArray();
	public SimpleDateFormat dateFormater;
	public SimpleDateFormat timeFormater;
	public SimpleDateFormat dateTimeFormater;
	
	/**
	 * One entry per workoutsMap entry, at position id - 1. Entries start with no time key, so
	 * scheduling skips them until setNotificationTime is called.
	 */
	public Notifications(){
		// the list will contain an _jsonObject foe each workout
		for(int i = 0; i< Utils.workoutsMap.size(); i++){
			try{
				JSONObject wrkAlarms = new JSONObject();
				JSONArray alarms = new JSONArray();
				wrkAlarms.put(alarms_Jkey,alarms);
				notificationList.put(wrkAlarms);
			}
			catch(Exception e){
				Utils.throwError(e);
			}
		}
		
		// The patterns use a fixed US locale so stored strings parse the same way on any device.
		// Time-only values such as "07-30" land on the epoch day.
		dateFormater = new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US);
		timeFormater = new SimpleDateFormat("HH-mm",java.util.Locale.US);
		dateTimeFormater = new SimpleDateFormat("dd-MM-yyyy HH-mm",java.util.Locale.US);
	}
	//In workout id we expect the workout id not the position
	public void addNotification(Date date,int workoutId){
		try{
			JSONArray alarms;
			if(notificationList.length() > workoutId - 1){
				alarms = notificationList.getJSONObject(workoutId -1).getJSONArray(alarms_Jkey);
				String dateSt = dateFormater.format(date);
				alarms.put(dateSt);
			}
		}
		catch(Exception e){
			Utils.throwError(e);
		}
	}
	/**
	 * Drops every stored copy equal to date and returns true if any was removed. The array is
	 * replaced, not edited, so a caller iterating the old one keeps valid indexes.
	 */
	public boolean removeNotification(Date date,int workoutId){
		boolean result = false;
		try{
			JSONObject wrkAlarms = notificationList.getJSONObject(workoutId - 1);
			JSONArray alarms = wrkAlarms.getJSONArray(alarms_Jkey);
			JSONArray alarms2 = new JSONArray(); 
			for(int i=0;i < alarms.length(); i++){
				String dateSt = alarms.getString(i);
				Date date_ = dateFormater.parse(dateSt);
				// Stored dates keep only the day, so the given date is compared by its day too.
				if(date_.compareTo(dateFormater.parse(dateFormater.format(date))) == 0){
					result = true;;
				}
				else{
					alarms2.put(dateSt);
				}
			}
			
			
			if(result){
				//put the new array set
				wrkAlarms.put(alarms_Jkey,alarms2);
			}
		}
		catch(Exception e){
			Utils.throwError(e);
		}		
		return result;
	}
	/**
	 * Schedules a single alarm for the earliest stored date and time after now. If none is in the
	 * future, any earlier alarm is left untouched.
	 */
	public void setAlarm(Context context,boolean afterReboot){
		try{
			
			Date dateTimeToSet = null;
			Date curentDateTime = new Date();
			// Measuring from midnight keeps today's already-passed workouts. Their alarm time is
			// in the past, so AlarmManager fires it at once. For example, a reboot at 10:00 with
			// an 08:00 workout fires immediately.
			if(afterReboot){
				//When set after reboot the time is set to 0:00 so all workout of the day are checked!
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				curentDateTime = cal.getTime();
			}
			//find the earliest alarm that is still in the future.
			
			for(int i = 0;i < notificationList.length();i++){
				JSONObject workoutAlarms = notificationList.getJSONObject(i);
				JSONArray alarms = workoutAlarms.getJSONArray(alarms_Jkey);
				String timeSt = null;
				try{
					timeSt = workoutAlarms.getString(time_Jkey);
				}
				catch(Exception  e){	
				}
				if(timeSt != null){
					for(int j=0;j < alarms.length(); j++){
						String dateSt = alarms.getString(j);
						// Builds "dd-MM-yyyy HH-mm" to match dateTimeFormater.
						String dateTimeSt = dateSt + " " + timeSt;
						Date dateTime = dateTimeFormater.parse(dateTimeSt);
						if(dateTime.compareTo(curentDateTime) > 0){
							//the date is in the future, keep it if it is the earliest so far
							if(dateTimeToSet == null || dateTime.compareTo(dateTimeToSet) < 0 ){
								dateTimeToSet = dateTime;
							}
						}
					}
				}
			}
			if(dateTimeToSet != null){
				
				AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				Intent serviceInte = new Intent(context,NotificationService.class);
				Bundle extras = new Bundle();
				extras.putString(NotificationService.fireDate, dateFormater.format(dateTimeToSet));
				extras.putString(NotificationService.fireTime, timeFormater.format(dateTimeToSet));
				serviceInte.putExtras(extras);
				
				// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one
				// PendingIntent, so setting a new alarm replaces the previous one.
				PendingIntent pendingService = PendingIntent.getService(context, 0, serviceInte,PendingIntent.FLAG_UPDATE_CURRENT);
				// With RTC the device is not woken, and the alarm is delivered when the device
				// next wakes.
				alarmManager.set(AlarmManager.RTC,dateTimeToSet.getTime(),pendingService);
				Log.d(TAG,"Alarms time is :  " + dateTimeFormater.format(dateTimeToSet));
			}
		}
		catch(Exception e){
			Utils.throwError(e);
		}
	}
	public void removeAlarm(Context context){
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent serviceInte = new Intent(context,NotificationService.class);
		// PendingIntent matching ignores extras, so this finds the alarm set in setAlarm.
		PendingIntent pendingService = PendingIntent.getService(context, 0, serviceInte,0);
		alarmManager.cancel(pendingService);
	}
	public void saveNotifications(Context context){
		try{
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor ed = sp.edit();
			
			// restore reads this indented text back with new JSONArray.
			String notificationsSt = notificationList.toString(2);
			ed.putString(notificationsString, notificationsSt);
			ed.putBoolean(notificationsSound, sound);
			ed.commit();
			Log.d(TAG,"The notifications JSON is:" + notificationsSt);
		}
		catch(Exception e){
			Utils.throwError(e);
		}
	}
	/**
	 * remove all notifications for a  specific workout 
	 * @param workoutId the workout id
	 */
	public void clearNotifications(int workoutId){
		int i = workoutId - 1;
		try{
			// Only the upper bound is checked. An id of 0 or below makes getJSONObject throw.
			if(i < notificationList.length()){
				JSONObject workoutAlarms = notificationList.getJSONObject(workoutId - 1);
				JSONArray alarms = new JSONArray();
				workoutAlarms.put(alarms_Jkey, alarms);
			}
		}
		catch(Exception e){
			Utils.throwError(e);
		}
	}
	/**
	 * Sets the time for the notification to run
	 * @param time date indicating time
	 * @param workoutId
	 */
	public void setNotificationTime(Date time,int workoutId){
		try{
			JSONObject workoutAlarms = notificationList.getJSONObject(workoutId - 1);
			// Only the time of day is kept, and the date part of time is dropped.
			String timeSt = timeFormater.format(time);
			workoutAlarms.put(time_Jkey, timeSt);
		}
		catch(Exception e){
			Utils.throwError(e);
		}
	}
	/**
	 * Return the time for the notifications
	 * @param workoutId The Id of the workout
	 * @return The time for the notification to run
	 */
	public Date getNotificationsTime(int workoutId){
		Date result = null;
		try{
			JSONObject workoutAlarms = notificationList.getJSONObject(workoutId - 1);
			String timeSt =  workoutAlarms.getString(time_Jkey);
			result = timeFormater.parse(timeSt);
			workoutAlarms.put(time_Jkey, timeSt);
		}
		catch(Exception e){
		}
		return result;
	}
	
	/**
	 * Passing true keeps the in-memory list. Otherwise the stored list replaces it whole, so its
	 * length is whatever was saved, not workoutsMap's size.
	 */
	public void restore(Context context,boolean onlySound){
		try{
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			if(!onlySound){
				String notificationsSt = sp.getString(notificationsString, null);
				if(notificationsSt != null){
					notificationList = new JSONArray(notificationsSt);
				}
			}
			sound = sp.getBoolean(notificationsSound, true);
		}
		catch(Exception e){
			Utils.throwError(e);
		}
	}
	public void setSoundEnabled(boolean enabled){
		sound = enabled;
	}
}

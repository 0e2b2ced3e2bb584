/*
 * Runs as an IntentService when the alarm scheduled by Notifications.setAlarm fires, carrying the
 * fire date and time as extras. It restores the saved per-workout alarm list, drops dates before
 * the fire day, and collects the titles of workouts due that day at or before the fire time. It
 * then saves the pruned list, schedules the next alarm, and posts one combined notification or
 * cancels the old one. Sound and light choices for that notification are kept in default shared
 * preferences through saveOptions and getOptions.
 */
package net.p4p.base;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationService  extends IntentService{
	
	public static final String tag = "NotificationService";
	
	public static final String fireTime = "fireTime";
	public static final String fireDate = "fireDate";
	public static final String  workoutToOpen = "workoutToOpen";
	private Resources resources; 
	
	private static final String sound_prefKey = "notificationSound";
	private static final String light_prefKey = "notificationLight";
	
	public NotificationService(){
		super("");
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		try{
			//turn screen on
			 PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			 PowerManager.WakeLock wk = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
			 wk.acquire();
			 wk.release();
			 
			 resources = getResources();
			Notifications notifications = new Notifications();
			// Passing false loads the whole saved list, not only the sound flag; if nothing was
			// saved, the constructor's empty entry per workout is kept.
			notifications.restore(getApplicationContext(),false);
			
			Bundle extras = intent.getExtras();
			String curentDateSt = extras.getString(fireDate);
			String curentTimeSt = extras.getString(fireTime);
			Log.d(tag,"Curent time is: " + curentTimeSt);
			// The extras were written by setAlarm with these same formatters, "dd-MM-yyyy" and
			// "HH-mm", so dates compare by day and times by minute.
			Date curentDate = notifications.dateFormater.parse(curentDateSt);
			Date curentTime = notifications.timeFormater.parse(curentTimeSt);
			
			ArrayList<String> notificationMesages = new ArrayList<String>();
			
			Date workoutToOpen_Time = null;
			int workoutToOpen = 0;
			// Position i in the list holds the workout whose id is i + 1.
			for(int i = 0;i < notifications.notificationList.length();i++){
				JSONObject workoutAlarms = notifications.notificationList.getJSONObject(i);
				JSONArray alarms = workoutAlarms.getJSONArray(Notifications.alarms_Jkey);
				String timeSt = null;
				// A workout with no time key has never had a time set; getString throws, timeSt
				// stays null and the workout is skipped.
				try{
					timeSt = workoutAlarms.getString(Notifications.time_Jkey);
				}
				catch(Exception e){
				}
				if(timeSt != null){
					Date time = notifications.timeFormater.parse(timeSt);
					for(int j=0;j< alarms.length(); j++){
						String dateSt = alarms.getString(j);
						Date date = notifications.dateFormater.parse(dateSt);
						// removeNotification swaps a new array into the workout entry, so this
						// loop keeps walking the old local array and its indexes stay valid.
						if(date.compareTo(curentDate) < 0 ){
							//The date is in the past remove it
							notifications.removeNotification(date, i + 1);
						}
						else if(date.compareTo(curentDate) == 0 && time.compareTo(curentTime) <= 0){
							//the date is curent workout we must mark it for notification
							notificationMesages.add(Utils.workoutsMap.get(String.valueOf(i+1)).title);
							// Among due workouts the earliest time wins, and on equal times the
							// lower id stays; e.g. workout 2 at 07-30 and workout 3 at 06-00 give
							// workoutToOpen 3.
							if(workoutToOpen_Time == null || workoutToOpen_Time.compareTo(time) > 0){
								workoutToOpen_Time = time;
								workoutToOpen = i + 1; // + 1 because the workouts id's start from 1.
							}
						}
					}
				}
			}
			// Saving before setAlarm keeps the pruned past dates; setAlarm with false compares
			// against the present moment, so only alarms strictly later are picked.
			notifications.saveNotifications(getApplicationContext());
			//we now set the new alarm for the next workout
			notifications.setAlarm(this,false);
			
			
			//Building the notification
			StringBuilder messageB = new StringBuilder();
			for(int i =0 ; i < notificationMesages.size() ;i++){
				// Titles are joined as "A; B" with no separator before the first.
				if(i != 0)
					messageB.append("; ");
				messageB.append(notificationMesages.get(i));
			}
			
			NotificationCompat.Builder  notBuilder = new NotificationCompat.Builder(this);
			notBuilder.setAutoCancel(true);
			
			// Index 0 is sound and index 1 is light, both true unless saved otherwise.
			boolean[] notificationOptions = getOptions(getApplicationContext());
			int flagSound = 0;
			int flagLight = 0;
			if(notificationOptions[0])
				flagSound = Notification.DEFAULT_SOUND;
			if(notificationOptions[1])
				flagLight = Notification.DEFAULT_LIGHTS;
			
			// With both options off the defaults are 0, so the notification has neither default
			// sound nor lights.
			notBuilder.setDefaults(flagSound | flagLight);
			
			
			
			notBuilder.setSmallIcon(Utils.notificationSmallIcon);
			notBuilder.setContentTitle(resources.getString(R.string.workout_time_for));
			notBuilder.setTicker(resources.getString(R.string.workout_time));
			notBuilder.setContentText(messageB.toString());
			Intent contentIntent = new Intent(this, Utils.notificationContentClass);
			
			Bundle extras1 = new Bundle();
			extras1.putInt(NotificationService.workoutToOpen, workoutToOpen);
			contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			contentIntent.putExtras(extras1);
			
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
			// extras, so the workout id is the one from this run.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			notBuilder.setContentIntent(pendingIntent);
			
			NotificationManager  notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The fixed id 0 makes each run replace the previous notification; with no due workout
			// it is removed instead.
			if(notificationMesages.size() > 0)
				notificationManager.notify(0, notBuilder.build());
			else
				notificationManager.cancel(0);
			
		}	
		catch(Exception e){
			// A failure before setAlarm, such as missing extras or an unparsable date, means no
			// next alarm is scheduled by this run.
			Utils.throwError(e);
		}
	}

	
	// ##########################################
	// ###     saveAndGet options
	// ##########################################
	public static void saveOptions(Context context,boolean sound,boolean light){
		SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = sh.edit();
		
		ed.putBoolean(sound_prefKey,sound);
		ed.putBoolean(light_prefKey, light);
		
		// commit writes synchronously, so getOptions called right after sees the new values.
		ed.commit();
	}
	
	public static boolean[] getOptions(Context context){
		boolean[] result = new boolean[2];
		SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
		result[0] = sh.getBoolean(sound_prefKey, true);
		result[1] = sh.getBoolean(light_prefKey, true);
		
		return result;
	}


}

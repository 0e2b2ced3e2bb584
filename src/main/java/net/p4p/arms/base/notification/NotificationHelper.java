package net.p4p.arms.base.notification;

import android.content.Context;

import net.p4p.base.Notifications;

/**
 * The workout reminders, which the program's calendar keeps.
 */
public class NotificationHelper {

    /** Sets the alarm of the next reminder again, from the reminders saved. */
    public static void scheduleWorkouts(Context context) {
        Notifications notifications = new Notifications();
        notifications.restore(context.getApplicationContext(), false);
        notifications.setAlarm(context, false);
    }
}

package net.p4p.api.updater;

import android.content.Context;
import android.preference.PreferenceManager;

import io.reactivex.subjects.PublishSubject;

import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.engine.utils.rx.SubscriberAdapter;

/**
 * Tells the screens when the content has been updated. The program's content ships with it and
 * is never updated, so no update is announced.
 */
public class Updater {
    private static final String UP_TO_DATE_KEY = "content_up_to_date";
    private static Updater instance;

    private final PublishSubject<Boolean> updates = PublishSubject.create();

    public static synchronized Updater getInstance() {
        if (instance == null) {
            instance = new Updater();
        }
        return instance;
    }

    /** The subscriber hears of each update while the activity lives. */
    public void subscribeToUpdate(BaseActivity<?> activity, SubscriberAdapter<Boolean> subscriber) {
        updates.subscribe(subscriber);
    }

    public void setUpToDate(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(UP_TO_DATE_KEY, true).apply();
    }
}

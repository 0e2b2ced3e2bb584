/*
 * On start, fills the Utils statics (application, package name, notification target and icon,
 * title, product ids, screen size, language) and Inventory's purchase list, then loads the bundled
 * JSON asset into Exercise and Workout objects stored as Utils.workoutsMap. Utils.lang is set
 * before setAppContent because the video URLs built there end with it. getDefaultTracker makes one
 * analytics tracker on its first call and returns that same one afterwards.
 */
package net.p4p;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import net.p4p.arms.engine.ads.ActivityLifecycleAdapter;
import net.p4p.base.AppContentInterface;
import net.p4p.base.Exercise;
import net.p4p.base.ExerciseTrainer;
import net.p4p.base.MainActivity;
import net.p4p.base.MyDownloadManager;
import net.p4p.base.R;
import net.p4p.base.Settings;
import net.p4p.base.Utils;
import net.p4p.base.Workout;
import net.p4p.purchase.Inventory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The application: fills the Utils statics that the screens and the notification service read,
 * and loads the workouts and exercises from assets/workouts.json.
 */
public class App extends Application implements AppContentInterface {

    /** The application, for the other version's code that has no context at hand. */
    public static Context baseContext;

    private static final String CONTENT_FILE = "workouts.json";

    /** AATKit's placements: the banner images, the videos and the interstitial. */
    private static final int IMAGE_PLACEMENT_ID = 1;
    private static final int VIDEO_PLACEMENT_ID = 2;
    private static final int INTERSTITIAL_PLACEMENT_ID = 3;

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so PreferenceHelper and ResourceUtils, which read App.baseContext, can find
        // it once startup has begun.
        baseContext = this;
        Utils.baseApp = this;
        Utils.PACKAGE_NAME = getPackageName();
        Utils.notificationContentClass = MainActivity.class;
        Utils.notificationSmallIcon = R.drawable.ic_launcher;
        Utils.appFullTitle = getString(R.string.app_name);
        // Product ids derive from the package name: for a package a.b the prefix is a.b.workout
        // and the pro version's id is a.b.proversion.
        Utils.sku_prefix = getPackageName() + ".workout";
        Utils.ProVersionSKU = getPackageName() + ".proversion";
        // The store's public key is not given here: with none, no purchase signature verifies.
        Utils.base64EncodedPublicKey = "";
        Utils.laregeScreen = getResources().getConfiguration()
                .isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
        Utils.lang = Settings.getCurentLanguage(this);
        setAppContent();
        Inventory.ALL_INAPP_PURCHASES = new String[]{Utils.ProVersionSKU};
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter());
        Utils.setFullExerciseList();
        Utils.downloadManager = new MyDownloadManager(this);
    }

    /**
     * Synchronized so two first calls cannot make two trackers; the tracker id is read only once,
     * so a later change of Utils.analyticsTrackerId does not reach this tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(Utils.analyticsTrackerId);
        }
        return mTracker;
    }

    public int getImagePlacementId() {
        return IMAGE_PLACEMENT_ID;
    }

    public int getVideoPlacementId() {
        return VIDEO_PLACEMENT_ID;
    }

    public int getPlacementId() {
        return INTERSTITIAL_PLACEMENT_ID;
    }

    @Override
    public void setAppContent() {
        Resources res = getResources();
        // Runs before any getText lookup below, so titles and descriptions come from resources set
        // to the language Settings keeps.
        Settings.setResourcesLanguage(res);
        try {
            // A malformed file, a missing key or a failed lookup throws out of the whole load;
            // Utils.workoutsMap is assigned only at the end, so it then keeps its earlier value.
            JSONObject content = new JSONObject(Utils.readInputStream(getAssets().open(CONTENT_FILE)));
            String server = content.getString("videoServer");

            HashMap<String, Exercise> exercises = new HashMap<String, Exercise>();
            JSONArray exArr = content.getJSONArray("exercises");
            for (int i = 0; i < exArr.length(); i++) {
                JSONObject e = exArr.getJSONObject(i);
                String video = e.getString("video");
                // With server S, video v and language de, the four URLs are S + stream/vde.mp4, S
                // + stream/ven.mp4, S + exercises/vde.mp4 and S + exercises/ven.mp4; an empty
                // video gives four empty strings.
                String stream = video.isEmpty() ? "" : server + "stream/" + video + Utils.lang + ".mp4";
                String streamEn = video.isEmpty() ? "" : server + "stream/" + video + "en.mp4";
                String file = video.isEmpty() ? "" : server + "exercises/" + video + Utils.lang + ".mp4";
                String fileEn = video.isEmpty() ? "" : server + "exercises/" + video + "en.mp4";
                Exercise ex = new Exercise(e.getString("id"), getText(res, e.getString("title")),
                        e.getInt("difficulty"), e.getString("equipment"), e.getString("type"),
                        e.getString("thumb"), stream, streamEn, file, fileEn, video, e.getString("size"));
                // A repeated id replaces the earlier exercise.
                exercises.put(ex.eID, ex);
            }

            HashMap<String, Workout> workouts = new HashMap<String, Workout>();
            JSONArray wArr = content.getJSONArray("workouts");
            for (int i = 0; i < wArr.length(); i++) {
                JSONObject w = wArr.getJSONObject(i);
                Workout wrk = new Workout();
                wrk.index = w.getInt("index");
                wrk.title = getText(res, w.getString("title"));
                wrk.description = getText(res, w.getString("description"));
                // getIdentifier gives 0 when no drawable has this name; the same name also forms
                // the remote picture's URL on the next line.
                wrk.titleImageId = res.getIdentifier(w.getString("image"), "drawable", getPackageName());
                wrk.picture_url = server + "images/" + w.getString("image") + ".png";
                wrk.local_filename = w.getString("video");
                // Unlike an exercise, a workout gets only the stream in the current language, with
                // no English twin.
                wrk.videostream_url = server + "workouts/" + wrk.local_filename + Utils.lang + ".mp4";
                // isNull is true both for a missing key and for a JSON null, so either leaves
                // zoneId null.
                wrk.zoneId = w.isNull("zone") ? null : w.getString("zone");
                JSONArray program = w.getJSONArray("program");
                wrk.programAlgorithm = new int[program.length()];
                for (int j = 0; j < program.length(); j++) {
                    wrk.programAlgorithm[j] = program.getInt(j);
                }
                JSONArray exTr = w.getJSONArray("exercises");
                for (int j = 0; j < exTr.length(); j++) {
                    // Each entry is a pair of exercise id and trainer number; an id absent from
                    // the exercises array yields null and the next line throws, ending the load.
                    Exercise ex = exercises.get(exTr.getJSONArray(j).getString(0));
                    int trainer = exTr.getJSONArray(j).getInt(1);
                    // One Exercise object is shared by every workout that lists its id, so its
                    // thumbIDs gathers one entry per trainer across those workouts.
                    ex.thumbIDs.put(trainer, res.getIdentifier(ex.eThumbName, "drawable", getPackageName()));
                    wrk.exeTrain.add(new ExerciseTrainer(ex, trainer, 0));
                }
                // Workouts are keyed by their index as text, so equal indexes overwrite each
                // other.
                workouts.put(String.valueOf(wrk.index), wrk);
            }
            Utils.workoutsMap = workouts;
        } catch (Exception e) {
            Utils.throwError(e);
        }
    }

    private String getText(Resources res, String name) {
        // A name with no string resource gives id 0, for which getString throws
        // Resources.NotFoundException.
        return res.getString(res.getIdentifier(name, "string", getPackageName()));
    }
}

package net.p4p.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Drives the program as a user does: from the start screen into the screens it opens. */
public class TestSupport {

    /** Puts the store app's billing service on the device: the stand-in, which answers unpaid. */
    public static void installStore() {
        installStore(Robolectric.setupService(InAppBillingService.class).onBind(null));
    }

    public static void installStore(IBinder billing) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), billing);
    }

    /** Robolectric's device installs the app unsigned; a phone's has its certificate. */
    public static void signApp() {
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(new byte[]{48, 1, 2, 3})};
    }

    private static Object lastApplication;

    public static MainActivity start() {
        // Robolectric makes an Application for each test but keeps the classes' statics: a new
        // Application is a new process, whose singletons start anew.
        if (lastApplication != RuntimeEnvironment.getApplication()) {
            lastApplication = RuntimeEnvironment.getApplication();
            PriceManager.kill();
            MainActivity.p_need_restored = false;
        }
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps the workout at this position of the start screen and opens the screen it starts. */
    public static ActivityController<ActivityTwo> openWorkout(int position) {
        MainActivity main = start();
        ListView list = (ListView) main.findViewById(R.id.workoutList);
        list.performItemClick(null, position, position);
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<ActivityTwo> controller = Robolectric.buildActivity(ActivityTwo.class, next).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }

    /** The system's download manager has taken the app's index-th request. */
    public static DownloadManager.Request download(int index) throws Exception {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        idleUntil(() -> shadowOf(dm).getRequestCount() > index);
        return shadowOf(dm).getRequest(index);
    }

    /** The system's download manager has written this much of the request's file; returns the file. */
    public static File downloading(DownloadManager.Request request, int bytes, int total) throws IOException {
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        shadowOf(request).setTotalSize(total);
        shadowOf(request).setBytesSoFar(bytes);
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        return file;
    }

    /** The first view of this type in the tree, or null. */
    public static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The messages written to the device log under this tag. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}

/*
 * Sends exceptions, log lines, custom keys and the user id to Firebase Crashlytics when the
 * agreement flag was true when the class loaded. Otherwise exceptions and messages go to the
 * device log and keys are dropped. A private check hashes the app's signing certificates and
 * compares them with the value from CryptoUtil, recording a FileCacheException for each one that
 * differs.
 */
package net.p4p.arms.engine.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import net.p4p.arms.engine.utils.cache.FileCacheException;
import net.p4p.arms.i.CryptoUtil;
import net.p4p.purchase.Inventory;

/**
 * Util class which wraps the crash report and analytics calls.
 */
public class FabricHelper {
    /**
     * Key names under which these values appear in Crashlytics reports.
     */
    private static final String DATABASE_VERSION = "db_version";
    private static final String LANGUAGE_KEY = "language";
    private static final String LAST_WORKOUT_KEY = "last_workout";
    private static final String LAST_EXERCISE_KEY = "last_exercise";
    private static final String LAST_PLAN_KEY = "last_plan";
    private static final String PROCESS_NAME = "process_name";
    private static final String USER_ID_KEY = "user_id";

    // Crashlytics is only used when the user has accepted the agreement
    public static final boolean isCrashlyticsInitialized = PreferenceHelper.isAgreementAccepted();

    /*============================ Crashes and logging ============================*/

    public static void logException(Throwable throwable) {
        // Read once when the class loads, so accepting the agreement later in the same process
        // does not switch Crashlytics on here. When it is off, the stack trace goes to standard
        // error instead.
        if (!isCrashlyticsInitialized) {
            throwable.printStackTrace();
            return;
        }
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void log(String message) {
        // Without Crashlytics the message goes to Android's error log under the tag FabricHelper.
        if (!isCrashlyticsInitialized) {
            Log.e("FabricHelper", message);
            return;
        }
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void setLanguage(String language) {
        if (isCrashlyticsInitialized) {
            FirebaseCrashlytics.getInstance().setCustomKey(LANGUAGE_KEY, language);
        }
    }

    public static void setLastWorkout(long wid) {
        if (isCrashlyticsInitialized) {
            FirebaseCrashlytics.getInstance().setCustomKey(LAST_WORKOUT_KEY, wid);
        }
    }

    public static void setLastExercise(long eid) {
        if (isCrashlyticsInitialized) {
            FirebaseCrashlytics.getInstance().setCustomKey(LAST_EXERCISE_KEY, eid);
        }
    }

    public static void setLastPlan(long pid) {
        if (isCrashlyticsInitialized) {
            FirebaseCrashlytics.getInstance().setCustomKey(LAST_PLAN_KEY, pid);
        }
    }


    public static void setDatabaseVersion(long databaseVersion) {
        if (isCrashlyticsInitialized) {
            // Treats the value as seconds since the epoch and multiplies it in long arithmetic by
            // 1000 to get milliseconds; the key holds Date's text form, not the number.
            FirebaseCrashlytics.getInstance().setCustomKey(DATABASE_VERSION,
                                                           new Date(databaseVersion * 1000).toString());
        }
    }

    public static void setUserId(String userId) {
        if (isCrashlyticsInitialized) {
            FirebaseCrashlytics.getInstance().setUserId(userId);
        }
    }

    public static void setProcessName(String processName) {
        if (isCrashlyticsInitialized) {
            FirebaseCrashlytics.getInstance().setCustomKey(PROCESS_NAME, processName);
        }
    }

    private static boolean checkAppSignature(Context context) {
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // For each signing certificate, hashes its bytes with SHA and Base64-encodes the
            // digest with DEFAULT flags, which end in a newline. The stored value must match that
            // exact text, and the first match returns true.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                final String currentSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                //compare signatures
                if (TextUtils.equals(currentSignature, CryptoUtil.getSignature())) {
                    return true;
                } else {
                    // Each certificate that does not match records a FileCacheException carrying
                    // this message before the next one is tried.
                    logFileCacheException("Cache not found");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Package lookup or digest failures are recorded directly in Crashlytics, without
            // checking the agreement flag, and the method then returns false.
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (NoSuchAlgorithmException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    public static void logFileCacheException(String message) {
        // Records through Crashlytics whatever the value of isCrashlyticsInitialized.
        FirebaseCrashlytics.getInstance().recordException(new FileCacheException(message));
    }

    /*============================ Analytics ============================*/

    public static void logWorkoutStarted(String str) {
    }

    public static void logWorkoutFinished(String str) {
    }

    public static void logPurchase(Inventory inventory, String productId, boolean isSuccess) {
    }

    public static void logCheckout(Inventory inventory, String query) {
    }

    public static void logAddToCart() {
    }
}

/*
 * Static helpers and global state for the app. Most helpers get system services, the files
 * directory or the package name through curentActivity, so it must be set before they are called.
 * workoutsMap feeds setFullExerciseList, which builds exerciseFullList. filterAllExercisesFiles
 * and filterWorkoutFiles then delete any file in the exercises or workouts folder that no loaded
 * item names. fileCrypt overwrites a file's first 100 bytes and keeps the originals in a keyFiles
 * folder, filterKeyFiles prunes that folder, and getFile and makeFileAvailable switch files
 * between the .mp4 and .p4p extensions.
 */
package net.p4p.base;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentCallbacks2;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Utils {

    private static final String TAG = "Utils" + "_ss";

    static Tracker tracker;
    public static boolean purchasesEnabled;

    public static Class<?> notificationContentClass = null;
    public static int notificationSmallIcon;

    public static String lang;
    public static boolean hasGoogleAcount = false;
    public static String ProVersionSKU;
    public static String[] unexistingSkus;
    public static String[] noPayloadSkus;

    /**
     * Activity used as the Context by nearly every helper below; a null value makes those helpers
     * throw.
     */
    public static FragmentActivity curentActivity;
    public static FragmentActivity lastAccesedActivity;
    public static AppContentInterface baseApp;

    public static File lastAccessedFile;

    public static Workout selectedWorkout;

    /**
     * Loaded workouts by key; setFullExerciseList, filterWorkoutFiles and getAllZoneIds iterate
     * its values.
     */
    public static HashMap<String, Workout> workoutsMap;
    public static ArrayList<Exercise> exerciseFullList;

    public static boolean laregeScreen;
    public static boolean showAppBooster = false;
    public static MyDownloadManager downloadManager;
    public static String moneyType;
    public static String admobId;
    public static String appFullTitle;
    public static String analyticsTrackerId;
    public static boolean isAmazon = false;
    public static String addColonyID;
    public static String sku_prefix;
    public static String base64EncodedPublicKey;

    public static boolean mustShowRootedDeviceError;
    public static String PACKAGE_NAME;

    /**
     * Width and height are given in dp, truncated to int, then converted with the screen density,
     * so the result size depends on the device.
     */
    public static Bitmap rescaleBitmap(Bitmap bmp, double width, double height) {
        int scaledWidth = dpToPixels((int) width);

        int scaledHeight = dpToPixels((int) height);

        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, false);
        return scaledBmp;
    }

    /**
     * Multiplies by the display density and truncates, e.g. 3dp at density 1.5 gives 4.5, which
     * becomes 4 pixels.
     */
    public static int dpToPixels(int dp) {
        WindowManager wm = (WindowManager) curentActivity.getSystemService(
                curentActivity.WINDOW_SERVICE);

        Display dsp = wm.getDefaultDisplay();
        DisplayMetrics dspMetrics = new DisplayMetrics();
        dsp.getMetrics(dspMetrics);
        float density = dspMetrics.density;
        int converted = (int) (dp * density);

        return converted;
    }

    /**
     * Divides by density and truncates, e.g. 5px at density 1.5 gives 3.33, which becomes 3dp.
     */
    public static int pixelsToDp(int pixels) {
        WindowManager wm = (WindowManager) curentActivity.getSystemService(
                curentActivity.WINDOW_SERVICE);

        Display dsp = wm.getDefaultDisplay();
        DisplayMetrics dspMetrics = new DisplayMetrics();
        dsp.getMetrics(dspMetrics);
        float density = dspMetrics.density;
        int converted = (int) (pixels / density);

        return converted;
    }

    /**
     * Uses scaledDensity rather than density, so the user's font-size setting changes the result.
     */
    public static int spToPixels(int sp) {
        WindowManager wm = (WindowManager) curentActivity.getSystemService(
                curentActivity.WINDOW_SERVICE);

        Display dsp = wm.getDefaultDisplay();
        DisplayMetrics dspMetrics = new DisplayMetrics();
        dsp.getMetrics(dspMetrics);
        float density = dspMetrics.scaledDensity;
        int converted = (int) (sp * density);

        return converted;
    }

    public static int pixelsToSp(int pixels) {
        WindowManager wm = (WindowManager) curentActivity.getSystemService(
                curentActivity.WINDOW_SERVICE);

        Display dsp = wm.getDefaultDisplay();
        DisplayMetrics dspMetrics = new DisplayMetrics();
        dsp.getMetrics(dspMetrics);

        float density = dspMetrics.scaledDensity;
        int converted = (int) (pixels / density);

        return converted;
    }

    /**
     * Deletes every file in the directory whose name does not match a filter name. A name matches
     * when, with its extension removed and its last two characters dropped, it equals a filter
     * name without its extension. For example, "abc12.mp4" becomes "abc", which matches "abc.p4p".
     * A missing or unreadable directory gives a null list, and then nothing is deleted.
     */
    public static void filterFiles(File directory, String[] filesTofilter) {
        String[] filesInDir = directory.list();
        if (filesInDir != null) {
            for (String dirFile : filesInDir) {

                String s = getNoExtensionName(dirFile);

                // Names of two characters or fewer keep their full base name, because endOfset is
                // then not positive.
                int endOfset = s.length() - 2;
                String dirFile2;
                if (endOfset > 0) {
                    dirFile2 = s.substring(0, endOfset);
                } else {
                    dirFile2 = s;
                }

                boolean mustDelete = true;
                for (String filterFiel : filesTofilter) {
                    if (dirFile2.contentEquals(getNoExtensionName(filterFiel))) {
                        mustDelete = false;
                        break;
                    }

                }

                if (mustDelete) {
                    File f = new File(directory, dirFile);
                    f.delete();
                }
            }
        }
    }

    /**
     * Looks up the DownloadManager id of a download whose URI equals url. Running downloads are
     * searched first, then pending ones, and -1 is returned if neither has it. The column indexes
     * read from the first cursor are reused for the second, since both queries return the same
     * columns.
     */
    public static long getDownloadingId(String url) {
        DownloadManager dwm = (DownloadManager) curentActivity
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query qwmQ = new DownloadManager.Query();
        qwmQ.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor c = dwm.query(qwmQ);
        int idIndex = c.getColumnIndex(DownloadManager.COLUMN_ID);
        int uriIndex = c.getColumnIndex(DownloadManager.COLUMN_URI);

        if (c.moveToFirst()) {
            do {
                if (url.contentEquals(c.getString(uriIndex))) {
                    long id = c.getLong(idIndex);
                    c.close();
                    return id;
                }

            } while (c.moveToNext());
        }
        c.close();

        qwmQ.setFilterByStatus(DownloadManager.STATUS_PENDING);
        c = dwm.query(qwmQ);

        if (c.moveToFirst()) {
            do {
                if (url.contentEquals(c.getString(uriIndex))) {
                    long id = c.getLong(idIndex);
                    c.close();
                    return id;
                }

            } while (c.moveToNext());
        }
        c.close();

        return -1;
    }

    /**
     * Rebuilds exerciseFullList from scratch with each Exercise object that appears in any
     * workout. Duplicates are detected by reference (==), so two equal but distinct Exercise
     * objects are both kept. workoutsMap must be filled before this is called.
     */
    public static void setFullExerciseList() {
        //végig megyek minden edzésen
        //behívom a gyakorlatokat
        //eldöntöm, hogy szerepelnek e már a listában,
        //ha nem szerepelnek, akkor hozzáadom, ha mégis szerepelnek nem csinálok semmit
        exerciseFullList = new ArrayList<Exercise>();

        Set<String> wrkSet = workoutsMap.keySet();
        Iterator<String> itr = wrkSet.iterator();
        while (itr.hasNext()) {
            String s = itr.next();
            Workout wrk = workoutsMap.get(s);

            for (ExerciseTrainer exT : wrk.exeTrain) {
                boolean insert = true;
                for (Exercise ex2 : exerciseFullList) {
                    if (exT.ex == ex2) {
                        insert = false;
                        break;
                    }
                }

                if (insert) {
                    exerciseFullList.add(exT.ex);
                }
            }

        }

    }

    /**
     * Keeps only exercise videos named by exerciseFullList, so setFullExerciseList must run first
     * or the list may be stale or null.
     */
    public static void filterAllExercisesFiles(File dir) {
        File f = new File(dir, "exercises");
        int size = exerciseFullList.size();
        String[] exFileNames = new String[size];
        for (int i = 0; i < size; i++) {
            Exercise ex = exerciseFullList.get(i);
            exFileNames[i] = ex.eLocalVideoName;
        }

        filterFiles(f, exFileNames);
    }

    /**
     * The array is sized to the map, and each workout contributes its local_filename in iteration
     * order.
     */
    public static void filterWorkoutFiles(File dir) {
        File f = new File(dir, "workouts");
        int size = workoutsMap.size();
        String[] wkFileNames = new String[size];
        int i = 0;
        Iterator<String> keyIterator = workoutsMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            Workout wrk = workoutsMap.get(keyIterator.next());
            wkFileNames[i] = wrk.local_filename;
            i++;
        }

        filterFiles(f, wkFileNames);

    }

    /**
     * Switches the extension to .mp4 when available and to .p4p otherwise, keeping the base path.
     * The boolean result of renameTo is ignored, so a failed rename is silent.
     */
    public static void makeFileAvailable(File file, boolean available) {
        String path = file.getAbsolutePath();
        String newPath;
        if (available) {
            newPath = getNoExtensionName(path) + ".mp4";
        } else {
            newPath = getNoExtensionName(path) + ".p4p";
        }

        File newFile = new File(newPath);
        file.renameTo(newFile);
    }

    /**
     * Cuts at the last dot anywhere in the string, including a dot in a directory part of a path.
     * A dot at index 0 is not checked, so ".key" comes back unchanged, and a name without a dot is
     * returned whole.
     */
    public static String getNoExtensionName(String name) {
        int pointIndex = name.length();
        for (int i = name.length() - 1; i > 0; i--) {
            if (name.charAt(i) == '.') {
                pointIndex = i;
                break;
            }
        }

        return name.substring(0, pointIndex);

    }

    /**
     * If the given file does not exist, its .p4p sibling is returned when that sibling exists or
     * when p4p forces it. Otherwise the original file is returned.
     */
    public static File getFile(File file, boolean p4p) {

        if (!file.exists()) {

            String path = file.getAbsolutePath();
            String newPath = getNoExtensionName(path) + ".p4p";

            File newFile = new File(newPath);
            if (newFile.exists() || p4p) {
                file = newFile;
            }
        }

        return file;
    }

    /**
     * Encrypting reads the first 100 bytes and overwrites them with the value 127. Decrypting
     * writes back the bytes saved in the matching key file. Any exception, such as a missing key
     * file, is only logged.
     */
    public static void fileCrypt(File file, boolean encrypt) {

        try {
            File dir = new File(curentActivity.getFilesDir(), "keyFiles");
            // The result of mkdir is not checked; if the folder is absent, the key file write
            // below throws and lands in the catch.
            dir.mkdir();
            File keyFile = new File(dir, getNoExtensionName(file.getName()) + ".key");
            byte[] bArr = new byte[100];

            if (encrypt) {
                FileInputStream fis = new FileInputStream(file);
                fis.read(bArr);
                fis.close();

                // Keep the original first bytes so they can be restored later
                if (!keyFile.exists()) {
                    FileOutputStream fos = new FileOutputStream(keyFile);
                    fos.write(bArr);
                    fos.close();
                }

            }

            // The RandomAccessFile starts at position 0, so the write replaces exactly the first
            // 100 bytes in place.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");

            if (encrypt) {

                for (int i = 0; i < 100; i++) {
                    bArr[i] = (byte) 127;
                }
            } else {
                FileInputStream fis = new FileInputStream(keyFile);
                fis.read(bArr);
                fis.close();
            }
            raf.write(bArr);
            raf.close();

        } catch (Exception e) {
            Log.e("atf", "file coudn't be crypted");
        }
    }

    public static void deleteKeyFileFor(File file) {
        File dir = new File(curentActivity.getFilesDir(), "keyFiles");
        File keyFile = new File(dir, getNoExtensionName(file.getName()) + ".key");

        keyFile.delete();
    }

    /**
     * Deletes each key file whose base name matches no file (by base name) in the workouts or
     * exercises folders under extDir. Missing media folders count as empty, so every key file is
     * then removed.
     */
    public static void filterKeyFiles(File extDir) {
        File keyDir = new File(curentActivity.getFilesDir(), "keyFiles");
        File wDir = new File(extDir, "workouts");
        File eDir = new File(extDir, "exercises");
        if (keyDir.exists()) {
            String[] keyNames = keyDir.list();
            for (int i = 0; i < keyNames.length; i++) {
                keyNames[i] = getNoExtensionName(keyNames[i]);
                Log.d(TAG, keyNames[i]);
            }

            String[] wNames = wDir.list();
            if (wNames == null) {
                wNames = new String[0];
            }
            for (int i = 0; i < wNames.length; i++) {
                wNames[i] = getNoExtensionName(wNames[i]);
            }

            String[] eNames = eDir.list();
            if (eNames == null) {
                eNames = new String[0];
            }
            for (int i = 0; i < eNames.length; i++) {
                eNames[i] = getNoExtensionName(eNames[i]);
            }

            // The exercise names are checked first, and the workout names are searched only if no
            // exercise matched.
            for (String kName : keyNames) {
                boolean delete = true;
                if (eNames != null)
                    for (String eName : eNames) {
                        if (eName.contentEquals(kName)) {
                            delete = false;
                            break;
                        }
                    }

                if (delete && wNames != null) {
                    for (String wName : wNames) {
                        if (wName.contentEquals(kName)) {
                            delete = false;
                            break;
                        }
                    }
                }

                if (delete) {
                    File f = new File(keyDir, kName + ".key");
                    f.delete();
                }
            }
        }
    }

    /**
     * Every line, including the last, gets a trailing "\n", and original line endings are
     * normalised. On an IOException the text read so far is returned.
     */
    public static String readInputStream(InputStream is) {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            line = br.readLine();
            while (line != null) {
                sb.append(line + "\n");
                line = br.readLine();
            }

            br.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Non-digit characters are replaced by '.', and the span from the first digit to the last
     * digit is parsed. For example, "12,5 kg" becomes "12.5...." and "12.5" gives 12.5. A string
     * with no digits yields "" and Float.valueOf throws; a value like "1 2 3" becomes "1.2.3" and
     * also throws.
     */
    public static float extractFloatFromString(String st) {
        String originalSt = new String(st);
        int firstPosition = 0;
        int count = 0;
        int length = st.length();
        for (int i = 0; i < length; i++) {
            String s = st.substring(i, i + 1);
            try {
                Integer.valueOf(s);
                if (count == 0) {
                    firstPosition = i;
                }
                count = i + 1;
            } catch (Exception e) {
                char c = st.charAt(i);
                // String.replace swaps every occurrence of this character in the whole string, not
                // just the one at index i.
                st = st.replace(c, '.');
            }
        }

        String nr = null;
        try {
            nr = st.substring(firstPosition, count);
        } catch (Throwable e) {
            Crashlytics.log("Original string is: " + originalSt);

            // Rethrown as an Error after the original text is logged to Crashlytics, so the crash
            // report shows the input.
            throwError(e);
        }

        float f = Float.valueOf(nr);
        return f;
    }

    /**
     * Rounds half up for positive values, e.g. 2.5 gives 3 and 2.49 gives 2. Negative values
     * truncate toward zero, e.g. -1.7 gives -1, because f - i is then negative.
     */
    public static int roundFloat(float f) {
        int i = (int) f;
        if (f - i >= 0.5f) {
            i++;
        }
        return i;
    }

    /**
     * Removes digits, commas and dots, keeping everything else including spaces, e.g. "12,5 kg"
     * gives " kg".
     */
    public static String extractOnlyStringFromString(String st) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < st.length(); i++) {
            String ch = st.substring(i, i + 1);

            try {
                Integer.valueOf(ch);
            } catch (Exception e) {
                if (!ch.contentEquals(",") && !ch.contentEquals(".")) {
                    sb.append(ch);
                }
            }
        }
        return sb.toString();
    }

    public static void showAlertMesage(int resId) {
        AlertDialog.Builder adb = new AlertDialog.Builder(curentActivity);
        adb.setMessage(resId);
        adb.create().show();
    }

    /**
     * Reports whether an active network exists and is connected, not whether the internet is
     * actually reachable.
     */
    public static boolean hasInternetAcces() {
        ConnectivityManager cm = (ConnectivityManager) curentActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Encrypting adds 105 to each char, wrapping around 65536 (for example 0xFFFF becomes 104),
     * then XORs each char with a fixed key. Decrypting undoes these in reverse order: XOR first,
     * then subtract 105 with the same wrap. For example, 'A' (65) becomes 170 before the XOR.
     */
    public static String crypt(boolean encrypt, String string) {
        char[] chArr = string.toCharArray();
        char key = '\u49b9';

        if (encrypt) {

            for (int i = 0; i < chArr.length; i++) {
                if (chArr[i] <= '\uff96') {
                    chArr[i] = (char) (chArr[i] + 105);
                } else {
                    chArr[i] = (char) (104 - (65535 - (int) chArr[i]));
                }
            }

            for (int i = 0; i < chArr.length; i++) {
                chArr[i] = (char) (chArr[i] ^ key);
            }
        } else {
            for (int i = 0; i < chArr.length; i++) {
                chArr[i] = (char) (chArr[i] ^ key);
            }

            for (int i = 0; i < chArr.length; i++) {
                if (chArr[i] > 104) {
                    chArr[i] = (char) (chArr[i] - 105);
                } else {
                    chArr[i] = (char) (65535 - (104 - (int) chArr[i]));
                }
            }
        }

        String st = new String(chArr);
        return st;
    }

    /**
     * The payload is the first account's name followed by the sku, or the sku alone if there is no
     * account, and it is passed through crypt. The account type depends on isAmazon.
     */
    public static String createPayload(String sku) {
        AccountManager accM = (AccountManager) curentActivity.getSystemService(
                curentActivity.ACCOUNT_SERVICE);
        Account[] accArr;

        if (isAmazon) {
            accArr = accM.getAccountsByType("com.amazon.account");
        } else {
            accArr = accM.getAccountsByType("com.google");
        }

        String payLoad;
        if (accArr.length > 0) {
            payLoad = accArr[0].name + sku;
        } else {
            payLoad = sku;
        }

        return Utils.crypt(true, payLoad);
    }

    /**
     * Workouts without a zoneId are skipped, and duplicate zone ids are kept.
     */
    public static String[] getAllZoneIds() {
        ArrayList<String> zoneIds = new ArrayList<String>();

        for (Workout workout : Utils.workoutsMap.values()) {
            if (workout.zoneId != null) {
                zoneIds.add(workout.zoneId);
            }

        }

        return zoneIds.toArray(new String[zoneIds.size()]);
    }

    /**
     * Reads 100-byte chunks until read returns -1 (a -1 adds no bytes) and decodes the collected
     * bytes as UTF-8. On an IOException it returns null.
     */
    public static String getStringfromStream(InputStream is) {
        byte[] bufer = new byte[100];
        int readed = 0;
        int totalRead = 0;
        String result = null;
        ArrayList<Byte> bArrList = new ArrayList<Byte>();

        try {
            do {
                readed = is.read(bufer);
                totalRead = totalRead + readed;
                for (int i = 0; i < readed; i++) {
                    byte b = bufer[i];
                    bArrList.add(b);

                }
            } while (readed != -1);

            bufer = new byte[bArrList.size()];
            for (int i = 0; i < bArrList.size(); i++) {
                bufer[i] = bArrList.get(i);
            }

            result = new String(bufer, "UTF-8");
        } catch (IOException e) {
        }

        return result;
    }

    public static boolean checkforStorage() {
        String state = Environment.getExternalStorageState();
        if (state.contentEquals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    /**
     * Scans vold.fstab for a dev_mount line mentioning sdcard and takes its third whitespace-split
     * token as the mount point. Returns the app's files folder on that mount, creating it, or null
     * if the file, the line, the mount or the folder is missing.
     */
    public static File getExternalFilesDir_SdCard() {
        File file = new File("/system/etc/vold.fstab");
        FileReader fr = null;
        BufferedReader br = null;
        String sdPath = null;
        try {
            fr = new FileReader(file);
            if (fr != null) {
                br = new BufferedReader(fr);
                String s = br.readLine();
                while (s != null) {
                    if (s.startsWith("dev_mount") && s.contains("sdcard")) {
                        // Splitting on a single whitespace character means runs of spaces produce
                        // empty tokens, so index 2 assumes single separators.
                        String[] tokens = s.split("\\s");

                        sdPath = tokens[2];

                        break;
                    }

                    s = br.readLine();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }

                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File f_sd = null;
        if (sdPath != null) {
            f_sd = new File(sdPath);
        }
        File dir = null;
        if (f_sd != null && f_sd.exists()) {
            dir = new File(f_sd, "Android/data/" + curentActivity.getPackageName() + "/files/");

            dir.mkdirs();
            Log.d(TAG, "SD Path is: " + dir.getAbsolutePath());
            if (!dir.exists()) {
                dir = null;
            }
        }
        return dir;
    }

    /**
     * When the save-to setting is on, a removable primary storage is used only if mounted;
     * otherwise the secondary card is looked up through vold.fstab. With the setting off, primary
     * external storage is used. Any branch can return null.
     */
    public static File getExternalFilesDir_Settings() {
        File dir = null;
        if (Settings.getSaveToStatus(curentActivity.getApplicationContext())) {
            if (Environment.isExternalStorageRemovable()) {
                if (Environment.getExternalStorageState()
                        .contentEquals(Environment.MEDIA_MOUNTED)) {
                    dir = curentActivity.getExternalFilesDir(null);
                }
            } else {
                dir = getExternalFilesDir_SdCard();
            }
        } else {
            dir = curentActivity.getExternalFilesDir(null);
        }

        return dir;
    }

    public static void checkforGoogleAcount() {
        AccountManager accM = (AccountManager) curentActivity.getSystemService(
                curentActivity.ACCOUNT_SERVICE);
        Account[] accArr = accM.getAccountsByType("com.google");
        if (accArr.length > 0) {
            hasGoogleAcount = true;
        } else {
            hasGoogleAcount = false;
        }
    }

    /**
     * Wraps any Throwable in an unchecked Error with the same message and stack trace, so callers
     * need not declare it. The original exception type and cause are not kept.
     */
    public static void throwError(Throwable e) {
        Error er = new Error(e.getMessage());
        er.setStackTrace(e.getStackTrace());
        throw er;
    }

    /**
     * With a null class the activity relaunches itself from its own intent. The new activity is
     * started before this one finishes.
     */
    public static void restartActivty(FragmentActivity activity, Class<?> activityClass) {
        Intent inte;
        if (activityClass != null) {
            inte = new Intent(activity, activityClass);
        } else {
            inte = activity.getIntent();

        }
        activity.startActivity(inte);
        activity.finish();
    }

    /**
     * analyticsTrackerId must be set before this is called, because the tracker is created from
     * it.
     */
    public static void startEasyTracker(Activity activity) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity.getApplication());
        tracker = analytics.newTracker(analyticsTrackerId);
        tracker.enableAdvertisingIdCollection(true);
    }

    public static void sendAnalyticEvent(Context context, String category, String label,
                                          String description) {
    }

    /**
     * Builds the android.resource scheme prefix for the raw folder from PACKAGE_NAME, which must
     * already be set.
     */
    public static String getRawResourceBasePath() {
        String basePath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + PACKAGE_NAME
                + "/raw/";

        return basePath;
    }

    /**
     * Returns true on the first of three signs: test-keys in the build tags, a Superuser.apk in
     * /system/app, or any of the which su commands exiting with 0. Exceptions from the file or
     * process checks count as not rooted.
     */
    public static boolean isDeviceRooted() {
        // get from build info
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        try {
            // check if /system/app/Superuser.apk is present
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e1) {
        }
        // try executing commands
        String[] comands = new String[]{"/system/xbin/which su", "/system/bin/which su",
                "which su"};
        for (String command : comands) {
            try {
                // which exits with 0 only when it finds su.
                Process process = Runtime.getRuntime().exec(command);
                int exitCode = process.waitFor();
                process.destroy();
                if (exitCode == 0)
                    return true;
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Logs the trim level to Crashlytics at priority 2 (Log.VERBOSE) and frees nothing itself;
     * unknown levels are ignored.
     */
    public static void onTrimMemory(int level) {

        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                Crashlytics.log(2, TAG, "Trim memory background requested");
                break;

            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Crashlytics.log(2, TAG, "Trim memory background complete requested");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                Crashlytics.log(2, TAG, "Trim memory background moderate requested");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Crashlytics.log(2, TAG, "Trim memory running critical requested");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                Crashlytics.log(2, TAG, "Trim memory running low requested");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                Crashlytics.log(2, TAG, "Trim memory running moderate requested");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Crashlytics.log(2, TAG, "Trim memory UI hidden requested");
                break;
            default:
                break;
        }

    }

    public static void onLowMemory() {
        Crashlytics.log(2, TAG, "On low memory called");
    }

}

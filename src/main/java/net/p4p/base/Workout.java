package net.p4p.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One workout: its texts, video, program and the exercises it is made of. The download status
 * codes are the same as Exercise's (0 undownloaded to 5 downloaded).
 */
public class Workout {
    public int index;
    public String title;
    public String description;
    public int titleImageId;
    /** The title image on the video server, for sharing. */
    public String picture_url;
    public String videostream_url;
    public String local_filename;
    public int[] programAlgorithm;
    public List<ExerciseTrainer> exeTrain = new ArrayList<ExerciseTrainer>();
    public String zoneId;

    public int status;
    public int downloadKey;
    public boolean showCancelDownloadOnStatus2 = false;

    /** True while the workout is still locked for purchase. */
    public boolean comercial;
    public String price;

    public int getTitleImageId() {
        return titleImageId;
    }

    public Bitmap getTitleBitmap() {
        return BitmapFactory.decodeResource(Utils.curentActivity.getResources(), titleImageId);
    }

    public InputStream getTitleImageStream() throws Exception {
        return Utils.curentActivity.getResources().openRawResource(titleImageId);
    }

    /**
     * The workout's video in the given language, as Exercise.getFile names the exercises'.
     */
    public File getFile(String langCode) {
        return Utils.getFile(new File(Utils.getExternalFilesDir_Settings(),
                "workouts/" + local_filename + langCode + ".mp4"), false);
    }

    public boolean isOnDevice() {
        File f = getFile(Utils.lang);
        return f.exists() && f.length() >= 5;
    }
}

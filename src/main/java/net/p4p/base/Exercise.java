/*
 * Holds one exercise's video metadata together with its mutable download and dialog state, which
 * the list fragment and the download callbacks read and write. getSetStatus brings the status
 * field in line with the disk: getFileStatus checks the file that getFile names for the current
 * language, and a file under 5 bytes is deleted and counted as not downloaded. showDialog builds
 * an action dialog whose buttons depend on status, and it routes every button to the listener in
 * ckl, which must be set before the call. getStreamingUrl falls back to the English stream URL
 * when the localized one is empty.
 */
package net.p4p.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.FileObserver;
import android.util.Log;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.net.HttpURLConnection;

public class Exercise{
    public static String TAG="ExerciseModel";
    public String eID;
	public String eTitle;
    public int eDifficulty;
    public String eEquipment;
    public String eType;
    public String eThumbName;
    public String eStreamUrl;
    public String eStreamUrlEn;
    public String eDownloadUrl;
    public String eDownloadUrlEn;
    public String eLocalVideoName;
    public String eMediaType;
    public String eVideoSize;

    //Playing parameters
    public boolean canRefresh;
    /**
     * Listener for every button of the dialog built by showDialog. The fragment assigns it on each
     * row click before calling showDialog, and later rebuilds triggered by download callbacks
     * reuse it.
     */
    public DialogInterface.OnClickListener ckl;
    public AlertDialog alertDialog;
    /**
     * Set by showDialog: false only for status 3, which stops repeated progress callbacks from
     * rebuilding an open dialog.
     */
    public boolean canReshow;
    /**
     * Thumbnail drawable ids keyed by trainer constant, read by
     * ExerciseTrainer.getThumbResourseId; empty after construction.
     */
    public SparseArray<Integer> thumbIDs;

    //Download parameters
    public int status;/*#
    	             *0-undownloaded
    	             *1-pending download
    	             *2-Initializing download
    	             *3-Downloading
    	             *4-Canceling download
    	             *5-downloaded
    	             */
    public String tmpFilename;
    /**
     * When true, the status 2 dialog also offers a cancel button. The download timeout callback
     * sets it, and most other download callbacks clear it.
     */
    public boolean showCancelDownloadOnStatus2=false;

    public FileObserver fileObserver;
    /**
     * Key from the download manager, used by the dialog's cancel action.
     */
    public int downloadKey;
    /**
     * Percent value shown by the list cell while status is 3.
     */
    public int downloadProgress;
    public HttpURLConnection c;

	public Exercise(String theID, String theTitle,int theDifficulty, String theEquipment,
            String theType, String theThumb, String theUTube, String theEnUTube,
			String theVideoUrl, String theVideoUrlEn, String theLocalVideo, String theSize){
        eID = theID;
		eTitle = theTitle;
        eDifficulty = theDifficulty;
        eEquipment = theEquipment;
        eType = theType;
        eThumbName = theThumb;
        eStreamUrl = theUTube;
        eStreamUrlEn = theEnUTube;
        eDownloadUrl = theVideoUrl;
        eDownloadUrlEn = theVideoUrlEn;
        eLocalVideoName=theLocalVideo;
        eVideoSize=theSize;
        canRefresh=true;
        thumbIDs=new SparseArray<Integer>();
	}
	/**
	 * getFileStatus only returns 1, 0 or -1, so status always ends at 5 or 0, and any in-progress
	 * value is overwritten. Example: a 3-byte file gives -1, so it is deleted and status becomes
	 * 0.
	 */
	int getSetStatus(){
       int fStatus=getFileStatus();
       switch (fStatus){
           case 1:
               setInDownloaded();
               break;
           case 0:
               setInUndownloaded();
               break;
           case -1:
               getFile(Utils.lang).delete();
               setInUndownloaded();
               break;
       }
        return status;
    }
    void setInDownloaded(){
        status=5;
    }
    void setInUndownloaded(){status=0;}

	/**
	 * Returns 0 when the file is absent, 1 when it exists with at least 5 bytes, and -1 when it
	 * exists but is shorter. The local variable shadows the status field and does not change it.
	 */
	int getFileStatus(){
        File f=getFile(Utils.lang);
        int status=0;
        if(f.exists()) {
            status = 1;
            if (f.length()<5) status=-1;
        }
        return status;
    }

	/**
	 * The path is <settings dir>/exercises/<eLocalVideoName><langCode>.mp4, so each language keeps
	 * its own file.
	 */
	File getFile(String langCode){
        return Utils.getFile(new File(Utils.getExternalFilesDir_Settings(), "exercises/"+eLocalVideoName+langCode+".mp4"),false);
    }

    /**
     * Any dialog that is already open is dismissed first, so repeated calls from download
     * callbacks replace the dialog instead of stacking new ones. The message appears only when the
     * localized stream URL is empty.
     */
    void showDialog(){
        if(isDilogShown())try{
            alertDialog.dismiss();
        }catch(Throwable e){
            Crashlytics.log(Log.WARN, TAG, "Error on exercise dialog dismissal.");
        }
        AlertDialog.Builder adb=new AlertDialog.Builder(Utils.curentActivity);
        if(this.eStreamUrl.contentEquals("")){
            adb.setMessage(Utils.curentActivity.getResources().getString(R.string.locale_video_not_available));
        }
        switch(status){
            case 5:
                adb.setPositiveButton(R.string.play, ckl);
                adb.setNeutralButton(R.string.delete_file,ckl);
                canReshow=true;
                break;
            // Canceling in progress: only the play and hide buttons are offered, so a second
            // cancel cannot be requested.
            case 4:
                adb.setPositiveButton(R.string.play_on_yt, ckl);
                canReshow=true;
            break;
            case 3:
                adb.setPositiveButton(R.string.play_on_yt, ckl);
                adb.setNeutralButton(R.string.cancel_download,ckl);
                canReshow=false;
            break;
            case 2:
            adb.setPositiveButton(R.string.play_on_yt, ckl);
            // Cancel is offered here only after a timeout has flagged it; canReshow is set whether
            // or not the button is added.
            if(showCancelDownloadOnStatus2)
                adb.setNeutralButton(R.string.cancel_download, ckl);
                canReshow=true;
            break;
            case 1:
                adb.setPositiveButton(R.string.play_on_yt, ckl);
                adb.setNeutralButton(R.string.cancel_download, ckl);
                canReshow=true;
            break;
            case 0:
                adb.setPositiveButton(R.string.play_on_yt, ckl);
                adb.setNeutralButton(R.string.download, ckl);
                canReshow=true;
            break;
        }
        // Added for every status, including values that match no case above.
        adb.setNegativeButton(R.string.hide, ckl);
        alertDialog=adb.create();
        alertDialog.show();
    }
    /**
     * False when no dialog has been built yet.
     */
    boolean isDilogShown(){
        return (alertDialog!=null?alertDialog.isShowing():false);
    }
    public String getStreamingUrl(){
        return (eStreamUrl.contentEquals("")?eStreamUrlEn:eStreamUrl);
    }

}

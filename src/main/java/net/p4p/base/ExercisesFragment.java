/*
 * Lists the selected workout's exercises and lets the user stream, download, cancel or delete each
 * video, keeping each Exercise's status field in step with the shared download manager. onCreate
 * builds the adapter over Utils.selectedWorkout.exeTrain, prepares the exercises folder and
 * reattaches or recomputes each exercise's state; onCreateView then binds the list. A row click
 * refreshes the status from disk and opens the exercise's dialog through a new PopUpCklListener.
 * Download actions submit an ExRequest, whose callbacks write statuses back into the Exercise,
 * refresh the adapter and rebuild or dismiss any open dialog.
 */
package net.p4p.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.List;

import net.p4p.base.player.PlayerActivity;

public class ExercisesFragment extends Fragment{
	public static final String tag = "ExercisesFragment";

    /**
     * Only status 0 or 5 is re-read from disk. getSetStatus would overwrite an in-progress value
     * (1 to 4) with 0 or 5, which would hide a running download.
     */
    class ListViewItemCklListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
			Crashlytics.log(Log.VERBOSE,tag,"Exercise clicked for position " + position);
			// The position indexes exercisesT directly, which is the same list the adapter
			// renders.
			ExercisesAdapter exAdapter = (ExercisesAdapter)adapter.getAdapter();
			ExerciseTrainer exT = exAdapter.exercisesT.get(position);
			Exercise ex=exT.ex;
            if(ex.status==0 || ex.status==5) {
                ex.getSetStatus();
                ExercisesFragment.this.adapter.notifyDataSetChanged();
            }
            // With neither download URL, only an informational alert is shown and no action dialog
            // or listener is created.
            if(ex.eDownloadUrl.contentEquals("")&&ex.eDownloadUrlEn.contentEquals("")){
                AlertDialog.Builder adb=new AlertDialog.Builder(Utils.curentActivity);
                String noVideoString = Utils.curentActivity.getResources().getString(R.string.video_not_available);
                adb.setMessage(noVideoString);
                AlertDialog ad=adb.create();
                ad.show();
            }else{
                // A fresh listener is created per click and linked both ways: it holds the
                // exercise, and the exercise holds it for showDialog and for later rebuilds.
                PopUpCklListener ckl=new PopUpCklListener();
                ckl.ex=ex;
                ex.ckl=ckl;
                ex.showDialog();
            }
		}
	}
    /**
     * Acts on the button pressed and on the exercise's status at press time, which can differ from
     * the status when the dialog was built.
     */
    class PopUpCklListener implements DialogInterface.OnClickListener{
        Exercise ex;
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch(which){
                case DialogInterface.BUTTON_NEGATIVE:
                    //nothing really, dilog closes automatically
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    Intent i = new Intent(getActivity(), PlayerActivity.class);
                    // Any status below 5 means there is no complete local file. Positive then
                    // streams the localized URL, or the English one, when a connection exists;
                    // otherwise an offline banner opens, and its button only closes it.
                    if(ex.status<5){
                        Crashlytics.log(Log.VERBOSE,tag,"Dialog (Play online) clicked");
                        Log.i(tag, "ONLINE URI: " + Uri.parse(ex.getStreamingUrl()));
                        if(Utils.hasInternetAcces()) {
                            i.setData(Uri.parse(ex.getStreamingUrl()));
                            getActivity().startActivity(i);
                        }else{
                            final Dialog noConnectionDialog = new Dialog(getActivity());
                            noConnectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            noConnectionDialog.setContentView(R.layout.offline_banner);
                            final TextView tryAgainButton = (TextView) noConnectionDialog.findViewById(R.id.try_again_button);

                            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    noConnectionDialog.dismiss();
                                }
                            });

                            noConnectionDialog.show();
                        }


                        break;
                    }else{
                        Crashlytics.log(Log.VERBOSE,tag,"Dialog (Play) clicked");
                        // The played file is recorded in Utils before the player is started with a
                        // file URI.
                        File file = ex.getFile(Utils.lang);
                        Utils.lastAccessedFile=file;
                        i.setData(Uri.fromFile(file));
                        getActivity().startActivity(i);
                    }
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    // The meaning of neutral follows showDialog's buttons: 0 downloads, 1 to 3
                    // cancel, and 5 deletes. Status 4 has no neutral button and therefore no case.
                    switch(ex.status){
                        case 0: Crashlytics.log(Log.VERBOSE,tag,"Dialog (Download) clicked");
                            // A null directory means external storage is unavailable, which is
                            // reported through the no_sdcard message.
                            File dir = Utils.getExternalFilesDir_Settings();
                            if (dir != null) {
                                // Check if we have a valid connection ?
                                if(Utils.hasInternetAcces()){

                                    ExRequest req = new ExRequest(ex);
                                    // The key returned by addDownload is stored here, and
                                    // onPreDownload later overwrites it with the key it receives.
                                    ex.downloadKey = Utils.downloadManager.addDownload(req);
                                }else{
                                    final Dialog noConnectionDialog;
                                    noConnectionDialog = new Dialog(getActivity());
                                    noConnectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    noConnectionDialog.setContentView(R.layout.offline_banner);
                                    final TextView tryAgainButton = (TextView) noConnectionDialog.findViewById(R.id.try_again_button);

                                    tryAgainButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            noConnectionDialog.dismiss();
                                        }
                                    });

                                    noConnectionDialog.show();
                                }
                            } else {
                                Utils.showAlertMesage((R.string.no_sdcard));
                            }
                            break;
                        case 1: case 2: case 3:
                            Crashlytics.log(Log.VERBOSE,tag,"Dialog (Cancel download) clicked");
                            // Status is not changed here; the request's onCancel and onPostCancel
                            // callbacks update it.
                            Utils.downloadManager.cancelDownload(ex.downloadKey);
                            break;
                        case 5: Crashlytics.log(Log.VERBOSE,tag,"Dialog (Delete file) clicked");
                            File file = ex.getFile(Utils.lang);
                            // The key file tied to the video is removed before the video itself.
                            // Status then returns to 0 and the row is redrawn.
                            Utils.deleteKeyFileFor(file);
                            file.delete();
                            ex.setInUndownloaded();
                            adapter.notifyDataSetChanged();
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Download callbacks that turn download manager events into Exercise.status: pending gives 1,
     * pre-download 2, progress 3 and cancel 4, while completion and post-cancel recompute the
     * status from the file on disk. The language is captured at construction, so the destination
     * stays the same file even if Utils.lang changes during the download.
     */
    public class ExRequest implements MyDownloadManager.MyDownloadRequest{
        Exercise ex;
        String videoLang;
        public ExRequest(Exercise exercise) {
            ex = exercise;
            videoLang = new String(Utils.lang);
        }

        @Override
        public void onPending() {
            ex.showCancelDownloadOnStatus2 = false;
            ex.status = 1;
            // Every callback that changes status notifies the shared adapter so the row's label
            // and progress bar are redrawn.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPreDownload(int key) {
            ex.showCancelDownloadOnStatus2 = false;
            ex.downloadKey = key;
            ex.status=2;
            adapter.notifyDataSetChanged();
            // Rebuilding an open dialog swaps its buttons to match the new status, for example
            // cancel replacing download.
            if(ex.isDilogShown())ex.showDialog();
        }

        @Override
        public void onDownloading(int progress) {
            ex.downloadProgress=progress;
            ex.status=3;
            adapter.notifyDataSetChanged();
            // The first progress event after another status rebuilds an open dialog. That rebuild
            // sets canReshow to false, so later progress events leave the dialog alone.
            if(ex.isDilogShown()&&ex.canReshow)ex.showDialog();
        }

        @Override
        public void onPostDownload() {
            ex.showCancelDownloadOnStatus2 = false;
            //In case file was corectly downloaded status is set to 5
            ex.getSetStatus();
            adapter.notifyDataSetChanged();
            if(ex.isDilogShown())ex.showDialog();
        }

        @Override
        public void onCancel() {
            ex.showCancelDownloadOnStatus2 = false;
            ex.status=4;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPostCancel() {
            ex.showCancelDownloadOnStatus2 = false;
            ex.getSetStatus();
            adapter.notifyDataSetChanged();
            // After cancellation the open dialog is closed rather than rebuilt.
            if(ex.isDilogShown())ex.alertDialog.dismiss();
        }

        @Override
        public void onFailed() {
            // On failure the status returns to 0 directly, without checking the disk.
            ex.status = 0;
            ex.showCancelDownloadOnStatus2 = false;
            adapter.notifyDataSetChanged();
            if(ex.isDilogShown())ex.alertDialog.dismiss();
        }

        @Override
        public void onTimeOutReached() {
            // A timeout changes only the cancel option for status 2 and closes any open dialog, so
            // the next dialog opened shows the new choice; status is unchanged.
            ex.showCancelDownloadOnStatus2 = true;
            if(ex.isDilogShown())ex.alertDialog.dismiss();
        }

        @Override
        public void onTimeOutRestored() {
            ex.showCancelDownloadOnStatus2 = false;
            if(ex.isDilogShown())ex.alertDialog.dismiss();
        }

        @Override
        public String getUrl() {
            // The source is the download URL, falling back to the English one.
            return ex.eDownloadUrl.contentEquals("")?ex.eDownloadUrlEn:ex.eDownloadUrl;
        }

        @Override
        public File getDestination() {
            // Uses the language captured in the constructor, not the current Utils.lang.
            return ex.getFile(videoLang);
        }

        @Override
        public String getAnalyticName() {return "Exercises";}
    }

    /**
     * Created in onCreate and shared by onCreateView and every callback that calls
     * notifyDataSetChanged.
     */
    ExercisesAdapter adapter;

	@Override
    public void onCreate(Bundle icicle){
		// Built before any view exists, so download callbacks arriving before onCreateView can
		// already notify it.
		adapter = new ExercisesAdapter(Utils.selectedWorkout.exeTrain);
        File dir = Utils.getExternalFilesDir_Settings();
        if(dir!=null) {
            // Ensures the exercises subfolder that Exercise.getFile writes into exists, then calls
            // filterAllExercisesFiles on the settings directory.
            File f = new File(dir, "exercises");
            f.mkdir();
            Utils.filterAllExercisesFiles(dir);
        }
        // reset progress text & download requests
        for (ExerciseTrainer exT : Utils.selectedWorkout.exeTrain) {
            Exercise ex = exT.ex;
            ExRequest req = new ExRequest(ex);
            // For idle exercises, resetRequest is tried first and restoreDownload second. A key
            // other than -1 from either becomes downloadKey, and only when both return -1 is the
            // status recomputed from disk.
            if (ex.status == 0 || ex.status == 5) {
                int dwlKey = Utils.downloadManager.resetRequest(req);// this will reset the progress status...
                if (dwlKey != -1) {
                    ex.downloadKey = dwlKey;
                } else {
                    dwlKey = Utils.downloadManager.restoreDownload(req);
                    if (dwlKey != -1) {
                        ex.downloadKey = dwlKey;
                    } else {
                        ex.getSetStatus();
                    }
                }
            } else {
                // For in-progress statuses, only resetRequest is called; its key is ignored and
                // the call is skipped when the manager is null.
                if (Utils.downloadManager != null) //TODO must understand why DM turns null
                    Utils.downloadManager.resetRequest(req);// resets the downloader progress
            }
        }
 		super.onCreate(icicle);
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View mainView = inflater.inflate(R.layout.activity2_exercises_fragment, container, false);
		// The workout header views are filled only when Utils.laregeScreen is set.
		if(Utils.laregeScreen){
		((TextView)mainView.findViewById(R.id.WorkoutTitleExercises)).setText(Utils.selectedWorkout.title);
		((ImageView)mainView.findViewById(R.id.workoutImageExercises)).setImageResource(Utils.selectedWorkout.getTitleImageId());
		((TextView)mainView.findViewById(R.id.workoutDescriptionExercise)).setText(Utils.selectedWorkout.description);
		}
		ListView  exercises = (ListView)mainView.findViewById(R.id.listWiev_exDescriptions);
		exercises.setAdapter(adapter);
		ListViewItemCklListener ckl = new ListViewItemCklListener();
		exercises.setOnItemClickListener(ckl);
		return mainView;
	}

	/**
	 * The status strings and colors are resolved once in the constructor through
	 * Utils.curentActivity, so getView only reads fields.
	 */
	class ExercisesAdapter extends ArrayAdapter<ExerciseTrainer> {
		private List<ExerciseTrainer> exercisesT;
        String downloading;
        String onLine;
        String onDevice;
        String canceling;
        String pending;
        int red;
        int green;
		
		public ExercisesAdapter(List<ExerciseTrainer> objects){
			super(Utils.curentActivity , R.layout.activity2_exercise_cell, objects);
			exercisesT = objects;
            Resources res = Utils.curentActivity.getResources();
            downloading =res.getString(R.string.initializing_download);
            onLine =res.getString(R.string.online);
            onDevice =res.getString(R.string.ondevice);
            canceling=res.getString(R.string.canceling);
            pending=res.getString(R.string.pending);
            red =res.getColor(R.color.red);
            green =res.getColor(R.color.green);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View listItem=convertView;
			if(listItem==null){
					LayoutInflater inflater=Utils.curentActivity.getLayoutInflater();
					listItem = inflater.inflate(R.layout.activity2_exercise_cell, parent, false);
					//Make a new holder and asign elements
					ViewHolder vh=new ViewHolder();
					vh.image =(ImageView)listItem.findViewById(R.id.image);
                    vh.title =(TextView)listItem.findViewById(R.id.title);
                    vh.status=(TextView)listItem.findViewById(R.id.video_status_label);
                    vh.progreessBar =(ProgressBar)listItem.findViewById(R.id.progress_bar);
                    vh.progressText =(TextView)listItem.findViewById(R.id.progressText);
                    //wrap the holder
					listItem.setTag(vh);
			}
			//Next part will set the values
			ViewHolder vh =(ViewHolder)listItem.getTag();
			ExerciseTrainer exT = exercisesT.get(position);

			// The thumbnail comes from the trainer's drawable id, with the launcher icon as
			// fallback.
			Glide.with(getActivity()).load(exT.getThumbResourseId()).into(vh.image);
			Exercise ex = exT.ex;
            vh.title.setText(ex.eTitle);
            // Below status 5 the label is red. It says "online" only when at least one download
            // URL exists, and is empty otherwise.
            if(ex.status<5) {
                if (!ex.eDownloadUrl.contentEquals("") || !ex.eDownloadUrlEn.contentEquals("")) {
                    vh.status.setText(onLine);
                } else {
                    vh.status.setText("");
                }
                vh.status.setTextColor(red);
                // Statuses 1, 2 and 4 show an indeterminate bar with a text; status 3 shows real
                // progress. For example, downloadProgress 42 sets the bar to 42 and the text to
                // "42%". Status 0 hides both views.
                if (ex.status > 0) {
                    vh.progreessBar.setVisibility(View.VISIBLE);
                    vh.progressText.setVisibility(View.VISIBLE);
                    switch (ex.status) {
                        case 1:
                            vh.progreessBar.setIndeterminate(true);
                            vh.progressText.setText(pending);
                            break;
                        case 2:
                            vh.progreessBar.setIndeterminate(true);
                            vh.progressText.setText(downloading);
                            break;
                        case 3:
                            vh.progreessBar.setIndeterminate(false);
                            vh.progreessBar.setProgress(ex.downloadProgress);
                            vh.progressText.setText(ex.downloadProgress + "%");
                            break;
                        case 4:
                            vh.progreessBar.setIndeterminate(true);
                            vh.progressText.setText(canceling);
                            break;
                    }
                } else {
                    vh.progreessBar.setVisibility(View.INVISIBLE);
                    vh.progressText.setVisibility(View.INVISIBLE);
                }
            }else{
                vh.status.setText(onDevice);
                vh.status.setTextColor(green);
                vh.progreessBar.setVisibility(View.INVISIBLE);
                vh.progressText.setVisibility(View.INVISIBLE);
            }
			return listItem;
		}

		
		/**
		 * Caches one row's child views so recycled rows skip the view lookups.
		 */
		private class ViewHolder{
            ImageView image;
            TextView title;
            TextView status;
            ProgressBar progreessBar;
            TextView progressText;
		}
	}
}

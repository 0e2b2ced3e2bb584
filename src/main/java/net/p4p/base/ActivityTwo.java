/*
 * Shows the detail screen of the selected workout: three tabs (workout, exercises, calendar), a
 * start button and a purchase banner. The start button either plays the downloaded video or opens
 * a dialog to stream, download, cancel or delete it. Download progress arrives through
 * WorkoutRequest callbacks from the shared download manager, which call the setup methods; these
 * store a status code from 0 to 5 in dwlStatus, which the click handlers switch on and the request
 * copies into workout.status. Coming back from the player with request code 10 or 11 asks whether
 * to mark today in the calendar and then presents a purchase offer, deferred to onResume when the
 * result arrives while the activity is inactive. Much state is shared through static Utils fields,
 * which onCreate rebuilds from the saved bundle when the selection is empty.
 */
package net.p4p.base;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.intentsoftware.addapptr.AATKit;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import net.p4p.App;
import net.p4p.base.player.PlayerActivity;
import net.p4p.facebook.MyFacebookHelper;
import net.p4p.purchase.IabHelper;
import net.p4p.purchase.IabResult;
import net.p4p.purchase.Purchase;
import net.p4p.twitter.TwitterUtils;

public class ActivityTwo extends FragmentActivity implements
    MyTextViewInterface {

  // Variable declaration
  public static final String TAG = "ActivityTwo";
  /**
   * Static, so it outlives this activity; it starts at Float.MAX_VALUE so the first size reported
   * to changedSize always replaces it, and after that it can only shrink.
   */
  public static float minTabTextSize = Float.MAX_VALUE;
  private Tracker mTracker;
  private ViewGroup mAdView;
  /**
   * Set by onActivityResult when a result arrives while activityActive is false; onResume then
   * runs handleActivityResult, which clears it.
   */
  boolean mustHandleResult = false;
  /**
   * Request code of the last activity result, read later by handleActivityResult, possibly after a
   * deferral to onResume.
   */
  int requestCode;
  String uiLanguage;
  /**
   * True only from the end of onResume's same-language branch until onPause.
   */
  boolean activityActive = false;
  Typeface bold;
  Typeface light;
  Typeface regular;
  Typeface sbold;
  Typeface thin;

  PriceManager priceManager;

  /**
   * Download state of the screen: 0 set by setupUndownloaded, 1 by setupPending, 2 by
   * setupPreDownload, 3 by setupDownloading, 4 by setupCanceling, 5 by setupDownloaded; the start,
   * download and online buttons switch on it.
   */
  int dwlStatus = 0;

  CalendarFragment calendarFragment;

  // UI Elements
  TextView downloadButton;
  TextView startButton;
  /**
   * These views and downloadButton belong to the dialog from downloadOrOnlineDialogShow and stay
   * null until it is first built, which is why every setup method checks them for null.
   */
  ProgressBar progressBar;
  ViewGroup progressFrame;

  // Facebook and in-app billing helpers
  UiLifecycleHelper uiFBHelper;
  /**
   * Billing helper created lazily when the post-watch dialog is dismissed; it is separate from
   * priceManager.iabhelper, and onActivityResult forwards results to both.
   */
  IabHelper iabhelper = null;


  /**
   * Copy of Utils.selectedWorkout taken in onCreate after any restore from the bundle; setupView
   * reads it.
   */
  Workout workout;
  TwitterUtils twitterUtils ;


  // Text views for the top menu
  TextView tabTitle1;
  TextView tabTitle2;
  TextView tabTitle3;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    bold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Bold.ttf");
    light = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Light.ttf");
    regular = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Reg.ttf");
    sbold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Sbold.ttf");
    thin = Typeface.createFromAsset(getAssets(), "fonts/ProximaNova-Thin.ttf");

    Crashlytics.log("ActivityTwo, onCreate() started");

      // Dropping these keys before super.onCreate leaves the support library no saved fragments or
      // view state to restore, so the tab fragments created below are the only ones placed in
      // R.id.tabContent.
      if (savedInstanceState != null) {
          savedInstanceState.remove("android:support:fragments");
          savedInstanceState.remove("android:viewHierarchyState");
      }

      App application = (App) getApplication();
      mTracker = application.getDefaultTracker();
    Utils.curentActivity = this;
    // An empty static selection is rebuilt from the keys written by onSaveInstanceState; without a
    // workouts map or a bundle there is nothing to rebuild from, and an Error is thrown.
    if (Utils.selectedWorkout == null) {
      if (Utils.workoutsMap == null) {
        Error er = new Error("workoutsMap is null");
        throw er;
      }
      if (savedInstanceState == null) {
        Error er = new Error("savedInstanceState is null");
        throw er;
      }
      // The bundle holds the String form of the workout index, so the lookup only finds the
      // workout if workoutsMap is keyed the same way.
      Utils.selectedWorkout = Utils.workoutsMap.get(savedInstanceState
          .get("workoutKey"));
      Utils.laregeScreen = savedInstanceState.getBoolean("screenSize");
      Settings.get_set_AppCurentLanguage(this);
      String filePath = savedInstanceState.getString("filePath");
      if (filePath != null) {
        Utils.lastAccessedFile = new File(filePath);
      }
    }

    workout = Utils.selectedWorkout;
    // super.onCreate runs only after the static state is restored and the saved fragment keys are
    // removed.
    super.onCreate(savedInstanceState);
    priceManager = PriceManager.getInstance();

    WorkoutRequest request = new WorkoutRequest();
    // For status 0 or 5 the manager is asked through resetRequest and then restoreDownload; a key
    // other than -1 from either is stored as downloadKey. Only when both return -1 is the view set
    // from whether the file is on the device. At this point the dialog views are still null, so
    // the setup methods only set dwlStatus.
    if (Utils.selectedWorkout.status == 0
        || Utils.selectedWorkout.status == 5) {
      int dwlKey = Utils.downloadManager.resetRequest(request);
      if (dwlKey != -1) {
        Utils.selectedWorkout.downloadKey = dwlKey;
      } else {
        dwlKey = Utils.downloadManager.restoreDownload(request);
        if (dwlKey != -1) {
          Utils.selectedWorkout.downloadKey = dwlKey;
        } else {
          setupView();
        }
      }
    } else // A download was already in progress for this workout
    {
      // For other statuses the new request is handed to the manager and the stored status picks
      // the view state. Status 3 has no case here: the request's refreshView starts true, so the
      // next onDownloading reconfigures the view.
      Utils.downloadManager.resetRequest(request);
      switch (workout.status) {
      case 1:
        setupPending();
        break;
      case 2:
        setupPreDownload(Utils.selectedWorkout.showCancelDownloadOnStatus2);
        break;
      case 4:
        setupCanceling();
        break;
      default:
        break;
      }
    }
    // The Facebook helper gets every lifecycle call of this activity, from here to
    // onSaveInstanceState and onActivityResult.
    uiFBHelper = new UiLifecycleHelper(this, new FacebookListener());
    uiFBHelper.onCreate(savedInstanceState);

    twitterUtils = new TwitterUtils(this);

    if (Utils.laregeScreen) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // Language at creation time; onResume restarts the activity when Utils.lang no longer matches
    // it.
    uiLanguage = new String(Utils.lang);
    Settings.setResourcesLanguage(getResources());
    setContentView(R.layout.activity2);

    // Setup the listener of the start button
    startButton = (TextView) findViewById(R.id.start);
    CKLlistener ckl = new CKLlistener();
    if (startButton != null)
      startButton.setOnClickListener(ckl);

    // Setup the purchase banner
    mAdView = (LinearLayout) findViewById(R.id.banner);
    
    TextView text = (TextView) mAdView.findViewById(R.id.text);
    text.setTypeface(regular);
    text.setText(getResources().getString(R.string.live_ad).toUpperCase());

    TextView text2 = (TextView) mAdView.findViewById(R.id.text_2);
    text2.setTypeface(bold);
    text2.setText(
    		(getResources().getString(R.string.unlock)
            + " " + getResources().getString(R.string.full)).toUpperCase()	    		
    		);
    
    mAdView.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			priceManager.ProposeSpecialOfferPackage(true, ActivityTwo.this);
			
		}
	});
    
    // The banner is shown only while nothing has been bought, and this is checked only when the
    // activity is created.
    if(priceManager.getPurchaseState() == PriceManager.State.NO_PURCHASES) {
    	mAdView.setVisibility(View.VISIBLE);
    } else {
    	mAdView.setVisibility(View.GONE);
    }
    
    
    

    // Get the action bar title
    String activityTitle;
    if (Utils.laregeScreen) {
        activityTitle =Utils.appFullTitle;
    } else {
      activityTitle = Utils.selectedWorkout.title;
    }
    // Setup tabs content

    TabContentManager tabContnetManager = new TabContentManager(
        getSupportFragmentManager(), R.id.tabContent);

    // Tab content is added in the order workout, exercises, calendar, so indexes 0, 1 and 2 match
    // the tab views in setTabBar and the screen names in setSelectedTab.
    WorkoutFragment wrk_Frag = new WorkoutFragment();
    tabContnetManager.addTabContent(wrk_Frag);

    ExercisesFragment exercises_Frag = new ExercisesFragment();
    tabContnetManager.addTabContent(exercises_Frag);

    calendarFragment = new CalendarFragment();
    tabContnetManager.addTabContent(calendarFragment);
    // With a null manager setActionBar only styles the title; the tabs are wired to the layout's
    // own tab views by setTabBar.
    setActionBar(activityTitle, null);
    setTabBar(tabContnetManager);

    Crashlytics.log("ActivityTwo created");



    
  }

  /**
   * When offline, a retry dialog is shown whose button dispatches on dwlStatus again: 5 plays the
   * local file, and anything else comes back here to re-check connectivity. When online, the
   * stream-or-download dialog opens instead.
   */
  private void notDownloadedAction() {
    // First of all check to see if internet is
    // avalable
    if (!Utils.hasInternetAcces()) {
      final Dialog noConnectionDialog = new Dialog(this);
      noConnectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      noConnectionDialog.setContentView(R.layout.offline_banner);
      TextView tryAgainButton = (TextView) noConnectionDialog
          .findViewById(R.id.try_again_button);
      tryAgainButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          noConnectionDialog.dismiss();
          switch (dwlStatus) {
          case 5:
            downloadedAction();
            break;
          default:
            notDownloadedAction();
            break;
          }
        }
      });
      noConnectionDialog.show();
    } else {
      downloadOrOnlineDialogShow();
    }
  }

  private void downloadOrOnlineDialogShow() {
    // Every call builds a new dialog and overwrites downloadButton, progressBar and progressFrame,
    // so the setup methods update the most recently built dialog.
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.download_or_online_dialog);
    dialog.getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    TextView onlineButton = (TextView) dialog.findViewById(R.id.online_button);
    downloadButton = (TextView) dialog.findViewById(R.id.download_button);
    progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
    progressFrame = (ViewGroup) dialog.findViewById(R.id.progress_frame);

    onlineButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The online button has two roles: below status 5 it streams the video with request code
        // 10, and at status 5 it deletes the downloaded file and its key file and goes back to
        // status 0.
        if (dwlStatus < 5) {
          Crashlytics.log(Log.VERBOSE, TAG, "Clicked button (Play online)");
          if (Utils.hasInternetAcces()) {
            Intent inte = new Intent(ActivityTwo.this, PlayerActivity.class);
            inte.setData(Uri.parse(Utils.selectedWorkout.videostream_url));
            startActivityForResult(inte, 10);
          } else {
            Utils.showAlertMesage(R.string.no_internet_connection);
          }
        } else {
          Crashlytics.log(Log.VERBOSE, TAG, "Clicked button (Delete file)");
          File file = Utils.selectedWorkout.getFile(Utils.lang);
          Utils.deleteKeyFileFor(file);
          file.delete();
          setupUndownloaded();
        }
        dialog.dismiss();
      }
    });

    downloadButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Statuses 1, 2 and 3 deliberately fall through to the same cancel branch; status 4 does
        // nothing. Only the play case dismisses the dialog, so during a download it stays open and
        // its progress views follow the callbacks.
        switch (dwlStatus) {
        case 0: {
          Log.e(TAG, "this was a case 0");
          Crashlytics.log(Log.VERBOSE, TAG, "Clicked button (Download)");
          // Start downloading the workout
          File dir = Utils.getExternalFilesDir_Settings();
          if (dir != null) {
            if (Utils.hasInternetAcces()) {
              WorkoutRequest request = new WorkoutRequest();
              // The key returned by addDownload is what cancelDownload needs later to stop this
              // download.
              Utils.selectedWorkout.downloadKey = Utils.downloadManager
                  .addDownload(request);
            } else {
              Utils.showAlertMesage(R.string.no_internet_connection);
            }

          } else {
            Utils.showAlertMesage(R.string.no_sdcard);
          }
          break;
        }
        case 1:
          Log.e(TAG, "this was a case 1");
        case 2:
          Log.e(TAG, "this was a case 2");
        case 3: {
          Log.e(TAG, "this was a case 3");
          Crashlytics.log(Log.VERBOSE, TAG, "Clicked button (Cancel)");

          // stop downloading
          Utils.downloadManager
              .cancelDownload(Utils.selectedWorkout.downloadKey);
          break;
        }
        case 5: {
          Log.e(TAG, "this was a case 5");
          // Start the movie
          downloadedAction();
          dialog.dismiss();
          break;
        }
        default:
          break;
        }
      }
    });
    dialog.show();
  }

  /**
   * Plays the downloaded file for the current language with request code 11, and records it in
   * Utils.lastAccessedFile so onSaveInstanceState can keep its path.
   */
  private void downloadedAction() {

    Crashlytics.log(Log.VERBOSE, TAG, "Clicked button (Play)");
    Intent inte = new Intent(this, PlayerActivity.class);
    File file = Utils.selectedWorkout.getFile(Utils.lang);
    Utils.lastAccessedFile = file;
    inte.setData(Uri.fromFile(file));
    startActivityForResult(inte, 11);
  }

  /**
   * Chooses between status 5 and status 0 from whether the video file exists; WorkoutRequest uses
   * it after a download finishes or a cancel completes.
   */
  void setupView() {
    if (workout.isOnDevice()) {
      setupDownloaded();
    } else {
      setupUndownloaded();
    }
  }

  void setupUndownloaded() {
    dwlStatus = 0;
    if (downloadButton != null)
      downloadButton.setText(R.string.download);

    if (progressFrame != null)
      progressFrame.setVisibility(View.INVISIBLE);
  }

  void setupPending() {
    dwlStatus = 1;
    if (downloadButton != null)
      downloadButton.setText(R.string.cancel);
    // The dialog holding the progress views may not have been shown yet
    if (progressFrame != null)
      progressFrame.setVisibility(View.VISIBLE);
    if (progressBar != null)
      progressBar.setProgress(0);
  }

  /**
   * The button text is only changed to cancel when setUpCancel is true (after a time-out);
   * otherwise it keeps whatever it showed. The progress bar spins indeterminately because no
   * percentage is known yet.
   */
  void setupPreDownload(boolean setUpCancel) {

    dwlStatus = 2;

    if (setUpCancel && downloadButton != null) {
      downloadButton.setText(R.string.cancel);
    }
    if (progressFrame != null)
      progressFrame.setVisibility(View.VISIBLE);
    if (progressBar != null)
      progressBar.setIndeterminate(true);
  }

  /**
   * Only the first call after a refresh switches the views to determinate mode; later calls just
   * move the bar. Example: onDownloading(10) sets status 3, the cancel label and progress 10, then
   * onDownloading(20) only sets progress 20.
   */
  void setupDownloading(int progress, boolean refreshView) {
    if (refreshView) {
      dwlStatus = 3;

      if (downloadButton != null)
        downloadButton.setText(R.string.cancel);

      if (progressFrame != null)
        progressFrame.setVisibility(View.VISIBLE);
      if (progressBar != null)
        progressBar.setIndeterminate(false);
    }
    if (progressBar != null)
      progressBar.setProgress(progress);
  }

  /**
   * Leaves the button text unchanged while the cancel is in progress; onPostCancel moves to the
   * final state through setupView.
   */
  void setupCanceling() {
    dwlStatus = 4;
    if (progressFrame != null)
      progressFrame.setVisibility(View.VISIBLE);
  }

  void setupDownloaded() {

    dwlStatus = 5;

    if (downloadButton != null)
      downloadButton.setText(R.string.play);
    if (progressFrame != null)
      progressFrame.setVisibility(View.INVISIBLE);

  }

  /**
   * Keeps every tab title at the smallest size any tab has reported. Example: reports of 16, then
   * 14, then 15 leave all three titles at 14.
   */
  @Override
  public void changedSize(float newSize) {
    if (newSize < minTabTextSize) {
      minTabTextSize = newSize;
      if (tabTitle1 != null)
        tabTitle1.setTextSize(minTabTextSize);
      if (tabTitle2 != null)
        tabTitle2.setTextSize(minTabTextSize);
      if (tabTitle3 != null)
        tabTitle3.setTextSize(minTabTextSize);
    }
  }

  @Override
  protected void onPause() {
      // Ad auto-reload is stopped here and restarted in onResume, so placements only reload while
      // the screen is in front.
      AATKit.stopPlacementAutoReload(((App) getApplication())
              .getImagePlacementId());
      AATKit.stopPlacementAutoReload(((App) getApplication())
              .getVideoPlacementId());
      AATKit.onActivityPause(this);
    // Clearing the flag makes onActivityResult defer its work to onResume.
    activityActive = false;

    uiFBHelper.onPause();
    Utils.downloadManager.onActivityPausse();
    if (Utils.isAmazon) {
      Utils.lastAccesedActivity = this;
    }
    Crashlytics.log(Log.VERBOSE, TAG, "Activity 2 paused");
    super.onPause();
  }

  @Override
  protected void onStop() {
    uiFBHelper.onStop();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    Crashlytics.log(Log.VERBOSE, TAG, "Activity is destroing");
    uiFBHelper.onDestroy();
    Utils.lastAccesedActivity = null;
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultInt, Intent data) {
    // Android delivers this before onResume, so activityActive is normally false here and the
    // post-watch handling runs from onResume.
    Log.d(TAG, "OnActivity result called : " + requestCode + " resultInt: "
        + resultInt);
    this.requestCode = requestCode;
    // A purchase flow's answer goes to the helper that started it.
    if (priceManager.iabhelper != null)
      priceManager.iabhelper.handleActivityResult(requestCode, resultInt, data);
    if (iabhelper != null)
      iabhelper.handleActivityResult(requestCode, resultInt, data);

    uiFBHelper.onActivityResult(requestCode, resultInt, data,
        new FacebookListener());

    if (activityActive) {
      handleActivityResult();
    } else {
      mustHandleResult = true;
    }
    super.onActivityResult(requestCode, resultInt, data);
  }



  @Override
  protected void onResume() {

    // super.onResume is called here and again in each branch below.
    super.onResume ( );
      AATKit.onActivityResume(this);
      //Tells AATKit to start auto-reloading the placements
      AATKit.startPlacementAutoReload(((App) getApplication())
              .getImagePlacementId());
      AATKit.startPlacementAutoReload(((App) getApplication())
              .getVideoPlacementId());
    uiFBHelper.onResume();
    // A language change made elsewhere (for example in settings) restarts this activity so that
    // its texts are rebuilt.
    if (!uiLanguage.contentEquals(Utils.lang)) {
      Crashlytics.log("Activity 2 on relunch");
      Utils.restartActivty(this, null);
      super.onResume();
    } else {
      Settings.setResourcesLanguage(getResources());
      Utils.downloadManager.setHiddenUi(false);
      activityActive = true;
      Utils.curentActivity = this;
      // Runs a result that arrived while the activity was inactive, now that its dialogs can be
      // shown.
      if (mustHandleResult) {
        handleActivityResult();
      }
      Utils.downloadManager.onActivityResume();
      Crashlytics.log(Log.VERBOSE, TAG, "Activity 2 ressumed");
      super.onResume();

      // An interstitial is shown only to users with no purchases and only when PriceManager says
      // the interval has passed; resetting the timer starts the next interval.
      if(priceManager.getPurchaseState() == PriceManager.State.NO_PURCHASES &&
          priceManager.isTimeForInterstitial()) {
        AATKit.showPlacement(((App) getApplication()).getPlacementId());
        priceManager.resetInterstitialTime();
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    uiFBHelper.onSaveInstanceState(outState);
    // These three keys are exactly what onCreate reads back when Utils.selectedWorkout is empty.
    outState.putString("workoutKey",
        String.valueOf(Utils.selectedWorkout.index));
    outState.putBoolean("screenSize", Utils.laregeScreen);
    if (Utils.lastAccessedFile != null) {
      outState.putString("filePath", Utils.lastAccessedFile.getAbsolutePath());
    }
    Log.d(TAG, "Instance state saved");
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity2, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Crashlytics.log(Log.VERBOSE, TAG, "Settings clicked");
    boolean result = false;
    // Only the settings item is handled; any other item returns false so the framework processes
    // it.
    if (item.getItemId() == R.id.menu_settings) {

      Intent inte = new Intent(this, Activity_settings.class);
      startActivity(inte);
      result = true;
    }

    return result;
  }

  private void handleActivityResult() {
    // Only results from the player (10 streamed, 11 local) lead to the post-watch question, and
    // only when today's calendar status is not 3.
    if (requestCode == 10
        || requestCode == 11) {
      Date today = calendarFragment.today.getTime();
      if (calendarFragment.dateList.getStatus4Date(today) != 3) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        DialogCklListener ckl = new DialogCklListener();
        ckl.date = today;
        adb.setMessage(R.string.video_postwatch_mesage);
        adb.setPositiveButton(R.string.yes, ckl);
        adb.setNegativeButton(R.string.no, ckl);
        AlertDialog ad = adb.create();

        // Whichever button closes the dialog, the purchase offer follows; the billing helper is
        // set up once and reused on later results.
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {

          @Override
          public void onDismiss(DialogInterface dialog) {

            if (iabhelper == null) {
              iabhelper = new IabHelper(ActivityTwo.this, Utils.crypt(false,
                  Utils.base64EncodedPublicKey));

              try {
                iabhelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                  @Override
                  public void onIabSetupFinished(IabResult result) {
                    // The offer is shown whatever the setup result was.
                    PresentOffer();
                  }
                });
              } catch (Throwable th) {
                // A failing setup shows a message on rooted devices and is otherwise passed to
                // Utils.throwError.
                if (Utils.isDeviceRooted()) {
                  Utils.showAlertMesage(R.string.rooted_device_error);
                } else {
                  Utils.throwError(th);
                }
              }

            } else {
              PresentOffer();
            }

          }
        });

        ad.show();

      }
    }
    // Cleared for every request code, so a deferred result is handled at most once.
    mustHandleResult = false;

  }

  private void PresentOffer() {
    CommerceHelper.get(this).showDialog(iabhelper, null,
        new IabHelper.OnIabPurchaseFinishedListener() {

          @Override
          public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (result.isSuccess()) {
              Log.i("atf", "Purchase OK");
            } else {
              Log.w("atf", "Payment didn't go throug");
            }

            // Set after every purchase flow, successful or not.
            MainActivity.p_need_restored = true;
          }

        }, false);
  }

  private void setActionBar(String activityTitle,
      TabContentManager tabContentManager) {

    Resources res = getResources();
    ActionBar actionBar = getActionBar();
    Drawable colorDrawable = res.getDrawable(R.drawable.yelow_gradient_bar);
    actionBar.setBackgroundDrawable(colorDrawable);

    ForegroundColorSpan blueSpan = new ForegroundColorSpan(
        res.getColor(R.color.blue));
    TextAppearanceSpan textSize = new TextAppearanceSpan(this,
        android.R.style.TextAppearance_Small);
    TypefaceSpan textFont = new TypefaceSpan("sans-serif");
    StyleSpan textBold = new StyleSpan(android.graphics.Typeface.BOLD);
    SpannableString title = new SpannableString(activityTitle);
    // Each span covers the whole title, from 0 to its length.
    title.setSpan(textSize, 0, activityTitle.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    title.setSpan(blueSpan, 0, activityTitle.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    title.setSpan(textFont, 0, activityTitle.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    title.setSpan(textBold, 0, activityTitle.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    actionBar.setTitle(title);
    if (tabContentManager != null) {
      // Set the tab bar
      actionBar.setDisplayShowCustomEnabled(true);
         View tabView = getLayoutInflater().inflate(R.layout.tabview, null);
          LinearLayout tab1 = (LinearLayout) tabView
                  .findViewById(R.id.tabWorkout);
          LinearLayout tab2 = (LinearLayout) tabView
                  .findViewById(R.id.tabExercises);
          LinearLayout tab3 = (LinearLayout) tabView
                  .findViewById(R.id.tabCalendar);

          // Get maxWidth
          int maxSize;

          // measure(0, 0) passes UNSPECIFIED specs, so each tab reports its natural width; all
          // three then take the widest. Example: widths 80, 120 and 95 become 120 each.
          tab1.measure(0, 0);
          tab2.measure(0, 0);
          tab3.measure(0, 0);

          maxSize = tab1.getMeasuredWidth();
          if (tab2.getMeasuredWidth() > maxSize) {
              maxSize = tab2.getMeasuredWidth();
          }
          if (tab3.getMeasuredWidth() > maxSize) {
              maxSize = tab3.getMeasuredWidth();
          }

          tab1.getLayoutParams().width = maxSize;
          tab2.getLayoutParams().width = maxSize;
          tab3.getLayoutParams().width = maxSize;
          actionBar.setCustomView(tabView);
          TabSelectListener tsl = new TabSelectListener(tabContentManager);

          TabManager tabManager = new TabManager(tabView, tsl);
          tabManager.addTab(tab1);
          tabManager.addTab(tab2);
          tabManager.addTab(tab3);
          // Tab 2 is selected before tab 0 so that, when TabManager forwards these selections to
          // TabSelectListener, the calendar fragment is added and then hidden behind the workout
          // tab; handleActivityResult reads calendarFragment's fields later.
          tabManager.setTabSelected(2);
          tabManager.setTabSelected(0);

    }

  }
  private void setTabBar(TabContentManager tabContnetManager) {
    TabSelectListener tsl = new TabSelectListener(tabContnetManager);
    View tabView = findViewById(R.id.tabView);
    TabManager tabManager = new TabManager(tabView, tsl);
    LinearLayout tab1 = (LinearLayout) findViewById(R.id.tabWorkout);
    LinearLayout tab2 = (LinearLayout) findViewById(R.id.tabExercises);
    LinearLayout tab3 = (LinearLayout) findViewById(R.id.tabCalendar);

    tabManager.addTab(tab1);
    tabManager.addTab(tab2);
    tabManager.addTab(tab3);
    // Same order as in setActionBar: the calendar tab first, then the workout tab that the screen
    // opens on.
    tabManager.setTabSelected(2);
    tabManager.setTabSelected(0);
  }

  private class FacebookListener implements FacebookDialog.Callback,
      Session.StatusCallback {

    @Override
    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
      Log.i(TAG, "Facebook dialog,    success!");
      // A share dialog that completes with a cancel gesture closes the active session and clears
      // its token, as onError does.
      if (data != null) {
        String gesture = data
            .getString("com.facebook.platform.extra.COMPLETION_GESTURE");
        if (gesture != null && gesture.contentEquals("cancel")) {
          Session fbSession = Session.getActiveSession();
          if (fbSession != null) {
            fbSession.closeAndClearTokenInformation();
            Log.d(TAG, "fbSesion closed");
          }
        }
      }

    }

    @Override
    public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
      Session fbSession = Session.getActiveSession();
      if (fbSession != null) {
        fbSession.closeAndClearTokenInformation();
        Log.d(TAG, "fbSesion closed");
      }
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
      // Sharing of the selected workout starts as soon as the session reports itself open.
      if (session != null && session.isOpened()) {
        Log.d(TAG, "Sesion become oppened");
        MyFacebookHelper.startSharing(Utils.selectedWorkout, session,
            uiFBHelper, ActivityTwo.this);
      }
    }

  }

  private class TabContentManager {

    private int tabContainerId;
    private Fragment curentSelectedTab;
    FragmentManager fragmentManager;
    ArrayList<Fragment> fragmentTabs;

    public TabContentManager(FragmentManager fragmentManager, int containerId) {
      super();
      this.fragmentManager = fragmentManager;
      this.tabContainerId = containerId;
      fragmentTabs = new ArrayList<Fragment>();
    }

    public void addTabContent(Fragment tab) {
      fragmentTabs.add(tab);
    }

    /**
     * Hides the previously shown fragment, then shows the chosen one if an earlier call hid it, or
     * adds it to the container the first time. All changes go in one transaction.
     */
    public void setSelectedTab(int index) {
      FragmentTransaction fragTransaction = fragmentManager
          .beginTransaction();
      if (curentSelectedTab != null) {
        fragTransaction.hide(curentSelectedTab);
      }
      curentSelectedTab = fragmentTabs.get(index);
      if (curentSelectedTab.isHidden()) {
        fragTransaction.show(curentSelectedTab);
      } else {
        fragTransaction.add(tabContainerId, curentSelectedTab);
      }
      fragTransaction.commit();

      String screenName = null;

      // Track the selected tab
      switch (index) {
      case 0:
        screenName = "Workout";
        break;
      case 1:
        screenName = "Exercises";
        break;
      case 2:
        screenName = "Calendar";
        break;
      }

      mTracker.setScreenName("Image~" + screenName);
      mTracker.send(new HitBuilders.ScreenViewBuilder().build());
      Crashlytics.log(Log.VERBOSE, TAG, screenName + " tab selected");

      if (Utils.selectedWorkout.comercial && Utils.purchasesEnabled) {
      }
    }

  }

  private class TabSelectListener implements TabManager.SelectListener {

    TabContentManager tabContentManager;

    public TabSelectListener(TabContentManager tabContentManager) {
      this.tabContentManager = tabContentManager;
    }

    @Override
    public void onSelect(View v, int index) {
      // The tab layout must contain views with ids tabSelection_0, tabSelection_1 and
      // tabSelection_2; index 1, for example, looks up tabSelection_1.
      int id = getResources().getIdentifier("tabSelection_" + index, "id",
          getPackageName());

      v.findViewById(id).setVisibility(View.VISIBLE);
      tabContentManager.setSelectedTab(index);
    }

    @Override
    public void onDeselect(View v, int index) {
      int id = getResources().getIdentifier("tabSelection_" + index, "id",
          getPackageName());
      v.findViewById(id).setVisibility(View.INVISIBLE);
    }

  }

  private class WorkoutRequest implements MyDownloadManager.MyDownloadRequest {

    /**
     * The workout and language are fixed when the request is created, so the destination file does
     * not change if the selection or Utils.lang changes during the download.
     */
    private Workout workout;
    private boolean refreshView = true;
    private String videoLang;

    public WorkoutRequest() {
      workout = Utils.selectedWorkout;
      videoLang = new String(Utils.lang);
    }

    @Override
    public String getUrl() {
      return workout.videostream_url;
    }

    /**
     * Each callback updates the views through a setup method and then stores the matching status
     * on the workout, which onCreate reads to rebuild the screen.
     */
    @Override
    public void onPending() {
      workout.showCancelDownloadOnStatus2 = false;
      setupPending();
      workout.status = 1;

    }

    @Override
    public void onPreDownload(int key) {
      workout.showCancelDownloadOnStatus2 = false;
      setupPreDownload(false);
      // Makes the next onDownloading reconfigure the views for a determinate download.
      refreshView = true;
      workout.status = 2;
    }

    @Override
    public void onDownloading(int progress) {

      setupDownloading(progress, refreshView);
      refreshView = false;
      workout.status = 3;
    }

    @Override
    public File getDestination() {
      return workout.getFile(videoLang);
    }

    @Override
    public void onPostDownload() {
      workout.showCancelDownloadOnStatus2 = false;
      // setupView chooses 5 or 0 from whether the file now exists, and that result becomes the
      // workout's status.
      setupView();
      workout.status = dwlStatus;
    }

    @Override
    public void onCancel() {
      workout.showCancelDownloadOnStatus2 = false;
      setupCanceling();
      workout.status = 4;
    }

    @Override
    public void onPostCancel() {
      workout.showCancelDownloadOnStatus2 = false;
      setupView();
      workout.status = dwlStatus;
    }

    @Override
    public void onFailed() {
      workout.showCancelDownloadOnStatus2 = false;
      setupUndownloaded();
      workout.status = 0;
    }

    @Override
    public void onTimeOutReached() {
      // The flag is kept on the workout so that onCreate's status 2 branch can show the cancel
      // label again; the view changes only while the download is still at status 2.
      workout.showCancelDownloadOnStatus2 = true;
      if (workout.status == 2) {
        setupPreDownload(true);
        refreshView = true;
      }

    }

    @Override
    public void onTimeOutRestored() {
      workout.showCancelDownloadOnStatus2 = false;
      if (workout.status == 2) {
        setupPreDownload(false);
        refreshView = true;
      }

    }

    @Override
    public String getAnalyticName() {
      return "Workouts";
    }

  }

  @Override
  public void onBackPressed() {
    // The static flag records a back press for PriceManager to read.
    PriceManager.backPressed = true;
    super.onBackPressed();
  }


  /*
   * Stores the date whose status is set to done when the post-watch dialog
   * is confirmed. On any other answer the calendar is left unchanged.
   */
  class DialogCklListener implements DialogInterface.OnClickListener {

    /**
     * Set by handleActivityResult to the calendar's current day before the dialog is shown.
     */
    Date date;

    @Override
    public void onClick(DialogInterface dialog, int which) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        Crashlytics.log(Log.VERBOSE, TAG,
            "Clicked ok -> (Set workout in done) in Workout postwatch dialog");
        // A date with status 0 is first put in the to-do list so that setInDone has an entry to
        // mark; the calendar view is then redrawn.
        if (calendarFragment.dateList.getStatus4Date(date) == 0) {
          calendarFragment.setInTodo(date);

        }

        calendarFragment.setInDone(date);
        calendarFragment.calendar.refreshView();
      }
    }

  }

  private class CKLlistener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      int id = v.getId();

      // At status 5 the start button plays the local file directly; every other status goes
      // through the connectivity check and the stream-or-download dialog.
      if (R.id.start == id) {
        switch (dwlStatus) {
        case 5: { // Play the downloaded file
          downloadedAction();
          break;
        }
        default: {
          // Offer to download or play online
        	notDownloadedAction();
          break;
        }
        }
      }

    }
  }

}

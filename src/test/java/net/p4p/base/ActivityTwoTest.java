/*
 * Exercises the workout screen end to end under Robolectric: its tabs, the start dialog with its
 * online and download paths, the player, the back button, restarting after a language change, and
 * restoring after the process dies. Each test opens a workout through TestSupport.openWorkout,
 * which leaves the chosen Workout in Utils.selectedWorkout; the screen, its dialogs and the
 * asserts all read that shared static state. Downloads are driven by TestSupport helpers that fake
 * DownloadManager progress, and idleUntil runs the looper until background polling has updated the
 * workout status.
 */
package net.p4p.base;

import static net.p4p.base.TestSupport.idle;
import static net.p4p.base.TestSupport.idleUntil;
import static net.p4p.base.TestSupport.latestDialog;
import static net.p4p.base.TestSupport.logs;
import static net.p4p.base.TestSupport.openWorkout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import net.p4p.base.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityTwoTest {

    @Test
    public void opensOnTheWorkoutTabAndReportsEachSelectedTab() throws Exception {
        ActivityTwo two = openWorkout(0).get();
        android.widget.ImageView picture = (android.widget.ImageView) two.findViewById(R.id.workoutImage);
        // The picture is loaded off the main thread, so the looper runs until it appears before
        // the tab state is checked.
        idleUntil(() -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, two.findViewById(R.id.tabSelection_0).getVisibility());
        assertEquals(View.INVISIBLE, two.findViewById(R.id.tabSelection_2).getVisibility());
        assertEquals(Utils.workoutsMap.get("1").description,
                ((TextView) two.findViewById(R.id.workoutDescription)).getText().toString());

        two.findViewById(R.id.tabExercises).performClick();
        idle();
        assertEquals(View.VISIBLE, two.findViewById(R.id.tabSelection_1).getVisibility());
        assertEquals(View.INVISIBLE, two.findViewById(R.id.tabSelection_0).getVisibility());
        // Each tab change is logged; the last GAv4 entry names the screen as Image~Exercises.
        String last = logs("GAv4").get(logs("GAv4").size() - 1);
        assertTrue(last, last.contains("&cd=Image~Exercises"));
    }

    @Test
    public void withoutConnectionTheStartOffersToTryAgain() {
        ActivityTwo two = openWorkout(0).get();
        ConnectivityManager cm = (ConnectivityManager) two.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be given back before retrying.
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        two.findViewById(R.id.start).performClick();
        Dialog offline = latestDialog();
        // With no active network, the start button shows the offline dialog instead of the play
        // choices.
        assertNotNull(offline.findViewById(R.id.try_again_button));

        shadowOf(cm).setActiveNetworkInfo(connected);
        offline.findViewById(R.id.try_again_button).performClick();
        // Once the connection is back, try again replaces the offline dialog with the one that
        // offers the download.
        assertNotNull(latestDialog().findViewById(R.id.download_button));
    }

    @Test
    public void playingOnlineEndsInThePostWatchPromptThatMarksTodayDone() {
        // List position 1 is the workout with index 2, which is keyed "2" in workoutsMap.
        ActivityTwo two = openWorkout(1).get();
        two.findViewById(R.id.start).performClick();
        latestDialog().findViewById(R.id.online_button).performClick();

        // Online play starts PlayerActivity for a result, with the stream address as its data.
        ShadowActivity.IntentForResult player = shadowOf(two).getNextStartedActivityForResult();
        assertEquals(PlayerActivity.class.getName(), player.intent.getComponent().getClassName());
        assertEquals(Uri.parse(Utils.workoutsMap.get("2").videostream_url), player.intent.getData());

        // Feeding RESULT_OK back simulates the video ending; the screen then shows the prompt
        // whose positive button gives today status 3 in the calendar.
        shadowOf(two).receiveResult(player.intent, Activity.RESULT_OK, null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, two.calendarFragment.dateList.getStatus4Date(Calendar.getInstance().getTime()));
    }

    @Test
    public void downloadsTheWorkoutThenPlaysTheFileAndDeletesIt() throws Exception {
        final ActivityTwo two = openWorkout(2).get();
        final Workout workout = Utils.selectedWorkout;
        two.findViewById(R.id.start).performClick();
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.download_button).performClick();

        DownloadManager.Request request = TestSupport.download(0);
        assertEquals(Uri.parse(workout.videostream_url), shadowOf(request).getUri());
        // The sizes passed, 512 and 2048, give the 25 percent the dialog's bar is expected to show
        // once the status reaches 3 (512 / 2048 = 0.25); the file lands where the workout expects
        // it for the current language.
        File destination = TestSupport.downloading(request, 512, 2048);
        assertEquals(workout.getFile(Utils.lang), destination);
        idleUntil(() -> workout.status == 3);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_frame).getVisibility());
        assertEquals(25, ((android.widget.ProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // On success the status moves to 5, and the same dialog's download button turns into play.
        idleUntil(() -> workout.status == 5);
        assertEquals(two.getString(R.string.play),
                ((TextView) dialog.findViewById(R.id.download_button)).getText().toString());

        // the status is kept, so a reopened screen offers the file; the start now plays it
        two.findViewById(R.id.start).performClick();
        ShadowActivity.IntentForResult player = shadowOf(two).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(destination), player.intent.getData());
        // A downloaded workout is opened from its local file, with request code 11.
        assertEquals(11, player.requestCode);

        // the dialog opened before the end of the download now deletes the file
        dialog.findViewById(R.id.online_button).performClick();
        assertFalse(destination.exists());
        assertEquals(0, two.dwlStatus);
    }

    @Test
    public void cancelingADownloadLeavesTheWorkoutUndownloaded() throws Exception {
        ActivityTwo two = openWorkout(0).get();
        final Workout workout = Utils.selectedWorkout;
        two.findViewById(R.id.start).performClick();
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.download_button).performClick();
        // Waits for status 2 before clicking again, so the second click lands on a running
        // download and cancels it.
        idleUntil(() -> workout.status == 2);

        dialog.findViewById(R.id.download_button).performClick();
        idle();
        assertEquals(0, workout.status);
        assertEquals(two.getString(R.string.download),
                ((TextView) dialog.findViewById(R.id.download_button)).getText().toString());
    }

    @Test
    public void theMenuOpensTheSettingsAndBackIsRecorded() {
        ActivityTwo two = openWorkout(0).get();
        two.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertEquals(Activity_settings.class.getName(),
                shadowOf(two).getNextStartedActivity().getComponent().getClassName());

        // Cleared first so the assert proves that onBackPressed sets it.
        PriceManager.backPressed = false;
        two.onBackPressed();
        assertTrue(PriceManager.backPressed);
        assertTrue(two.isFinishing());
    }

    @Test
    public void aLanguageChangedMeanwhileRestartsTheScreen() {
        ActivityController<ActivityTwo> controller = openWorkout(0);
        controller.pause();
        // The language changes while the screen is paused; on resume the screen finishes and
        // starts a fresh ActivityTwo.
        Utils.lang = "de";
        controller.resume();
        assertTrue(controller.get().isFinishing());
        Intent restarted = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ActivityTwo.class.getName(), restarted.getComponent().getClassName());
    }

    @Test
    public void thePlayerPlaysTheGivenVideoAndReturnsAtItsEnd() {
        Uri video = Uri.parse(Utils.workoutsMap.get("1").videostream_url);
        PlayerActivity player = org.robolectric.Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, video)).setup().get();
        // The player puts its VideoView as the first child of the content frame and starts it
        // during setup.
        android.widget.VideoView view = (android.widget.VideoView)
                ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(video.toString(), shadowOf(view).getVideoURIString());
        assertTrue(view.isPlaying());

        // Firing the completion listener by hand ends the video; the player then finishes with
        // RESULT_OK so the workout screen receives its post-watch result.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void afterTheProcessIsGoneTheScreenComesBackWithItsWorkout() {
        ActivityController<ActivityTwo> controller = openWorkout(1);
        android.os.Bundle state = new android.os.Bundle();
        // The bundle keeps the workout, and clearing the static field mimics a restarted process
        // in which statics are lost.
        controller.saveInstanceState(state);
        Utils.selectedWorkout = null;

        ActivityTwo restored = org.robolectric.Robolectric.buildActivity(ActivityTwo.class).setup(state).get();
        // The restored screen rebuilds Utils.selectedWorkout from the bundle alone, here index 2
        // for list position 1.
        assertEquals(2, Utils.selectedWorkout.index);
        assertEquals(Utils.selectedWorkout, restored.workout);
    }
}

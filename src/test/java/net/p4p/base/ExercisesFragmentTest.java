/*
 * Tests the exercises tab of the workout screen, whose list rows open a dialog with buttons that
 * depend on the exercise's video status. One exercise is followed through online play, download
 * with progress, local play, deletion and cancellation, using fake DownloadManager progress from
 * TestSupport and idleUntil to wait for the status set by background polling. The helpers read the
 * latest AlertDialog each time, since each tap opens a new one.
 */
package net.p4p.base;

import static net.p4p.base.TestSupport.idle;
import static net.p4p.base.TestSupport.idleUntil;
import static net.p4p.base.TestSupport.openWorkout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import net.p4p.base.player.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExercisesFragmentTest {

    private static ListView openExercises(ActivityTwo two) {
        two.findViewById(R.id.tabExercises).performClick();
        idle();
        return (ListView) two.findViewById(R.id.listWiev_exDescriptions);
    }

    private static void tap(ListView list, int position) {
        // Hands the click a freshly built row for the position and runs the looper so the dialog
        // it opens is shown before the caller reads it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static Button button(int which) {
        return ShadowAlertDialog.getLatestAlertDialog().getButton(which);
    }

    private static void click(int which) {
        button(which).performClick();
        idle();
    }

    @Test
    public void listsTheWorkoutsExercisesAndClearsStrayFiles() throws Exception {
        // Two files are placed in the exercises folder before the tab opens: an empty
        // oldexerciseen.mp4 and a ten-byte crunchen.mp4.
        File exercises = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "exercises");
        exercises.mkdirs();
        File stray = new File(exercises, "oldexerciseen.mp4");
        stray.createNewFile();
        File kept = new File(exercises, "crunchen.mp4");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write(new byte[10]);
        }

        ListView list = openExercises(openWorkout(0).get());
        // The first workout lists three exercises; opening the tab removes the empty stray file
        // and leaves the other one.
        assertEquals(3, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.title);
        assertEquals("Leg raise", title.getText().toString());
        assertFalse(stray.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void anExerciseWithoutVideoSaysSo() {
        ActivityTwo two = openWorkout(2).get();
        // Position 4 of the third workout has no video, so the tap shows the video_not_available
        // message.
        tap(openExercises(two), 4);
        assertEquals(two.getString(R.string.video_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void playsOnlineThenDownloadsPlaysAndDeletesTheVideo() throws Exception {
        ActivityTwo two = openWorkout(0).get();
        ListView list = openExercises(two);
        final Exercise crunch = Utils.selectedWorkout.exeTrain.get(0).ex;

        tap(list, 0);
        // Before any download, the positive button plays online and the neutral button downloads.
        assertEquals(two.getString(R.string.play_on_yt), button(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        Intent online = shadowOf(two).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), online.getComponent().getClassName());
        assertEquals(Uri.parse(crunch.eStreamUrl), online.getData());

        tap(list, 0);
        assertEquals(two.getString(R.string.download), button(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        click(AlertDialog.BUTTON_NEUTRAL);
        DownloadManager.Request request = TestSupport.download(0);
        assertEquals(Uri.parse(crunch.eDownloadUrl), shadowOf(request).getUri());
        // The sizes 100 and 400 give the 25% the row is expected to show once the status reaches
        // 3.
        File file = TestSupport.downloading(request, 100, 400);
        idleUntil(() -> crunch.status == 3);
        assertEquals("25%", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.progressText)).getText().toString());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // At status 5 the row labels the video as on the device, and the dialog then offers local
        // play and deletion.
        idleUntil(() -> crunch.status == 5);
        assertEquals(two.getString(R.string.ondevice), ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.video_status_label)).getText().toString());

        tap(list, 0);
        assertEquals(two.getString(R.string.play), button(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        // Local play passes the downloaded file's URI to the player.
        assertEquals(Uri.fromFile(file), shadowOf(two).getNextStartedActivity().getData());

        tap(list, 0);
        assertEquals(two.getString(R.string.delete_file), button(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        click(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(file.exists());
        // Deleting removes the file and sets the status back to 0.
        assertEquals(0, crunch.status);
    }

    @Test
    public void aRunningDownloadCanBeCanceled() throws Exception {
        ActivityTwo two = openWorkout(1).get();
        ListView list = openExercises(two);
        final Exercise plank = Utils.selectedWorkout.exeTrain.get(0).ex;

        tap(list, 0);
        click(AlertDialog.BUTTON_NEUTRAL);
        DownloadManager.Request first = TestSupport.download(0);
        File partial = TestSupport.downloading(first, 10, 100);
        idleUntil(() -> plank.status == 3);
        tap(list, 0);
        // While the status is 3, the neutral button cancels; pressing it sets the status to 4 at
        // once.
        assertEquals(two.getString(R.string.cancel_download), button(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(4, plank.status);
        DownloadManager dm = (DownloadManager) two.getSystemService(Context.DOWNLOAD_SERVICE);
        // Waits for the request to leave DownloadManager, then removes the partial file itself and
        // waits for the status to fall back to 0.
        idleUntil(() -> shadowOf(dm).getRequestCount() == 0);
        partial.delete();
        idleUntil(() -> plank.status == 0);

    }
}

/*
 * Drives the settings screen under Robolectric, reaching it through the workout screen's menu so
 * it starts from the same intent a user would produce. The tests check where files are stored when
 * no SD card is present, how choosing a language reloads workout text and labels and is logged as
 * an analytics event, and how the default box ties the language to the system and back. State in
 * Utils and Settings is read directly after each step, once the main looper has run the screen's
 * listeners.
 */
package net.p4p.base;

import static net.p4p.base.TestSupport.idle;
import static net.p4p.base.TestSupport.logs;
import static net.p4p.base.TestSupport.openWorkout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    /** Opens the settings the way the user does: from the workout screen's menu. */
    private static Activity_settings openSettings(ActivityTwo two) {
        // The menu handler only asks for the settings activity to start; Robolectric records that
        // intent instead of launching it, so it is fetched and the activity is built from it here.
        two.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        Intent settings = shadowOf(two).getNextStartedActivity();
        Activity_settings activity = Robolectric.buildActivity(Activity_settings.class, settings).setup().get();
        // Flushes posted work so listeners triggered during setup have run before the caller
        // asserts.
        idle();
        return activity;
    }

    private static void choose(Spinner spinner, int position) {
        // Runs the looper after selecting so every callback the selection triggers has finished
        // before the caller checks state; a test that must see a single callback calls
        // setSelection itself.
        spinner.setSelection(position);
        idle();
    }

    @Test
    public void savesToTheInternalMemoryWhereNoSdCardIsPresent() {
        Activity_settings settings = openSettings(openWorkout(0).get());
        RadioButton internal = (RadioButton) settings.findViewById(R.id.internal_Radio);
        RadioButton sdCard = (RadioButton) settings.findViewById(R.id.sdCard_Radio);
        assertTrue(internal.isChecked());
        // Robolectric reports no removable storage, so the SD card choice is expected to be
        // disabled and the save-to flag false.
        assertFalse(sdCard.isEnabled());
        assertFalse(Settings.getSaveToStatus(settings));
        assertEquals(settings.getExternalFilesDir(null), Utils.getExternalFilesDir_Settings());
    }

    @Test
    public void choosingALanguageReloadsTheContentAndRestartsTheOtherScreens() {
        ActivityController<ActivityTwo> workoutScreen = openWorkout(0);
        Activity_settings settings = openSettings(workoutScreen.get());
        // The workout screen is paused while settings are on top, as on a phone; resuming it later
        // is what lets it notice the new language.
        workoutScreen.pause();
        Spinner languages = (Spinner) settings.findViewById(R.id.language_sp);
        // The spinner holds 13 entries; position 4 is German with its flag, and position 0 is
        // selected before any choice is made.
        assertEquals(13, languages.getAdapter().getCount());
        assertEquals("Deutsch", languages.getAdapter().getItem(4).toString());
        ImageView flag = (ImageView) languages.getAdapter().getView(4, null, languages).findViewById(R.id.flagImage);
        assertEquals(R.drawable.de_flag, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals(0, languages.getSelectedItemPosition());

        choose(languages, 4);
        assertEquals("de", Utils.lang);
        assertEquals("de", Settings.getSavedLanguage(settings));
        assertFalse(((CheckBox) settings.findViewById(R.id.default_box)).isChecked());
        // Both the map entry and Utils.selectedWorkout must show German text, so the reload has to
        // reach the selected workout as well as the map.
        assertEquals("Bauch für Anfänger", Utils.workoutsMap.get("1").title);
        assertEquals("Bauch für Anfänger", Utils.selectedWorkout.title);
        assertEquals("Unterarmstütz", Utils.workoutsMap.get("1").exeTrain.get(1).ex.eTitle);
        assertEquals("Speichern auf", ((TextView) settings.findViewById(R.id.saveTo_tv)).getText().toString());
        // The last entry of the analytics log carries the new language as the event action and
        // "Language change" as the category.
        String event = logs("GAv4").get(logs("GAv4").size() - 1);
        assertTrue(event, event.contains("&ea=de") && event.contains("&ec=Language change"));

        workoutScreen.resume();
        // Resuming after the change finishes the workout screen so it can be rebuilt in the new
        // language.
        assertTrue(workoutScreen.get().isFinishing());
    }

    @Test
    public void theDefaultFollowsTheSystemAndUntickingKeepsTheLanguageShown() {
        Activity_settings settings = openSettings(openWorkout(0).get());
        Spinner languages = (Spinner) settings.findViewById(R.id.language_sp);
        CheckBox byDefault = (CheckBox) settings.findViewById(R.id.default_box);
        // Robolectric's spinner tells its listener of a selection at once and again from the
        // looper, where a phone tells it once: this test leaves the looper alone.
        languages.setSelection(2);
        assertEquals("es", Settings.getSavedLanguage(settings));

        // Ticking the box drops the saved language, resets Utils.lang to "en" and moves the
        // spinner back to position 0.
        byDefault.setChecked(true);
        assertNull(Settings.getSavedLanguage(settings));
        assertEquals("en", Utils.lang);
        assertEquals(0, languages.getSelectedItemPosition());
        String event = logs("GAv4").get(logs("GAv4").size() - 1);
        assertTrue(event, event.contains("&ea=Default - en"));

        // Unticking stores the language still shown, here "en", rather than leaving nothing saved.
        byDefault.setChecked(false);
        assertEquals("en", Settings.getSavedLanguage(settings));
    }
}

/*
 * Drives the burn wizard dialog through its view. Each test first waits for the store to answer.
 * The tests check the duration label as intensity and calories change, the free-use count, the
 * bundle handed to the listener on start, and the agreement dialog on close.
 */
package net.p4p.arms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import net.p4p.arms.engine.utils.PreferenceHelper;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.BurnWizardDialog;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.IntensityType;
import net.p4p.base.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The burn wizard dialog in the example host, which passes the listener; the store answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BurnWizardTest {
    /**
     * Holds the bundle the wizard passes to its listener; it is an array so the lambda can write
     * to it.
     */
    private final Bundle[] opened = new Bundle[1];
    private BurnWizardDialog wizard;
    private View view;

    private void open() throws Exception {
        TestSupport.installStore();
        ExampleHost host = Robolectric.buildActivity(ExampleHost.class).setup().get();
        wizard = BurnWizardDialog.Companion.newInstance(bundle -> opened[0] = bundle);
        host.show(wizard);
        view = wizard.requireView();
        // Waiting until the start button is enabled lets the store's answer reach the wizard
        // before anything is read.
        TestSupport.idleUntil(() -> view.findViewById(R.id.wizardStartButton).isEnabled());
    }

    private String duration() {
        return ((TextView) view.findViewById(R.id.wizardDurationView)).getText().toString();
    }

    @Test
    public void showsTheDurationOfTheIntensityAndCaloriesChosen() throws Exception {
        open();
        // With the defaults the label reads 37 min. Choosing the third intensity button gives 30
        // min, and two more steps on the calorie bar then give 39 min.
        assertEquals("37 min", duration());
        RadioGroup intensity = view.findViewById(R.id.wizardIntensityView);
        intensity.check(intensity.getChildAt(2).getId());
        assertEquals("30 min", duration());
        // The calorie view's second child is its SeekBar.
        SeekBar calories = (SeekBar) ((android.view.ViewGroup) view.findViewById(R.id.wizardCaloriesView)).getChildAt(1);
        calories.setProgress(calories.getProgress() + 2);
        assertEquals("39 min", duration());
    }

    @Test
    public void withNothingBoughtItShowsTheFreeUsesLeft() throws Exception {
        open();
        TextView mana = view.findViewById(R.id.wizardManaCount);
        assertEquals(View.VISIBLE, mana.getVisibility());
        // With nothing bought, the count row is visible and shows three uses left.
        assertEquals(wizard.getString(R.string.wizard_utilization_quota, 3), mana.getText().toString());
    }

    @Test
    public void startHandsOverTheWizardAndClosingAsksForTheAgreement() throws Exception {
        open();
        ((Button) view.findViewById(R.id.wizardStartButton)).performClick();
        // With the defaults, the bundle carries workout id -1, the BEGINNER intensity, 300
        // calories and false under key_workout_index.
        assertEquals(-1L, opened[0].getLong("key_workout_id"));
        assertEquals(IntensityType.BEGINNER, opened[0].getSerializable("key_intensity"));
        assertEquals(300, opened[0].getInt("key_calories"));
        assertFalse(opened[0].getBoolean("key_workout_index"));

        view.findViewById(R.id.iconClose).performClick();
        // The close runs through the main looper, so the looper is idled before checking that the
        // wizard was removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wizard.isAdded());
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(agreement);
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button of the dialog that follows the close stores the agreement as
        // accepted.
        assertTrue(PreferenceHelper.isAgreementAccepted());
    }
}

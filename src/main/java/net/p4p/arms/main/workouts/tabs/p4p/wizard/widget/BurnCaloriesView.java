/*
 * Lets the user pick a calorie target on a seek bar whose progress counts steps of 50 above 100,
 * so progress 0 to 18 maps to 100 to 1000 calories. A label above the bar shows the current value.
 * Every progress change refreshes the label and then tells the optional listener, which reads the
 * value back through getCalories, whether or not the user made the change.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import net.p4p.arms.R;

/**
 * The calories to burn, from 100 to 1000 in steps of 50.
 */
public class BurnCaloriesView extends LinearLayout {

    public interface OnCaloriesChangedListener {
        void onCaloriesChanged();
    }

    private static final int MIN = 100;
    private static final int STEP = 50;
    private final SeekBar seekBar;
    private final TextView label;
    private OnCaloriesChangedListener listener;

    public BurnCaloriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        seekBar = new SeekBar(context);
        // The maximum of 18 steps is (1000 - 100) / 50, and the bar cannot go past it, so
        // getCalories tops out at 1000.
        seekBar.setMax((1000 - MIN) / STEP);
        // Starts at 300 calories, which is progress (300 - 100) / 50 = 4, and is set before the
        // change listener exists, so no callback fires.
        seekBar.setProgress((300 - MIN) / STEP);
        addView(label);
        addView(seekBar);
        // Fills the label once here, since the bar's listener is only attached below.
        showCalories();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                showCalories();
                if (listener != null) {
                    listener.onCaloriesChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void showCalories() {
        label.setText(getContext().getString(R.string.wizard_calories, getCalories()));
    }

    public int getCalories() {
        // Inverts the progress mapping, so progress 4 gives 100 + 4 * 50 = 300.
        return MIN + seekBar.getProgress() * STEP;
    }

    public void setCaloriesChangedListener(OnCaloriesChangedListener listener) {
        this.listener = listener;
    }
}

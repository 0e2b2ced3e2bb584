/*
 * Builds a horizontal radio group with one button per label, tagging each with the IntensityType
 * at the same position, so the checked button's tag gives the chosen intensity. The first button
 * starts checked. Any later change of selection tells the optional listener, which then reads
 * getIntensity.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.p4p.arms.R;

/**
 * The choice of intensity, one of three.
 */
public class IntensityView extends RadioGroup {

    public interface OnIntensityChangedListener {
        void onIntensityChanged();
    }

    /**
     * These must stay in the order of IntensityType's constants, since button i is tagged with
     * values()[i].
     */
    private static final int[] LABELS = {R.string.wizard_beginner, R.string.wizard_intermediate, R.string.wizard_advanced};
    private OnIntensityChangedListener listener;

    public IntensityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(generateViewId());
            button.setText(LABELS[i]);
            button.setTag(IntensityType.values()[i]);
            addView(button);
        }
        // Checked before the change listener is set, so this initial choice sends no callback and
        // getIntensity has a checked button from the start.
        check(getChildAt(0).getId());
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listener != null) {
                    listener.onIntensityChanged();
                }
            }
        });
    }

    public IntensityType getIntensity() {
        return (IntensityType) findViewById(getCheckedRadioButtonId()).getTag();
    }

    public void setIntensityChangedListener(OnIntensityChangedListener listener) {
        this.listener = listener;
    }
}

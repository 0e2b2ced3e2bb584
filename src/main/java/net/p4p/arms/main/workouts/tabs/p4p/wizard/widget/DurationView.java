/*
 * Shows a workout duration in minutes as text formatted through the wizard_duration string
 * resource, and each call to setDuration replaces the whole text.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.p4p.arms.R;

/**
 * The duration of the workout, in minutes.
 */
public class DurationView extends TextView {

    public DurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int minutes) {
        setText(getContext().getString(R.string.wizard_duration, minutes));
    }
}

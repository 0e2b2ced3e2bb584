/*
 * Static helpers that run short alpha and scale animations on views.
 */
package net.p4p.arms.engine.utils.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationUtil {

    public static void fadeIn(boolean setAfter, View... views) {
        // One animation instance is shared by all views, so they fade in step over 500 ms.
        // setAfter keeps the end alpha; false lets the views snap back when it finishes.
        AlphaAnimation fadeAnim = new AlphaAnimation(0f, 1f);
        fadeAnim.setFillAfter(setAfter);
        fadeAnim.setDuration(500L);

        for (View v : views) { v.startAnimation(fadeAnim); }
    }

    public static void fadeOut(boolean setAfter, View... views) {
        AlphaAnimation fadeAnim = new AlphaAnimation(1f, 0f);
        fadeAnim.setFillAfter(setAfter);
        fadeAnim.setDuration(500L);

        for (View v : views) { v.startAnimation(fadeAnim); }
    }

    public static void fadeIn(long duration, View v) {
        // Starts from the view's current alpha property, so a view at 0.4 fades from 0.4 to 1 over
        // the given duration. The final value is always kept.
        AlphaAnimation fadeAnim = new AlphaAnimation(v.getAlpha(), 1f);
        fadeAnim.setFillAfter(true);
        fadeAnim.setDuration(duration);
        v.startAnimation(fadeAnim);
    }

    public static void fadeOut(long duration, View v) {
        // Like the fadeIn overload above, but it goes from the current alpha down to 0.
        AlphaAnimation fadeAnim = new AlphaAnimation(v.getAlpha(), 0f);
        fadeAnim.setFillAfter(true);
        fadeAnim.setDuration(duration);
        v.startAnimation(fadeAnim);
    }

    public static void scale(View... views) {
        // Width stays at full scale while height grows from 0 to 1 around a pivot on the bottom
        // edge, so the views unfold upward over 500 ms and keep full size.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnim.setDuration(500L);
        scaleAnim.setFillAfter(true);
        for (View v : views) {
            v.startAnimation(scaleAnim);
        }
    }
}

/*
 * Wraps a heart-rate settings state as a Cicerone screen that a navigator can resolve back to its
 * state.
 */
package net.p4p.arms.engine.utils.navigation;

import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateFragmentState;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * The screen of a heart-rate settings state.
 */
public class HeartRateScreen extends SupportAppScreen {
    private final HeartRateFragmentState heartRateFragmentState;

    public HeartRateScreen(HeartRateFragmentState heartRateFragmentState) {
        this.heartRateFragmentState = heartRateFragmentState;
    }

    public HeartRateFragmentState getHeartRateFragmentState() {
        return heartRateFragmentState;
    }

    @Override
    public String getScreenKey() {
        // Enum names are unique, so each state has a distinct key; a null state throws here.
        return heartRateFragmentState.name();
    }
}

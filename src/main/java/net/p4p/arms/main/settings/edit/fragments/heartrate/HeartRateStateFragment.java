package net.p4p.arms.main.settings.edit.fragments.heartrate;

import net.p4p.arms.base.BasePresenter;
import net.p4p.arms.base.NavigationFragment;

import ru.terrakok.cicerone.Navigator;

/**
 * A state of the heart-rate settings, shown in HeartRateFragment's container, whose navigator it
 * is handed.
 */
public abstract class HeartRateStateFragment<P extends BasePresenter<? extends HeartRateView>>
        extends NavigationFragment<P> implements HeartRateView {

    @Override
    public Navigator initFragmentNavigation() {
        return null;
    }

    @Override
    public NavigationFragment getFragment() {
        return this;
    }
}

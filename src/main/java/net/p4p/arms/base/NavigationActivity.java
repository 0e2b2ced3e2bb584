/*
 * Activity base that asks the subclass for a new Cicerone navigator each time fragments resume and
 * registers it with the navigator holder. It unregisters the navigator on pause.
 */
package net.p4p.arms.base;

import ru.terrakok.cicerone.Navigator;

public abstract class NavigationActivity<P extends BasePresenter<? extends BaseView>> extends BaseActivity<P>{

    private Navigator navigator;

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // getNavigator returns null until this first runs.
        navigator=initNavigation();
        getNavigatorHolder().setNavigator(navigator);
    }

    @Override
    public void onPause() {
        super.onPause();
        getNavigatorHolder().removeNavigator();
    }

    public Navigator getNavigator() {return navigator;}

    protected abstract Navigator initNavigation();
}

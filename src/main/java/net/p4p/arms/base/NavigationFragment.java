package net.p4p.arms.base;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Router;

/**
 * A fragment that navigates between child screens with its own Cicerone: while it is resumed,
 * its navigator (the one handed to it, else its own) carries out its router's commands.
 */
public abstract class NavigationFragment<P extends BasePresenter<? extends BaseView>> extends BaseFragment<P> {
    private final Cicerone<Router> cicerone = Cicerone.create();
    private Navigator fragmentNavigator;

    public abstract Navigator initFragmentNavigation();

    public Router getFragmentRouter() {
        return cicerone.getRouter();
    }

    public void setFragmentNavigator(Navigator navigator) {
        fragmentNavigator = navigator;
    }

    @Override
    public void onResume() {
        super.onResume();
        cicerone.getNavigatorHolder().setNavigator(fragmentNavigator != null ? fragmentNavigator : initFragmentNavigation());
    }

    @Override
    public void onPause() {
        cicerone.getNavigatorHolder().removeNavigator();
        super.onPause();
    }
}

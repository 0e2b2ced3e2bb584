/*
 * Presenter base that owns one lazily created Cicerone instance for fragment navigation and
 * exposes its router and navigator holder. Attaching the view registers a navigator with that
 * holder. Detaching removes it before the base detach runs.
 */
package net.p4p.arms.base;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public abstract class NavigationPresenter<V extends BaseView> extends BasePresenter<V> {
    private Navigator fragmentNavigator;
    private Cicerone<Router> cicerone;

    protected NavigationPresenter(V view) {
        super(view);
    }

    @Override
    public void attachView() {
        // Uses the stored fragmentNavigator when it is set; otherwise the subclass builds one
        // through initFragmentNavigation.
        getFragmentNavigatorHolder().setNavigator(fragmentNavigator == null ? initFragmentNavigation() : fragmentNavigator);
    }

    @Override
    public void detachView() {
        getFragmentNavigatorHolder().removeNavigator();
        super.detachView();
    }

    /**
     * Both accessors call this first, so the holder and the router always come from the same
     * Cicerone instance.
     */
    private void initCicerone() {
        if (cicerone == null) {
            cicerone = Cicerone.create();
        }
    }

    protected abstract Navigator initFragmentNavigation();

    public NavigatorHolder getFragmentNavigatorHolder() {
        initCicerone();
        return cicerone.getNavigatorHolder();
    }

    public Router getFragmentRouter() {
        initCicerone();
        return cicerone.getRouter();
    }

}

/*
 * Stand-in for Cicerone 5 (screen navigation), which no registry serves: a router whose commands
 * wait in the navigator holder until a navigator is set there, then go to that navigator.
 */
package ru.terrakok.cicerone;

public class Cicerone<T extends Router> {
    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return new Cicerone<Router>(new Router());
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.commandBuffer;
    }

    public T getRouter() {
        return router;
    }
}

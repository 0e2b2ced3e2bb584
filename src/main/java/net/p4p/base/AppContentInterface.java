package net.p4p.base;

/**
 * The application's content: the workouts and exercises in Utils.lang.
 */
public interface AppContentInterface {

    /**
     * Reloads the workouts and exercises in the current Utils.lang, rebuilding Utils.workoutsMap
     * with the same keys.
     */
    void setAppContent();
}

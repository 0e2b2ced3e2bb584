/*
 * Part of the stand-in for Cicerone 5 (see Cicerone): a screen to navigate to.
 */
package ru.terrakok.cicerone;

public abstract class Screen {
    public String getScreenKey() {
        return getClass().getCanonicalName();
    }
}

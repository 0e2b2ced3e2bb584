/*
 * Part of the stand-in for Cicerone 5 (see ru.terrakok.cicerone.Cicerone): replace the current
 * screen with another.
 */
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class Replace implements Command {
    private final Screen screen;

    public Replace(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}

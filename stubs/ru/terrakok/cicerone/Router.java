/*
 * Part of the stand-in for Cicerone 5 (see Cicerone): turns navigation calls into commands.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

public class Router {
    final NavigatorHolder commandBuffer = new NavigatorHolder();

    /** Replaces the current screen with this one. */
    public void replaceScreen(Screen screen) {
        commandBuffer.executeCommands(new Command[]{new Replace(screen)});
    }
}

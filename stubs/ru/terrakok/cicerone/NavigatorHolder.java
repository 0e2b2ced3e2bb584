/*
 * Part of the stand-in for Cicerone 5 (see Cicerone): holds the navigator of the screen that is
 * active; commands given while none is held wait for the next one.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

import java.util.ArrayList;
import java.util.List;

public class NavigatorHolder {
    private Navigator navigator;
    private final List<Command[]> pending = new ArrayList<Command[]>();

    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty()) {
            navigator.applyCommands(pending.remove(0));
        }
    }

    public void removeNavigator() {
        navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}

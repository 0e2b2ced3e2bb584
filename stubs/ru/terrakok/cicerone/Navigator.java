/*
 * Part of the stand-in for Cicerone 5 (see Cicerone): carries out navigation commands.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}

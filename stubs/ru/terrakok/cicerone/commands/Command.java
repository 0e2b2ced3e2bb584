/*
 * Part of the stand-in for Cicerone 5 (see ru.terrakok.cicerone.Cicerone): a navigation command.
 */
package ru.terrakok.cicerone.commands;

public interface Command {
}

/*
 * Part of the stand-in for Cicerone 5 (see ru.terrakok.cicerone.Cicerone): shows each screen's
 * fragment in a container of a fragment manager.
 */
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Acts only on Replace commands and ignores the activity argument; Cicerone's own navigator also
 * handles Forward, Back and BackTo and can start activities for screens.
 */
public class SupportAppNavigator implements Navigator {
    private final FragmentManager fragmentManager;
    private final int containerId;

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        for (Command command : commands) {
            if (command instanceof Replace) {
                SupportAppScreen screen = (SupportAppScreen) ((Replace) command).getScreen();
                fragmentManager.beginTransaction()
                        .replace(containerId, createFragment(screen), screen.getScreenKey())
                        .commit();
            }
        }
    }

    protected Fragment createFragment(SupportAppScreen screen) {
        return screen.getFragment();
    }
}

/*
 * Part of the stand-in for Cicerone 5 (see ru.terrakok.cicerone.Cicerone): a screen shown as a
 * fragment.
 */
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

public abstract class SupportAppScreen extends Screen {
    public Fragment getFragment() {
        return null;
    }
}

/*
 * Maps each heart-rate settings state to the fragment that shows it. Each constant builds its own
 * fragment type, and getFragment keeps the first one built, so later calls for that state return
 * the same instance.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate;

import net.p4p.arms.base.NavigationFragment;
import net.p4p.arms.main.settings.edit.fragments.heartrate.connected.HeartRateConnectedFragment;
import net.p4p.arms.main.settings.edit.fragments.heartrate.notconnected.HeartRateNotConnectedFragment;
import net.p4p.arms.main.settings.edit.fragments.heartrate.search.HeartRateSearchFragment;

/**
 * The states of the heart-rate settings, each shown by its own fragment, the same one each time.
 */
public enum HeartRateFragmentState {
    CONNECTED {
        @Override
        NavigationFragment newFragment() {
            return new HeartRateConnectedFragment();
        }
    },
    NOT_CONNECTED {
        @Override
        NavigationFragment newFragment() {
            return new HeartRateNotConnectedFragment();
        }
    },
    SEARCH {
        @Override
        NavigationFragment newFragment() {
            return new HeartRateSearchFragment();
        }
    };

    /**
     * Shared by every caller, because each enum constant exists once; null until the first
     * getFragment call for that state.
     */
    private NavigationFragment fragment;

    abstract NavigationFragment newFragment();

    public NavigationFragment getFragment() {
        if (fragment == null) {
            fragment = newFragment();
        }
        return fragment;
    }
}

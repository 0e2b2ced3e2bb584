/*
 * View for the search screen, told when a scan starts and when it ends without finding a device.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.search;

import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateView;

interface HeartRateSearchView extends HeartRateView {
    void onStartSearch();

    void onTimeoutPassed(String message);
}

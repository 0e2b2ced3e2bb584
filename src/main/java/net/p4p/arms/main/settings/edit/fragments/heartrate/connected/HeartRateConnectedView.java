/*
 * View for the connected screen: it shows the user's first name, which may be null, and each
 * heart-rate reading.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.connected;

import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateView;

interface HeartRateConnectedView extends HeartRateView {
    void initViews(String firstName);

    void onHeartRateReceived(int heartRate);
}

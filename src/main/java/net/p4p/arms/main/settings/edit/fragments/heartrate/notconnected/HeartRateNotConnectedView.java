/*
 * View type for the not-connected screen; it adds no methods to HeartRateView.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.notconnected;

import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateView;

interface HeartRateNotConnectedView extends HeartRateView {
}

package net.p4p.arms.main.settings.edit.fragments.heartrate;

import net.p4p.arms.base.BaseView;
import net.p4p.arms.base.NavigationFragment;

/**
 * A heart-rate screen, whose fragment holds the router that its presenter navigates with.
 */
public interface HeartRateView extends BaseView {
    NavigationFragment getFragment();
}

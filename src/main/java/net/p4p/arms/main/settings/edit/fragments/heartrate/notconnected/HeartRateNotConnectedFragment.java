/*
 * Shows the state with no strap connected, whose two buttons pass their taps to the presenter:
 * connect and learn more. It keeps no view fields, so nothing here changes after inflation, and
 * the presenter decides what each tap leads to.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.notconnected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.p4p.arms.R;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateStateFragment;

/**
 * No strap is connected: "connect" and "learn more".
 */
public class HeartRateNotConnectedFragment extends HeartRateStateFragment<HeartRateNotConnectedPresenter>
        implements HeartRateNotConnectedView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View root = inflater.inflate(R.layout.fragment_heartrate_not_connected, container, false);
        root.findViewById(R.id.heartRateConnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConnectClick();
            }
        });
        root.findViewById(R.id.heartRateLearnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLearnMoreClick();
            }
        });
        return root;
    }

    @Override
    protected HeartRateNotConnectedPresenter initPresenter() {
        return new HeartRateNotConnectedPresenter(this);
    }
}

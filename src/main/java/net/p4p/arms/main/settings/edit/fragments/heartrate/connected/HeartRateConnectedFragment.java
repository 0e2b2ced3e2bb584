/*
 * Shows a connected strap: a greeting with the user's first name, the latest beats per minute, and
 * a forget button that passes the tap to the presenter. onCreateView binds the text views that
 * initViews and onHeartRateReceived later write to, so those two must be called only after the
 * view is created.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.connected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.p4p.arms.R;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateStateFragment;

/**
 * The strap is connected: the user's name, the live beats per minute, and "forget".
 */
public class HeartRateConnectedFragment extends HeartRateStateFragment<HeartRateConnectedPresenter>
        implements HeartRateConnectedView {
    private TextView userName;
    private TextView heartRate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_heartrate_connected, container, false);
        userName = root.findViewById(R.id.heartRateUserName);
        heartRate = root.findViewById(R.id.heartRateBpm);
        root.findViewById(R.id.heartRateForget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onForgetClick();
            }
        });
        return root;
    }

    @Override
    protected HeartRateConnectedPresenter initPresenter() {
        return new HeartRateConnectedPresenter(this);
    }

    @Override
    public void initViews(String firstName) {
        // A null name hides the greeting row instead of showing it empty, and the bpm text is
        // reset to the waiting message until the first reading arrives.
        userName.setVisibility(firstName != null ? View.VISIBLE : View.GONE);
        if (firstName != null) {
            userName.setText(getString(R.string.heart_rate_hello, firstName));
        }
        heartRate.setText(R.string.heart_rate_waiting);
    }

    @Override
    public void onHeartRateReceived(int bpm) {
        // Replaces the waiting text with each new reading, e.g. 72 fills the placeholder of
        // heart_rate_bpm.
        heartRate.setText(getString(R.string.heart_rate_bpm, bpm));
    }
}

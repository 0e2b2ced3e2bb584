/*
 * Hosts the heart-rate settings screen as a container that shows one child fragment at a time,
 * chosen by its presenter. The Cicerone navigator built here resolves each HeartRateScreen to the
 * fragment held by its HeartRateFragmentState and puts it in heartRateContainer. Lifecycle
 * callbacks are forwarded to HeartRatePresenter, which passes them to the shared BluetoothManager,
 * so Bluetooth work follows this fragment's resume, pause and view teardown.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import net.p4p.arms.base.NavigationFragment;
import net.p4p.arms.engine.utils.navigation.HeartRateScreen;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

public class HeartRateFragment extends NavigationFragment<HeartRatePresenter<HeartRateView>> implements HeartRateView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(net.p4p.absen.R.layout.fragment_settings_heartrate, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public Navigator initFragmentNavigation() {
        // Using the child fragment manager keeps the swapped screens nested inside this fragment
        // rather than in the activity's own fragment stack.
        return new SupportAppNavigator(baseActivity, getChildFragmentManager(), net.p4p.arms.R.id.heartRateContainer) {

            @Override
            protected Fragment createFragment(SupportAppScreen screen) {
                HeartRateFragmentState routeScreen = ((HeartRateScreen) screen).getHeartRateFragmentState();
                // The child is handed this navigator before it is returned, so navigation it
                // starts goes through the same container.
                routeScreen.getFragment().setFragmentNavigator(this);
                return routeScreen.getFragment();
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs once the view exists, so the container that receives the first screen is
        // already inflated.
        presenter.init();
    }

    @Override
    protected HeartRatePresenter initPresenter() {
        return new HeartRatePresenter<>(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public NavigationFragment getFragment() {
        return this;
    }

}

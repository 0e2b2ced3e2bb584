package net.p4p.arms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import net.p4p.arms.base.BaseActivity;
import net.p4p.arms.base.BasePresenter;
import net.p4p.arms.base.BaseView;
import net.p4p.base.TestSupport;

/**
 * The example host of the other version's screens, which this program has no place for: a
 * BaseActivity that shows the fragment or dialog it is given and does a host's part (its theme,
 * a container, activity results handed on to its fragments, and the app's certificate, which a
 * phone has).
 */
public class ExampleHost extends BaseActivity<ExampleHost.HostPresenter> {

    /** Counts its attachments, so that the host's lifecycle can be seen. */
    public static class HostPresenter extends BasePresenter<BaseView> {
        public int attachments;

        HostPresenter(BaseView view) {
            super(view);
        }

        @Override
        public void attachView() {
            attachments++;
        }
    }

    private final int containerId = View.generateViewId();

    @Override
    protected HostPresenter initPresenter() {
        return new HostPresenter(this);
    }

    public HostPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TestSupport.signApp();
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        setContentView(container);
    }

    public void show(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).showNow(getSupportFragmentManager(), "dialog");
        } else {
            getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

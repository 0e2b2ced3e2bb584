/*
 * Shows the strap search: while it searches, the spinner shows and the not-found message and
 * search-again button hide; after a timeout this flips. A search starts once the view exists and
 * again on each search-again tap, and onStartSearch and onTimeoutPassed toggle the three views
 * bound in onCreateView.
 */
package net.p4p.arms.main.settings.edit.fragments.heartrate.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.p4p.arms.R;
import net.p4p.arms.main.settings.edit.fragments.heartrate.HeartRateStateFragment;

/**
 * Searching for a strap: a spinner while it searches, what to check when none was found, and
 * "search again".
 */
public class HeartRateSearchFragment extends HeartRateStateFragment<HeartRateSearchPresenter>
        implements HeartRateSearchView {
    private View searching;
    private TextView notFound;
    private View searchAgain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_heartrate_search, container, false);
        searching = root.findViewById(R.id.heartRateSearching);
        notFound = root.findViewById(R.id.heartRateNotFound);
        searchAgain = root.findViewById(R.id.heartRateSearchAgain);
        searchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startSearch();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here, after onCreateView has bound the three views, because onStartSearch and
        // onTimeoutPassed write to them.
        presenter.startSearch();
    }

    @Override
    protected HeartRateSearchPresenter initPresenter() {
        return new HeartRateSearchPresenter(this);
    }

    @Override
    public void onStartSearch() {
        searching.setVisibility(View.VISIBLE);
        notFound.setVisibility(View.GONE);
        searchAgain.setVisibility(View.GONE);
    }

    /**
     * The message comes from the caller, so the text of what to check is not taken from a resource
     * here.
     */
    @Override
    public void onTimeoutPassed(String message) {
        searching.setVisibility(View.GONE);
        notFound.setText(message);
        notFound.setVisibility(View.VISIBLE);
        searchAgain.setVisibility(View.VISIBLE);
    }
}

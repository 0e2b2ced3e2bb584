/*
 * Pager adapter over a fixed array of fragments: page i shows fragments[i], and the number of
 * pages is the array length. The array is kept by reference, not copied.
 */
package net.p4p.arms.base.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.p4p.arms.base.BaseFragment;

public class PagerAdapter<T extends BaseFragment> extends FragmentPagerAdapter {
    private T[] fragments;

    public PagerAdapter(FragmentManager fm, T[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public T getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

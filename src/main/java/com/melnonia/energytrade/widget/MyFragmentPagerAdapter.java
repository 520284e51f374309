package com.melnonia.energytrade.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ke.core.fragment.BaseFragment;

/**
 * One pager page per fragment of the list, in list order. A null list gives no pages.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> fragments;

    @SuppressWarnings("deprecation")
    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        // The one-argument constructor keeps the older behaviour: pages off screen are still
        // resumed, and only their user-visible hint changes.
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instances, never new ones; only positions below getCount are
        // asked for.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}

package com.melnonia.energytrade.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnonia.energytrade.databinding.FragmentEmptyBinding;

import ke.core.fragment.BaseFragment;

/**
 * A page with nothing on it. Pagers whose content sits outside the pager use one per tab, so the
 * page count matches the tab count.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    public void initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Not attached to the container here; the fragment system adds the returned view itself.
        // Every hook below is empty on purpose, since the page shows nothing.
        setViewBindingID(FragmentEmptyBinding.inflate(inflater, container, false));
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void widgetClick(View v) {
    }
}

package com.melnonia.energytrade.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * A fragment navigator for the bottom tabs: going to a tab shows its fragment and hides the
 * others in the container instead of replacing them, so each tab is created once and keeps its
 * state. The tab fragments are found again by the destination id as tag.
 */
@Navigator.Name("tab_fragment")
public class MyFragmentNavigator extends FragmentNavigator {
    private final Context context;
    private final FragmentManager manager;
    private final int containerId;

    public MyFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // Committing after the state is saved would throw, so the navigation is dropped.
        if (manager.isStateSaved()) {
            return null;
        }
        // The destination id is the tag, the same on every visit, so a tab's fragment is found
        // again rather than recreated.
        String tag = String.valueOf(destination.getId());
        Fragment target = manager.findFragmentByTag(tag);
        // A target that is visible and primary is already on screen; returning null means no
        // navigation took place.
        if (target != null && !target.isHidden() && target == manager.getPrimaryNavigationFragment()) {
            // Already the shown tab.
            return null;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            // Only fragments in this container are hidden; others held by the same manager are
            // left alone.
            if (fragment != target && fragment.getId() == containerId && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            // First visit only: the fragment is built from the destination's class name. Later
            // visits keep the arguments given here.
            target = manager.getFragmentFactory().instantiate(context.getClassLoader(), destination.getClassName());
            target.setArguments(args);
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        // The primary fragment marks the shown tab for the check at the top.
        transaction.setPrimaryNavigationFragment(target);
        transaction.setReorderingAllowed(true);
        // commit runs later on the main thread, not at once.
        transaction.commit();
        return destination;
    }
}

/*
 * Handles bottom-navigation taps for HomeFragment. On a newly selected tab it notifies each child
 * implementing ActionListener, updates the toolbar and shows the matching child. It then publishes
 * the position to selectedTab and retries the new child if it is Retryable.
 */
package app.pool.ui;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import app.pool.ui2.Retryable;
import app.team.list.ActionListener;

public class TabSelectedListener implements AHBottomNavigation.OnTabSelectedListener {

    public final HomeFragment home;

    public TabSelectedListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Tapping the current tab again does nothing, and returning true lets the navigation mark
        // the tab selected in both cases.
        if (!wasSelected) {
            HomeFragment home = this.home;
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ActionListener) {
                    ActionListener listener = (ActionListener) fragment;
                    listener.onAction();
                }
            }
            home.updateVisibility(position);
            switch (position) {
                case 2:
                    home.showFragment(home.poolsFragment);

                    break;

                case 1:
                    home.showFragment(home.playFragment);

                    break;

                case 0:
                    home.showFragment(home.teamsFragment);

                    break;

                default:
                    break;
            }

            // Setting selectedTab fires HomeFragment's selectionObserver, which keeps the "all"
            // entry only for tab 0.
            home.viewModel.selectedTab.setValue(position);

            if (home.currentFragment instanceof Retryable) {
                Retryable retryable = (Retryable) home.currentFragment;
                retryable.retry();
            }
        }
        return true;
    }
}

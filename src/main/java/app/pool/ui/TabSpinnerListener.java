package app.pool.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.data.model.FifaClub;
import app.pool.ui2.ItemSelector;

import java.util.ArrayList;
import java.util.List;

public class TabSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final HomeFragment holder;
    public final List items;
    public final List options;
    public final Spinner spinner;

    public TabSpinnerListener(HomeFragment holder, List items, List options, Spinner spinner) {
        this.holder = holder;
        this.items = items;
        this.options = options;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        HomeFragment homeFragment = holder;
        // Once past setup, each selection forwards the chosen club and its image, provided the
        // position lies within items.
        if (!homeFragment.restorePending) {
            if (homeFragment.currentFragment instanceof ItemSelector && items.size() > 0 && position < items.size() && position != -1) {
                FifaClub item = (FifaClub) items.get(position);
                ((ItemSelector) holder.currentFragment).selectItem(position, item.id);
                holder.loadFifaLogo(item);
            }
        } else if (options.size() > 1) {
            // First call after setup: restore the position held by the current fragment.
            homeFragment.restorePending = false;
            if (homeFragment.currentFragment instanceof ItemSelector) {
                int savedPosition = Math.min(((ItemSelector) homeFragment.currentFragment).getSelectedPosition(), options.size() - 1);
                // Restores the fragment's saved position, clamped to the last entry, animated. A
                // negative position gives no image.
                spinner.setSelection(savedPosition, true);
                FifaClub item;
                if (savedPosition >= 0) {
                    List<FifaClub> teamList = homeFragment.viewModel.fifaItems.getValue();
                    if (teamList == null) {
                        // If the list is null, an empty list stands in, and a position past the
                        // list gives no item, so a random image is loaded.
                        teamList = new ArrayList<>();
                    }
                    item = savedPosition < teamList.size() ? teamList.get(savedPosition) : null;
                } else {
                    item = null;
                }
                homeFragment.loadFifaLogo(item);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Applies the choices made in the sort dialog to the fragment's view model when its button is
 * clicked.
 */
package app.pool.ui;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import app.pool.ui2.SortOption;

import java.util.List;

public class SortOrderClickListener implements DialogInterface.OnClickListener {
    public final PoolListFragment owner;
    public final RadioGroup ascendingGroup;
    public final List items;
    public final RadioGroup itemGroup;
    public SortOrderClickListener(PoolListFragment owner, RadioGroup ascendingGroup, List items, RadioGroup itemGroup) {
        this.owner = owner;
        this.ascendingGroup = ascendingGroup;
        this.items = items;
        this.itemGroup = itemGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Refreshing is raised before sortOrder changes, so observers of both see the refresh
        // first.
        owner.viewModel.refreshing.setValue(true);
        // Any checked id other than the ascending button, including -1 when nothing is checked,
        // gives "DESC".
        String sortOrder = ascendingGroup.getCheckedRadioButtonId() == R.id.radioButton_sort_ascending ? "ASC" : "DESC";
        // The checked button's id is used directly as the index into items. The chosen SortOption
        // is changed in place before it is posted.
        SortOption option = (SortOption) items.get(itemGroup.getCheckedRadioButtonId());
        option.direction = sortOrder;
        owner.viewModel.sortOrder.setValue(option);
        dialog.dismiss();
    }
}

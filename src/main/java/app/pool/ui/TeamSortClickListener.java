/*
 * Dialog button handler that turns the checked radio buttons into a sort order: it sets ASC or
 * DESC on the chosen SortOption, publishes it to the fragment's view model after raising the
 * loading flag, then closes the dialog.
 */
package app.pool.ui;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import app.pool.ui2.SortOption;

import java.util.List;

public class TeamSortClickListener implements DialogInterface.OnClickListener {

    public final TeamsFragment owner;
    public final RadioGroup directionGroup;
    public final List options;
    public final RadioGroup optionGroup;

    public TeamSortClickListener(TeamsFragment owner, RadioGroup directionGroup, List options, RadioGroup optionGroup) {
        this.owner = owner;
        this.directionGroup = directionGroup;
        this.options = options;
        this.optionGroup = optionGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String direction = directionGroup.getCheckedRadioButtonId() ==
                R.id.radioButton_sort_ascending ? "ASC" : "DESC";
        // The checked button id is used directly as the list index, so option button ids must
        // equal their positions in options, and a button must be checked since -1 is no valid
        // index.
        SortOption order = (SortOption) options.get(optionGroup.getCheckedRadioButtonId());
        // Changes the SortOption held in the list itself rather than a new object.
        order.direction = direction;
        owner.viewModel.loadingFlag.setValue(true);
        owner.viewModel.sortOption.setValue(order);
        dialog.dismiss();
    }
}

/*
 * Rebuilds the teams screen's filter chips each time the filter state changes. It clears the chip
 * group, then checks whether any id set or range filter is set. If one is, it adds a chip for each
 * known league or country id and one or two chips for each range, then a trailing "Add" chip that
 * opens the filter dialog through ChipAddClickListener. With no filters the group is hidden. Chips
 * are built by TeamsFragment.createFilterChip, which is handed the model object or range for each
 * chip.
 */
package app.pool.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.google.android.material.chip.Chip;

import app.data.model.Country;
import app.data.model.League;
import app.pool.ui2.FilterState;
import app.pool.ui2.NamedRange;

import java.util.Map;
import java.util.Set;

public class FilterChipsObserver implements Observer<FilterState> {
    public final TeamsFragment screen;

    public FilterChipsObserver(TeamsFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(FilterState cache) {
        // With filtering disabled the screen is asked to refresh if it is loading; the chips are
        // still rebuilt below from whatever the state holds.
        if (!cache.enabled) {
            TeamsFragment.refreshIfLoading(screen);
        }

        // Clearing first makes each call a full rebuild, so repeated emissions never duplicate
        // chips.
        screen.binding.content.chipGroup.removeAllViews();

        // The chip group is shown only when at least one filter is set
        boolean hasFilters = false;

        // An id set counts only when non-empty; a range filter counts when either bound is
        // positive.
        for (Map.Entry<String, Set<Long>> entry : cache.idsByKey.entrySet()) {
            if (entry.getValue() != null && entry.getValue().size() > 0) {
                hasFilters = true;
                break;
            }
        }

        // The range check runs only if no id set has already shown that a filter exists.
        if (!hasFilters) {
            for (Map.Entry<String, NamedRange> entry : cache.rangesByKey.entrySet()) {
                NamedRange range = entry.getValue();
                if (range != null && (range.min > 0 || range.max > 0)) {
                    hasFilters = true;
                    break;
                }
            }
        }

        // Example: ids {leagueId: [3]} with league 3 loaded, plus a range "age" with min 20 and
        // max 0, yield a chip with the league's name, then "age>=20", then "Add".
        if (hasFilters) {
            screen.binding.content.chipGroup.setVisibility(View.VISIBLE);

            Map<String, Set<Long>> idsByKey = cache.idsByKey;
            TeamsFragment screen = this.screen;

            for (Map.Entry<String, Set<Long>> entry : idsByKey.entrySet()) {
                String key = entry.getKey();
                // Only the "leagueId" and "countryId" keys produce chips and other id keys are
                // skipped. Ids missing from the view model's lookup maps are dropped, and so is
                // the whole set while a map is still null.
                switch (key) {
                    case "leagueId":
                        Map<Long, League> leaguesById = screen.viewModel.leaguesById.getValue();
                        if (leaguesById != null) {
                            for (long id : entry.getValue()) {
                                League league = leaguesById.get(id);
                                if (league != null) {
                                    View leagueChip = screen.createFilterChip(league.name, league);
                                    screen.binding.content.chipGroup.addView(leagueChip);
                                }
                            }
                        }

                        break;

                    case "countryId":
                        Map<Long, Country> countriesById = screen.viewModel.countriesById.getValue();
                        if (countriesById != null) {
                            for (long id : entry.getValue()) {
                                Country country = countriesById.get(id);
                                if (country != null) {
                                    View countryChip = screen.createFilterChip(country.name, country);
                                    screen.binding.content.chipGroup.addView(countryChip);
                                }
                            }
                        }

                        break;

                    default:
                        break;
                }
            }

            Map<String, NamedRange> rangesByKey = cache.rangesByKey;
            screen = this.screen;

            for (Map.Entry<String, NamedRange> entry : rangesByKey.entrySet()) {
                String key = entry.getKey();
                NamedRange range = entry.getValue();
                // min is shown as a lower bound (red, ">=") and max as an upper bound (green,
                // "<="); for a key "age" with min 20 the chip reads "age>=20". Unlike the check
                // above, a null range here would throw.
                if (range.min > 0) {
                    Chip chip = screen.createFilterChip(key + ">=" + range.min, range);

                    chip.setChipBackgroundColor(new ColorStateList(new int[][] { new int[] { 0 } }, new int[] { Color.RED }));
                    screen.binding.content.chipGroup.addView(chip);
                }

                if (range.max > 0) {
                    Chip chip = screen.createFilterChip(key + "<=" + range.max, range);

                    chip.setChipBackgroundColor(new ColorStateList(new int[][] { new int[] { 0 } }, new int[] { Color.GREEN }));
                    screen.binding.content.chipGroup.addView(chip);
                }
            }

            // The "Add" chip gets no model object. Its colour list uses an empty state set, which
            // matches every state, so it always shows the primary colour. Its close icon is hidden
            // because it is not a removable filter.
            Chip chip = screen.createFilterChip("Add", null);

            chip.setChipBackgroundColor(new ColorStateList(new int[][] { new int[] { } }, new int[] { screen.getResources().getColor(R.color.colorPrimary) }));
            chip.setCloseIconVisible(false);

            // ChipAddClickListener reaches the screen through this observer's screen field.
            chip.setOnClickListener(new ChipAddClickListener(this));

            screen.binding.content.chipGroup.addView(chip);
        } else {
            // GONE rather than INVISIBLE, so the empty group takes no layout space.
            screen.binding.content.chipGroup.setVisibility(View.GONE);
        }
    }
}

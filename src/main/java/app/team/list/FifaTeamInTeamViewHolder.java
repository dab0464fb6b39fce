/*
 * Shows one squad entry in a team's editable list, with its club, league, country, four ratings
 * and a star rating, plus a delete button. Taps on the row, the delete button and the merge button
 * pass through two inner position listeners, which drop system-generated entries before they reach
 * the item click or delete listener. The delete path and the row tap both depend on the adapter's
 * checkable flag, read by casting the click listener to TeamListAdapter, so the click listener
 * passed in must be that adapter. bind sets the delete button's visibility from the same flag on
 * every rebind.
 */
package app.team.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import com.bumptech.glide.Glide;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import app.data.model.TeamRating;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;
import app.ui.binding.FifaTeamInTeamBinding;

import java.util.List;

public class FifaTeamInTeamViewHolder extends SelectableViewHolder {
    public final Context context;
    /**
     * These listener objects are built before the constructor assigns deleteListener and
     * clickListener, which works because they read those fields only when a tap arrives; the
     * delete is then handed to deleteListener.deleteItem.
     */
    public ItemPositionClickListener<SquadItem> deleteClickListener = new ItemPositionClickListener() {
        @Override
        public void onItemClick(int index, Object item) {
            SquadItem squadItem = (SquadItem) item;
            TeamRating teamRating = squadItem.teamRating;
            // System-generated entries ignore the delete tap.
            if (!teamRating.isSystemGenerated()) {
                // The delete also needs the adapter to be in checkable mode; clickListener must be
                // a TeamListAdapter.
                if (((TeamListAdapter) clickListener).checkable)
                    deleteListener.deleteItem(squadItem);
            }
        }
    };
    /**
     * Row taps and merge taps both land here, and this path does not check checkable itself, so a
     * visible merge button reaches it in any mode.
     */
    public ItemPositionClickListener<SquadItem> itemClickListener = new ItemPositionClickListener() {
        @Override
        public void onItemClick(int index, Object item) {
            SquadItem squadItem = (SquadItem) item;
            TeamRating teamRating = squadItem.teamRating;
            if (!teamRating.isSystemGenerated()) {
                clickListener.onItemClick(squadItem);
            }
        }
    };
    public FifaTeamInTeamBinding binding;
    public final ItemDeleteListener<SquadItem> deleteListener;
    public final ItemClickListener<SquadItem> clickListener;

    public FifaTeamInTeamViewHolder(FifaTeamInTeamBinding binding, Context context, ItemSource<SquadItem> itemSource, ItemDeleteListener<SquadItem> deleteListener, ItemClickListener<SquadItem> clickListener, TeamListAdapter<SquadItem> adapter) {
        super(binding.root, itemSource, adapter);
        this.context = context;
        this.deleteListener = deleteListener;
        this.clickListener = clickListener;
        this.binding = binding;
        // The merge button starts hidden, so its listener fires only if something shows it
        // later.
        binding.mergeButton.setVisibility(View.GONE);
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the holder may have been rebound;
                // during a layout change it can be NO_POSITION (-1), and then the tap is dropped.
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) return;
                deleteClickListener.onItemClick(index, itemSource.getItems().get(index));
            }
        });
        // Outside checkable mode the row ignores taps entirely.
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((TeamListAdapter) clickListener).checkable) {
                    int index = getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) return;
                    itemClickListener.onItemClick(index, itemSource.getItems().get(index));
                }
            }
        });
        binding.mergeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) return;
                itemClickListener.onItemClick(index, itemSource.getItems().get(index));
            }
        });
    }

    @Override
    public void bind(int index, Object item) {
        // details must be non-null, with its club, its fifa league and its league detail's league
        // and country all set, or binding throws.
        SquadItem squadItem = (SquadItem) item;
        TeamRating teamRating = squadItem.teamRating;
        TeamBundle details = squadItem.details;
        binding.textFifa.setText(details.fifa.name);
        binding.textName.setText(teamRating.name);
        // The league logo is passed through Utils.logoUrl before Glide loads it, showing the
        // league icon while loading and ic_fifa_icon if the load fails.
        Glide.with(context).load(Utils.logoUrl(details.leagueDetail.league.logo))
                .placeholder(R.drawable.ic_league_icon)
                .error(R.drawable.ic_fifa_icon).into(binding.leagueLogo);
        binding.textLeague.setText(details.fifaLeague.name);

        binding.textCountry.setText(details.leagueDetail.country.name);
        // Each rating goes through the adapter's shared bindRating helper, so both holders format
        // the four values alike.
        TeamListAdapter.bindRating(context, binding.attackRating, teamRating.attack);
        TeamListAdapter.bindRating(context, binding.midfieldRating, teamRating.midfield);
        TeamListAdapter.bindRating(context, binding.defenceRating, teamRating.defence);
        TeamListAdapter.bindRating(context, binding.overallRating, teamRating.overall);
        binding.ratingBar.setRating(teamRating.rating);

        // The delete button shows only in checkable mode and only for entries that are not system
        // generated, matching the guard on taps.
        binding.deleteButton.setVisibility(((TeamListAdapter) clickListener).checkable && !teamRating.isSystemGenerated() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindWithPayloads(int index, Object item, List payloads) {
    }
}

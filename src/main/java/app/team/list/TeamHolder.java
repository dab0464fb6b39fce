/*
 * Binds a team row and turns taps into either selection toggles or navigation. Outside selection
 * mode, a long press toggles the row, which starts selecting. While selection mode is on, a plain
 * tap toggles the row; otherwise a tap opens TeamActivity for the team. Both handlers look up the
 * item at the current adapter position in the shared ItemSource and act through the
 * SelectionController, whose state also sets the card colour. bindWithPayloads repaints only the
 * colour when the first payload is a String, and otherwise rebinds the whole row.
 */
package app.team.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;
import app.ui.binding.TeamItemBinding;

import com.bumptech.glide.Glide;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import java.util.List;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class TeamHolder extends SelectableViewHolder {

    public final Context context;
    public TeamItemBinding binding;
    /**
     * Decides what a tap does and, through updateCardColor, how the card is coloured.
     */
    public final SelectionController<SquadItem> selection;

    public TeamHolder(TeamItemBinding binding, Context context,
                      ItemSource<SquadItem> itemSource,
                      SelectionController<SquadItem> selection,
                      RecyclerView.Adapter adapter) {

        super(binding.getRoot(), itemSource, adapter);

        this.context = context;
        this.selection = selection;
        this.binding = binding;


        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return false;
                SquadItem item = (SquadItem) TeamHolder.this.itemSource.getItems().get(pos);
                longClickListener.onItemLongClick(pos, item);
                // Returning true consumes the long press, so the click listener does not also fire
                // when the finger lifts.
                return true;
            }
        });

        binding.getRoot().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                SquadItem item = (SquadItem) TeamHolder.this.itemSource.getItems().get(pos);
                clickListener.onItemClick(pos, item);
            }
        });
    }

    public ItemLongClickListener<SquadItem> longClickListener = new ItemLongClickListener<SquadItem>() {
        @Override
        public void onItemLongClick(int pos, SquadItem item) {
            // Only a long press outside selection mode toggles the row; once the mode is on, long
            // presses are ignored and plain taps do the toggling.
            if(!selection.isSelectionMode())
                toggleSelection(selection, pos, item);
        }
    };

    public ItemPositionClickListener<SquadItem> clickListener = new ItemPositionClickListener<SquadItem>() {
        @Override
        public void onItemClick(int pos, SquadItem item) {
            if(selection.isSelectionMode())
                toggleSelection(selection, pos, item);
            else {
                Intent intent = new Intent(context, TeamActivity.class);
                // TeamActivity receives the team's id under the key "teamId".
                intent.putExtra("teamId", item.team.teamId);
                context.startActivity(intent);

            }
        }
    };

    @Override
    public void bindWithPayloads(int pos, Object data, List payloads) {
        SquadItem item = (SquadItem) data;
        // Only the first payload is checked: a String refreshes the card colour alone and skips
        // the logo loads, while anything else rebinds the whole row.
        if (payloads.get(0) instanceof String) {
            updateCardColor(context, selection, item);
        } else {
            bindTeam(item);
        }
    }

    public void bindTeam(SquadItem item) {

        // The colour is set first, so a full rebind also reflects the current selection.
        updateCardColor(context, selection, item);

        TeamRating teamRating = item.teamRating;
        Team team = item.team;
        TeamBundle details = item.details;

        // The stored logo value passes through Utils.logoUrl before being loaded; the placeholder
        // shows while loading and the error icon on failure.
        String logoUrl = Utils.logoUrl(team.teamLogo);
        Glide.with(context).load(logoUrl)
                .placeholder(R.drawable.ic_team_icon)
                .error(R.drawable.ic_fifa_icon)
                .into(binding.teamLogo);

        // The displayed name comes from teamRating, not from team.teamName.
        binding.teamName.setText(teamRating.name);

        // The league logo loads the same way, with the league placeholder.
        logoUrl = Utils.logoUrl(details.leagueDetail.league.logo);
        Glide.with(context).load(logoUrl)
                .placeholder(R.drawable.ic_league_icon)
                .error(R.drawable.ic_fifa_icon)
                .into(binding.leagueLogo);

        // The league text uses the FIFA league name, while the logo comes from leagueDetail.
        binding.league.setText(details.fifaLeague.name);
        binding.country.setText(details.leagueDetail.country.name);

        // Each of the four ratings goes through TeamListAdapter.bindRating into its own view; the
        // star bar takes teamRating.rating directly.
        TeamListAdapter.bindRating(context, binding.attack, teamRating.attack);
        TeamListAdapter.bindRating(context, binding.midfield, teamRating.midfield);
        TeamListAdapter.bindRating(context, binding.defence, teamRating.defence);
        TeamListAdapter.bindRating(context, binding.overall, teamRating.overall);
        binding.rating.setRating(teamRating.rating);
    }

    @Override
    public void bind(int pos, Object data) {
        // A bind with no payloads always runs the full bindTeam.
        bindTeam((SquadItem) data);
    }
}

/*
 * Shows one squad entry in a read-only list: the team logo, the rating name, the league logo and
 * name, the country, four ratings and a star rating. Unlike FifaTeamInTeamViewHolder it attaches
 * no click listeners itself and has no delete button, so all it does is turn a SquadItem into view
 * content through bind.
 */
package app.team.list;

import android.content.Context;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import com.bumptech.glide.Glide;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;
import app.ui.binding.FifaTeamInPlayBinding;

import java.util.List;

public class TeamViewHolder extends SelectableViewHolder {
    public FifaTeamInPlayBinding binding;
    public final Context context;

    /**
     * The item source and adapter are only passed to the base class, where the adapter is the one
     * toggleSelection notifies.
     */
    public TeamViewHolder(FifaTeamInPlayBinding binding, Context context, ItemSource<SquadItem> itemSource, TeamListAdapter<SquadItem> adapter) {
        super(binding.root, itemSource, adapter);
        this.context = context;
        this.binding = binding;
    }

    @Override
    public void bind(int index, Object item) {
        SquadItem squadItem = (SquadItem) item;
        // Ratings and the name come from teamRating, and the logo from team.
        TeamRating teamRating = squadItem.teamRating;
        Team team = squadItem.team;
        TeamBundle details = squadItem.details;
        // The team logo goes through Utils.logoUrl, showing the team icon while loading and
        // ic_fifa_icon on failure; each bind starts a new Glide load into the same view, which
        // replaces any earlier request on it.
        Glide.with(context).load(Utils.logoUrl(team.teamLogo))
                .placeholder(R.drawable.ic_team_icon)
                .error(R.drawable.ic_fifa_icon).into(binding.teamLogo);

        // teamRating, team and details, with its league detail, must all be set before binding, or
        // this throws.
        binding.textName.setText(teamRating.name);

        Glide.with(context).load(Utils.logoUrl(details.leagueDetail.league.logo))
                .placeholder(R.drawable.ic_league_icon)
                .error(R.drawable.ic_fifa_icon).into(binding.leagueLogo);
        binding.textLeague.setText(details.fifaLeague.name);
        binding.textCountry.setText(details.leagueDetail.country.name);

        TeamListAdapter.bindRating(context, binding.attackRating, teamRating.attack);
        TeamListAdapter.bindRating(context, binding.midfieldRating, teamRating.midfield);
        TeamListAdapter.bindRating(context, binding.defenceRating, teamRating.defence);
        TeamListAdapter.bindRating(context, binding.overallRating, teamRating.overall);
        binding.ratingBar.setRating(teamRating.rating);
    }

    @Override
    public void bindWithPayloads(int index, Object item, List payloads) {
    }
}

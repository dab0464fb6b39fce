/*
 * Binds a team card with its logo and name, coloured by selection state, and routes taps through
 * selectionController. In selection mode a tap toggles the item; otherwise it opens TeamActivity.
 * A long press starts a selection only while the mode is off. Click handlers fetch the item at the
 * current adapter position from itemSource.
 */
package app.team.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.item.TeamDetail;
import app.ui.binding.TeamCardBinding;

import com.bumptech.glide.Glide;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;

import java.util.List;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class TeamDetailHolder extends SelectableViewHolder {


    public final Context context;
    public final SelectionController<TeamDetail> selectionController;
    public TeamCardBinding binding;


    public ItemLongClickListener<TeamDetail> longClickListener = new ItemLongClickListener<TeamDetail>() {
        @Override
        public void onItemLongClick(int position, TeamDetail item) {
            // While selection mode is on, a long press does nothing and taps toggle instead.
            if (!selectionController.isSelectionMode()) {
                toggleSelection(selectionController, position, item);
            }
        }
    };

    public ItemPositionClickListener<TeamDetail> clickListener = new ItemPositionClickListener<TeamDetail>() {
        @Override
        public void onItemClick(int position, TeamDetail item) {
            if (selectionController.isSelectionMode()) {
                toggleSelection(selectionController, position, item);
            } else {
                openTeam(item);
            }
        }
    };

    public TeamDetailHolder(TeamCardBinding binding,
                            Context context,
                            ItemSource<TeamDetail> itemSource,
                            SelectionController<TeamDetail> selectionController,
                            RecyclerView.Adapter adapter) {

        super(binding.card, itemSource, adapter);
        this.context = context;
        this.selectionController = selectionController;


        this.binding = binding;


        binding.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = getAdapterPosition();
                // A holder with no adapter position (being removed or awaiting layout) ignores the
                // press and leaves it unconsumed.
                if (position == RecyclerView.NO_POSITION) return false;
                TeamDetail item = (TeamDetail) itemSource.getItems().get(position);
                longClickListener.onItemLongClick(position, item);
                // Consuming the long press keeps the tap listener from also firing.
                return true;
            }
        });

        this.binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                TeamDetail item = (TeamDetail) itemSource.getItems().get(position);
                clickListener.onItemClick(position, item);
            }
        });
    }


    @Override
    public void bindWithPayloads(int position, Object item, List payloads) {

        TeamDetail teamDetail = (TeamDetail) item;
        // Only the first payload is checked: a String payload recolours the card alone, and any
        // other rebinds logo and name.
        if (payloads.get(0) instanceof String) {
            //selected / not selected
            updateCardColor(context, selectionController, teamDetail);
        } else {
            bindTeam(teamDetail);
        }
    }

    public void bindTeam(TeamDetail teamDetail) {

        updateCardColor(context, selectionController, teamDetail);

        // Utils.logoUrl turns the stored logo into a URL. Glide shows the team icon while loading
        // and the error icon if the load fails.
        String logoUrl = Utils.logoUrl(teamDetail.team.teamLogo);
        String teamName = teamDetail.team.teamName;

        Glide.with(context)
                .load(logoUrl)
                .placeholder(R.drawable.ic_team_icon)
                .error(R.drawable.ic_fifa_icon)
                .into(binding.image);


        binding.text.setText(teamName);

    }

    @Override
    public void bind(int position, Object item) {
        bindTeam((TeamDetail) item);
    }




    /**
     * Starts TeamActivity with the team's teamId, not its row key, under the teamId extra.
     */
    private void openTeam(TeamDetail teamDetail) {

        Intent intent = new Intent(context, TeamActivity.class);
        long teamId = teamDetail.team.teamId;
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

}

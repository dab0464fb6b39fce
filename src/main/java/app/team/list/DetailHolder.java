/*
 * Binds a pool entry card and routes taps on its delete button. The constructor wires the button
 * so that a tap looks up the item at the holder's current adapter position in the shared
 * ItemSource and passes it to deleteClickListener. That listener forwards the item to the
 * ItemDeleteListener only while the TeamListAdapter reached through clickListener is checkable.
 * bind() fills the card from the PoolItem's TeamDetail and sets the button's visibility from the
 * same checkable flag plus the pool team's changed state.
 */
package app.team.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Team;
import app.model.item.PoolItem;
import app.model.item.SquadItem;
import app.model.item.TeamDetail;
import app.ui.binding.PoolTeamCardBinding;

import com.bumptech.glide.Glide;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import java.util.List;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

/**
 * Card for a pool entry that shows the team logo, the team name, and its squad's fifa names
 * joined together.
 */
public class DetailHolder extends SelectableViewHolder {

    public PoolTeamCardBinding binding;
    public final Context context;
    /**
     * Receives the tapped item once deleteClickListener's checkable check passes.
     */
    public final ItemDeleteListener<PoolItem> deleteListener;
    /**
     * Used both as the tap listener and, through casts, as the adapter whose checkable flag gates
     * deletion and visibility, so it must be a TeamListAdapter or those casts throw
     * ClassCastException.
     */
    public final ItemClickListener<PoolItem> clickListener;

    public DetailHolder(PoolTeamCardBinding binding,
                        Context context,
                        ItemSource<PoolItem> source,
                        ItemDeleteListener<PoolItem> deleteListener,
                        TeamListAdapter<PoolItem> adapter,
                        ItemClickListener<PoolItem> clickListener){

        // The base class keeps source as itemSource, which the delete handler below indexes by
        // position.
        super(binding.getRoot(), source, adapter);
        this.context = context;
        this.deleteListener = deleteListener;
        this.clickListener = clickListener;
        this.binding = binding;

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                // A holder that has been removed or is awaiting a layout pass reports NO_POSITION
                // (-1), and indexing the list with it would throw.
                if (pos == RecyclerView.NO_POSITION) return;
                // The item is looked up at tap time rather than kept from bind, so the tap acts on
                // whatever item now sits at this row.
                PoolItem item = (PoolItem) DetailHolder.this.itemSource.getItems().get(pos);
                deleteClickListener.onItemClick(pos, item);
            }
        });
    }

    public ItemPositionClickListener<PoolItem> deleteClickListener = new ItemPositionClickListener<PoolItem>() {
        @Override
        public void onItemClick(int pos, PoolItem item) {
            // The checkable flag is read when the tap happens, so if it was turned off after the
            // last bind, the tap deletes nothing.
            if(((TeamListAdapter<PoolItem>)clickListener).checkable)
                deleteListener.deleteItem(item);
        }
    };

    @Override
    public void bind(int pos, Object data) {
        PoolItem poolItem = (PoolItem) data;
        TeamDetail detail = poolItem.teamDetail;
        Team team = detail.team;
        List<SquadItem> squad = detail.squad;

        // The logo loads the same way as in TeamHolder: the placeholder shows while loading and
        // the error icon on failure.
        String logoUrl = Utils.logoUrl(team.teamLogo);
        Glide.with(context).load(logoUrl)
                .placeholder(R.drawable.ic_team_icon)
                .error(R.drawable.ic_fifa_icon)
                .into(binding.teamLogo);

        binding.teamName.setText(team.teamName);

        // Each squad member's fifa name is appended with a trailing ", ", so for names A and B the
        // builder holds "A, B, ".
        StringBuilder builder = new StringBuilder();
        for(SquadItem item:squad){
            builder.append(item.details.fifa.name).append(", ");
        }

        //remove the last ", ".
        int length = builder.length();
        // For an empty squad the length is 0 and nothing is removed; for "A, B, " the length is 6,
        // so characters 4 to 6 are cut, leaving "A, B".
        if(length - 2 > 0)
            builder.delete(length - 2, length);

        binding.fifas.setText(builder.toString());
        // GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
        binding.deleteButton.setVisibility(((TeamListAdapter<PoolItem>)clickListener).checkable && !poolItem.poolTeam.isChanged()? View.VISIBLE: View.GONE);
    }

    @Override
    public void bindWithPayloads(int pos, Object data, List payloads) {
        PoolItem poolItem = (PoolItem) data;
    }
}

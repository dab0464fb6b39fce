package app.team.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.item.TeamPoolItem;
import app.ui.binding.ImageCardBinding;

import java.util.List;

/**
 * Card for a pool the team is in. Tapping the remove image passes the item to the delete
 * listener, but only while the adapter is checkable and the item's pool team is unchanged.
 */
public class SimpleItemHolder extends SelectableViewHolder {

    public ImageCardBinding binding;
    public final ItemClickListener<TeamPoolItem> clickListener;
    public final ItemDeleteListener<TeamPoolItem> deleteListener;

    public SimpleItemHolder(ImageCardBinding binding,
                            Context context,
                            ItemSource<TeamPoolItem> source,
                            ItemDeleteListener<TeamPoolItem> deleteListener,
                            TeamListAdapter<TeamPoolItem> adapter,
                            ItemClickListener<TeamPoolItem> clickListener){
        super(binding.getRoot(), source, adapter);
        this.deleteListener = deleteListener;
        this.clickListener = clickListener;
        this.binding = binding;

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                TeamPoolItem item = (TeamPoolItem) SimpleItemHolder.this.itemSource.getItems().get(pos);
                deleteClickListener.onItemClick(pos, item);
            }
        });
    }

    public ItemPositionClickListener<TeamPoolItem> deleteClickListener = new ItemPositionClickListener<TeamPoolItem>() {
        @Override
        public void onItemClick(int pos, TeamPoolItem item) {
            // Matches the visibility rule in bind(), so a hidden image never triggers a remove.
            if(!item.poolTeam.isChanged() && ((TeamListAdapter<TeamPoolItem>)clickListener).checkable)
                deleteListener.deleteItem(item);
        }
    };

    @Override
    public void bind(int pos, Object data) {
        TeamPoolItem item = (TeamPoolItem) data;
        binding.text.setText(item.pool.name);
        // The remove button is shown only when removing is allowed: the adapter is checkable and the
        // pool team is unchanged.
        binding.image.setVisibility(((TeamListAdapter<TeamPoolItem>)clickListener).checkable
                && !item.poolTeam.isChanged() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindWithPayloads(int pos, Object data, List payloads) {
        TeamPoolItem item = (TeamPoolItem) data;
    }
}

package app.team.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.item.ClubItem;
import app.ui.binding.ImageCardBinding;

import java.util.List;

/**
 * Card for a pool the team is in. Tapping the remove image passes the item to the selection
 * listener, but only while the adapter is checkable and the item's pool team is unchanged.
 */
public class SimpleItemHolder extends SelectableViewHolder {

    public ImageCardBinding binding;
    public final ItemClickListener<ClubItem> clickListener;
    public final ItemSelectionListener<ClubItem> selectionListener;

    public SimpleItemHolder(ImageCardBinding binding,
                            Context context,
                            ItemSource<ClubItem> source,
                            ItemSelectionListener<ClubItem> selectionListener,
                            TeamListAdapter<ClubItem> adapter,
                            ItemClickListener<ClubItem> clickListener){
        super(binding.getRoot(), source, adapter);
        this.selectionListener = selectionListener;
        this.clickListener = clickListener;
        this.binding = binding;

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                ClubItem item = (ClubItem) SimpleItemHolder.this.itemSource.getItems().get(pos);
                deleteClickListener.onItemClick(pos, item);
            }
        });
    }

    public ItemPositionClickListener<ClubItem> deleteClickListener = new ItemPositionClickListener<ClubItem>() {
        @Override
        public void onItemClick(int pos, ClubItem item) {
            // Matches the visibility rule in bind(), so a hidden image never triggers a remove.
            if(!item.poolTeam.isChanged() && ((TeamListAdapter<ClubItem>)clickListener).checkable)
                selectionListener.onItemSelected(item);
        }
    };

    @Override
    public void bind(int pos, Object data) {
        ClubItem item = (ClubItem) data;
        binding.text.setText(item.pool.name);
        // The remove button is shown only when removing is allowed: the adapter is checkable and the
        // pool team is unchanged.
        binding.image.setVisibility(((TeamListAdapter<ClubItem>)clickListener).checkable
                && !item.poolTeam.isChanged() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindWithPayloads(int pos, Object data, List payloads) {
        ClubItem item = (ClubItem) data;
    }
}

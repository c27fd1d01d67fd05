// Stand-in for the groupie library (com.xwray.groupie), written from its callers.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over a flat list of groups, each item laid out by its own layout. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();
    private int spanCount = 1;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return position < getItemCount() ? getItem(position).getSpanSize(spanCount, position) : spanCount;
        }
    };

    /** Appends the groups. */
    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        // Groups are not observed, so later changes inside a group send no notification, unlike
        // groupie, which registers the adapter with each group.
        groups.addAll(newGroups);
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public Item getItem(int position) {
        int offset = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < offset + count) {
                return group.getItem(position - offset);
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + offset + " items");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = null;
        // Scans for the first item with this view type, unlike groupie, which reuses the item last
        // asked for that type.
        for (int i = 0; i < getItemCount() && item == null; i++) {
            if (getItem(i).getViewType() == viewType) {
                item = getItem(i);
            }
        }
        if (item == null) {
            throw new IllegalStateException("No item for view type " + viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.bind(item);
        if (holder.isRecyclable() != item.isRecyclable()) {
            holder.setIsRecyclable(item.isRecyclable());
        }
        item.bind(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        if (item != null) {
            item.unbind(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull VH holder) {
        return holder.getItem() == null || holder.getItem().isRecyclable();
    }
}

// Stand-in for Groupie (com.xwray.groupie), which is not served here: a small working RecyclerView
// adapter with sections and items, holding only the members this app calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Shows the items of its groups in order; a change in a group is applied as a diff. */
public class GroupieAdapter extends RecyclerView.Adapter<GroupieViewHolder> {
    private final List<Group> groups = new ArrayList<>();
    private List<Item> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void add(Group group) {
        group.setOnChanged(this::refresh);
        groups.add(group);
        refresh();
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) add(group);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Every change rebuilds the flat item list and diffs all of it on the main thread, whereas
     * Groupie passes each group's exact range notifications on to the adapter.
     */
    private void refresh() {
        List<Item> oldItems = items;
        List<Item> newItems = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) newItems.add(group.getItem(i));
        }
        items = newItems;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).isSameAs(oldItems.get(oldPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).hasSameContentAs(oldItems.get(oldPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public GroupieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (Item item : items) {
            if (item.getLayout() == viewType) return item.createViewHolder(view);
        }
        // A view type that no current item uses falls back to a plain holder here, whereas Groupie
        // throws IllegalStateException.
        return new GroupieViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(GroupieViewHolder holder, int position) {
        Item item = items.get(position);
        holder.bind(item, onItemClickListener, onItemLongClickListener);
        item.bind(holder, position);
    }
}

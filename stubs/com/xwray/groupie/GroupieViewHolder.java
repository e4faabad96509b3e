// Stand-in for Groupie (com.xwray.groupie), which is not served here: a small working RecyclerView
// adapter with sections and items, holding only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    public View getRoot() {
        return itemView;
    }

    void bind(Item item, OnItemClickListener onClick, OnItemLongClickListener onLongClick) {
        itemView.setOnClickListener(onClick == null ? null : v -> onClick.onItemClick(item, v));
        itemView.setOnLongClickListener(onLongClick == null ? null : v -> onLongClick.onItemLongClick(item, v));
    }
}

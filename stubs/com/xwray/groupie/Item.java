// Stand-in for Groupie (com.xwray.groupie), which is not served here: a small working RecyclerView
// adapter with sections and items, holding only the members this app calls.
package com.xwray.groupie;

import android.view.View;

/** One row. Its view type is its layout id. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** Same row (for animations); by default the same class. */
    public boolean isSameAs(Item other) {
        return other != null && other.getClass() == getClass();
    }

    /** Same content (no rebind needed); by default equality. */
    public boolean hasSameContentAs(Item other) {
        return equals(other);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        return this;
    }

    @Override
    public void setOnChanged(Runnable onChanged) {
    }
}

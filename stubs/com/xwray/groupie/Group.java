// Stand-in for Groupie (com.xwray.groupie), which is not served here: a small working RecyclerView
// adapter with sections and items, holding only the members this app calls.
package com.xwray.groupie;

/** A run of list items: one item, or a section of them. */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    /** Called with a runnable that the group runs whenever its items change. */
    void setOnChanged(Runnable onChanged);
}

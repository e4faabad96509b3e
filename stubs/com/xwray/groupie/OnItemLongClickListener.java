// Stand-in for Groupie (com.xwray.groupie), which is not served here: a small working RecyclerView
// adapter with sections and items, holding only the members this app calls.
package com.xwray.groupie;

import android.view.View;

public interface OnItemLongClickListener {
    /** Returns true when the long click was handled. */
    boolean onItemLongClick(Item item, View view);
}

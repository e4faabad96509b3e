// Stand-in for Groupie (com.xwray.groupie), which is not served here: a small working RecyclerView
// adapter with sections and items, holding only the members this app calls.
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(Item item, View view);
}

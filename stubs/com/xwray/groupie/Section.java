// Stand-in for Groupie (com.xwray.groupie), which is not served here: a small working RecyclerView
// adapter with sections and items, holding only the members this app calls.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An optional header, the children (or the placeholder while they hold no item), an optional footer. */
public class Section implements Group {
    private final List<Group> children = new ArrayList<>();
    private Group header;
    private Group footer;
    private Group placeholder;
    private Runnable onChanged;

    private List<Group> parts() {
        List<Group> parts = new ArrayList<>();
        if (header != null) parts.add(header);
        int childCount = 0;
        for (Group child : children) childCount += child.getItemCount();
        if (childCount == 0 && placeholder != null) parts.add(placeholder);
        else parts.addAll(children);
        if (footer != null) parts.add(footer);
        return parts;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group part : parts()) count += part.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        for (Group part : parts()) {
            if (position < part.getItemCount()) return part.getItem(position);
            position -= part.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    private Group adopt(Group group) {
        if (group != null) group.setOnChanged(this::changed);
        return group;
    }

    private void changed() {
        if (onChanged != null) onChanged.run();
    }

    public void add(Group group) {
        children.add(adopt(group));
        changed();
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) children.add(adopt(group));
        changed();
    }

    /** Replaces the children. */
    public void update(Collection<? extends Group> groups) {
        // This clears and re-adds the children and leaves the diff to the adapter, whereas
        // Groupie's Section diffs the children itself and reports only the changed ranges.
        children.clear();
        addAll(groups);
    }

    /**
     * Null clears the header here, as it does for the footer and placeholder, whereas Groupie
     * throws on null and offers removeHeader instead.
     */
    public void setHeader(Group group) {
        header = adopt(group);
        changed();
    }

    public void setFooter(Group group) {
        footer = adopt(group);
        changed();
    }

    public void setPlaceholder(Group group) {
        placeholder = adopt(group);
        changed();
    }

    public void removePlaceholder() {
        placeholder = null;
        changed();
    }
}

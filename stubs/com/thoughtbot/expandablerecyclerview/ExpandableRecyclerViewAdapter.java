// Replacement for com.thoughtbot.expandablerecyclerview (expandable lists): a RecyclerView adapter over groups
// whose header click expands or collapses the group's children.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {
    private static final int CHILD = 1, GROUP = 2;
    private final List<? extends ExpandableGroup> groups;
    /**
     * Expansion flags live only in this array, so unlike the library there is no instance-state
     * save or restore to keep them across recreation.
     */
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    // {group index, child index or -1 for the header}
    private int[] locate(int flatPos) {
        int pos = flatPos;
        for (int g = 0; g < groups.size(); g++) {
            if (pos == 0) return new int[]{g, -1};
            int size = expanded[g] ? groups.get(g).getItemCount() : 0;
            if (pos <= size) return new int[]{g, pos - 1};
            pos -= size + 1;
        }
        throw new IndexOutOfBoundsException("position " + flatPos);
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (int g = 0; g < groups.size(); g++) if (expanded[g]) count += groups.get(g).getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD) return onCreateChildViewHolder(parent, viewType);
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.setOnGroupClickListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        } else {
            onBindGroupViewHolder((GVH) holder, position, group);
        }
    }

    /**
     * Returns the new state, true once expanded, while the library's toggle returns whether the
     * group was expanded before the click.
     */
    @Override
    public boolean onGroupClick(int flatPos) {
        int g = locate(flatPos)[0];
        int size = groups.get(g).getItemCount();
        expanded[g] = !expanded[g];
        if (expanded[g]) {
            notifyItemRangeInserted(flatPos + 1, size);
        } else {
            notifyItemRangeRemoved(flatPos + 1, size);
        }
        return expanded[g];
    }
}

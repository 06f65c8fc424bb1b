// Replacement for com.thoughtbot.expandablerecyclerview (expandable lists): holder of a group's header row;
// a click on it asks the adapter to expand or collapse the group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null || getAdapterPosition() == RecyclerView.NO_POSITION) return;
        if (listener.onGroupClick(getAdapterPosition())) {
            expand();
        } else {
            collapse();
        }
    }

    public void expand() {
    }

    public void collapse() {
    }

    public interface OnGroupClickListener {
        // returns true when the group is now expanded
        boolean onGroupClick(int flatPos);
    }
}
